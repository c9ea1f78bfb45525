package com.garbeno.myapplication003;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbeno.shuxuebubian202.R;

import java.util.List;
import java.util.Map;

/**
 * Catalogue rows for CeyanActivity; a row whose map is also in splitList (the same object) is a
 * group title and gets a row layout of its own.
 */
public class MyAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> list;
	/**
	 * List.contains compares with Map.equals, so any row map with the same entries as a title map
	 * is also drawn as a title.
	 */
	private List<Map<String, String>> splitList;

	public MyAdapter(Context context, List<Map<String, String>> list, List<Map<String, String>> splitList) {
		this.context = context;
		this.list = list;
		this.splitList = splitList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 分组标题和课时用不同的行布局
		int layout = splitList.contains(list.get(position)) ? R.layout.mulu_split : R.layout.mulu_item;
		View view = LayoutInflater.from(context).inflate(layout, parent, false);
		TextView title = view.findViewById(R.id.itemTitle);
		// Both row layouts need a TextView with id itemTitle; without one, findViewById gives null
		// here.
		title.setText(list.get(position).get("itemTitle"));
		return view;
	}
}
