/*
 * Drop-down grid of five fixed time-range labels, the last of which opens a date picker instead of
 * reporting a choice. Ordinary taps go to onItemClick with the label and its index. A tap on the
 * custom label shows a DatePickerPopupWindow and closes this popup, and the picked date later
 * arrives through onTimeCheck. The picker is built once in the constructor, after findView, and
 * its range ends at the moment of construction.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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
import com.wt.jwproject.utils.DataBeginUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewPostTimePopupWindowTwo extends PopupWindow {

    private Context context = null;
    private LayoutInflater inflater = null;
    private View view;
    private  String datetime;
    private DatePickerPopupWindow customDatePicker1;
    public LinearLayout layout;
    ListAdapter listAdapter;
    private OnItemClicked onItemClick = null;
    private int mIndex=0;
    public NewPostTimePopupWindowTwo(Context context, OnItemClicked onItemCLick) {
        super(context);
        this.context = context;
        this.onItemClick = onItemCLick;
        inflater = LayoutInflater.from(context);
        findView();
        initDatePicker();
    }

    /**
     * The picker accepts dates from 2010-01-01 00:00 up to the current minute, formatted as
     * yyyy-MM-dd HH:mm with Locale.CHINA.
     */
    private void initDatePicker() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker1 = new DatePickerPopupWindow(context, new DatePickerPopupWindow.ResultHandler() {
            @Override
            public void handle(String time,String formatTime) {
                // The picked time is also kept in datetime. Concatenating with an empty string
                // passes a null as the text "null".
                datetime=time;
                onItemClick.onTimeCheck(""+datetime,""+formatTime);

            }
        }, "2010-01-01 00:00",now,true);

        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }
    private void findView() {
        View view = inflater.inflate(R.layout.item_select_time_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.anim.accelerate_decelerate_interpolator);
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
     * The listener's onDismiss runs before the window closes, including when a tap on the custom
     * label closes the popup.
     */
    @Override
    public void dismiss() {
        if (onItemClick != null) {
            onItemClick.onDismiss();
        }
        super.dismiss();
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
    /**
     * Labels are all, today, yesterday, within three days and custom, at indices 0 to 4;
     * Arrays.asList makes the list fixed-size.
     */
    class ListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<String> data = getListData();

        private List<String> getListData() {
            return Arrays.asList("全部","今天","昨天","3天内","自定义");
        }

        public List<String> getData() {
            return data;
        }

        /**
         * Replaces the list without notifying the adapter, so visible cells change only on the
         * next rebind or notify call.
         */
        public void setData(List<String> data) {
            this.data = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.item_one_text_layout, null));
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.textView.setText(data.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The custom label is detected by its text, so it must match the string in
                    // getListData. The picker opens at DataBeginUtils.getDayEnd() and this popup
                    // then dismisses, while other labels leave it open.
                    if (holder.textView.getText().toString().equals("自定义")){
                        customDatePicker1.show(DataBeginUtils.getDayEnd());
                        dismiss();
                    }else {
                        onItemClick.onItemClick(holder.textView.getText().toString(), position);
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
    public interface OnItemClicked {
        void onItemClick(String result, int index);
        void onTimeCheck(String time,String formatTime);
        void onDismiss();
    }
    /**
     * On API 24 and above the height becomes screen height minus the anchor's visible bottom, so
     * 1920 − 500 gives 1420 pixels.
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
