/*
 * Shows one level of a province/city/county choice as a grid of names and reports taps. The
 * constructor builds names from the area rows. setWhichToShow and setAreas only store their
 * values, so a caller moving to another level sets both, calls initStringList() and then refreshes
 * the view, since nothing here notifies it. The text comes from names, while a tap passes the Area
 * at the same index in areas, so the two lists must stay aligned.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the area names of one level: 0 provinces, 1 cities, 2 counties. A tap reports the area
 * and the level shown. After setWhichToShow/setAreas, initStringList() rebuilds the names.
 */
public class SelectAreaRecyclerAdapter extends RecyclerView.Adapter<SelectAreaRecyclerAdapter.MyViewHolder> {

    private List<Area> areas;
    /**
     * Level code: 0 reads getSheng, 1 reads getShi, and any other value reads getXian.
     */
    private int whichToShow;
    private Context context;
    /**
     * Parallel to areas: names.get(i) is the label for areas.get(i) at the level last used by
     * initStringList.
     */
    private List<String> names = new ArrayList<>();
    private OnAreaClickListener onAreaClickListener;

    public SelectAreaRecyclerAdapter(List<Area> areas, int whichToShow, Context context) {
        this.areas = areas;
        this.whichToShow = whichToShow;
        this.context = context;
        initStringList();
    }

    public void setWhichToShow(int whichToShow) {
        this.whichToShow = whichToShow;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    /**
     * Replaces names with a new list rather than clearing it, one entry per area row in order.
     * Duplicates are kept, so three rows sharing one city at level 1 give that city name three
     * times.
     */
    public void initStringList() {
        names = new ArrayList<>();
        for (Area area : areas) {
            if (whichToShow == 0) {
                names.add(area.getSheng());
            } else if (whichToShow == 1) {
                names.add(area.getShi());
            } else {
                names.add(area.getXian());
            }
        }
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_area_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tvArea.setText(names.get(position));
        // Runs again whenever a holder is reused, so each bind replaces the earlier listener.
        holder.tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAreaClickListener != null) {
                    // The position is read from the holder at tap time instead of using the bound
                    // position, so it reflects the row's current place in the adapter.
                    onAreaClickListener.onAreaClick(areas.get(holder.getAdapterPosition()), whichToShow);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts labels, not areas, so the grid length follows the last initStringList() call.
        return names.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvArea;

        MyViewHolder(View itemView) {
            super(itemView);
            tvArea = (TextView) itemView.findViewById(R.id.tvArea);
        }
    }

    public interface OnAreaClickListener {
        void onAreaClick(Area area, int areaType);
    }
}
