/*
 * Login screen. It pre-fills the user id from the stored user and colours the login button red
 * only while both fields are non-empty. On login it sends the user id, the MD5 of the password and
 * the device id, plus a sign, to the presenter. Replies come back through returnData: what 0 is
 * the login reply, which on success stores the user and requests user info by token. What 1 is the
 * user-info reply, which on success stores it and opens MainActivity. Other controls open the
 * forgot-password screen, registration, or the phone dialer.
 */
package com.wt.jwproject.mian.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.ForgetPassActivity;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.LoginBean;
import com.wt.jwproject.bean.UserInfoBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.presenter.LoginPresenter;
import com.wt.jwproject.utils.EditTextUtil;
import com.wt.jwproject.utils.LoadingDialog;
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.MD5Utils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;

import java.util.SortedMap;
import java.util.TreeMap;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.cb_passstyle)
    CheckBox cbPassstyle;
    @BindView(R.id.forget_pass)
    TextView forgetPass;
    @BindView(R.id.ll_register)
    LinearLayout goRegister;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.iv_service)
    ImageView imgCall;

    /**
     * Private preferences file named "token", opened in findViews together with its editor.
     */
    private SharedPreferences token;
    private SharedPreferences.Editor edit;

    private LoginPresenter loginPresenter;
    private LoadingDialog loadingDialog;

    /**
     * The last parsed login reply, kept so its result can be stored in UserManager.
     */
    LoginBean loginBean;
    private UserInfoBean userInfoBean;
    private ImageView iv_back;
    private ImageView iv_service;
    /**
     * Read from the "canBack" intent extra after setup; it is false when the extra is absent.
     */
    private boolean canBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarColor(R.color.title_lucency, true);
        ButterKnife.bind(this);
        // The id is filled in before findViews adds the text watchers, so this setText does not
        // recolour the button; the explicit check in findViews covers it.
        String userId = UserManager.getUserInfo(this).getUserId();
        if (!TextUtil.isEmpty(userId)) {
          etUser.setText(userId);
        }
        findViews();
        initData();
        canBack = getIntent().getBooleanExtra("canBack", false);
    }


    @Override
    protected void findViews() {
        super.findViews();
        loadingDialog = new LoadingDialog(this);
        loginPresenter = new LoginPresenter(this, this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_service = (ImageView) findViewById(R.id.iv_service);

        token = getSharedPreferences("token", MODE_PRIVATE);
        edit = token.edit();
        // Both fields share the same watcher class, and each change re-checks both fields
        // together.
        etPass.addTextChangedListener(new TextChangeListener());
        etUser.addTextChangedListener(new TextChangeListener());

        // The watchers react only to later edits, so the starting colour has to be set here from
        // the current text.
        if (!TextUtil.isEmpty(etUser.getText().toString()) && !TextUtil.isEmpty(etPass.getText().toString())) {
            btLogin.setBackgroundResource(R.drawable.shape_red_4dp);

        } else {
            btLogin.setBackgroundResource(R.drawable.shape_gray_4dp);

        }

    }

    @Override
    protected void initData() {
        super.initData();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
        // This listener is set after ButterKnife.bind, so it replaces the one the binding put on
        // the same view.
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call.
                Uri data = Uri.parse("tel:" + "4001234567");
                startActivity(new Intent(Intent.ACTION_DIAL, data));
            }
        });

        /**
         * 将登录界面得光标变为红色
         */
        EditTextUtil.setCursorDrawableColor(etUser, Color.parseColor("#f25a49"));
        // Both fields get the same cursor colour.
        EditTextUtil.setCursorDrawableColor(etPass, Color.parseColor("#f25a49"));
    }

    @OnClick({
            R.id.cb_passstyle,
            R.id.forget_pass,
            R.id.ll_register,
            R.id.bt_login,
            R.id.iv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service:
                Uri data = Uri.parse("tel:" + "4001234567");
                startActivity(new Intent(Intent.ACTION_DIAL, data));
                break;
            case R.id.cb_passstyle:
                if (cbPassstyle.isChecked()) {
                    //显示明文
                    etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text; with 6 characters typed the
                    // selection is set to index 6.
                    etPass.setSelection(etPass.getText().toString().length());
                } else {
                    //隐藏密码
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPass.setSelection(etPass.getText().toString().length());
                }
                break;
            case R.id.forget_pass:
                //忘记密码
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.ll_register:
                //注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.bt_login:
                //登录
                String userName = etUser.getText().toString();
                String password = etPass.getText().toString();
                // Only exactly empty strings are rejected here, so a password of spaces still
                // reaches the request.
                if (userName.equals("") || password.equals("")) {
                    Toast.makeText(this, "用户名或密码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the MD5 value of the password is sent, never the typed text.
                String md5Value = MD5Utils.getMd5Value(password);
                /** 网络请求 **/
                SortedMap<Object, Object> params = new TreeMap<>();
                params.put("userId", userName);
                params.put("passWord", md5Value);
                params.put("imei", SignUtils.getDeviceID(this));
                String sign = SignUtils.getSign(params);
                params.put("sign", sign);
                loginPresenter.Login(params);
                LogUtils.LogEInfo("sign值是：", "" + sign);
                break;
        }
    }

    @Override
    public void returnData(int what, Object data) {
        super.returnData(what, data);
        switch (what) {
            case 0:
                loginBean = new Gson().fromJson(data.toString(), LoginBean.class);
                if (loginBean.getCode() == 0) {
                    // The stored password is recomputed from the current field text, so it matches
                    // what was sent only if the field was not edited while the request was
                    // pending.
                    loginBean.getResult().setPassWord(MD5Utils.getMd5Value(etPass.getText().toString()));
                    UserManager.setCurrentUser(LoginActivity.this, loginBean.getResult());
                    // The user must be stored first, because getParamsUserInfo reads the token
                    // back from UserManager.
                    loginPresenter.getUserInfo(getParamsUserInfo());
                } else {
                    showShortToast(loginBean.getMsg());
                }
                break;
            case 1:
                /**获取用户信息请求成功 **/
                userInfoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                if (userInfoBean.getCode() == 0) {
                    // On success MainActivity is started, but this activity is not finished and
                    // stays on the back stack.
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                    UserManager.setCurrentUserMSG(LoginActivity.this, userInfoBean.getResult());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                } else {
                    showShortToast(userInfoBean.getMsg());
                }

                break;
        }

    }

    /**
     * 获取用户信息中心请求数据
     */
    private SortedMap<Object, Object> getParamsUserInfo(){
        // Builds the user-info request from the stored token and the device id, signed the same
        // way as the login request.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("token", UserManager.getUserInfo(this).getToken());
        params.put("imei", SignUtils.getDeviceID(this));
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        return params;
    }

    private long mExitTime;

    /**
     * Recomputes the button colour on every keystroke in either field; the before and after
     * callbacks are left empty.
     */
    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read on each change, whichever field fired the event.
            if (!TextUtil.isEmpty(etUser.getText().toString()) && !TextUtil.isEmpty(etPass.getText().toString())) {
                btLogin.setBackgroundResource(R.drawable.shape_red_4dp);

            } else {
                btLogin.setBackgroundResource(R.drawable.shape_gray_4dp);

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
    

}
