/*
 * Drop-down grid of time-range labels whose set is chosen by setListData. A tap reports the label
 * text and its index to an OnItemClicked listener and leaves the popup open. On API 24 and above
 * the height is trimmed to the space below the anchor.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.jwproject.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewPostTimePopupWindow extends PopupWindow {

    private Context context = null;
    private LayoutInflater inflater = null;
    private View view;
    public LinearLayout layout;
    ListAdapter listAdapter;
    private OnItemClicked onItemClick = null;
    public NewPostTimePopupWindow(Context context, OnItemClicked onItemCLick) {
        super(context);
        this.context = context;
        this.onItemClick = onItemCLick;
        inflater = LayoutInflater.from(context);
        findView();
    }

    private void findView() {
        View view = inflater.inflate(R.layout.item_select_time_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.anim.accelerate_decelerate_interpolator);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent100));
        setLayout((LinearLayout) view.findViewById(R.id.linearCategory));
        RecyclerView list=(RecyclerView)view.findViewById(R.id.rv_list);

        list.setLayoutManager(new GridLayoutManager(context, 4));
        listAdapter=new ListAdapter();
        list.setAdapter(listAdapter);
    }

    public void show(View view) {
        this.view = view;
        showAsDropDown(view);
    }
    /**
     * Unlike CategoryNewPopupWindow, the listener's onDismiss runs before the window actually
     * closes.
     */
    @Override
    public void dismiss() {
        if (onItemClick != null) {
            onItemClick.onDismiss();
        }
        super.dismiss();
    }

    /**
     * The adapter list starts empty, so this must be called before showing for any labels to
     * appear.
     */
    public void setListData(int type){
        listAdapter.setListData(type);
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
            textView = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
    class ListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<String> data = new ArrayList<>();
        /**
         * Type 0 gives six labels, type 1 gives five without the two-month option and type 2 gives
         * seven with yesterday inserted at index 2. Any other type keeps the current list. Indices
         * therefore shift: the seven-day label is index 2 for types 0 and 1 but index 3 for type
         * 2. Lists from Arrays.asList are fixed-size.
         */
        public void setListData(int type){
            switch (type){
                case 0:
                    data= Arrays.asList("全部","今天","7天内","15天内","30天内","2月内");
                    break;
                case 1:
                    data= Arrays.asList("全部","今天","7天内","15天内","30天内");
                    break;
                case 2:
                    data= Arrays.asList("全部","今天","昨天","7天内","15天内","30天内","2月内");
                    break;
            }
            notifyDataSetChanged();
        }
        public List<String> getData() {
            return data;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.item_one_text_layout, null));
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.textView.setText(data.get(position));
            // The text is read back from the cell and the index is the bound position, so the
            // index only has meaning together with the current type.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(holder.textView.getText().toString(), position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
    /**
     * onItemClick carries the label text and its position; onDismiss fires on every dismissal.
     */
    public interface OnItemClicked {
        void onItemClick(String result, int index);
        void onDismiss();
    }
    /**
     * On API 24 and above the height becomes screen height minus the anchor's visible bottom, so
     * 2000 − 400 gives 1600 pixels. Older versions keep MATCH_PARENT.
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
