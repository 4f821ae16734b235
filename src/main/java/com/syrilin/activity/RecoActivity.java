package com.syrilin.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ye.girlwallpaper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecoActivity extends ListActivity {

	private String[] titleArrays;
	private String[] pgnameArrays;
	private TypedArray idArrays;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommand);
		setLayout();
	}

	/** 加载数组 */
	private void loadArrays() {
		Resources res = getResources();
		titleArrays = res.getStringArray(com.syrilin.dongmanmeishaonv360.R.array.recommand_titles);
		pgnameArrays = res.getStringArray(com.syrilin.dongmanmeishaonv360.R.array.recommand_pgnames);
		idArrays = res.obtainTypedArray(com.syrilin.dongmanmeishaonv360.R.array.recommand_icons);
	}

	/** 通过数组得到data */
	private List<HashMap<String, Object>> getList() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < titleArrays.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image_id", idArrays.getResourceId(i, R.drawable.i1010));
			map.put("title_name", titleArrays[i]);

			list.add(map);
		}
		return list;
	}

	/** 布局 */
	private void setLayout() {
		loadArrays();

		List<HashMap<String, Object>> list = getList();
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.recommand_item, new String[] { "image_id", "title_name" },
				new int[] { com.syrilin.dongmanmeishaonv360.R.id.apk_img, com.syrilin.dongmanmeishaonv360.R.id.apk_name });

		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (position != titleArrays.length - 1) {//进入app
			Uri localUri = Uri.parse("market://details?id="
					+ pgnameArrays[position]);
			Intent localIntent = new Intent("android.intent.action.VIEW",
					localUri);

			startActivity(localIntent);
		} else {//进入开发者
			String myName = "Sample Publisher";
			Intent installIntent = new Intent("android.intent.action.VIEW");
			installIntent.setData(Uri
					.parse("http://market.android.com/search?q=pub:" + myName));
			startActivity(installIntent);
		}
	}
}
