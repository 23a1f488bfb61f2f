/*
 * Shows the details of one news item. findViews creates the presenter and reads the item id from
 * the launching intent. initData then builds a sorted parameter map, adds a sign computed over it,
 * and asks the presenter to fetch the item. The reply arrives in returnData with what 0 and is
 * parsed with Gson. On code 0 it fills the title, view count, date and an HTML WebView; any other
 * code shows the message as a toast.
 */
package com.wt.jwproject.mian.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.InformationDetailBean;
import com.wt.jwproject.mian.presenter.InformationDetailPresenter;
import com.wt.jwproject.utils.SignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class InformationDetails extends BaseActivity {

    @BindView(R.id.iocn_back)
    ImageView iocnBack;
    @BindView(R.id.tv_liulan)
    TextView tvLiulan;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.wv_detial)
    WebView wvDetial;
    /**
     * Read from the "newsId" intent extra in findViews; it is null when the extra is absent, and
     * is still put into the request map.
     */
    private String newsId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private InformationDetailPresenter informationDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_details);
        ButterKnife.bind(this);
        // findViews must run before initData, because initData uses both the presenter and newsId
        // that findViews sets.
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        informationDetailPresenter = new InformationDetailPresenter(this, this);
        setStatusBarColor(R.color.colors_111, false);
        newsId = getIntent().getStringExtra("newsId");
    }

    @Override
    protected void initData() {
        super.initData();
        // A TreeMap keeps the keys in sorted order, which is the SortedMap form SignUtils.getSign
        // takes.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("newsId", newsId);
        String sign = SignUtils.getSign(params);
        // The sign is added only after it is computed, so it is not part of its own input.
        params.put("sign", sign);
        informationDetailPresenter.InformationDetail(params);
        iocnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationDetails.this.finish();
            }
        });
    }

    @Override
    public void returnData(int what, Object data) {
        super.returnData(what, data);
        switch (what) {
            case 0://获取资讯详情
                InformationDetailBean mInfoDetailBean = new Gson().fromJson(data.toString(), InformationDetailBean.class);
                // Code 0 means success; any other code leaves the views unchanged and only toasts
                // the server message.
                if (mInfoDetailBean.getCode() == 0) {
                    tvTitle.setText(mInfoDetailBean.getResult().getTitle());
                    // The click count is wrapped in fixed text, so a count of 12 shows as "浏览12次".
                    tvLiulan.setText("浏览" + mInfoDetailBean.getResult().getClick()+"次");
                    wvDetial.getSettings().setDefaultTextEncodingName("UTF-8");
                    tvData.setText(mInfoDetailBean.getResult().getCreatetime());
                    String content = mInfoDetailBean.getResult().getContent();
                    // The content is an HTML string rendered with no base URL, so relative links
                    // and images in it have nothing to resolve against.
                    wvDetial.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                } else {
                    showShortToast(mInfoDetailBean.getMsg());
                }
                break;
        }
    }
}
