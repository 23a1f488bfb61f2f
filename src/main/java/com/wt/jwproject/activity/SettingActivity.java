/*
 * Shows the settings screen: the app version label, an upgrade check, and logout behind a
 * confirmation dialog. onCreate binds views, then initData builds the presenter, reads the saved
 * token and wires the dialog, and only after that fills the version label. Confirming the dialog
 * sends a signed logout request through SettingPresenter, and its answer comes back in returnData
 * with type 0. On success the stored user is cleared and the login screen opens.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.presenter.SettingPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.utils.Utils;
import com.wt.jwproject.view.dialog.ExitDialog;

import java.util.SortedMap;
import java.util.TreeMap;

public class SettingActivity extends BaseActivity {

    private SettingPresenter presenter;
    /**
     * Read once in initData, so the logout request carries the token held when this screen opened.
     */
    private String token;
    private ExitDialog exitDialog;
    @BindView(R.id.iocn_back)
    ImageView iocnBack;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.rl_sheng)
    RelativeLayout rlSheng;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.colors_111,false);
        findViews();
        initData();
        // If reading the version name throws, version stays empty and the label keeps its layout
        // text.
        String version = "";
        try {
            version = Utils.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtil.isEmpty(version)){
            tvBanben.setText("版本号:"+version);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new SettingPresenter(this, this);
        token = UserManager.getUserInfo(this).getToken();
        exitDialog = new ExitDialog(this);
        exitDialog.setOnClickLener(new ExitDialog.onClickLener() {
            @Override
            public void onSure() {
                // A TreeMap keeps keys sorted; the signature is computed over the token alone and
                // only then added, so "sign" never signs itself.
                SortedMap<Object, Object> parameters = new TreeMap<>();
                parameters.put("token", token);
                String sign = SignUtils.getSign(parameters);
                parameters.put("sign", sign);
                presenter.loginOut(parameters);
            }
        });

    }

    @Override
    public void returnData(int type, Object data) {
        super.returnData(type, data);
        switch (type) {
            case 0:
                // The code is compared as the string "0"; any other value shows the server message
                // and leaves the user signed in.
                RegisterBean loginOutBean = new Gson().fromJson(data.toString(), RegisterBean.class);
                if (loginOutBean.getCode().equals("0")) {
                    Toast.makeText(SettingActivity.this, "退出成功！", Toast.LENGTH_SHORT).show();
                    // Stored user info is cleared before LoginActivity starts, and finish removes
                    // this screen so back does not return to it.
                    UserManager.clearUserInfo(this);
                    MainActivity.showFirstFrag();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showShortToast(loginOutBean.getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.iocn_back, R.id.rl_sheng, R.id.rl_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iocn_back://返回
                finish();
                break;
            case R.id.rl_sheng: //升级
                // Hands the upgrade check to the Bugly Beta module.
                Beta.checkUpgrade();
                break;
            case R.id.rl_out://退出登录
                // Logout is not sent here; the request goes out only from the dialog's onSure.
                exitDialog.show();
                break;
        }
    }
}
