/*
 * Lists sales channels as numbered rows that switch between selected and unselected when tapped.
 * The click handler keeps two records in step: the checked flag on each ResultBean, and listStr, a
 * list of "id-name" keys the caller reads through getListStr. Binding reads only the flag, so
 * after AddList the row styling comes from the new beans, while listStr keeps the keys added
 * earlier.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.bean.MarketBean;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHoldler> {
    List<MarketBean.ResultBean> result;
    Context context;
    /**
     * Keys of selected channels: id 7 named "Web" gives "7-Web". The contains checks keep each key
     * in the list at most once.
     */
    private ArrayList<String> listStr=new ArrayList<>();

    public List<MarketBean.ResultBean> getList() {
        return result;
    }

    /**
     * Replaces the rows but leaves listStr alone, so keys from earlier selections stay until those
     * rows are tapped off.
     */
    public void AddList(List<MarketBean.ResultBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public MarketAdapter(Context context) {
        this.context = context;
    }
    public ArrayList<String> getListStr() {
        return  listStr;
    }

    @Override
    public ViewHoldler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_market, parent, false);
        return new ViewHoldler(view);
    }

    @Override
    public void onBindViewHolder(final ViewHoldler holder, final int position) {
        holder.tv_qudao.setText(result.get(position).getSalesChannelName());
        // Numbers rows from one: position + 1 is added as ints before the string join, so position
        // 0 shows "1" and position 9 shows "10".
        holder.tv_num.setText(position + 1 + "");

        // Both branches set the background, label and colour on every bind, because a recycled
        // view keeps the last row's look.
        if (result.get(position).isChecked()) {
            holder.ll_bg.setBackgroundResource(R.drawable.item_bg);
            holder.tv_choose.setText("已选");
            holder.tv_qudao.setTextColor(context.getResources().getColor(R.color.colors_111));
        } else {
            holder.ll_bg.setBackgroundResource(R.color.white);
            holder.tv_choose.setText("选择");
            holder.tv_qudao.setTextColor(context.getResources().getColor(R.color.list_title));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state from the bean, not the view, then flips it and restyles this
                // holder directly without notifying the adapter.
                boolean checked = result.get(position).isChecked();
                // Builds the same key that was stored when the row was selected, so unselecting
                // removes exactly that entry.
                String s = result.get(position).getSalesChannelId()+"-"+result.get(position).getSalesChannelName();
                if (checked) {
                    if(listStr.contains(s)){
                        listStr.remove(s);
                    }
                    result.get(position).setChecked(false);
                    holder.ll_bg.setBackgroundResource(R.color.white);
                    holder.tv_choose.setText("选择");
                    holder.tv_qudao.setTextColor(context.getResources().getColor(R.color.list_title));
                } else {
                    if(!listStr.contains(s)){
                        listStr.add(s);
                    }
                    result.get(position).setChecked(true);
                    holder.tv_qudao.setTextColor(context.getResources().getColor(R.color.colors_111));
                    holder.ll_bg.setBackgroundResource(R.drawable.item_bg);
                    holder.tv_choose.setText("已选");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays null until the first AddList, which gives zero rows.
        if (result != null) {
            return result.size();
        } else {
            return 0;
        }

    }

    public class ViewHoldler extends RecyclerView.ViewHolder {

        private final TextView tv_num;
        private final TextView tv_qudao;
        private final TextView tv_choose;
        private final RelativeLayout ll_bg;

        public ViewHoldler(@NonNull View view) {
            super(view);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_qudao = (TextView) view.findViewById(R.id.tv_qudao);
            tv_choose = (TextView) view.findViewById(R.id.tv_choose);
            ll_bg = (RelativeLayout) view.findViewById(R.id.ll_bg);
        }
    }
}
