package com.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilin.info.PictureInfo;

import java.util.List;

/** 图片列表适配器: ids依次为缩略图、名称、选中标记 */
public class PictureAdapter extends BaseAdapter {
	private Context context;
	private List<PictureInfo> list;
	private int layout;
	private int[] ids;

	public PictureAdapter(Context context, List<PictureInfo> list, int layout,
			int[] ids) {
		this.context = context;
		this.list = list;
		this.layout = layout;
		this.ids = ids;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		PictureInfo info = list.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(ids[0]);
		if (info.getPath() == null) {
			imageView.setImageResource(context.getResources().getIdentifier(
					info.getName(), "drawable", context.getPackageName()));
		} else {
			imageView.setImageBitmap(BitmapFactory.decodeFile(info.getPath()));
		}
		((TextView) convertView.findViewById(ids[1])).setText(info.getName());
		((ImageView) convertView.findViewById(ids[2])).setImageResource(info
				.isSelect() ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
		return convertView;
	}
}
