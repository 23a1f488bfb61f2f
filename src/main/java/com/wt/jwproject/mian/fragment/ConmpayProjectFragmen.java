/*
 * Shows a company's products in a three-column grid and opens CommodityDetails with the tapped
 * product's id. It loads nothing itself, since initData and returnData are empty. Products arrive
 * only through initAdapter, which needs initView to have created the adapter first.
 */
package com.wt.jwproject.mian.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.jwproject.R;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.adapter.ProductMyAdapter;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.ConmpayBean;

import java.util.List;

public class ConmpayProjectFragmen extends BaseFragment {
    private RecyclerView rv_list;
    private ProductMyAdapter myAdapter;

    @Override
    protected int LayoutID() {
        return R.layout.conmpayprojectfragmen;
    }

    @Override
    protected void initView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        rv_list.setLayoutManager(manager);
        myAdapter = new ProductMyAdapter(getContext());
        myAdapter.setOnClickListener(new ProductMyAdapter.onClickListener() {
            @Override
            public void onclick(String productOlny) {
                Intent intent = new Intent(getContext(), CommodityDetails.class);
                // The "" + prefix keeps a null id as the text "null".
                intent.putExtra("productOlny", ""+ productOlny);
                getContext().startActivity(intent);
            }
        });
        rv_list.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void returnData(int num, Object object) {

    }

    /**
     * Throws NullPointerException if called before initView, because myAdapter is still null then.
     */
    public void initAdapter(List<ConmpayBean.ResultBean.ProductsBean> products) {
        myAdapter.AddList(products);
    }
}
