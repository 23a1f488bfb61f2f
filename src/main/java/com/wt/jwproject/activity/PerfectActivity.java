/*
 * Collects the remaining registration details (username, password, contact name, company name and
 * address) for the phone number and role passed in by the launching screen, then submits them
 * through RegisterSubmitPresenter. onCreate binds the views, then findViews reads the intent
 * extras and builds the presenter, and only after that does initData set the role hint and derive
 * workModeName. The address comes back from CityActivity through onActivityResult into the sheng,
 * shi and xian fields. The submit click builds a sorted, signed parameter map, and returnData
 * parses the reply when its index is 0.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.Area;
import com.wt.jwproject.bean.RegisterSubmitBean;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.presenter.RegisterSubmitPresenter;
import com.wt.jwproject.utils.SignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class PerfectActivity extends BaseActivity {


    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.cb_passstyle)
    CheckBox cbPassstyle;
    @BindView(R.id.tv_companyaddress)
    TextView tvCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.perfect_pwd)
    EditText perfectPwd;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_conmpayname)
    EditText etConmpayname;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_agreement_jiu)
    TextView tvAgreementJiu;
    @BindView(R.id.tv_agreement_internet)
    TextView tvAgreementInternet;
    /**
     * Read from the "phone" extra in findViews; it is added to the request only when it is
     * non-null.
     */
    private String phone;
    private String userType;
    private String role_name;
    private ImageView iv_back, iv_service;
    private Area mArea;
    /**
     * Role name with "入驻" removed, for example "代理商入驻" becomes "代理商"; it is sent only when it is
     * non-null and non-empty.
     */
    private String workModeName;
    private RegisterSubmitPresenter presenter;
    /**
     * These three hold the parts of the address returned by CityActivity and stay null until that
     * result arrives; only sheng and shi are sent as separate fields.
     */
    private String sheng;
    private String shi;
    private String xian;
    /**
     * Set to 1 when the agreement box is ticked at submit time and to 0 otherwise; only the value
     * 1 ever reaches the request map.
     */
    int isAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect);
        // 设置状态栏透明度
        setStatusBarColor(R.color.title_lucency, true);
        ButterKnife.bind(this);
        findViews();
        // Tapping the agreement row flips the checkbox and keeps the submit button's clickable
        // state and red or gray background in step with it. The submit handler still checks the
        // box itself, so the button state is not the only guard.
        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check.isChecked()==true){
                    check.setChecked(false);
                    btSubmit.setClickable(false);
                    btSubmit.setBackgroundResource(R.drawable.shape_gray_4dp);
                }else{
                    check.setChecked(true);
                    btSubmit.setClickable(true);
                    btSubmit.setBackgroundResource(R.drawable.shape_red_4dp);
                }
            }
        });

        // Runs after findViews because it sets listeners on iv_back and iv_service, which
        // findViews looks up.
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        phone = getIntent().getStringExtra("phone");
        userType = getIntent().getStringExtra("userType");

        presenter = new RegisterSubmitPresenter(this, this);
        iv_back = findViewById(R.id.iv_back);
        iv_service = findViewById(R.id.iv_service);


    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the same "userType" extra that findViews stored in userType.
        role_name = getIntent().getStringExtra("userType");

        // Picks the hint by exact match on four role strings, and the last two share the same
        // hint. Any other value leaves tvRole with whatever text the layout gives it.
        if (role_name != null && role_name.equals("招商企业入驻")) {
            tvRole.setText("完善资料后可获得更多优质代理商");
        } else if (role_name != null && role_name.equals("代理商入驻")) {
            tvRole.setText("完善资料后可查看更多优质厂家和产品");
        }else if (role_name != null && role_name.equals("原料供应入驻")) {

            tvRole.setText("完善资料后可获得更多的合作机会");
        } else if (role_name != null && role_name.equals("商业服务入驻")) {
            tvRole.setText("完善资料后可获得更多的合作机会");
        }
        if(mArea != null){
            String sheng = mArea.getSheng();
            String shi = mArea.getShi();
            String xian = mArea.getXian();
            tvCompany.setText(sheng+"-"+shi+"-"+xian);

        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //电话客服
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call.
                Uri uri = Uri.parse("tel:" + "4001234567");
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
        });

        // Runs after the role checks and derives the role label that submit sends as workModeName.
        workModeName = role_name.replace("入驻", "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 根据上面发送过去的请求吗来区别进入到相应的方法。
        if (requestCode == 1) {
            // 当resultCode==3,执行方法。
            if (resultCode == 3) {
                // Request code 1 matches the ll_company click, and result code 3 carries the three
                // address parts. They are shown joined with no separator, which is the text later
                // sent as companyAddress.
                sheng = data.getStringExtra("sheng");
                shi = data.getStringExtra("shi");

                xian = data.getStringExtra("xian");
                tvCompany.setText(sheng+shi+xian);
            }
        }
    }

    /**
     * ButterKnife routes clicks on these five ids here through PerfectActivity_ViewBinding.
     */
    @OnClick({R.id.cb_passstyle, R.id.ll_company, R.id.bt_submit, R.id.tv_agreement_jiu, R.id.tv_agreement_internet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_passstyle:
                // Checked means plain text and unchecked means masked. Both branches put the
                // cursor back at the end so typing continues after the existing text.
                if (cbPassstyle.isChecked()) {
                    //设置当前输入框的文本为明文显示
                    perfectPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标位置
                    perfectPwd.setSelection(perfectPwd.getText().toString().length());
                } else {
                    //设置当前输入框的文本为非明文显示
                    perfectPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置光标位置
                    perfectPwd.setSelection(perfectPwd.getText().toString().length());
                }
                break;
            case R.id.ll_company:
                Intent intent = new Intent(PerfectActivity.this, CityActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_submit:
                // A TreeMap keeps the entries ordered by key, and SignUtils.getSign takes that
                // ordered map. All keys are Strings, so they compare without error.
                SortedMap<Object, Object> map = new TreeMap<Object, Object>();

                if (check.isChecked()==true){
                    isAgree = 1;
                    map.put("isAgree",isAgree);

                    // The checks run in order and the first failure shows its toast and sends
                    // nothing. For example, a 5-character password such as "abc12" passes the
                    // empty check but fails the length check.
                    if (etUsername.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入用户名！", Toast.LENGTH_SHORT).show();
                    } else if (perfectPwd.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    } else if (perfectPwd.getText().length()<6) {
                        Toast.makeText(this, "密码长度不得小于6位！", Toast.LENGTH_SHORT).show();
                    } else if (etName == null || etName.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入联系人姓名！", Toast.LENGTH_SHORT).show();
                    } else if (etConmpayname == null || etConmpayname.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入公司名称！", Toast.LENGTH_SHORT).show();
                    } else if (tvCompany == null || tvCompany.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入公司地址！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only fields that passed validation are added here, along with the role
                        // and address values kept on the activity.
                        if (phone != null) {
                            map.put("phone", phone);
                        }
                        map.put("userName", etUsername.getText().toString());
                        map.put("passWord", perfectPwd.getText().toString());
                        map.put("linkMan", etName.getText().toString());
                        map.put("companyName", etConmpayname.getText().toString());
                        if (workModeName != null && !workModeName.equals("")) {

                            map.put("workModeName", workModeName);
                        }
                        map.put("companyAddress", tvCompany.getText().toString());
                        // province and city come from the CityActivity result. The county part
                        // appears only inside companyAddress.
                        map.put("province", sheng);
                        map.put("city", shi);
                        map.put("deviceModel", "Android");
                        //---------------------签名------------------------------------------
                        String sign = SignUtils.getSign(map);
                        // The sign is computed before it is added, so it covers every other entry
                        // but not itself.
                        map.put("sign", sign);
                        // The server reply comes back through returnData.
                        presenter.RegisterSubmit(map);
                    }
                }else{
                    isAgree = 0;
                    Toast.makeText(this, "请阅读并勾选！", Toast.LENGTH_SHORT).show();
                }



                break;
            case R.id.tv_agreement_jiu:
                // Both agreement links open WebViewActivity with the page address passed in the
                // "url" extra.
                Intent intent1 = new Intent(PerfectActivity.this,WebViewActivity.class);
                intent1.putExtra("url","http://m.portal.example/yhxy.html");
                startActivity(intent1);
                break;
            case R.id.tv_agreement_internet:
                Intent intent2 = new Intent(PerfectActivity.this,WebViewActivity.class);
                intent2.putExtra("url","http://m.portal.example/yssm.html");
                startActivity(intent2);
                break;

        }
    }

    @Override
    public void returnData(int index, Object object) {
        super.returnData(index, object);
        if (index == 0) {

            // The reply's string form is parsed as JSON, and a code of "0" means success.
            RegisterSubmitBean bean = new Gson().fromJson(object.toString(), RegisterSubmitBean.class);
            if (bean.getCode().equals("0")) {
                Toast.makeText(this, "注册成功！去登录吧！", Toast.LENGTH_SHORT).show();

                if (bean.getCode().equals("0")) {
                    showShortToast("注册成功！去登录吧！");
                    // On success it opens LoginActivity and finishes this screen, so Back does not
                    // return to the form.
                    startActivity(new Intent(PerfectActivity.this, LoginActivity.class));
                    finish();
                } else {
                    showShortToast(bean.getMsg());
                }
            } else {
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                showShortToast("" + bean.getMsg());
            }
        }
    }


}
