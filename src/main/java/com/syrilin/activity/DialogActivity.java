package com.syrilin.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrilin.info.PictureInfo;
import com.ye.girlwallpaper.R;

public class DialogActivity extends Activity {
	ImageView imageView;
	Button preBtn, nextBtn;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_dialog);

		position = getIntent().getIntExtra("position", 0);
		init();

		showCurrentImg(position);
	}

	private void init() {
		imageView = (ImageView) findViewById(com.syrilin.dongmanmeishaonv360.R.id.img_iv);
		preBtn = (Button) findViewById(com.syrilin.dongmanmeishaonv360.R.id.pre_btn);
		nextBtn = (Button) findViewById(com.syrilin.dongmanmeishaonv360.R.id.next_btn);
		preBtn.setOnClickListener(new PreButtonListener());
		nextBtn.setOnClickListener(new NextButtonListener());
	}

	private void showCurrentImg(int position) {
		PictureInfo info = PictureActivity.local_List.get(position);
		String path = info.getPath();
		String name = info.getName();
		if (path == null) {
			int id = getResources().getIdentifier(name, "drawable",
					getPackageName());
			imageView.setImageResource(id);
		} else {
			imageView.setImageBitmap(BitmapFactory.decodeFile(path));
		}

		setTitle(name);
	}

	private class PreButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (position != 0) {
				showCurrentImg(--position);
			} else {
				Toast.makeText(DialogActivity.this, com.syrilin.dongmanmeishaonv360.R.string.txt_firstimage_reached,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	private class NextButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (position != PictureActivity.local_List.size() - 1) {
				showCurrentImg(++position);
			} else {
				Toast.makeText(DialogActivity.this, com.syrilin.dongmanmeishaonv360.R.string.txt_lastimage_reached,
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
