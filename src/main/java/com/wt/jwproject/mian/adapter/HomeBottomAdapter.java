/*
 * Lists hot products in a RecyclerView as image-and-title cards. AddList replaces the backing list
 * and redraws, and each bound card loads its image with Glide and sets its title. Tapping a card
 * opens CommodityDetails for that product.
 */
package com.wt.jwproject.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.bean.HomeData;
import com.wt.jwproject.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.MyHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before AddList is called.
     */
    private List<HomeData.ResultBean.HotProductsBean> beanList=new ArrayList<>();
    private onClickListener onClickListener;

    public HomeBottomAdapter(Context context) {
        this.context=context;
    }

    public  void AddList(List<HomeData.ResultBean.HotProductsBean> list){
        beanList=list;
        notifyDataSetChanged();
    }
    @Override
    public HomeBottomAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_bottom, parent, false);
        return new HomeBottomAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeBottomAdapter.MyHolder holder, final int position) {
        // Glide applies the transforms in the order given: the image is first center-cropped to
        // the view, then GlideRoundTransform runs on the cropped result.
        Glide.with(context).load(beanList.get(position).getImgUrl())
                .transform(new CenterCrop(context), new GlideRoundTransform(context,4))
                .into(holder.imgView);
        holder.tvInfo.setText(beanList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CommodityDetails.class);
                // The product id reaches the detail screen as a String under the key
                // "productOlny", so the receiving activity must read it with that exact key.
                intent.putExtra("productOlny",beanList.get(position).getProcuceId()+"");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (beanList != null) {
            return beanList.size();
        }
        return 0;
    }

    /**
     * Looks up the image and title views once per inflated card, so each bind reuses them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        TextView tvInfo;
        public MyHolder(View itemView) {
            super(itemView);
            imgView=itemView.findViewById(R.id.img_view);
            tvInfo=itemView.findViewById(R.id.tv_info);
        }
    }
    public interface onClickListener{
        void onclick(String id);
    }

    public void setOnClickListener(HomeBottomAdapter.onClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
}
