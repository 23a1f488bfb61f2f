/*
 * Binds message rows that show area, send time, title and content, with an unread marker set from
 * each item's state. AddList replaces the data and redraws. A tap calls the registered
 * onClickListener with the item's fields as strings.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.bean.LiuMessageBean;

import java.util.List;

/**
 * Message list. result stays null until AddList is called; getItemCount then reports no rows.
 */
public class LiuMessageAdapter extends RecyclerView.Adapter<LiuMessageAdapter.ViewHoldler1> {
    /**
     * AddList replaces this list as a whole, and getList returns this same reference, so edits
     * made through it change what the adapter shows.
     */
    List<LiuMessageBean.ResultBean> result;
    private Context context;

    public void AddList(List<LiuMessageBean.ResultBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public List<LiuMessageBean.ResultBean> getList(){
        return result;
    }

    public LiuMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_liumessage, parent, false);
        return new LiuMessageAdapter.ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldler1 holdler, final int position) {
        // State 1 hides the iv_du marker and state 0 shows it; any other value leaves whatever
        // visibility the recycled view last had.
        if (result.get(position).getState() == 1) { //已读
            holdler.iv_du.setVisibility(View.GONE);
        } else if (result.get(position).getState() == 0) { //未读
            holdler.iv_du.setVisibility(View.VISIBLE);
        }
        holdler.tv_address.setText(result.get(position).getAgentArea());
        holdler.tv_data.setText(result.get(position).getSendTime());
        holdler.tv_daili.setText(result.get(position).getTitle());
        holdler.tv_liuyan.setText(result.get(position).getContent());
        // The handler uses the position captured at bind time, and onClickListener must be set
        // before any row is tapped.
        holdler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value becomes a String by concatenation with "", so a messageId of 42 and a
                // state of 0 arrive as "42" and "0"; the first and third arguments both carry
                // messageId.
                onClickListener.onclick(result.get(position).getMessageId() + "",result.get(position).getState() + "",result.get(position).getMessageId()+"",result.get(position).getAgentArea()+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        if (result == null) {
            return 0;
        }
        return result.size();
    }

    private LiuMessageAdapter.onClickListener onClickListener;

    public void setOnClickListener(LiuMessageAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        /**
         * Arrives in this order: id, read state, a second id, then the area.
         */
        void onclick(String id, String read, String Id,String address);
    }

    public class ViewHoldler1 extends RecyclerView.ViewHolder {

        private final TextView iv_du;
        private final TextView tv_address;
        private final TextView tv_data;
        private final TextView tv_daili;
        private final TextView tv_liuyan;

        public ViewHoldler1(@NonNull View view) {
            super(view);
            iv_du = view.findViewById(R.id.iv_du);
            tv_address = view.findViewById(R.id.tv_address);
            tv_data = view.findViewById(R.id.tv_data);
            tv_daili = view.findViewById(R.id.tv_daili);
            tv_liuyan = view.findViewById(R.id.tv_liuyan);

        }
    }
}
