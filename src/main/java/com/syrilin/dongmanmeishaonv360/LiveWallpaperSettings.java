package com.syrilin.dongmanmeishaonv360;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** 设置: 图片管理与精品推荐 */
@SuppressWarnings("deprecation")
public class LiveWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
