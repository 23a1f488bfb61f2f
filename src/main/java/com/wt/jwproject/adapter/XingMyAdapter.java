/*
 * Lists all of a company's pictures. Glide loads each image with a banner placeholder, and the
 * picture's key is shown as its caption. getList gathers every picture's value into a URL list,
 * and tapping a row hands that list to the registered listener.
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

public class XingMyAdapter extends RecyclerView.Adapter<XingMyAdapter.ViewHoldler1> {
    public List<String> list = new ArrayList<>();
    /**
     * Empty by default, so the adapter shows zero rows before AddList; AddList then puts in the
     * caller's list by reference.
     */
    private List<ConmpayBean.ResultBean.PicturesBean> imgListBean = new ArrayList<>();

    public void AddList(List<ConmpayBean.ResultBean.PicturesBean> imgListBean) {
        this.imgListBean = imgListBean;
        notifyDataSetChanged();
    }

    private Context context;

    public XingMyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取所有的图
     */
    public List<String> getList() {
        // Rebuilt from scratch on each call: four pictures give four URLs in row order, so a row's
        // position is also its index in this list.
        list.clear();
        for (int i = 0; i < imgListBean.size(); i++) {
            list.add(imgListBean.get(i).getValue());
        }
        return list;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xingtwo, parent, false);
        return new ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldler1 holdler, final int position) {
        // The placeholder drawable is shown until the image load finishes.
        Glide.with(context).load(imgListBean.get(position).getValue()).placeholder(R.drawable.ic_banner).into(holdler.img);
        Log.e("tester", imgListBean.get(position).getValue() + "");
        // The key is used as the caption, while the value is used as the image URL.
        holdler.ic_name.setText(imgListBean.get(position).getKey());

        holdler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row passes the whole URL list and its own position. The listener must be
                // set first.
                onClickListener.onclick(getList(), position);
            }
        });
    }

    private onClickListener onClickListener;

    public void setOnClickListener(XingMyAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        /**
         * Here position is an int, not a String as in the three-thumbnail picture adapter.
         */
        void onclick(List<String> url, int position);
    }

    @Override
    public int getItemCount() {
        // Can be null only if AddList was given null.
        if (imgListBean != null) {
            return imgListBean.size();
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
