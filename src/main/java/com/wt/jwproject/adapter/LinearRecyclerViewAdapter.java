/*
 * Shows map search points (PoiInfo) as rows with their address and name, and passes the tapped
 * row's PoiInfo to an optional listener. The list passed to the constructor is kept as is, so the
 * caller must notify the adapter after changing it.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.wt.jwproject.R;

import java.util.List;

public class LinearRecyclerViewAdapter extends RecyclerView.Adapter<LinearRecyclerViewAdapter.LineraViewHolder> {

    /**
     * Holds the caller's reference and must be non-null, since getItemCount calls size() on it
     * with no check.
     */
    private List<com.baidu.mapapi.search.core.PoiInfo> list;
    private Context context;
    /**
     * May stay null, and then taps do nothing.
     */
    public LinearRecyclerViewAdapter.setOnclickItem onclickItem;

    public LinearRecyclerViewAdapter(Context context, List<PoiInfo> poiInfos) {
        this.context = context;
        this.list = poiInfos;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public LinearRecyclerViewAdapter.LineraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not measured
        // against the RecyclerView.
        return new LinearRecyclerViewAdapter.LineraViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_baidu_poisearch,null,false));
    }

    @Override
    public void onBindViewHolder(final LinearRecyclerViewAdapter.LineraViewHolder holder, int position) {
        holder.tvAddress.setText(list.get(position).address);
        holder.tvDetail.setText(list.get(position).name);
        holder.llAdreessSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current layout position when the tap happens, so a row that
                // has moved since binding still reports the item now shown.
                int position = holder.getLayoutPosition();
                if(onclickItem != null){
                    onclickItem.onItemClick(list.get(position));
                }
            }
        });
    }

    class LineraViewHolder extends RecyclerView.ViewHolder{

        TextView tvDetail;
        TextView tvAddress;
        LinearLayout llAdreessSearch;
        public LineraViewHolder(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            llAdreessSearch = (LinearLayout) itemView.findViewById(R.id.ll_address_search);
        }
    }

    public interface setOnclickItem{ //定义接口：定义了一个点击单子的对外的方法
        void onItemClick(PoiInfo info);
    }
    public void setOnclickItem(setOnclickItem onclickItem) { //这是一个内部接口对外的方法
        this.onclickItem = onclickItem;
    }
}
