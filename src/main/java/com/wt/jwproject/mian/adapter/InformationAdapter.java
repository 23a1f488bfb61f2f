/*
 * Renders a news list in a RecyclerView with two row layouts. getItemViewType sorts each item by
 * its picture count, and onCreateViewHolder inflates the matching layout into ViewHoldler1 or
 * ViewHoldler2. onBindViewHolder asks for the type again to know which holder it was given. Both
 * layouts show title, category label, view count and creation time, and only the first also shows
 * up to three pictures. addList swaps in the whole list, and a tap on any row hands the item's
 * news id to the listener set through setOnClickListener.
 */
package com.wt.jwproject.mian.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.wt.jwproject.R;
import com.wt.jwproject.bean.InformationBean;
import com.wt.jwproject.utils.GlideRoundTransform;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<InformationBean.ResultBean> result;
    private Context context;

    private  onClickListener onClickListener;
    public InformationAdapter(Context context) {
        this.context=context;
    }
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; the
     * three must agree on them.
     */
    private int TYPE1 = 1;
    private int TYPE2 = 2;
    /**
     * Holds the caller's list by reference, and getList returns it; null yields zero rows through
     * getItemCount.
     */
    public void addList(List<InformationBean.ResultBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }
    public List<InformationBean.ResultBean> getList() {
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        if(result.get(position).getPics().size()<=3){
            return TYPE1;
        }else{
            return TYPE2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE1 or TYPE2 falls through to a null holder; getItemViewType
        // only returns those two.
        if(viewType==TYPE1){
            View view= LayoutInflater.from(context).inflate(R.layout.item_information, viewGroup, false);
            return new ViewHoldler1(view);
        }else if(viewType==TYPE2){
            View view2= LayoutInflater.from(context).inflate(R.layout.item_information2, viewGroup, false);
            return new ViewHoldler2(view2);
        }
        return null;
    }

    /**
     * JELLY_BEAN is the API level where View.setBackground, used for the category label, became
     * available.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolde, final int position) {
        // The type is computed from the same item as when the holder was created, so the cast
        // below matches the holder's class.
        int type = getItemViewType(position);
        if(type==TYPE1){
        final ViewHoldler1 holdler1 = (ViewHoldler1) viewHolde;
            holdler1.tv_title.setText(result.get(position).getTitle());
            // Slot n is filled when there are at least n pictures. For example, 2 pictures fill
            // iv_pics1 and iv_pics2 and hide iv_pics3.
            if(result.get(position).getPics().size()>=1){
                holdler1.iv_pics1.setVisibility(View.VISIBLE);
                // The placeholder drawable shows while Glide loads the picture; each slot is
                // center-cropped and then rounded, in that order.
                Glide.with(context).load(result.get(position).getPics().get(0)).placeholder(R.mipmap.ic_baijiu)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context))
                        .into(holdler1.iv_pics1);
            } else {
                holdler1.iv_pics1.setVisibility(View.GONE);
            }
            if(result.get(position).getPics().size()>=2){
                holdler1.iv_pics2.setVisibility(View.VISIBLE);
                Glide.with(context).load(result.get(position).getPics().get(1)).placeholder(R.mipmap.ic_baijiu)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context))
                        .into(holdler1.iv_pics2);
            } else {
                holdler1.iv_pics2.setVisibility(View.GONE);
            }
            if(result.get(position).getPics().size()>=3){
                holdler1.iv_pics3.setVisibility(View.VISIBLE);
                Glide.with(context).load(result.get(position).getPics().get(2)).placeholder(R.mipmap.ic_baijiu)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context))
                        .into(holdler1.iv_pics3);
            } else {
                holdler1.iv_pics3.setVisibility(View.GONE);
            }
            // The category text "聚焦" gets the bg_icon background and any other category gets
            // bg_icon_fal, by exact string match.
            if(result.get(position).getClassname()!=null){
                if(result.get(position).getClassname().equals("聚焦")){
                    holdler1.tv_intype.setText(result.get(position).getClassname());
                    holdler1.tv_intype.setBackground(context.getResources().getDrawable(R.drawable.bg_icon));
                }else {
                    holdler1.tv_intype.setText(result.get(position).getClassname());
                    holdler1.tv_intype.setBackground(context.getResources().getDrawable(R.drawable.bg_icon_fal));
                }

            }
            // The view count is placed between a fixed prefix and suffix, so a count of 12 shows
            // as the prefix, 12, then the suffix.
            holdler1.tv_liulan.setText("浏览"+result.get(position).getClick()+"次");
            holdler1.tv_data.setText(result.get(position).getCreatetime());

            holdler1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the news id for the bound position and passes it as a String. The
                    // listener must be set before the first tap, since it is called unchecked.
                    onClickListener.onclick(result.get(position).getNewsId()+"");
                }
            });
        }else if(type==TYPE2){
            // This branch mirrors the TYPE1 text binding but has no picture slots to fill.
            final ViewHoldler2 holdler2 = (ViewHoldler2) viewHolde;
            holdler2.tv_title.setText(result.get(position).getTitle());
            if(result.get(position).getClassname()!=null){
                if(result.get(position).getClassname().equals("聚焦")){
                    holdler2.tv_intype.setText(result.get(position).getClassname());
                    holdler2.tv_intype.setBackground(context.getResources().getDrawable(R.drawable.bg_icon));
                }else {
                    holdler2.tv_intype.setText(result.get(position).getClassname());
                    holdler2.tv_intype.setBackground(context.getResources().getDrawable(R.drawable.bg_icon_fal));
                }

            }
            holdler2.tv_liulan.setText("浏览"+result.get(position).getClick()+"次");
            holdler2.tv_data.setText(result.get(position).getCreatetime());

            holdler2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onclick(result.get(position).getNewsId()+"");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (result != null) {
            return result.size();
        }
        return 0;
    }

    /**
     * Holder for TYPE1 rows; it looks up the title, three picture slots, view count, date and
     * category views once so binds reuse them.
     */
    class ViewHoldler1 extends RecyclerView.ViewHolder{
        private final TextView tv_title;
        private final ImageView iv_pics1;
        private final ImageView iv_pics2;
        private final ImageView iv_pics3;
        private final TextView tv_liulan;
        private final TextView tv_data;
        private final TextView tv_intype;

        public ViewHoldler1(@NonNull View view1) {
            super(view1);
            tv_title=view1.findViewById(R.id.tv_title);
            iv_pics1=view1.findViewById(R.id.iv_pics1);
            iv_pics2=view1.findViewById(R.id.iv_pics2);
            iv_pics3=view1.findViewById(R.id.iv_pics3);
            tv_liulan=view1.findViewById(R.id.tv_liulan);
            tv_data=view1.findViewById(R.id.tv_data);
            tv_intype=view1.findViewById(R.id.tv_intype);
        }

    }
   /**
    * Holder for TYPE2 rows, with the same text views as ViewHoldler1 and no picture views.
    */
   class ViewHoldler2 extends RecyclerView.ViewHolder{
       private final TextView tv_title;
       private final TextView tv_liulan;
       private final TextView tv_data;
       private final TextView tv_intype;

       public ViewHoldler2(@NonNull View view2) {
           super(view2);
           tv_title=view2.findViewById(R.id.tv_title);
           tv_liulan=view2.findViewById(R.id.tv_liulan);
           tv_data=view2.findViewById(R.id.tv_data);
           tv_intype=view2.findViewById(R.id.tv_intype);
       }
   }

   /**
    * Receives the news id of a tapped row as a String.
    */
   public interface onClickListener{
        void onclick(String id);
   }
   public void setOnClickListener(InformationAdapter.onClickListener onClickListener){
        this.onClickListener=onClickListener;
   }
}
