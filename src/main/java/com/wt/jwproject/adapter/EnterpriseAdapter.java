/*
 * Binds EnterpriseBean.ResultBean entries to item_enterprise rows. Each row shows a rounded Glide
 * image, the company name led by a vip icon, and the province and city text. AddList replaces the
 * list and redraws all rows. A tap on a row opens ConmpayDetailsActivity from the adapter's
 * context, passing the entry's userId and company name as extras.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.bean.EnterpriseBean;
import com.wt.jwproject.utils.GlideRoundTransform;

import java.util.List;

public class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.ViewHoldler1> {
    private Context context;
    /**
     * Assigned by reference in AddList and returned unchanged by getList; while it is null the
     * list shows no rows.
     */
    List<EnterpriseBean.ResultBean> result;
    private onClickListener onClickListener;
    public void AddList(List<EnterpriseBean.ResultBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }
    public List<EnterpriseBean.ResultBean> getList() {
        return result;
    }


    public EnterpriseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_enterprise, parent, false);
        return new ViewHoldler1(view);
    }

    @Override
    public void onBindViewHolder(final ViewHoldler1 holder, int position) {
        // The bean is read once and captured as final, so the click handler opens the entry this
        // row was bound to.
        final EnterpriseBean.ResultBean bean = result.get(position);

        holder.conmpay_name.setTag(position);
        Glide.with(context).load(bean.getImagePath()).transform(new CenterCrop(context), new GlideRoundTransform(context, 4)).into(holder.iv_img);

        String vipIcon = bean.getVipIcon();

        String companyName = bean.getCompanyName();

        // The first character is a placeholder that the ImageSpan over range 0 to 1 replaces with
        // the icon; the space separates the icon from the name.
        SpannableString spannableString = new SpannableString("图 " + companyName);
        // Same mapping as the attract rows use: "0" and unknown values give the plain 40x40 icon,
        // "1" a 130x40 icon and "2" a 151x40 icon, each drawn at the size set by setBounds.
        switch (vipIcon) {
            case "0":
                Drawable d0 = context.getResources().getDrawable(R.mipmap.icon_qiye);
                d0.setBounds(0, 0, 40, 40);
                ImageSpan span0 = new ImageSpan(d0);
                spannableString.setSpan(span0, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case "1":
                Drawable d1 = context.getResources().getDrawable(R.mipmap.icon_qiye_tuijian);
                d1.setBounds(0, 0, 130, 40);
                ImageSpan span1 = new ImageSpan(d1);
                spannableString.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case "2":
                Drawable d2 = context.getResources().getDrawable(R.mipmap.icon_qiye_gold);
                d2.setBounds(0, 0, 151, 40);
                ImageSpan span2 = new ImageSpan(d2);
                spannableString.setSpan(span2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            default:
                Drawable d = context.getResources().getDrawable(R.mipmap.icon_qiye);
                d.setBounds(0, 0, 40, 40);
                ImageSpan span = new ImageSpan(d);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
        }

        // Emptying the view before appending makes the span string its only content, instead of
        // adding to a recycled row's text.
        holder.conmpay_name.setText("");
        holder.conmpay_name.append(spannableString);
        holder.conmpay_address.setText(bean.getProvinceCity());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys "userId" and "conmpayname" have to match what the details screen
                // reads; renaming either one on only one side breaks the hand-off.
                Intent intent = new Intent(context,ConmpayDetailsActivity.class);
                intent.putExtra("userId",bean.getUserId());
                intent.putExtra("conmpayname",bean.getCompanyName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (result != null) {
            return result.size();
        } else {
            return 0;
        }
    }
    /**
     * Holds the three row views, which are found once when the row is inflated.
     */
    class ViewHoldler1 extends RecyclerView.ViewHolder {

        private final ImageView iv_img;
        private final TextView conmpay_name;
        private final TextView conmpay_address;

        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);

            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            conmpay_name = (TextView) itemView.findViewById(R.id.conmpay_name);
            conmpay_address = (TextView) itemView.findViewById(R.id.conmpay_address);
        }
    }

    /**
     * Item click callback.
     */
    public interface onClickListener {
        void onclick(String userId);
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
