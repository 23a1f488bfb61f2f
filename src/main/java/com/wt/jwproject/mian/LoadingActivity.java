/*
 * Runs the splash screen and decides where the app goes next. After the base class reports that
 * all permissions are granted, the first launch shows a three-page guide pager and later launches
 * start a Handler countdown. When the countdown reaches zero, the saved session decides the path.
 * With no token the app goes to MainActivity. With a token it auto-logs in, then fetches user
 * info, and both replies come back through returnData. Success opens MainActivity and a failed
 * reply opens LoginActivity.
 */
package com.wt.jwproject.mian;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wt.jwproject.MyApplication;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.FragmentAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.ActionBean;
import com.wt.jwproject.bean.LoginBean;
import com.wt.jwproject.bean.UserInfoBean;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.fragment.NavigationFragment;
import com.wt.jwproject.mian.presenter.LoginPresenter;
import com.wt.jwproject.presenter.ActionPresenter;
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.PreferenceUtils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.StatuBarUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class LoadingActivity extends BaseActivity{

    @BindView(R.id.img_loading)
    ImageView imgLoading;
    @BindView(R.id.img_advert)
    ImageView imgAdvert;
    private ActionPresenter presenter;
    private TextView timer;
    @BindView(R.id.vp_navigation)
    ViewPager vpLoading;
    /**
     * Number of handler ticks before the login decision. At 1 the first message already brings it
     * to 0, so the decision runs at once. Each extra unit adds one 1000 ms wait; a start of 3
     * would mean two waits of a second.
     */
    int  countdown=1;
    private LoginPresenter loginPresenter;
    /**
     * Filled from the saved user before auto login. passWord is kept so the login reply in
     * returnData can store it back with the new session.
     */
    private String userName;
    private String passWord;

    //所需的全部权限
    static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读取文件
            Manifest.permission.READ_PHONE_STATE,//读取手机状态
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Used from Android 10 (API 29) on, where background location is a separate runtime
     * permission; getPermissions picks between the two arrays.
     */
    static final String[] PERMISSION_Q = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读取文件
            Manifest.permission.READ_PHONE_STATE,//读取手机状态
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatuBarUtils.setTranslucentStatus(this);
        presenter=new ActionPresenter(this,this);
        loginPresenter=new LoginPresenter(this,this);
        setStatusBarColor(R.color.title_lucency, true);
    }

    @Override
    public void getAllGrantedPermission() {
        super.getAllGrantedPermission();
        //判断第一次
        //第一次可加广告
        if(PreferenceUtils.getPrefBoolean(LoadingActivity.this,
                "USER_INFO","first_launch",true)){
            PreferenceUtils.setPrefBoolean(LoadingActivity.this,
                    "USER_INFO","first_launch",false);
            showAdverts();
        }else{
            handler.sendEmptyMessage(0);
        }

    }
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message counts down once, whatever its what value, so a stray message also
            // shortens the wait.
            countdown--;
            if(countdown<=0){
                LoginBean.ResultBean userInfo = UserManager.getUserInfo(MyApplication.application);
                // An empty token means there is no saved session, so the user goes straight to
                // MainActivity. Otherwise the saved id and password are replayed through
                // AutoLogin, whose reply arrives in returnData case 0.
                if(TextUtil.isEmpty(userInfo.getToken())){
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();
                }else{
                    userName=userInfo.getUserId();
                    passWord=userInfo.getPassWord();
                    AutoLogin(userName,passWord);
                }

            }else{
                // Not yet zero: tick again in one second.
                handler.sendEmptyMessageDelayed(0,1000);
            }

        }
    };


    /**
     * 展示广告/引导页
     */
    public void showAdverts(){
        // Net effect is that the guide pager is visible and the advert image is hidden.
        vpLoading.setVisibility(View.GONE);
        imgAdvert.setVisibility(View.GONE);
        vpLoading.setVisibility(View.VISIBLE);
        ArrayList<Fragment> listF=new ArrayList<>();
        FragmentManager fragmentManager=getSupportFragmentManager();

        NavigationFragment shopingPage =new NavigationFragment();
        shopingPage.setType(0);
        NavigationFragment orderPage = new NavigationFragment();
        orderPage.setType(1);
        NavigationFragment eStorePage = new NavigationFragment();
        eStorePage.setType(2);
            // Only the third page gets a finish listener, so the guide is left from its last page.
            eStorePage.setOnPageFinishListener(new NavigationFragment.OnPageFinishListener() {
                @Override
                public void onPageFinish() {
                    showProgressDialog();
                    // loginHaveDone keeps repeated finish callbacks from starting MainActivity
                    // more than once.
                    if(!loginHaveDone) {
                        loginHaveDone = true;
                        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
        listF.add(shopingPage);
        listF.add(orderPage);
        listF.add(eStorePage);
        vpLoading.setAdapter(new AdvertsPageAdapter(fragmentManager,listF));
        vpLoading.setCurrentItem(0,true);
    }
    /**
     * Serves the guide pages from its own list, in the order they were added (types 0, 1, 2).
     */
    class AdvertsPageAdapter extends FragmentAdapter {
        List<Fragment>listF;
        public AdvertsPageAdapter(FragmentManager fm, List<Fragment>listF) {
            super(fm, listF);
            this.listF=listF;
        }
        @Override
        public Fragment getItem(int position) {
            return listF.get(position);
        }

        @Override
        public int getCount() {
            return listF.size();
        }
    }

    @Override
    public void returnData(int type, Object data) {
        super.returnData(type, data);
        switch (type){
            case 0:
                LoginBean  loginBean=new Gson().fromJson(data.toString(),LoginBean.class);
                if(loginBean.getCode()==0){
                    // The password sent is attached to the result before saving, so the next
                    // launch's handler can read it back for auto login.
                    loginBean.getResult().setPassWord(passWord);
                    UserManager.setCurrentUser(this,loginBean.getResult());
                    // Must follow setCurrentUser, because getParamsUserInfo reads the token from
                    // the user just stored.
                    loginPresenter.getUserInfo(getParamsUserInfo());
                }else{
                    // A rejected login shows the server message and falls back to manual login.
                    showShortToast(loginBean.getMsg());
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();

                }

                break;
            case 1:
                UserInfoBean userInfoBean=new Gson().fromJson(data.toString(),UserInfoBean.class);
                if(userInfoBean.getCode()==0){
                    UserManager.setCurrentUserMSG(this,userInfoBean.getResult());
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else{
                    showShortToast(userInfoBean.getMsg());
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();

                }
                break;
            case 2:
                ActionBean actionBean=new Gson().fromJson(data.toString(),ActionBean.class);
                if(actionBean.getCode()==0){
                    // The advert replaces the loading image. Because the message is delayed one
                    // second, it stays visible about a second before the login decision when
                    // countdown is 1.
                    imgAdvert.setVisibility(View.VISIBLE);
                    imgLoading.setVisibility(View.GONE);
                    Glide.with(this).load(actionBean.getResult()).into(imgAdvert);
                    handler.sendEmptyMessageDelayed(0,1000);
                }else{
                    // Without an advert the default loading image is shown and the countdown
                    // proceeds at once.
                    Glide.with(this).load(R.mipmap.bg_loding).into(imgLoading);
                    handler.sendEmptyMessage(0);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only delegates; handling of the permission results stays in the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private boolean loginHaveDone=false;
    private void AutoLogin(String userName,String passWord){
        // TreeMap keeps the keys sorted, so the signature input is in key order whatever the
        // insertion order.
        SortedMap<Object, Object> params = new TreeMap<>();
        // The stored password is the MD5 that the login sent.
        params.put("userId", userName);
        params.put("passWord", passWord);
        params.put("imei", SignUtils.getDeviceID(this));
        // The sign is computed before it is added, so it covers only userId, passWord and imei.
        params.put("sign", SignUtils.getSign(params));
        // 调用登陆方法
        loginPresenter.Login(params);
    }

    /**
     * Builds the signed user-info request from the token in the saved session, in the same
     * sorted-then-sign order as AutoLogin.
     */
    private SortedMap<Object, Object> getParamsUserInfo() {
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("token", UserManager.getUserInfo(this).getToken());
        params.put("imei", SignUtils.getDeviceID(this));
        params.put("sign", SignUtils.getSign(params));
        return params;
    }

    /**
     * 判断应该获取权限
     */
    @Override
    public String[] getPermissions() {
        LogUtils.LogEInfo("zhefu_sdk_version", Build.VERSION_CODES.Q + "");
        // Android 10 and later also asks for background location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PERMISSION_Q;
        } else {
            return PERMISSION;
        }
    }
}
