/*
 * Shows one company's details as three fragments stacked in a single container and switched by a
 * radio group. onCreate runs findViews, which binds the views, reads the userId and conmpayname
 * extras and sets the title, and then initData, which adds all three fragments in one transaction
 * with only the company fragment visible. Each later tab change shows one fragment and hides the
 * other two in a new transaction, so the hidden fragments keep their views and data.
 * showSecondFrag passes a product list to the project fragment and selects its tab.
 */
package com.wt.jwproject.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.ConmpayBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.fragment.AgencyFragment;
import com.wt.jwproject.mian.fragment.ConmpayFragment;
import com.wt.jwproject.mian.fragment.ConmpayProjectFragmen;
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;

import java.util.List;

public class ConmpayDetailsActivity extends BaseActivity{
    private FrameLayout flmain;
    private FragmentTransaction transaction;
    private String userId,where,chan,zhao,conmpayname;
    private ConmpayFragment conmpayFragment;
    private ConmpayProjectFragmen conmpayProjectFragmen;
    private AgencyFragment agencyFragment;
    /**
     * showSecondFrag needs findViews to have run first, or this is null.
     */
    private RadioGroup radioGroup;
    private ImageView iocn_back;
    private TextView tv_conmpayname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conmpay_details);
        setStatusBarColor(R.color.colors_111, false);
        findViews();
        initData();

    }

    @Override
    protected void findViews() {
        super.findViews();
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        flmain= (FrameLayout) findViewById(R.id.fl_main);
        iocn_back= (ImageView) findViewById(R.id.iocn_back);
        tv_conmpayname= (TextView) findViewById(R.id.tv_conmpayname);

        userId=getIntent().getStringExtra("userId");
        conmpayname=getIntent().getStringExtra("conmpayname");
        // The title comes from the conmpayname extra, else the signed-in user's company name, else
        // a fixed label. For example, a missing extra and an empty company name show 公司详情.
        if (TextUtil.isEmpty(conmpayname)){

            if (TextUtil.isEmpty( UserManager.getUserMsg(this).getCompanyName())){
                tv_conmpayname.setText("公司详情");
            }else{
                tv_conmpayname.setText(UserManager.getUserMsg(this).getCompanyName());
            }

        }else {
            tv_conmpayname.setText(conmpayname);
        }

        iocn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();

        //默认添加首页
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        conmpayFragment = new ConmpayFragment();
        conmpayProjectFragmen=new ConmpayProjectFragmen();
        agencyFragment=new AgencyFragment();

        LogUtils.LogEInfo("userId",""+userId);
        // One Bundle holding userId and conmpayname is set as the arguments of both the company
        // and agency fragments; the project fragment gets no arguments.
        Bundle bundle=new Bundle();
        bundle.putString("userId",userId);
        bundle.putString("conmpayname",conmpayname);
        conmpayFragment.setArguments(bundle);
        agencyFragment.setArguments(bundle);

        // All three fragments are added up front, so the listener's null branches add a fragment
        // only when its field is null; show and hide then choose the visible one.
        transaction.add(R.id.fl_main, agencyFragment);
        transaction.add(R.id.fl_main, conmpayProjectFragmen);
        transaction.add(R.id.fl_main, conmpayFragment);
        transaction.show(conmpayFragment).hide(conmpayProjectFragmen).hide(agencyFragment);
        transaction.commit();
        // The tab is checked before the listener is attached, so this selection starts no second
        // transaction.
        radioGroup.check(R.id.rbtn1);

        //实现底部导航栏的碎片切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change gets its own transaction, committed at the end except on the login
                // early return, where it is dropped.
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.rbtn1:
                        if (conmpayFragment == null) {
                            conmpayFragment = new ConmpayFragment();
                            transaction.add(R.id.fl_main, conmpayFragment);
                        }
                        transaction.show(conmpayFragment).hide(conmpayProjectFragmen).hide(agencyFragment);
                        break;

                    case R.id.rbtn2:
                        if (conmpayProjectFragmen == null) {
                            conmpayProjectFragmen = new ConmpayProjectFragmen();
                            transaction.add(R.id.fl_main, conmpayProjectFragmen);
                        }
                        // showSecondFrag checks rbtn2 again; it is already checked here, so
                        // RadioGroup does not call this listener a second time. Then the company
                        // fragment's product list is loaded into the project fragment.
                        showSecondFrag(conmpayFragment.getSecondList());
                        transaction.show(conmpayProjectFragmen).hide(conmpayFragment).hide(agencyFragment);
                        break;

                    case R.id.rbtn3:
                        // When goLogin returns true, the selection moves back to rbtn1. That calls
                        // this listener again, which shows the company fragment in its own
                        // transaction, so the agency tab never appears.
                        if (MainActivity.goLogin(ConmpayDetailsActivity.this)) {
                            group.check(R.id.rbtn1);
                            return;
                        }
                        if (agencyFragment == null) {
                            agencyFragment = new AgencyFragment();
                            transaction.add(R.id.fl_main, agencyFragment);
                        }
                        transaction.show(agencyFragment).hide(conmpayFragment).hide(conmpayProjectFragmen);
                        break;

                }
                transaction.commit();
            }
        });

    }

     /**
      * When another tab is active, checking rbtn2 fires the listener, which fills the project
      * fragment from getSecondList and shows it. initAdapter then refills it, so list is what
      * stays shown.
      */
     public void showSecondFrag(List<ConmpayBean.ResultBean.ProductsBean> list) {
        radioGroup.check(R.id.rbtn2);
         conmpayProjectFragmen.initAdapter(list);

    }
    // 不保存实例状态
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }
}
