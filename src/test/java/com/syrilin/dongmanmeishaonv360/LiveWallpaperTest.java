package com.syrilin.dongmanmeishaonv360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TabHost;

import com.syrilin.activity.MainSettings;
import com.syrilin.activity.PictureActivity;
import com.syrilin.activity.RecoActivity;
import com.velromex.zhuowen.no.MyService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	private Application app = RuntimeEnvironment.getApplication();

	/** 像桌面那样通过清单的MAIN/LAUNCHER启动 */
	private MainSettings launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainSettings.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainSettings.class, intent).setup().get();
	}

	@Test
	public void launcherOpensChooserWhileNotActive() {
		MainSettings activity = launch();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
				shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launcherShowsSettingsTabWhileActive() {
		shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaperService.class));
		TabHost tabHost = launch().getTabHost();
		Intent tab = shadowOf(shadowOf(tabHost).getSpecByTag("TabTitle")).getContentAsIntent();
		assertEquals(LiveWallpaperSettings.class.getName(), tab.getComponent().getClassName());
	}

	@Test
	public void settingsOpenPicturesAndRecommendedApps() {
		LiveWallpaperSettings activity = Robolectric.setupActivity(LiveWallpaperSettings.class);
		ListView list = activity.getListView();
		list.performItemClick(null, 0, 0);
		assertEquals(PictureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		assertEquals(RecoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void engineDrawsOnlySelectedPictures() throws Exception {
		Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		assertEquals(LiveWallpaperService.class.getName(),
				app.getPackageManager().resolveService(bind, PackageManager.GET_META_DATA).serviceInfo.name);
		SharedPreferences sp = app.getSharedPreferences("ye.girllivewallpaper", 0);
		for (String name : app.getResources().getStringArray(R.array.bg_img)) {
			sp.edit().putBoolean(name, false).commit();
		}
		File dir = new File(LiveWallpaperService.IMAGE_DIR);
		dir.mkdirs();
		for (File file : dir.listFiles()) {
			file.delete();
		}
		Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		red.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(dir, "red.png")));
		Bitmap screen = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);

		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		assertEquals(MyService.class.getName(), shadowOf(service).getNextStartedService().getComponent().getClassName());
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceChanged(holder, 0, 20, 30);
		assertEquals(Color.RED, screen.getPixel(19, 29));
		sp.edit().putBoolean("red.png", false).commit();
		engine.onSurfaceChanged(holder, 0, 20, 30);
		assertEquals(Color.BLACK, screen.getPixel(19, 29));
	}

	@Test
	public void recommendedAppsOpenMarketAndPublisher() {
		RecoActivity activity = Robolectric.setupActivity(RecoActivity.class);
		ListView list = activity.getListView();
		list.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.syrilin.meishaonvlivewallpaper",
				shadowOf(activity).getNextStartedActivity().getDataString());
		list.performItemClick(null, list.getCount() - 1, 0);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("search?q=pub:"));
	}
}
