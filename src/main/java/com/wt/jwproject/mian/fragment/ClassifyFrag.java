/*
 * Shows product categories in a three-column grid. initData sends a signed request with pageType 0
 * through FenLeiPresenter, and returnData (whichApi 0) either builds a FenLeiAdapter from the
 * result or shows the server message as a toast.
 */
package com.wt.jwproject.mian.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.FenLeiAdapter;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.FenLeiBean;
import com.wt.jwproject.presenter.FenLeiPresenter;
import com.wt.jwproject.utils.SignUtils;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ClassifyFrag extends BaseFragment {

    private FenLeiPresenter fenLeiPresenter;
    private RecyclerView rv_fenlei;

    @Override
    protected int LayoutID() {
        return R.layout.message_frag;
    }

    @Override
    protected void initView(View inflate) {
        setStatusBarColor(R.color.colors_111,false);
        // initData calls fenLeiPresenter, so it relies on this assignment having run first.
        fenLeiPresenter = new FenLeiPresenter(this,getContext());

        rv_fenlei = inflate.findViewById(R.id.rv_fenlei);
        rv_fenlei.setLayoutManager(new GridLayoutManager(getContext(),3));
    }

    @Override
    protected void initData() {
        //获取分类信息
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("pageType",0);
        // The sign covers pageType only and is added after it is computed.
        String sign = SignUtils.getSign(map);
        map.put("sign",sign);
        fenLeiPresenter.fenlei(map);
    }

    @Override
    public void returnData(int whichApi, Object json) {
        switch (whichApi){
            case 0:
                FenLeiBean fenLeiBean = new Gson().fromJson(json.toString(), FenLeiBean.class);
                if (fenLeiBean.getCode() == 0){
                    List<FenLeiBean.ResultBean> resultBeanList = fenLeiBean.getResult();
                    // Each reply sets a new adapter, so the previous rows are replaced, not
                    // appended.
                    FenLeiAdapter adapter = new FenLeiAdapter(resultBeanList,getContext());
                    rv_fenlei.setAdapter(adapter);
                }else {
                    showShortToast(fenLeiBean.getMsg());
                }
                break;

        }
    }
}
