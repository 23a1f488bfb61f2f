/*
 * Full-screen image viewer. It parses the "imgList" extra as JSON into ImageViewBean, shows the
 * images in a ViewPagerFix through ImgPagerAdapter, and keeps a "current / total" label in step
 * with the selected page. The optional "position" extra chooses the starting page, and the
 * page-change listener updates currentID and the index label as the user swipes.
 */
package com.wt.jwproject.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.ImgPagerAdapter;
import com.wt.jwproject.bean.ImageViewBean;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.view.ImgDialog;
import com.wt.jwproject.view.ViewPagerFix;

public class ImageViewActivity extends AppCompatActivity {

    @BindView(R.id.im_back)
    ImageButton imBack;
    @BindView(R.id.index_position)
    TextView indexPosition;
    @BindView(R.id.pic_count)
    TextView picCount;
    @BindView(R.id.ll_kyq_pics)
    RelativeLayout llKyqPics;
    @BindView(R.id.viewpager)
    ViewPagerFix viewpager;

    private ImgPagerAdapter adapter;

    private int currentID = 0;
    private ImgDialog imgDialog;
    /**
     * Start page when no "position" extra is given. A non-empty extra replaces it through
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private int position = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgview);
        ButterKnife.bind(this);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        String list = getIntent().getStringExtra("imgList");
        if (!TextUtil.isEmpty(getIntent().getStringExtra("position"))&&getIntent().getStringExtra("position")!=null){
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        }

        ImageViewBean bean = new Gson().fromJson(list, ImageViewBean.class);

        imgDialog = new ImgDialog(this);

        picCount.setText(bean.getList().size() + "");
        // Example: the extra "3" sets currentID to 3, so setCurrentItem opens the fourth page.
        // With the extra "0", currentID stays 0 and the label is set to "1" directly, since pages
        // are shown one-based.
        if (position!=0){
            currentID = position;
        }else{
          indexPosition.setText("1");
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentID = position;
                // Page indices are zero-based, so page 0 is shown as "1".
                indexPosition.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adapter = new ImgPagerAdapter(this,bean.getList(), imgDialog);
        adapter.setGetPosition(new ImgPagerAdapter.getPosition() {
            @Override
            public void getIndex(int position) {

            }
        });
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(currentID);
    }
}
