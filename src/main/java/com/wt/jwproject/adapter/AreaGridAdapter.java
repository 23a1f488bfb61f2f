/*
 * Feeds a grid with one text cell per string in the given array, giving the "全部" entry a different
 * background from the rest. getView inflates grid_area_item once per new cell and caches its
 * TextView in a ViewHolder stored as the view's tag, so later binds only reset the background and
 * the text.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.jwproject.R;

public class AreaGridAdapter extends BaseAdapter{
	protected Context context = null;
	
	private String[] areaArr = null;
	private LayoutInflater inflater = null;
	
	public AreaGridAdapter(Context context, String[] areaArr){
		this.context = context;
		this.areaArr = areaArr;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return areaArr != null && areaArr.length != 0 ? areaArr.length : -1;
	}

	@Override
	public Object getItem(int position) {
		return areaArr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Recycled cells already carry their ViewHolder as the tag, so only a fresh cell needs
		// inflating and a view lookup.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_area_item, null);
			holder.tvArea = (TextView) convertView.findViewById(R.id.tvArea);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
		
		// Both branches set a background because a recycled cell may still show the other one from
		// its previous position.
		if("全部".equals(areaArr[position]))
			holder.tvArea.setBackgroundResource(R.drawable.bg_area_dark_selector);
		else
			holder.tvArea.setBackgroundResource(R.drawable.shape_grayf7f8fa_4dp);
		holder.tvArea.setText(areaArr[position]);
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView tvArea = null;
	}
}
