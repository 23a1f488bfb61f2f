/*
 * Registration type chooser. Each of four rows opens Register_PhoneActivity with a "userType"
 * extra that names the chosen type. The back icon closes the screen, and the service icon opens
 * the dialer with a fixed number. The rows are wired through ButterKnife's @OnClick, while the two
 * icons are found and wired by hand in findViews and initData.
 */
package com.wt.jwproject.mian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.rl_zs)
    RelativeLayout rlZs;
    @BindView(R.id.rl_dls)
    RelativeLayout rlDls;
    @BindView(R.id.rl_ylgy)
    RelativeLayout rlYlgy;
    @BindView(R.id.rl_syfw)
    RelativeLayout rlSyfw;
    private ImageView iv_back;
    private ImageView iv_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBarColor(R.color.title_lucency, true);
        ButterKnife.bind(this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        // These two icons are not bound fields, so they are looked up directly after
        // ButterKnife.bind.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_service = (ImageView) findViewById(R.id.iv_service);
    }


    @Override
    protected void initData() {
        super.initData();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        // ACTION_DIAL only fills the number into the dialer; no call is placed.
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri data = Uri.parse("tel:" + "4001234567");
                startActivity(new Intent(Intent.ACTION_DIAL, data));
            }
        });
    }

    @OnClick({R.id.rl_zs,
            R.id.rl_dls,
            R.id.rl_ylgy,
            R.id.rl_syfw})
    public void onClick(View view) {
        // The intent variable is declared in the first case and reused by the later ones, since
        // all cases share one switch scope.
        switch (view.getId()) {
            case R.id.rl_zs://招生会员
                Intent intent = new Intent(this, Register_PhoneActivity.class);
                // Register_PhoneActivity receives exactly these strings: "zs", "dls", "ylgy" and,
                // for the fourth row, "rl_syfw".
                intent.putExtra("userType", "zs");
                startActivity(intent);
                break;
            case R.id.rl_dls://代理商
                intent = new Intent(this, Register_PhoneActivity.class);
                intent.putExtra("userType", "dls");
                startActivity(intent);
                break;
            case R.id.rl_ylgy://医疗供应商
                intent = new Intent(this, Register_PhoneActivity.class);
                intent.putExtra("userType", "ylgy");
                startActivity(intent);

                break;
            case R.id.rl_syfw://商业服务商
                intent = new Intent(this, Register_PhoneActivity.class);
                intent.putExtra("userType", "rl_syfw");
                startActivity(intent);
                break;
        }
    }


}
