/*
 * Screen with two swipeable pages, all agencies and unlocked agencies, linked to a tab bar whose
 * tabs use a custom text-and-line layout. findViews builds the pages and tabs, styles tab 0 as
 * highlighted (#F25A49) and tab 1 as normal (#363738) with its line hidden, and installs a
 * listener that recolours both tabs on every change. The default indicator is hidden, so the
 * custom line under each tab shows the selection. initData wires the back image to close the
 * screen.
 */
package com.wt.jwproject.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.jwproject.R;
import com.wt.jwproject.adapter.FragmentAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.mian.fragment.AllAgencyFrag;
import com.wt.jwproject.mian.fragment.UnlockAgencyFrag;
import com.wt.jwproject.utils.TabLayoutUtils;

import java.util.ArrayList;

/**
 * 代理
 */

public class AgncyActivity extends BaseActivity {
    private ImageView img_back;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * List order sets page and tab order: index 0 is all agencies and index 1 is unlocked
     * agencies, matching title.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    private TextView tvLeft;
    private TextView tvRight;
    private View lineLeft;
    private View lineRight;
    /**
     * Indexed by tab position in findViews, so it needs an entry for every page the adapter
     * reports.
     */
    private String[] title={"全部代理","已解锁代理"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agncy);
        setStatusBarColor(R.color.white, true); //白色状态栏
        // Must follow setContentView and come before findViews, which uses the bound tablayout and
        // viewpager.
        ButterKnife.bind(this);
        // findViews must run before initData because img_back is only assigned there.
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        AllAgencyFrag allAgencyFrag=new AllAgencyFrag();
        UnlockAgencyFrag unlockAgencyFrag=new UnlockAgencyFrag();
        fragments.add(allAgencyFrag);
        fragments.add(unlockAgencyFrag);
        img_back = findViewById(R.id.img_back);
        fragmentAdapter=new FragmentAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(fragmentAdapter);
        // Creates one tab per adapter page, so getTabAt returns a tab for each index below
        // getCount in the loop below.
        tablayout.setupWithViewPager(viewpager);
        // A zero height hides the built-in indicator, and the view_line in each custom tab takes
        // its place.
        tablayout.setSelectedTabIndicatorHeight(0);
        // Posted so the indicator adjustment runs after the tab layout has been laid out, not
        // during onCreate.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setIndicator(tablayout, 40, 40, 0);
            }
        });
        // Index 0 fills tvLeft and lineLeft, and every other index falls into the else branch, so
        // with more pages tvRight and lineRight would hold the last tab's views.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                tvLeft= tab.getCustomView().findViewById(R.id.tab_text);
                lineLeft= tab.getCustomView().findViewById(R.id.view_line);
                tvLeft.setText(title[i]);
                tvLeft.setTextSize(17);
                tvLeft.setTextColor(Color.parseColor("#F25A49"));
                lineLeft.setBackgroundColor(Color.parseColor("#F25A49"));
            } else {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
                tvRight= tab.getCustomView().findViewById(R.id.tab_text);
                lineRight= tab.getCustomView().findViewById(R.id.view_line);
                tvRight.setText(title[i]);
                tvRight.setTextSize(17);
                tvRight.setTextColor(Color.parseColor("#363738"));
                lineRight.setBackgroundColor(Color.parseColor("#363738"));
                // Starts hidden because tab 0 is the selected tab when the screen opens.
                lineRight.setVisibility(View.INVISIBLE);
            }
        }
        // Each callback sets the state of both tabs at once, so tvLeft, tvRight, lineLeft and
        // lineRight must already be assigned by the loop above.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 selected means left highlighted with its line shown, and right grey
                // with its line hidden.
                if (tab.getPosition() == 0) {
                    tvLeft.setTextColor(Color.parseColor("#F25A49"));
                    lineLeft.setBackgroundColor(Color.parseColor("#F25A49"));
                    lineLeft.setVisibility(View.VISIBLE);
                    tvRight.setTextColor(Color.parseColor("#363738"));
                    lineRight.setBackgroundColor(Color.parseColor("#363738"));
                    lineRight.setVisibility(View.INVISIBLE);
                } else {
                    tvLeft.setTextColor(Color.parseColor("#363738"));
                    lineLeft.setBackgroundColor(Color.parseColor("#363738"));
                    lineLeft.setVisibility(View.INVISIBLE);
                    tvRight.setTextColor(Color.parseColor("#F25A49"));
                    lineRight.setBackgroundColor(Color.parseColor("#F25A49"));
                    lineRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Going from tab 0 to tab 1 runs this with position 0, setting right highlighted
                // and left grey. onTabSelected with position 1 then sets the same state, so the
                // outcome does not depend on which callback runs first.
                if (tab.getPosition() == 0) {
                    tvLeft.setTextColor(Color.parseColor("#363738"));
                    lineLeft.setBackgroundColor(Color.parseColor("#363738"));
                    lineLeft.setVisibility(View.INVISIBLE);
                    tvRight.setTextColor(Color.parseColor("#F25A49"));
                    lineRight.setBackgroundColor(Color.parseColor("#F25A49"));
                    lineRight.setVisibility(View.VISIBLE);
                } else {
                    // Tab 1 losing selection means tab 0 is being selected, so left gets the
                    // highlight back.
                    tvLeft.setTextColor(Color.parseColor("#F25A49"));
                    lineLeft.setBackgroundColor(Color.parseColor("#F25A49"));
                    lineLeft.setVisibility(View.VISIBLE);
                    tvRight.setTextColor(Color.parseColor("#363738"));
                    lineRight.setVisibility(View.INVISIBLE);
                    lineRight.setBackgroundColor(Color.parseColor("#363738"));
                }
            }

            // Tapping the current tab again changes nothing, because its colours are already set.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The back image closes this activity and returns to the previous screen.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
