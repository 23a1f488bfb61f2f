/*
 * Shows every product in the list, each with its image and title, and sends the tapped row's
 * productInfoId, as a String, to the registered listener. The number of rows has no limit, and
 * getList returns the image URLs of all products in row order.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 所有产品
 */
public class ProductMyAdapter extends RecyclerView.Adapter<ProductMyAdapter.ViewHoldler1> {
    /**
     * A single buffer rebuilt by each getList call, so results returned earlier change along with
     * it.
     */
    public List<String> newlist = new ArrayList<>();
    /**
     * Starts as an empty list so getItemCount and getList work before AddList. AddList then puts
     * in the caller's reference, which may be null.
     */
    private List<ConmpayBean.ResultBean.ProductsBean> list = new ArrayList<>();

    public void AddList(List<ConmpayBean.ResultBean.ProductsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private Context context;

    public ProductMyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取所有的图
     */
    public List<String> getList() {
        // Adds one URL per product in list order, so three products give three URLs.
        newlist.clear();
        for (int i = 0; i < list.size(); i++) {
            newlist.add(list.get(i).getImgUrl());
        }
        return newlist;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xingtwo, parent, false);
        return new ProductMyAdapter.ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldler1 holdler, final int position) {
        // A plain Glide load with no transform or placeholder.
        Glide.with(context).load(list.get(position).getImgUrl()).into(holdler.img);
        Log.e("tester", list.get(position).getImgUrl() + "");
        holdler.ic_name.setText(list.get(position).getTitle());
        // The whole row takes taps, and the handler uses the position captured at bind time.
        holdler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onclick(list.get(position).getProductInfoId() + "");
            }
        });
    }

    private onClickListener onClickListener;

    public void setOnClickListener(ProductMyAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        /**
         * Receives the productInfoId as a String.
         */
        void onclick(String type);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    class ViewHoldler1 extends RecyclerView.ViewHolder {

        private ImageView img;
        private final TextView ic_name;

        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img1);
            ic_name = itemView.findViewById(R.id.ic_name);
        }
    }
}
