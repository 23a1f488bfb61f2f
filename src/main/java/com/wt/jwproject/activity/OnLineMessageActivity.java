/*
 * Collects an agency-intention form and sends it, signed with a token, to the user in the userId
 * extra. The area comes from CityActivity and the sales channels from MarketActivity through
 * onActivityResult, each stored as text ready to send. On submit, a signed-in user sends at once.
 * Otherwise getVisitToken is called, and reply 1 stores the anonymous token and then calls submit.
 * Reply 0 shows the server's message and closes the screen on success.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.CodeBean;
import com.wt.jwproject.bean.StringBean;
import com.wt.jwproject.presenter.OnLineMessagePresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 在线留言: the agency-intention form sent to the company in the "userId" extra. A visitor (no
 * login token) first gets an anonymous token, then the form is sent with it.
 */
public class OnLineMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_AREA = 1;
    private static final int REQUEST_CHANNEL = 2;

    private ImageView iocn_back;
    private EditText et_name, et_phone, et_wx, et_qq, et_title, et_content;
    private TextView tv_area, tv_channel;
    private Button bt_submit;
    private OnLineMessagePresenter presenter;
    private String userId;
    /**
     * Read from the where extra and sent as agentType.
     */
    private String where;
    /**
     * Both start empty, so a form sent without picking them still carries the keys.
     */
    private String agentArea = "";
    private String salesChannel = "";
    /**
     * The login token, or the anonymous token once NiMingToken has answered.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_message);
        setStatusBarColor(R.color.colors_111, false);
        presenter = new OnLineMessagePresenter(this, this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        iocn_back = (ImageView) findViewById(R.id.iocn_back);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_wx = (EditText) findViewById(R.id.et_wx);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_channel = (TextView) findViewById(R.id.tv_channel);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        iocn_back.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_channel.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userId");
        where = getIntent().getStringExtra("where");
        String title = getIntent().getStringExtra("title");
        if (!TextUtil.isEmpty(title)) {
            et_title.setText(title);
        }
        token = UserManager.getUserInfo(this).getToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iocn_back:
                finish();
                break;
            case R.id.tv_area://代理区域
                Intent intent = new Intent(this, CityActivity.class);
                // show_xian is passed as false. The pick comes back with result code 3 and sheng
                // and shi extras.
                intent.putExtra("show_xian", false);
                startActivityForResult(intent, REQUEST_AREA);
                break;
            case R.id.tv_channel://销售渠道
                startActivityForResult(new Intent(this, MarketActivity.class), REQUEST_CHANNEL);
                break;
            case R.id.bt_submit:
                if (TextUtil.isEmpty(token)) {
                    // A visitor: fetch an anonymous token first; its reply sends the form.
                    SortedMap<Object, Object> params = new TreeMap<>();
                    params.put("imei", SignUtils.getDeviceID(this));
                    String sign = SignUtils.getSign(params);
                    params.put("sign", sign);
                    // Reply 1 carries the anonymous token and continues into submit.
                    presenter.getVisitToken(params);
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("token", token);
        // Concatenating with an empty string turns the extra into text, and agentType below is
        // handled the same way.
        params.put("toUserId", userId + "");
        params.put("title", et_title.getText().toString());
        params.put("content", et_content.getText().toString());
        params.put("agentManName", et_name.getText().toString());
        params.put("phone", et_phone.getText().toString());
        params.put("wxAccount", et_wx.getText().toString());
        params.put("qq", et_qq.getText().toString());
        params.put("agentArea", agentArea);
        params.put("salesChannel", salesChannel);
        params.put("agentType", where + "");
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        presenter.getSubmit(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker screens answer with their own result codes, 3 for the area and 4 for
        // channels, rather than RESULT_OK. Any other outcome keeps the previous values.
        if (requestCode == REQUEST_AREA && resultCode == 3) {
            // The sheng and shi extras are joined with a dash. For example, A and B give "A-B",
            // which is both shown and sent.
            agentArea = data.getStringExtra("sheng") + "-" + data.getStringExtra("shi");
            tv_area.setText(agentArea);
        } else if (requestCode == REQUEST_CHANNEL && resultCode == 4) {
            // Entries are "id-name": ids go to the server, names to the screen.
            ArrayList<String> list = data.getStringArrayListExtra("list");
            String ids = "";
            String names = "";
            for (int i = 0; i < list.size(); i++) {
                // With limit 2, only the first dash splits. For example, entries "3-Online" and
                // "5-Shop-front" give ids "3,5" and names "Online,Shop-front".
                String[] s = list.get(i).split("-", 2);
                ids += (i == 0 ? "" : ",") + s[0];
                names += (i == 0 ? "" : ",") + s[1];
            }
            salesChannel = ids;
            tv_channel.setText(names);
        }
    }

    @Override
    public void returnData(int what, Object object) {
        super.returnData(what, object);
        switch (what) {
            case 0://提交留言
                StringBean bean = new Gson().fromJson(object.toString(), StringBean.class);
                showShortToast(bean.getMsg());
                if (bean.getCode() == 0) {
                    // The message is shown first. Only code 0 closes the screen; otherwise the
                    // form stays filled for another try.
                    finish();
                }
                break;
            case 1://匿名token
                CodeBean codeBean = new Gson().fromJson(object.toString(), CodeBean.class);
                if (codeBean.getCode() == 0) {
                    // Kept in token, so a later submit on this screen skips the visitor request.
                    token = codeBean.getResult();
                    submit();
                } else {
                    showShortToast(codeBean.getMsg());
                }
                break;
        }
    }
}
