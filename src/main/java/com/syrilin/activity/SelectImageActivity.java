package com.syrilin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syrilin.dongmanmeishaonv360.LiveWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** 从系统选择一张图片, 复制到IMAGE_DIR */
public class SelectImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PictureActivity.REQUEST_OK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try {
				Uri uri = data.getData();
				File dir = new File(LiveWallpaperService.IMAGE_DIR);
				dir.mkdirs();
				InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(new File(dir, uri.getLastPathSegment()));
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
				in.close();
				setResult(RESULT_OK);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
