/*
 * Drop-down popup that shows product types in a four-column grid and reports a tapped type to an
 * OnSelectCallback. The caller passes the type list and the currently chosen type name through
 * setData, which forwards both to the inner adapter; the adapter highlights the item whose name
 * matches. A tap recolours the item and hands its id and name to the callback without closing the
 * popup. Every dismiss informs the callback afterwards. On API 24 and above showAsDropDown trims
 * the height so the window fills only the space below the anchor.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.bean.ProductTypeBean;
import com.wt.jwproject.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryNewPopupWindow extends PopupWindow {
    public interface OnSelectCallback{
        void categoryType(String typeId,String typeName);
        void onDismiss();
    }
    private Context context = null;
    private LayoutInflater inflater = null;
    private OnSelectCallback onSelectCallback = null;
    private View view;
    private int mIndex=0;
    public LinearLayout layout;
    private RecyclerView list;
    ListAdapter listAdapter;
    public CategoryNewPopupWindow(Context context, OnSelectCallback onSelectCallback) {
        super(context);
        this.context = context;
        this.onSelectCallback = onSelectCallback;
        inflater = LayoutInflater.from(context);
        findViews();
        initData();
    }

    /**
     * Inflates the content and wires up the grid; layout keeps the linearCategory container so
     * callers can reach it through getLayout.
     */
    private void findViews() {
        view = inflater.inflate(R.layout.layout_category_new_popwin, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.anim.accelerate_decelerate_interpolator);
        setLayout((LinearLayout) view.findViewById(R.id.linearCategory));
        list=(RecyclerView)view.findViewById(R.id.rv_list);

        list.setLayoutManager(new GridLayoutManager(context, 4));
        listAdapter=new ListAdapter();
        list.setAdapter(listAdapter);
    }

    /**
     * Repeats the window setup and adds an empty background drawable. The adapter created here
     * replaces the one from findViews, so setData reaches this second instance.
     */
    private void initData() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.anim.accelerate_decelerate_interpolator);

        list.setLayoutManager(new GridLayoutManager(context, 4));
        listAdapter=new ListAdapter();
        list.setAdapter(listAdapter);

    }

    public void show(View view) {
        this.view = view;
        showAsDropDown(view);
    }
    /**
     * chosed is compared against each item's type name, not its id.
     */
    public void setData(List<ProductTypeBean.ResultBean> data,String chosed){
        listAdapter.setData(data,chosed);
    }

    /**
     * The callback hears onDismiss only after the window has closed, and on every dismissal,
     * including one caused by an outside touch.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onSelectCallback != null) {
            onSelectCallback.onDismiss();
        }
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.tvArea);

        }
    }
    /**
     * Holds the list by reference; setData replaces it and redraws every cell.
     */
    class ListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<ProductTypeBean.ResultBean> data = new ArrayList<>();
        private String chosed="";
        public void setData(List<ProductTypeBean.ResultBean> data,String chosed) {
            this.data = data;
            this.chosed=chosed;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.grid_area_item, null));
        }

        /**
         * An item gets the red background and white text only when chosed passes the
         * TextUtil.isEmpty check and equals its type name. Every other item gets the gray
         * background and dark text, which also resets recycled cells.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (!TextUtil.isEmpty(chosed)&&chosed.equals(data.get(position).getTypeName())){//选中
                holder.textView.setBackgroundResource(R.drawable.shape_red_4dp);
                holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.textView.setBackgroundResource(R.drawable.shape_grayf7f8fa_4dp);
                holder.textView.setTextColor(Color.parseColor("#363738"));
            }
            holder.textView.setText(data.get(position).getTypeName());
            // The tap recolours this cell at once, while other cells keep their look until the
            // next rebind. The numeric id is turned into a String by concatenating it with an
            // empty string.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.textView.setBackgroundResource(R.drawable.shape_red_4dp);
                    holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                    onSelectCallback.categoryType(data.get(position).getTypeId()+"",data.get(position).getTypeName());

                }
            });

        }
        @Override
        public int getItemCount() {
            return data.size();
        }
    }
    /**
     * From API 24 the height becomes screen height minus the anchor's visible bottom, so 1920 −
     * 300 gives 1620 pixels and the popup covers exactly the area below the anchor.
     */
    @Override
    public void showAsDropDown(View view) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(view);
    }
}
