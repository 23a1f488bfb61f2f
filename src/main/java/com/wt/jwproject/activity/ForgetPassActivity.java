/*
 * First step of a password reset: the user enters a username, a mobile number and an SMS code. The
 * code button checks the number and sends it with a sign through presenter.register; reply code 0
 * then starts a 60-second countdown, driven by handler, that keeps the button unclickable. The
 * finish button checks the lengths of the number and the code and sends both through
 * presenter.xiaocode. Reply code 1 opens ForgetPasstwoActivity with all three entered values. The
 * two text watchers only recolor buttons as the input changes.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.presenter.ForgetPresenter;
import com.wt.jwproject.utils.EditTextUtil;
import com.wt.jwproject.utils.IsMobile;
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.SignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 重置密码第一步
 */
public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.bt_finishi)
    TextView btFinishi;

    private TextView btVerify;//验证码
    private ImageView iv_back, iv_service;
    private ForgetPresenter presenter;

    /**
     * Seconds left before the code button may be used again; it is set back to 60 when it reaches
     * zero.
     */
    int countdown=60;
    /**
     * Each message takes one second off countdown and, until it reaches zero, re-posts itself
     * after 1000 ms, keeping the button unclickable in the meantime. Trace: the first message
     * shows 59, and the 60th, about 59 seconds later, reaches 0. That message restores 60, the
     * original label and colors, and makes the button clickable again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            btVerify.setText(countdown + "秒后再发送");
            btVerify.setBackgroundResource(R.drawable.shape_gray_line);
            btVerify.setTextColor(getResources().getColor(R.color.LoginLine));
            if (countdown <= 0) {  // 计时结束时，恢复初始状态
                countdown = 60; // 结束后恢复初始值 60s
                btVerify.setText("获取验证码");  // 发送按钮上的文字恢复
                btVerify.setBackgroundResource(R.drawable.shape_red_4dp);
                btVerify.setTextColor(getResources().getColor(R.color.colors_111));
                btVerify.setClickable(true); //计时结束发送按钮可点击
            } else {
                btVerify.setClickable(false); //发送验证码到用户手机上时，按钮不可点击
                handler.sendEmptyMessageDelayed(0, 1000);       //按钮显示文字暂停1秒钟
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        // Binding must follow setContentView, since it looks the views up in the window. It must
        // also precede findViews and initData, which use etPhone, etVerify and etUser.
        ButterKnife.bind(this);

        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setStatusBarColor(R.color.white, true);
        iv_back = findViewById(R.id.iv_back);
        iv_service = findViewById(R.id.iv_service);
        btVerify = findViewById(R.id.bt_verify);
        btVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is trimmed before it is validated, whereas the finish button's check
                // uses the untrimmed length.
                String phoneNumber = etPhone.getText().toString().trim();
                if (IsMobile.isMobileNO(phoneNumber)) {
                    SortedMap<Object, Object> parameters = new TreeMap<>();
                    parameters.put("phone", phoneNumber);
                    parameters.put("sign", SignUtils.getSign(parameters));
                    // The countdown does not start here; it starts only when returnData gets a
                    // success reply for code 0.
                    presenter.register(parameters);
                } else {
                    showShortToast("手机号格式不正确");
                }
            }
        });

        // The presenter is created last in findViews; the code button's listener reads it only
        // when clicked, by which time it is set.
        presenter = new ForgetPresenter(ForgetPassActivity.this, ForgetPassActivity.this);
    }

    @Override
    protected void initData() {
        super.initData();

        EditTextUtil.setCursorDrawableColor(etUser, Color.parseColor("#f25a49"));
        EditTextUtil.setCursorDrawableColor(etPhone, Color.parseColor("#f25a49"));
        EditTextUtil.setCursorDrawableColor(etVerify, Color.parseColor("#f25a49"));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.LogIInfo("length", s.length() + "");
                // Recoloring starts only from 11 characters; shorter input keeps the gray look.
                // This changes only the button's appearance, never whether it can be clicked.
                if (s.length() >= 11) {
                    String mobileNO = etPhone.getText().toString();
                    LogUtils.LogIInfo("mobileNO", mobileNO + "");
                    if (IsMobile.isMobileNO(mobileNO)) {
                        LogUtils.LogIInfo("mobileNO", "手机号通过！");
                        btVerify.setBackgroundResource(R.drawable.shape_red_line);
                        btVerify.setTextColor(getResources().getColor(R.color.colors_111));
                    } else {
                        btVerify.setBackgroundResource(R.drawable.shape_gray_line);
                        btVerify.setTextColor(getResources().getColor(R.color.LoginLine));
                        LogUtils.LogIInfo("mobileNO", "请输入正确的手机号！");
                    }
                } else {
                    btVerify.setBackgroundResource(R.drawable.shape_gray_line);
                    btVerify.setTextColor(getResources().getColor(R.color.LoginLine));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etVerify.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters turns the finish button red. The button stays clickable
                // either way, and onClick repeats the length check.
                if (s.length() == 6) {
                    btFinishi.setBackgroundResource(R.drawable.shape_red_4dp);
                } else {
                    btFinishi.setBackgroundResource(R.drawable.shape_gray_4dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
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
                Uri uri = Uri.parse("tel:" + "4000000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    public void returnData(int what, Object msg) {
        super.returnData(what, msg);
        switch (what) {
            case 0:
                RegisterBean registerBean = new Gson().fromJson(msg.toString(), RegisterBean.class);
                // This bean's code is a string and is compared against "0".
                if (registerBean.getCode().equals("0")) {
                    showShortToast("验证码已发送，请注意查收！");
                    // Starts the 60-second countdown only after the server accepts the send
                    // request; a second reply restarts the one countdown.
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                } else {
                    showShortToast(registerBean.getMsg());
                }
                break;
            case 1:
                RegisterBean registerBean1 = new Gson().fromJson(msg.toString(), RegisterBean.class);
                // On a verified code, the three values are read again from the fields and passed
                // on under the keys username, phone and verify. This activity is not finished, so
                // it stays beneath the next one.
                if (registerBean1.getCode().equals("0")) {
                    Intent intent = new Intent(this, ForgetPasstwoActivity.class);
                    intent.putExtra("username", etUser.getText().toString());
                    intent.putExtra("phone", etPhone.getText().toString());
                    intent.putExtra("verify", etVerify.getText().toString());
                    startActivity(intent);
                } else {
                    showShortToast(registerBean1.getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.bt_finishi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_finishi:
                // Each check stops at its first failure with a toast, so one tap shows at most one
                // message. The username is neither checked nor sent here.
                if (etPhone.getText().length() != 11) {
                    Toast.makeText(ForgetPassActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (etVerify.getText().length() != 6) {
                    Toast.makeText(ForgetPassActivity.this, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
                    break;
                }

                SortedMap<Object, Object> parameters = new TreeMap<>();
                parameters.put("phone", etPhone.getText().toString());
                parameters.put("msgCode", etVerify.getText().toString());
                // Signed over phone and msgCode before the sign key is added.
                parameters.put("sign", SignUtils.getSign(parameters));
                presenter.xiaocode(parameters);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler stops touching views once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
