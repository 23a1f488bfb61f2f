/*
 * Shows up to three picture thumbnails from a company's picture list, loaded with Glide and given
 * rounded corners. getItemCount caps the rows at three, and getList builds the matching list of at
 * most three URLs. A tap passes that list and the tapped position to the registered
 * onClickListener.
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

import com.bumptech.glide.Glide;
import com.wt.jwproject.R;
import com.wt.jwproject.bean.ConmpayBean;
import com.wt.jwproject.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHoldler1> {
    /**
     * A single buffer refilled by each getList call, so a reference a listener keeps will change
     * on the next call.
     */
    public List<String> list = new ArrayList<>();
    private List<ConmpayBean.ResultBean.PicturesBean> pictures;

    public void AddList(List<ConmpayBean.ResultBean.PicturesBean> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    private Context context;

    public MyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取显示的图（最多三张）
     */
    public List<String> getList() {
        // Cleared first so repeated calls don't append duplicates. pictures must already be set
        // through AddList when this runs.
        list.clear();
        int size = 3;
        // Caps the count at three: five pictures give size 3, and two pictures give size 2.
        if (pictures.size() > 3) {
            size = 3;
        } else {
            size = pictures.size();
        }
        for (int i = 0; i < size; i++) {
            list.add(pictures.get(i).getValue());
        }
        return list;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xing, parent, false);
        return new MyAdapter.ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldler1 holdler, final int position) {
        // Each bind starts a new load into the same ImageView, with corner radius 4 passed to
        // GlideRoundTransform.
        Glide.with(context).load(pictures.get(position).getValue()).transform(new GlideRoundTransform(context, 4)).into(holdler.img);
        Log.e("tester", pictures.get(position).getValue() + "");
        holdler.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position as a String, such as "0" for the first thumbnail, along with
                // the capped URL list.
                onClickListener.onclick(getList(), position + "");
            }
        });
    }

    private onClickListener onClickListener;

    public void setOnClickListener(MyAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onclick(List<String> url, String position);
    }

    @Override
    public int getItemCount() {
        if (pictures != null) {
            // Shows only the first three pictures, which matches the cap in getList.
            if (pictures.size() >= 3) {
                return 3;
            }else {
                return pictures.size();
            }
        } else {
            return 0;
        }
    }

    class ViewHoldler1 extends RecyclerView.ViewHolder {

        private ImageView img;

        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img1);
        }
    }
}
