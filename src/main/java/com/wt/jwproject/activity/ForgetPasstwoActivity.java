/*
 * Second step of a password reset. It takes the username, phone and verify values from the
 * starting intent, collects a new password twice, and sends a signed reset request through
 * SubmitForgetPresenter. The button turns red once both fields hold at least six characters, but
 * the click handler repeats every check before submitting. The reply arrives in returnData with
 * what 0: a code of "0" shows a success toast and opens LoginActivity, and any other code shows
 * the server message. findViews must run before initData, because initData uses iv_back and
 * iv_service.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.presenter.SubmitForgetPresenter;
import com.wt.jwproject.utils.EditTextUtil;
import com.wt.jwproject.utils.SignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class ForgetPasstwoActivity extends BaseActivity {


    private ImageView iv_back;
    private SubmitForgetPresenter presenter;
    private ImageView iv_service;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_truepass)
    EditText etTruepass;
    @BindView(R.id.bt_login)
    TextView btLogin;
    /**
     * Filled from the intent extras in findViews and sent unchanged in the reset request; a
     * missing extra leaves the field null.
     */
    private String username;
    private String phone;
    private String verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passtwo);
        // ButterKnife.bind must come before initData, which reads etPass, etTruepass and btLogin.
        ButterKnife.bind(this);
        findViews();
        initData();

    }

    @Override
    protected void findViews() {
        super.findViews();
        setStatusBarColor(R.color.white,true);
        presenter = new SubmitForgetPresenter(this,this);

        username = getIntent().getStringExtra("username");
        phone = getIntent().getStringExtra("phone");
        verify = getIntent().getStringExtra("verify");


        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_service = (ImageView) findViewById(R.id.iv_service);

    }

    @Override
    protected void initData() {
        super.initData();

        EditTextUtil.setCursorDrawableColor(etPass,Color.parseColor("#f25a49"));
        EditTextUtil.setCursorDrawableColor(etTruepass,Color.parseColor("#f25a49"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed.
                String servicePhone = "4000000000";
                Uri uri = Uri.parse("tel:" + servicePhone);
                Intent intent = new Intent(Intent.ACTION_DIAL,uri);
                startActivity(intent);
            }
        });

        // Only the confirm field is watched, so the button color is recomputed on each edit of
        // etTruepass and uses etPass as it stands at that moment. The button stays gray unless
        // both lengths are at least 6. For example, "abcdef" and "abc" give gray, while "abcdef"
        // and "abcdeg" give red even though they differ.
        etTruepass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (etPass.getText().toString().length()<6){
                    btLogin.setBackgroundResource(R.drawable.shape_gray_4dp);
                }else{
                    if (etTruepass.getText().toString().length()<6){
                        btLogin.setBackgroundResource(R.drawable.shape_gray_4dp);
                    }else{
                        btLogin.setBackgroundResource(R.drawable.shape_red_4dp);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_login:
                // Checks run in this order and only the first failure is shown: empty new
                // password, empty confirmation, either one shorter than 6, then a mismatch. For
                // "abc12" in both fields the length check fires; for "abcdef" and "abcdeg" only
                // the mismatch check does.
                if (etPass.getText().toString().equals("")){
                    Toast.makeText(this, "请输入要更换的密码", Toast.LENGTH_SHORT).show();
                }else if(etTruepass.getText().toString().equals("")){
                    Toast.makeText(this, "请再次确认更换的密码", Toast.LENGTH_SHORT).show();
                }else if(etPass.getText().length()<6){
                    Toast.makeText(this, "密码长度不得低于6位！", Toast.LENGTH_SHORT).show();
                }else if(etTruepass.getText().length()<6){
                    Toast.makeText(this, "密码长度不得低于6位！", Toast.LENGTH_SHORT).show();
                }else if(!etPass.getText().toString().equals(""+ etTruepass.getText().toString())){
                    Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                }else{

                    // TreeMap keeps the keys sorted, and the sign is computed over the four fields
                    // before "sign" is added, so the signature never covers its own entry.
                    // newPassWord is read from the confirm field, which equals etPass once the
                    // checks pass.
                    SortedMap<Object,Object> parameter=new TreeMap<Object,Object>();
                    parameter.put("userName", username);
                    parameter.put("newPassWord", etTruepass.getText().toString());
                    parameter.put("phone", phone);
                    parameter.put("msgCode", verify);
                    String sign= SignUtils.getSign(parameter);
                    parameter.put("sign", sign);

                    presenter.submit(parameter);
                }




                break;
        }
    }





    @Override
    public void returnData(int what, Object object) {
        super.returnData(what, object);

        switch (what){
            case 0:

                RegisterBean bean = new Gson().fromJson(object.toString(), RegisterBean.class);
                // The code is compared as the string "0"; on success LoginActivity is started on
                // top, and this screen is not finished.
                if (bean.getCode().equals("0")){

                    Toast.makeText(this, "修改成功！去登录吧！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,LoginActivity.class));
                }else{
                    showShortToast(bean.getMsg());
                }


                break;
        }



    }
}
