/*
 * Search entry screen that first asks SearchPresenter for hot search terms. When the reply reaches
 * returnData, it adds each term as a tappable tag in a wrapping layout. A tag tap or the search
 * button opens AttractActivity with the key in "serchkey" and "project" as "Type". onCreate binds
 * the views, and findViews must run before initData because initData uses the presenter and the
 * back icon that findViews sets.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.SearchBean;
import com.wt.jwproject.presenter.SearchPresenter;
import com.wt.jwproject.utils.DensityUtil;
import com.wt.jwproject.utils.EditTextUtil;
import com.wt.jwproject.view.WarpLinearLayout;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {


    private SearchPresenter presenter;
    /**
     * Looked up by hand with the same id that ButterKnife binds to iocnBack, and this reference is
     * the one that gets the back listener.
     */
    private ImageView iocn_back;
    private WarpLinearLayout warpLinearLayout;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_serch)
    TextView tvSerch;
    @BindView(R.id.iocn_back)
    ImageView iocnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.colors_111, false);


        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = new SearchPresenter(this, this);
        iocn_back = findViewById(R.id.iocn_back);
        warpLinearLayout = findViewById(R.id.warpLinearLayout);
        warpLinearLayout.setGrivate(1);
        // Both gaps are 8dp converted to pixels, so tag spacing scales with screen density.
        warpLinearLayout.setHorizontal_Space(DensityUtil.dp2px(this, 8));
        warpLinearLayout.setVertical_Space(DensityUtil.dp2px(this, 8));

    }

    @Override
    protected void initData() {
        super.initData();
        //热词搜索
        HashMap<Object, Object> map = new HashMap<>();
        map.put("","");
        presenter.hotSearch(map);

        iocn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //更改光标颜色
        EditTextUtil.setCursorDrawableColor(etSearch, Color.parseColor("#f25a49"));

        tvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchActivity.this,AttractActivity.class);
                // The typed text is passed even when it is empty, so an empty field still opens
                // the results screen.
                intent.putExtra("serchkey",""+etSearch.getText().toString());
                intent.putExtra("Type","project");
                startActivity(intent);
            }
        });

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void returnData(int index, Object object) {
        super.returnData(index, object);
        if(index == 0){
            SearchBean bean = new Gson().fromJson(object.toString(),SearchBean.class);
            // Here the reply code is compared as a number, and 0 means success.
            if(bean.getCode() == 0){
                List<String> result = bean.getResult();

                // Each term gets its own TextView, and the final local copy makes each tag's click
                // send its own term.
                for(int i = 0;i < result.size();i++){
                    final String product = result.get(i);
                    final TextView tv = new TextView(this);
                    tv.setText(result.get(i));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(SearchActivity.this,AttractActivity.class);
                            intent.putExtra("serchkey",product);
                            intent.putExtra("Type","project");
                            startActivity(intent);
                        }
                    });
                    tv.setBackgroundResource(R.drawable.shape_grayf7f8fa_4dp);
                    // The padding is in raw pixels and is not converted from dp like the layout
                    // spacing.
                    tv.setPadding(10,10,10,10);
                    warpLinearLayout.addView(tv);
                }
            }else{
                showShortToast(bean.getMsg());
            }
        }
    }

}
