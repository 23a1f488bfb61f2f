/*
 * Shows category rows built from FenLeiBean.ResultBean entries, each with a name and a
 * Glide-loaded icon, and opens AttractActivity for the tapped category. The list is given in the
 * constructor and read directly. It must not be null, because getItemCount calls size on it. The
 * tap passes typeId, typeName and a fixed "Type" of "zhaoshang" as string extras.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.AttractActivity;
import com.wt.jwproject.bean.FenLeiBean;
import com.wt.jwproject.utils.LogUtils;

import java.util.List;

public class FenLeiAdapter extends RecyclerView.Adapter<FenLeiAdapter.ViewHoldler1> {
    List<FenLeiBean.ResultBean> result;
    private Context context;
    private onClickListener onClickListener;


    public FenLeiAdapter(List<FenLeiBean.ResultBean> result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fenlei, parent, false);
        return new ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldler1 holder, final int position) {
        String typeName = result.get(position).getTypeName();
        holder.tv_jiuname.setText(typeName);
        // Appending "" turns a null URL into the text "null" for the log instead of passing null.
        LogUtils.LogEInfo("getIconUrl",result.get(position).getIconUrl()+"");
        // ic_baijiu is shown in the slot until the icon has loaded.
        Glide.with(context).load(result.get(position).getIconUrl())
                .placeholder(R.mipmap.ic_baijiu).into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttractActivity.class);
                // Appending "" makes the id a String extra, so AttractActivity has to read it as a
                // string rather than as a number.
                intent.putExtra("typeId", result.get(position).getTypeId() + "");
                intent.putExtra("typeName", result.get(position).getTypeName() + "");
                intent.putExtra("Type", "zhaoshang");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class ViewHoldler1 extends RecyclerView.ViewHolder {

        private ImageView img;
        private final TextView tv_jiuname;

        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_jiu);
            tv_jiuname = (TextView) itemView.findViewById(R.id.tv_jiuname);
        }
    }

    /**
     * Item click callback.
     */
    public interface onClickListener {
        void onclick(String typeName, String typeId);
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
