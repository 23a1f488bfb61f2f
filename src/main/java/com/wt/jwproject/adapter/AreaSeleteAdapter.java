/*
 * Drives a two-step area picker in a RecyclerView. The list first holds "全国" followed by every
 * province from AreaImpl. A tap on a province swaps the list for that province's cities, and a tap
 * on a city reports "province-city" through onClickAreaListener. clickCount records which step the
 * picker is in, and chosedArea builds the result across the taps. resetArea returns both to the
 * province step, and a tap on "全国" reports it at once.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.bean.Area;
import com.wt.jwproject.config.AreaImpl;
import com.wt.jwproject.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaSeleteAdapter extends RecyclerView.Adapter<AreaSeleteAdapter.MyViewHolder> {
    private List<Area> allProvince = new ArrayList<>();
    private Context context;
    private onClickAreaListener onClickAreaListener;
    private AreaImpl areaImpl = new AreaImpl();
    private String chosedArea = "";
    /**
     * Is 0 while provinces are shown and 1 after a province tap; it decides whether rows display
     * getSheng or getShi.
     */
    private int clickCount = 0;

    public AreaSeleteAdapter(Context context) {
        this.context = context;
        Area area = new Area();
        area.setSheng("全国");
        allProvince = areaImpl.getAllProvince();
        allProvince.add(0, area);
    }

    public void resetArea() {
        // Clearing the step first makes the rebuilt province list bind with getSheng again.
        clearInfo();
        allProvince = areaImpl.getAllProvince();
        Area area = new Area();
        area.setSheng("全国");
        allProvince.add(0, area);
        notifyDataSetChanged();
    }

    @Override
    public AreaSeleteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bookView = LayoutInflater.from(context).inflate(R.layout.grid_area_item, parent, false);
        return new AreaSeleteAdapter.MyViewHolder(bookView);
    }

    @Override
    public void onBindViewHolder(final AreaSeleteAdapter.MyViewHolder holder, final int position) {
        String province;
        // Example: with clickCount 0 a row "广东省" displays as "广东"; once cities are loaded, rows
        // show their getShi value with the same trimming.
        if (clickCount == 0)
            province = getProvince(allProvince.get(position).getSheng());
        else
            province = getProvince(allProvince.get(position).getShi());
        holder.textView.setText(province);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incremented before the checks, so the first tap on a province is seen as 1 and a
                // following tap on a city as 2.
                clickCount++;
                if (allProvince.get(position).getSheng().equals("全国")) {
                    onClickAreaListener.checkArea("全国");
                } else {
                    if (clickCount == 1) {
                        chosedArea = allProvince.get(position).getSheng();
                        // Replaces the backing list with the province's cities; the province name
                        // was already saved from the old list on the line above.
                        allProvince = areaImpl.selectByProvince(allProvince.get(position).getSheng());
                        notifyDataSetChanged();
                    } else {
                        // For example, "广东省" and then "广州市" gives "广东省-广州市", built from full names
                        // without the display trimming.
                        chosedArea += "-" + allProvince.get(position).getShi();
                        onClickAreaListener.checkArea(chosedArea);
                    }
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyViewHolder(View holderView) {
            super(holderView);
            textView = (TextView) holderView.findViewById(R.id.tvArea);
        }
    }

    public void clearInfo() {
        clickCount = 0;
        chosedArea = "";
    }

    /**
     * Removes every 省, 市 and 区 character anywhere in the name, not only a suffix; null or empty
     * input gives "".
     */
    private String getProvince(String cuurentProvince) {
        if (!TextUtil.isEmpty(cuurentProvince))
            return cuurentProvince.replace("省", "").replace("市", "").replace("区", "");
        else
            return "";
    }

    @Override
    public int getItemCount() {
        if (allProvince != null) {
            return allProvince.size();
        } else {
            return 0;
        }
    }

    /**
     * Callback for the chosen area.
     */
    public interface onClickAreaListener {
        void checkArea(String area);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls the listener without a
     * null check.
     */
    public void setOnClickAreaListener(onClickAreaListener onClickAreaListener) {
        this.onClickAreaListener = onClickAreaListener;
    }
}
