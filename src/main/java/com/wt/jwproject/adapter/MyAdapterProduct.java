/*
 * Shows up to three products from the list supplied through AddList, each with a rounded image
 * loaded by Glide and a title. getListAll returns the full list, while getList and getItemCount
 * both stop at the first three. Tapping an image sends that product's productInfoId, as a String,
 * to the registered listener.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wt.jwproject.R;
import com.wt.jwproject.bean.ConmpayBean;
import com.wt.jwproject.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品的适配器（最多显示三个）
 */
public class MyAdapterProduct extends RecyclerView.Adapter<MyAdapterProduct.ViewHoldler1> {

    /**
     * A single buffer rebuilt by each getList call.
     */
    public List<String> list = new ArrayList<>();
    private List<ConmpayBean.ResultBean.ProductsBean> products;

    public void AddList(List<ConmpayBean.ResultBean.ProductsBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    private Context context;

    public MyAdapterProduct(Context context) {
        this.context = context;
    }

    /**
     * Returns the full list with no cap, for callers that need products beyond the three shown.
     */
    public List<ConmpayBean.ResultBean.ProductsBean> getListAll() {
        return products;
    }

    /**
     * Returns the image URLs of the first three products: four products give three URLs, and one
     * product gives one. products must be non-null here.
     */
    public List<String> getList() {
        list.clear();
        int size = 3;
        if (products.size() > 3) {
            size = 3;
        } else {
            size = products.size();
        }
        for (int i = 0; i < size; i++) {
            list.add(products.get(i).getImgUrl());
        }
        return list;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new MyAdapterProduct.ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldler1 holdler, final int position) {
        // Uses corner radius 4 through GlideRoundTransform, and the URL is also logged on each
        // bind.
        Glide.with(context).load(products.get(position).getImgUrl()).transform(new GlideRoundTransform(context, 4)).into(holdler.img);
        Log.e("tester", products.get(position).getImgUrl() + "");
        holdler.tv_productjian.setText(products.get(position).getTitle());
        // Only the image takes taps, not the whole row. The listener must be set before a tap, and
        // it receives the product at the position captured when the row was bound.
        holdler.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // productInfoId becomes a String by concatenation, so 15 arrives as "15".
                onClickListener.onclick(products.get(position).getProductInfoId() + "");
            }
        });
    }

    private onClickListener onClickListener;

    public void setOnClickListener(MyAdapterProduct.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onclick(String productInfoId);
    }

    @Override
    public int getItemCount() {
        // Uses the same cap of three as getList, so the rows and the URL list line up.
        if (products != null) {
            if (products.size() >= 3) {
                return 3;
            } else {
                return products.size();
            }
        } else {
            return 0;
        }
    }

    class ViewHoldler1 extends RecyclerView.ViewHolder {
        private final TextView tv_productjian;
        private ImageView img;

        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img1);
            tv_productjian = itemView.findViewById(R.id.tv_jianjie);
        }
    }
}
