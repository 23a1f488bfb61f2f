/*
 * Shows a drop-down popup with a four-column grid of areas from AreaSeleteAdapter under an anchor
 * view. A tap passes the chosen string to OnSelectCallback.areaSelected, then clears the adapter's
 * info. Every dismiss, including a tap outside, calls onSelectCallback.onDismiss first. On API 24
 * and above, the height is cut to the space below the anchor.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.wt.jwproject.R;
import com.wt.jwproject.adapter.AreaSeleteAdapter;
import com.wt.jwproject.config.WTDataBaseManager;

public class AreaPopupWindow extends PopupWindow {

    private View view = null;
    private RecyclerView gridView;
    private AreaSeleteAdapter areaSeleteAdapter;
    private DismissListener mDismissListener;
    protected Context context = null;//上下文对象
    private LayoutInflater inflater = null;//规划器对象
    private OnSelectCallback onSelectCallback = null;

    /**
     * onSelectCallback must be non-null, because taps and dismiss call it without checks.
     */
    public AreaPopupWindow(Context context, CheckBox checkBox, final OnSelectCallback onSelectCallback) {
        super(context);
        this.context = context;
        this.onSelectCallback = onSelectCallback;
        inflater = LayoutInflater.from(context);
        // The area database is initialised before findView creates the adapter.
        WTDataBaseManager.getsInstance().initDatabase(context);
        findView();
        initData();
    }


    @Override
    public void dismiss() {
        // Runs before the window closes, so the callback still sees the popup as showing.
        onSelectCallback.onDismiss();
        super.dismiss();
    }

    private void findView() {
        view = inflater.inflate(R.layout.layout_area_pop, null);
        gridView = (RecyclerView) view.findViewById(R.id.gridViewAreaPop);
        gridView.setLayoutManager(new GridLayoutManager(context, 4));
        areaSeleteAdapter = new AreaSeleteAdapter(context);
        areaSeleteAdapter.setOnClickAreaListener(new AreaSeleteAdapter.onClickAreaListener() {
            @Override
            public void checkArea(String which) {
                onSelectCallback.areaSelected(which);
                areaSeleteAdapter.clearInfo();
            }
        });
        gridView.setAdapter(areaSeleteAdapter);
    }

    public void show(View view) {
        showAsDropDown(view);
        // The adapter's area is reset after the popup appears, so each opening starts fresh.
        areaSeleteAdapter.resetArea();
    }

    private void initData() {
        // MATCH_PARENT height stays in use below API 24; showAsDropDown replaces it on newer
        // versions.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setFocusable(true);//popupwindow设置焦点
        setOutsideTouchable(true); //允许点击外部区域
        setAnimationStyle(android.R.anim.accelerate_decelerate_interpolator);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent100));
    }

    public void setDismissListener(DismissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface OnSelectCallback {
        void areaSelected(String result);

        void onDismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height is the screen height minus the anchor's visible bottom, e.g. 1920 - 400 = 1520
        // px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
