/*
 * Lets the user pick an area in three steps on a three-column grid: province, then city, then a
 * third level. Each tap swaps in the child areas queried from AreaImpl and tells the adapter which
 * level it now shows. A tap at the third level hands the Area to the onClickResult listener and
 * cancels the dialog. The area database is initialised in onCreate before any query runs, and
 * every show() rebuilds the adapter so each opening starts at provinces.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.adapter.SelectAreaRecyclerAdapter;
import com.wt.jwproject.bean.Area;
import com.wt.jwproject.config.AreaImpl;
import com.wt.jwproject.config.WTDataBaseManager;
import com.wt.jwproject.utils.TextUtil;

import java.util.List;

public class AreaDialog extends BaseDialog {
    private View view = null;
    private LayoutInflater inflater = null;
    private TextView tvTitle = null;
    private ImageView ivReturn = null;
    private RecyclerView gridView = null;

    private SelectAreaRecyclerAdapter adapter;

    private List<Area> arrayList;
    private AreaImpl areaModule;

    private List<Area> provinceList;
    private onClickResult onClickResult;

    private List<Area> cityList;

    /**
     * Views are built only in onCreate, so tvTitle and gridView are null until the dialog is first
     * shown.
     */
    public AreaDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public AreaDialog(Context context, int themeResId, onDialogCancelCallback callback) {
        super(context, themeResId, callback);
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViews, because initData and initAdapter query AreaImpl.
        WTDataBaseManager.getsInstance().initDatabase(context);
        findViews();
    }

    @Override
    protected void findViews() {
        super.findViews();
        view = inflater.inflate(R.layout.layout_area, null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ivReturn = (ImageView) view.findViewById(R.id.ivReturn);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        gridView = (RecyclerView) view.findViewById(R.id.gridArea);
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        getWindow().setBackgroundDrawable(new BitmapDrawable());//设置外部背景可见
        initData();
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // setContentView and dialogStyle run here, after findViews has inflated view.
        setContentView(view);
        dialogStyle();
        areaModule = new AreaImpl();
        arrayList = areaModule.getAllProvince();
        provinceList = areaModule.getAllProvince();
    }

    private void initAdapter() {
        arrayList = areaModule.getAllProvince();
        adapter = new SelectAreaRecyclerAdapter(arrayList, 0, context);
        adapter.setOnAreaClickListener(new SelectAreaRecyclerAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(Area area, int position) {
                // position is used as the level of the tapped area: 0 is a province, 1 a city, and
                // 2 is the final choice.
                switch (position) {
                    case 0:
                        showCity(area);
                        break;
                    case 1:
                        showTown(area);
                        break;
                    case 2:
                        // setOnClickResult must have been called before a third-level tap, since
                        // the listener is used without a null check.
                        onClickResult.onAreaResult(area);
                        cancel();
                        break;
                }
            }
        });
        gridView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // On the first show, onCreate has already built an adapter, and this builds another; later
        // shows reset the grid to provinces.
        initAdapter();
    }

    /**
     * Needs the views from onCreate, so call it after the dialog has been shown once.
     */
    public void setTitle(String title) {
        if (!TextUtil.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setOnClickResult(AreaDialog.onClickResult onClickResult) {
        this.onClickResult = onClickResult;
    }

    public interface onClickResult {
        void onAreaResult(Area area);
    }

    private void showCity(Area area) {
        // The adapter is told the new level and list before initStringList runs, then notified to
        // redraw.
        arrayList.clear();
        arrayList = areaModule.selectByProvince(area.getSheng());
        cityList = areaModule.selectByProvince(area.getSheng());
        adapter.setWhichToShow(1);
        adapter.setAreas(arrayList);
        adapter.initStringList();
        adapter.notifyDataSetChanged();
    }

    private void showTown(Area area) {
        arrayList.clear();
        // Children are selected by both the province and the city fields of the tapped area.
        arrayList = areaModule.selectByCity(area.getSheng(), area.getShi());
        adapter.setWhichToShow(2);
        adapter.setAreas(arrayList);
        adapter.initStringList();
        adapter.notifyDataSetChanged();
    }
}
