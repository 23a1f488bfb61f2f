/*
 * Shows agent-area message rows in a RecyclerView. AddList swaps in the whole list and redraws,
 * onCreateViewHolder inflates item_daili_detail and binds its views through ButterKnife, and
 * onBindViewHolder fills each row from one DaiLiBean.ResultBean. The title is drawn behind an
 * inline icon chosen from the row's VIP icon code, and two badges follow integer flags. A tap on a
 * row is forwarded, as message id and area strings, to the listener given through
 * setOnClickListener. The list is held by reference, so getList returns the same list the adapter
 * renders.
 */
package com.wt.jwproject.mian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.jwproject.R;
import com.wt.jwproject.bean.DaiLiBean;
import com.wt.jwproject.utils.TextUtil;

import java.util.List;

public class DailiDetailAdapter extends RecyclerView.Adapter<DailiDetailAdapter.MyHolder> {
    private List<DaiLiBean.ResultBean> list;
    private Context context;
    private onClickListener onClickListener;

    /**
     * Replaces the reference rather than copying it; passing null leaves zero rows, as
     * getItemCount checks for null.
     */
    public void AddList(List<DaiLiBean.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<DaiLiBean.ResultBean> getList() {
        return list;
    }


    public DailiDetailAdapter(Context context) {
        this.context = context;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_daili_detail, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        DaiLiBean.ResultBean bean = list.get(position);
        holder.tvArea.setText(bean.getAgentArea());
        holder.tvLiuyan.setText(bean.getContent());
        holder.tvTime.setText(bean.getSendTime());

        String vipIcon = bean.getVipIcon();

        String title = bean.getTitle();
        // The leading character and space reserve a slot for the icon: the ImageSpan below covers
        // index 0 to 1, so it draws over that first character. For a title "Acme" the text is the
        // slot, a space, then "Acme". When the icon code is empty no span is set and the slot
        // character shows as plain text.
        SpannableString spannableString = new SpannableString("图 " + title);

        if (!TextUtil.isEmpty(vipIcon)) {
            // Codes "1" and "2" use wider drawables, 130 and 151 pixels by 40; "0" and any other
            // non-empty code use the 40 by 40 icon.
            switch (vipIcon) {
                case "0":
                    Drawable drawableQI = context.getResources().getDrawable(R.mipmap.icon_qiye);
                    drawableQI.setBounds(0, 0, 40, 40);//需要根据图片大小设置
                    spannableString.setSpan(new ImageSpan(drawableQI), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case "1":
                    Drawable drawableQI1 = context.getResources().getDrawable(R.mipmap.icon_qiye_tuijian);
                    drawableQI1.setBounds(0, 0, 130, 40);//需要根据图片大小设置
                    spannableString.setSpan(new ImageSpan(drawableQI1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    break;
                case "2":
                    Drawable drawableQI2 = context.getResources().getDrawable(R.mipmap.icon_qiye_gold);
                    drawableQI2.setBounds(0, 0, 151, 40);//需要根据图片大小设置
                    spannableString.setSpan(new ImageSpan(drawableQI2), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    break;

                default:
                    Drawable drawableQI3 = context.getResources().getDrawable(R.mipmap.icon_qiye);
                    drawableQI3.setBounds(0, 0, 40, 40);//需要根据图片大小设置
                    spannableString.setSpan(new ImageSpan(drawableQI3), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    break;
            }
        }
        holder.tvCompanyName.setText("");

        holder.tvCompanyName.setText(spannableString);

        // Holders are recycled, so both branches set visibility; a flag of 0 hides the badge and
        // any other value shows it.
        if (list.get(position).getIsSeven() != 0) {
            holder.imgQi.setVisibility(View.VISIBLE);
        } else {
            holder.imgQi.setVisibility(View.GONE);

        }

        if (list.get(position).getIsprivate() != 0) {
            holder.imgSi.setVisibility(View.VISIBLE);
        } else {
            holder.imgSi.setVisibility(View.GONE);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Id and area become strings by concatenation, so a null area arrives as the text
                // "null". The listener must be set before any tap, since it is called without a
                // check.
                onClickListener.onClick(list.get(position).getMessageId() + "", list.get(position).getAgentArea() + "");

            }
        });
    }

    public void setOnClickListener(DailiDetailAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public interface onClickListener {
        void onClick(String messageId, String area);
    }

    /**
     * The fields are filled by DailiDetailAdapter$MyHolder_ViewBinding, which ButterKnife.bind
     * creates in the constructor, so they are usable as soon as the holder exists.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.img_chose)
        ImageView imgChose;
        @BindView(R.id.img_qi)
        ImageView imgQi;
        @BindView(R.id.img_si)
        ImageView imgSi;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_liuyan)
        TextView tvLiuyan;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
