package com.syrilin.activity;

import android.app.TabActivity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.syrilin.dongmanmeishaonv360.LiveWallpaperSettings;
import com.ye.girlwallpaper.R;

/**
 * Shows the settings only while this app's live wallpaper is active,
 * otherwise opens the live wallpaper chooser.
 */
public class MainSettings extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLiveWP();
	}

	private void setLiveWP() {

		android.app.WallpaperInfo wpi = WallpaperManager.getInstance(this)
				.getWallpaperInfo();
		if (wpi != null) {
			if (!wpi.getPackageName().equalsIgnoreCase(getPackageName())) {
				Intent localIntent = new Intent(
						"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				startActivity(localIntent);
				finish();
				return;
			} else {
				setContentView(R.layout.main);
				TabHost tabHost = getTabHost();
				Intent intent = new Intent().setClass(this, LiveWallpaperSettings.class);
				TabHost.TabSpec spec = tabHost.newTabSpec("TabTitle")
						.setContent(intent);
				spec.setIndicator("TabTitle");
				tabHost.addTab(spec);
				tabHost.setCurrentTab(0);
			}
		} else {
			Intent localIntent = new Intent(
					"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			startActivity(localIntent);
			finish();
			return;
		}
	}

}
