/*
 * Runs the phone step of registration: once 11 characters are typed the number is checked through
 * the presenter, then a code can be requested, and a 6-digit code is submitted before
 * PerfectActivity opens. Each request is a sorted map of fields signed with SignUtils.getSign, the
 * sign being added after it is computed so it covers only the other fields. Replies arrive in
 * returnData by request code, which sets the shared flag that gates sending and starts the Handler
 * countdown. The flag and countdown fields are shared by returnData, the listeners and the
 * handler.
 */
package com.wt.jwproject.mian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.PerfectActivity;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.CodeBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.bean.StringBean;
import com.wt.jwproject.mian.presenter.RegisterPresenter;
import com.wt.jwproject.utils.IsMobile;
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.SignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class Register_PhoneActivity extends BaseActivity {

    private EditText et_phone;
    private EditText et_verify;
    private TextView bt_verify;
    private TextView bt_next;
    private TextView tv_goLogin;
    /**
     * Reused by getParams for every number check; it is cleared on each call, so a map it returned
     * earlier changes on the next call.
     */
    private SortedMap<Object, Object> parameters;
    private RegisterPresenter presenter;
    private ImageView iv_back;
    private ImageView iv_service;

    @BindView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Read from the launching Intent in initData; null when the extra is absent.
     */
    private String userType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register__phone);
        setStatusBarColor(R.color.white, true);
        ButterKnife.bind(this);
        // Created before initData registers the listeners, so getParams has a map the first time
        // eleven characters are typed.
        parameters = new TreeMap<Object, Object>();
        presenter = new RegisterPresenter(Register_PhoneActivity.this, this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        et_phone = findViewById(R.id.et_register_phone);
        et_verify = findViewById(R.id.et_verify);
        bt_verify = findViewById(R.id.bt_verify);
        bt_next = findViewById(R.id.bt_next);
        tv_goLogin=findViewById(R.id.tv_go_login);
        iv_back = findViewById(R.id.iv_back);
        iv_service = findViewById(R.id.iv_service);
    }

    @Override
    protected void initData() {
        super.initData();
        userType = getIntent().getStringExtra("userType");
        // Only these four userType codes change the heading; any other value, or null, keeps the
        // layout's text, which is later passed on as the user type.
        if (userType != null && userType.equals("zs")) {
            tvEnter.setText("招商企业入驻");
        } else if (userType != null && userType.equals("dls")) {
            tvEnter.setText("代理商入驻");
        } else if (userType != null && userType.equals("ylgy")) {
            tvEnter.setText("原料供应入驻");
        } else if (userType != null && userType.equals("rl_syfw")) {
            tvEnter.setText("商业服务入驻");
        }
        bt_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phonenum = et_phone.getText().toString().trim();
                // Sends only when the number passes IsMobile and the last number check handled in
                // returnData case 2 succeeded; otherwise the tap does nothing and shows no
                // message.
                if( IsMobile.isMobileNO(phonenum)&&flag) {
                    // A new local map shadows the field, so this request does not share the map
                    // built by getParams.
                    SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                    parameters.put("phone", phonenum);
                    // The sign is computed while phone is the only entry, so it covers the phone
                    // alone.
                    String sign = SignUtils.getSign(parameters);
                    parameters.put("sign", sign);
                    presenter.Register(parameters);
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            String mobileNO;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.LogIInfo("length",s.length()+"");
                // The check runs only at exactly 11 characters: typing the 11th digit sends one
                // check, and deleting back to 10 greys the button but leaves flag as the last
                // reply set it.
                if (s.length() == 11) {
                    mobileNO=et_phone.getText().toString();
                    LogUtils.LogIInfo("mobileNO",mobileNO+"");
                    if(IsMobile.isMobileNO(mobileNO)){
                        LogUtils.LogIInfo("mobileNO","手机号通过！");
                        presenter.checkPhone(getParams(mobileNO));
                    }else {
                        bt_verify.setBackgroundResource(R.drawable.shape_gray_line);
                        bt_verify.setTextColor(getResources().getColor(R.color.LoginLine));
                        LogUtils.LogIInfo("mobileNO","请输入正确的手机号！");
                    }
                }else{
                    bt_verify.setBackgroundResource(R.drawable.shape_gray_line);
                    bt_verify.setTextColor(getResources().getColor(R.color.LoginLine));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look of the next button changes here; its click handler does its own
                // length checks.
                if(s.length()==6){
                    bt_next.setBackgroundResource(R.drawable.shape_red_4dp);
                }else{
                    bt_next.setBackgroundResource(R.drawable.shape_gray_4dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only lengths are checked, so an 11-character number that fails IsMobile still
                // reaches the presenter.
                if(et_phone.getText().length()!=11){
                    Toast.makeText(Register_PhoneActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                }else if(et_verify.getText().length()!=6){
                    Toast.makeText(Register_PhoneActivity.this, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
                }else {
                    SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                    parameters.put("phone", et_phone.getText().toString());
                    parameters.put("msgCode", et_verify.getText().toString());
                    // The TreeMap orders msgCode before phone, and the sign is taken over those
                    // two entries before sign itself is added.
                    String sign = SignUtils.getSign(parameters);
                    parameters.put("sign", sign);
                    presenter.Code(parameters);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //联系客服
                Uri uri = Uri.parse("tel:" + "4000000000");
                // ACTION_DIAL opens the dialler with the number filled in but does not place the
                // call, so no call permission is involved.
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
        });
        tv_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Register_PhoneActivity.this,LoginActivity.class));
            }
        });
    }

    @Override
    public void returnData(int requestCode, Object dataOrErrorMsg) {
        super.returnData(requestCode, dataOrErrorMsg);
        // Each request code parses the reply with Gson into its own bean; any other code is
        // ignored after the base class has seen it.
        switch (requestCode) {
            case 0:
                RegisterBean registerBean=new Gson().fromJson(dataOrErrorMsg.toString(),RegisterBean.class);
                // The code is compared as a string here, while cases 1 and 2 compare it as a
                // number.
                if(registerBean.getCode().equals("0")){
                    showShortToast("验证码已发送");
                    // The first tick comes one second later and shows 59; a second reply restarts
                    // the one countdown.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 1000);
                }else {
                    showShortToast(registerBean.getMsg());
                }
                break;
            case 1:
                CodeBean codeBean=new Gson().fromJson(dataOrErrorMsg.toString(),CodeBean.class);
                LogUtils.LogEInfo("codeBean",codeBean.getCode()+codeBean.getMsg());
                if(codeBean.getCode()==0){
                    Toast.makeText(Register_PhoneActivity.this, "验证码正确", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(Register_PhoneActivity.this,PerfectActivity.class);
                    intent.putExtra("phone",et_phone.getText().toString());
                    // Passes the heading text on screen, not the raw userType code from the
                    // Intent.
                    intent.putExtra("userType",tvEnter.getText().toString());
                    startActivity(intent);
                }else{
                    Toast.makeText(Register_PhoneActivity.this, ""+codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                StringBean stringBean=new Gson().fromJson(dataOrErrorMsg.toString(),StringBean.class);
                if(stringBean.getCode()==0){
                    // While flag is true, a send request can go out and a running countdown keeps
                    // ticking.
                    flag=true;
                    bt_verify.setBackgroundResource(R.drawable.shape_red_line);
                    bt_verify.setTextColor(getResources().getColor(R.color.colors_111));
                }else{
                    // Setting flag false also ends a running countdown at its next tick, which
                    // resets it to 60 and restores the button.
                    flag=false;
                    bt_verify.setBackgroundResource(R.drawable.shape_gray_line);
                    bt_verify.setTextColor(getResources().getColor(R.color.LoginLine));
                    showShortToast(stringBean.getMsg());
                }
                break;
        }
    }

    /**
     * Builds the number-check request in the shared field map: clear, add phone, sign, then add
     * the sign, so the sign covers the phone alone.
     */
    private SortedMap<Object, Object> getParams(String number) {
        parameters.clear();
        parameters.put("phone", number);
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }

    /**
     * 获取手机验证码倒计时
     */
    int countdown = 60;
    /**
     * Set only by returnData case 2 and false at start, so no code can be requested until a number
     * check has succeeded.
     */
    private boolean flag = false;
    /**
     * Each message decrements countdown and schedules the next one a second later while flag
     * stays true. When countdown reaches 0, or the number has since been refused, countdown is
     * reset to 60 and the button is restored. Messages run on the thread that created the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Traced from 60: ticks show 59, 58 and so on; the tick that reaches 0 shows 0 and
            // then resets at once, so a full countdown takes 60 ticks, about 60 seconds.
            countdown--;
            bt_verify.setText(countdown + "秒后再发送");
            bt_verify.setBackgroundResource(R.drawable.shape_gray_line);
            bt_verify.setTextColor(getResources().getColor(R.color.LoginLine));
            // setClickable(false) below blocks new send requests while the countdown runs; the
            // listener stays, so a new code can be asked for once it ends.
            if (countdown <= 0 || !flag) {
                countdown = 60;
                bt_verify.setText("获取验证码");
                bt_verify.setBackgroundResource(R.drawable.bt_border_true);
                bt_verify.setTextColor(getResources().getColor(R.color.colors_111));
                bt_verify.setClickable(true);
            } else {
                bt_verify.setClickable(false);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not update the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
