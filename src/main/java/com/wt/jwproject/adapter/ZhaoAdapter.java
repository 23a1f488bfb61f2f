/*
 * Shows a list of ZhaoBean.ResultBean rows in a RecyclerView: each row gets a Glide-loaded product
 * picture, a verify badge, and its title, type name and send time. AddList swaps in a whole new
 * list and redraws every row. ViewHoldler1 keeps the row's views so that binding only fills them
 * in. getList turns the current rows into one comma-separated string of bizInfoId values, and
 * reads the same list that AddList set.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wt.jwproject.R;
import com.wt.jwproject.bean.ZhaoBean;

import java.util.List;

public class ZhaoAdapter extends RecyclerView.Adapter<ZhaoAdapter.ViewHoldler1> {
    private Context context;
    List<ZhaoBean.ResultBean> result;
    private onClickListener onClickListener;

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show up at
     * the next redraw. Passing null empties the view, because getItemCount then returns 0.
     */
    public void AddList(List<ZhaoBean.ResultBean> resultBeans) {
        result = resultBeans;
        notifyDataSetChanged();
    }

    //获取数据
    public List<ZhaoBean.ResultBean> getListData() {
        return result;
    }


    public ZhaoAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ZhaoAdapter.ViewHoldler1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhao, viewGroup, false);
        return new ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhaoAdapter.ViewHoldler1 holdler1, int i) {
        // result cannot be null here: getItemCount returns 0 for a null list, so no row is bound
        // until AddList sets one.
        Glide.with(context).load(result.get(i).getProductPic()).into(holdler1.iv_img);
        // A verify value of 0 shows iv_wei and -1 shows iv_dai; any other value shows neither
        // badge, also on a reused row.
        holdler1.iv_wei.setVisibility(View.GONE);
        holdler1.iv_dai.setVisibility(View.GONE);
        if (result.get(i).getVerify() == 0) {
            holdler1.iv_wei.setVisibility(View.VISIBLE);
        } else if (result.get(i).getVerify() == -1) {
            holdler1.iv_dai.setVisibility(View.VISIBLE);
        }
        holdler1.tv_title.setText(result.get(i).getBizTitle());
        holdler1.tv_type.setText(result.get(i).getBizTypeName());
        holdler1.tv_data.setText(result.get(i).getSendTime());
        holdler1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        // With no list set yet, zero rows are reported and onBindViewHolder is never called.
        if (result != null)
            return result.size();
        return 0;
    }

    /**
     * Looks up the six views once for each inflated row, so a recycled row reuses them without
     * searching the layout again.
     */
    public class ViewHoldler1 extends RecyclerView.ViewHolder {
        private final ImageView iv_img;
        private final ImageView iv_dai;
        private final ImageView iv_wei;
        private final TextView tv_title;
        private final TextView tv_type;
        private final TextView tv_data;


        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_dai = itemView.findViewById(R.id.iv_dai);
            iv_wei = itemView.findViewById(R.id.iv_wei);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_data = itemView.findViewById(R.id.tv_data);
        }
    }

    public interface onClickListener {
        void onclick(String string);
    }

    public void setOnClickListener(ZhaoAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Expects AddList to have set a list first, because result is used here with no null check. A
     * separator is added after every id except the last. For ids 5, 7 and 9 this returns "5,7,9",
     * for a single id 5 it returns "5", and for an empty list it returns "".
     */
    public String getList() {
        String data = "";
        for (int i = 0; i < result.size(); i++) {
            if (i != result.size() - 1) {
                data = data + result.get(i).getBizInfoId() + ",";
            } else {
                data = data + result.get(i).getBizInfoId();
            }
        }
        return data;
    }
}
