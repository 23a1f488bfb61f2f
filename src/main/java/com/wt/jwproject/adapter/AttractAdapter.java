/*
 * Binds AttractBean.ResultBean entries to item_zhaoshang rows. Each row shows a rounded Glide
 * image, the title and product type, an interest count, and a marker image when isJingjia is 1.
 * The company name is prefixed by an icon picked by vipIcon. addList swaps in a new list and
 * redraws, and a tap on a row passes bizInfoId and productInfoId as strings to the registered
 * onClickListener.
 */
package com.wt.jwproject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.wt.jwproject.bean.AttractBean;
import com.wt.jwproject.utils.GlideRoundTransform;

import java.util.List;

public class AttractAdapter extends RecyclerView.Adapter<AttractAdapter.ViewHoldler1> {
    private Context context;
    /**
     * Holds the caller's list itself, since addList only assigns the reference, so getList returns
     * that same list. It is null until addList runs, which getItemCount reports as zero rows.
     */
    List<AttractBean.ResultBean> result;
    private onClickListener onClickListener;

    public void addList(List<AttractBean.ResultBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }
    public List<AttractBean.ResultBean> getList() {
        return result;
    }

    public AttractAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHoldler1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhaoshang, parent, false);
        return new ViewHoldler1(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHoldler1 holder, final int position) {
        String title = result.get(position).getTitle();
        final int bizInfoId = result.get(position).getBizInfoId();
        String imgUrl = result.get(position).getImgUrl();
        int isJingjia = result.get(position).getIsJingjia();
        String vipIcon = result.get(position).getVipIcon();
        String companyName = result.get(position).getCompanyName();

        // The leading "图" is a placeholder character: the ImageSpan set on range 0 to 1 draws the
        // vip icon in its place, and the space keeps the icon apart from the name.
        SpannableString spannableString = new SpannableString("图 " + companyName);
        // vipIcon "0" and any unlisted value use the plain icon at 40x40, while "1" and "2" use
        // wider icons at 130x40 and 151x40. Each badge is therefore drawn at its own width next to
        // the text.
        switch (vipIcon) {
            case "0":
                Drawable d0 = context.getResources().getDrawable(R.mipmap.icon_qiye);
                // ImageSpan draws the drawable within its bounds, which are empty for a drawable
                // taken from resources, so without setBounds the icon would not show.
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
        // Clearing before appending replaces a recycled row's previous name instead of adding to
        // it.
        holder.tv_conmpayname.setText("");
        holder.tv_conmpayname.append(spannableString);

        int clickNum = result.get(position).getClickNum();
        String productTypeName = result.get(position).getProductTypeName();

        // CenterCrop runs before GlideRoundTransform, so the rounding with 4 is applied to the
        // already cropped image.
        Glide.with(context).load(imgUrl).transform(new CenterCrop(context), new GlideRoundTransform(context, 4)).into(holder.iv_img);

        // Both visibility states are set so a recycled row does not keep the marker from an
        // earlier item.
        if (isJingjia == 1) {
            holder.iv_jing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_jing.setVisibility(View.GONE);
        }

        holder.tv_title.setText(title);
        // For example, clickNum 12 is shown as "12人感兴趣".
        holder.tv_ganxing.setText(clickNum + "人感兴趣");

        holder.tv_type.setText(productTypeName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bizInfoId was captured at bind time, while productInfoId is read from the list
                // at tap time using the bound position. The listener must already be set through
                // setOnClickListener.
                onClickListener.onclick(bizInfoId + "",result.get(position).getProductInfoId()+"");
            }
        });
    }


    @Override
    public int getItemCount() {
        if (result == null) {
            return 0;
        } else {
            return result.size();
        }
    }
    /**
     * Caches the six row views, which are looked up once when the row is inflated.
     */
    public class ViewHoldler1 extends RecyclerView.ViewHolder {

        private final ImageView iv_img;
        private final ImageView iv_jing;
        private final TextView tv_title;
        private final TextView tv_type;
        private final TextView tv_ganxing;
        private final TextView tv_conmpayname;

        public ViewHoldler1(@NonNull View itemView) {
            super(itemView);

            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_jing = (ImageView) itemView.findViewById(R.id.iv_jing);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_ganxing = (TextView) itemView.findViewById(R.id.tv_ganxing);
            tv_conmpayname = (TextView) itemView.findViewById(R.id.tv_conmpayname);
        }
    }

    /**
     * Item click callback.
     */
    public interface onClickListener {
        void onclick(String bizInfoId,String productInfoId);
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
