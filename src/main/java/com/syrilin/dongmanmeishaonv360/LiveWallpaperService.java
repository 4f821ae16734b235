package com.syrilin.dongmanmeishaonv360;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.syrilin.info.PictureInfo;
import com.velromex.zhuowen.no.MyService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveWallpaperService extends WallpaperService {
	/** 添加的图片所在目录 */
	public static final String IMAGE_DIR = Environment
			.getExternalStorageDirectory() + "/girllivewallpaper";

	@Override
	public void onCreate() {
		super.onCreate();
		startService(new Intent(this, MyService.class));
	}

	@Override
	public Engine onCreateEngine() {
		return new PictureEngine();
	}

	/** 将选中的图片铺满屏幕, 每次重新可见时换下一张 */
	private class PictureEngine extends Engine {
		private int index = -1;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				index++;
				draw(getSurfaceHolder());
			}
		}

		private void draw(SurfaceHolder holder) {
			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				return;
			}
			canvas.drawColor(Color.BLACK);
			List<PictureInfo> list = getSelectedList();
			if (!list.isEmpty()) {
				PictureInfo info = list.get(Math.max(index, 0) % list.size());
				Bitmap bitmap;
				if (info.getPath() == null) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							getResources().getIdentifier(info.getName(),
									"drawable", getPackageName()));
				} else {
					bitmap = BitmapFactory.decodeFile(info.getPath());
				}
				canvas.drawBitmap(bitmap, null, new Rect(0, 0,
						canvas.getWidth(), canvas.getHeight()), null);
			}
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/** 与PictureActivity相同的图片中选中的 */
	private List<PictureInfo> getSelectedList() {
		List<PictureInfo> list = new ArrayList<PictureInfo>();
		SharedPreferences sp = getSharedPreferences("ye.girllivewallpaper",
				MODE_PRIVATE);
		for (String name : getResources().getStringArray(R.array.bg_img)) {
			if (sp.getBoolean(name, true)) {
				PictureInfo info = new PictureInfo();
				info.setName(name);
				list.add(info);
			}
		}
		File[] files = new File(IMAGE_DIR).listFiles();
		if (files != null) {
			for (File f : files) {
				if (sp.getBoolean(f.getName(), true)) {
					PictureInfo info = new PictureInfo();
					info.setName(f.getName());
					info.setPath(f.getAbsolutePath());
					list.add(info);
				}
			}
		}
		return list;
	}
}
