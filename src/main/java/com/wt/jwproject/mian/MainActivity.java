/*
 * Hosts the four main tabs as fragments in one container and switches between them with a
 * RadioGroup. All four are added once; each change of the checked button commits a new transaction
 * that shows one fragment, hides the others and recolours the button texts. The fourth tab is open
 * only with a saved token; otherwise the first tab is checked again and LoginActivity is opened.
 * The static goLogin and showFirstFrag let other code redirect to login or back to the first tab.
 * Pressing back twice within two seconds closes all activities.
 */
package com.wt.jwproject.mian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tencent.bugly.Bugly;
import com.wt.jwproject.MyApplication;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.base.CRMActivityManager;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.fragment.ClassifyFrag;
import com.wt.jwproject.mian.fragment.HomeFragment;
import com.wt.jwproject.mian.fragment.InformationFrag;
import com.wt.jwproject.mian.fragment.MineFragment;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;

public class MainActivity extends BaseActivity {
    private FrameLayout frame;
    /**
     * Static so showFirstFrag can reach it without an instance; it holds the group from the latest
     * onCreate.
     */
    private static RadioGroup radioGroup;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    private RadioButton radio4;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0.
     */
    private long mExitTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        findViews();
        initData();
        // Starts Bugly crash reporting with the application context; the last argument turns its
        // debug mode off.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void findViews() {
        super.findViews();
        frame = findViewById(R.id.frames);
        radioGroup = findViewById(R.id.rg);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        radio4 = findViewById(R.id.radio4);
    }

    @Override
    protected void initData() {
        super.initData();
        // Kept final so the listener below can open new transactions on the same manager.
        final FragmentManager manager = getSupportFragmentManager();
        //开启事务类
        final FragmentTransaction transaction = manager.beginTransaction();
        //拿到四个Fragment
        HomeFragment homeFrag = new HomeFragment();
        // The four tabs are created once and kept in the container. Switching only shows and hides
        // them, so each keeps its views between switches.
        ClassifyFrag classifyFrag = new ClassifyFrag();
        InformationFrag informationFrag = new InformationFrag();
        MineFragment myFrag = new MineFragment();
        //把Fragment添加到R.id.frames这个布局中
        transaction.add(R.id.frames, homeFrag);
        transaction.add(R.id.frames, classifyFrag);
        transaction.add(R.id.frames, informationFrag);
        transaction.add(R.id.frames, myFrag);
        //隐藏掉其余的，显示第一个
        transaction.show(homeFrag).hide(classifyFrag).hide(informationFrag).hide(myFrag);
        radio1.setTextColor(getResources().getColor(R.color.colors_111));
        //提交
        transaction.commit();
        // The first tab is checked before the listener is attached, so no extra transaction runs
        // for it.
        radioGroup.check(R.id.radio1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Opens a fresh transaction for every change, since the one committed during setup
                // cannot be reused.
                FragmentTransaction transaction = manager.beginTransaction();
                //根据选中的id来拿到选中的View
                switch (checkedId) {
                    case R.id.radio1:
                        //添加切换的效果
                        transaction.show(homeFrag).hide(classifyFrag).hide(informationFrag).hide(myFrag);
                        radio1.setTextColor(getResources().getColor(R.color.colors_111));
                        radio2.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio3.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio4.setTextColor(getResources().getColor(R.color.color_rb_text));
                        break;
                    case R.id.radio2:
                        transaction.show(classifyFrag).hide(homeFrag).hide(informationFrag).hide(myFrag);
                        radio1.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio2.setTextColor(getResources().getColor(R.color.colors_111));
                        radio3.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio4.setTextColor(getResources().getColor(R.color.color_rb_text));
                        break;
                    case R.id.radio3:
                        transaction.show(informationFrag).hide(homeFrag).hide(classifyFrag).hide(myFrag);
                        radio1.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio2.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio3.setTextColor(getResources().getColor(R.color.colors_111));
                        radio4.setTextColor(getResources().getColor(R.color.color_rb_text));
                        break;
                    case R.id.radio4:
                        String token = UserManager.getUserInfo(MainActivity.this).getToken();
                        if (TextUtil.isEmpty(token)) {
                            // Checking radio1 here fires this listener again, and that nested call
                            // commits a transaction showing the home tab. The return then skips
                            // the commit of the outer, empty transaction.
                            radioGroup.check(R.id.radio1);
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        transaction.show(myFrag).hide(homeFrag).hide(classifyFrag).hide(informationFrag);
                        radio1.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio2.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio3.setTextColor(getResources().getColor(R.color.color_rb_text));
                        radio4.setTextColor(getResources().getColor(R.color.colors_111));
                        break;
                    default:
                        break;
                }
                // Allows state loss, so a change that arrives after state is saved still commits
                // instead of throwing.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * 去登陆
     */
    public  static boolean goLogin(Context context) {
        // Reads the session through the application context, so any caller context works. Returns
        // true when it redirected to login, so callers can stop their own action.
        String token = UserManager.getUserInfo(MyApplication.application).getToken();
        if (TextUtil.isEmpty(token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Needed when context is not an Activity, which cannot start an activity without a new
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static void showFirstFrag(){
        // Changing the checked button runs the listener, which performs the fragment switch and
        // recolouring.
        radioGroup.check(R.id.radio1);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at time t shows the hint and sets mExitTime to t. A second
            // press at t+1500 is within 2000 ms and closes everything. A press at t+2500 only
            // shows the hint again. Since mExitTime starts at 0, the first press always shows the
            // hint.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                CRMActivityManager.INSTANCE.finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes nothing into outState and skips the base call, so this activity saves no instance
     * state of its own.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
