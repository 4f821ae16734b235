package com.syrilin.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.adapter.PictureAdapter;
import com.syrilin.dongmanmeishaonv360.LiveWallpaperService;
import com.syrilin.dongmanmeishaonv360.R;
import com.syrilin.info.PictureInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PictureActivity extends ListActivity {
	/** 请求成功 */
	public static final int REQUEST_OK = 1;

	private int selectItemId;

	/** 开始加载 */
	public static final int LOAD_START = 1001;
	/** 加载完成 */
	public static final int LOAD_FINISH = 1002;
	/** 删除成功 */
	public static final int DELETE_SUCCESS = 1003;
	/** 显示图片 */
	public static final int SHOW_PICTURE = 0;
	/** 选择图片 */
	public static final int SELECT_PICTURE = 1;
	/** 隐藏图片 */
	public static final int HIDE_PICTURE = 1;
	/** 删除图片 */
	public static final int DELE_PICTURE = 2;

	/** 公用信息*/
	private SharedPreferences sp;
	public static List<PictureInfo> local_List;
	/** 进度条 */
	private ProgressBar progressBar;
	/** 載入更多圖片 */
	private Button moreBtn;
	
	/** 本地适配器 */
	private PictureAdapter localAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ye.girlwallpaper.R.layout.picture_list);

		init();
	}

	private void init() {
		moreBtn = (Button) findViewById(R.id.more_img_btn);
		moreBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent().setClass(PictureActivity.this,
						SelectImageActivity.class);
				PictureActivity.this.startActivityForResult(intent, REQUEST_OK);
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.img_progressbar);

		new LoadTask().execute();
	}

	private class LoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			local_List = getList();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			sendMSG(LOAD_FINISH);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			sendMSG(LOAD_START);
		}

	}

	/** 调用handler发送消息 */
	private void sendMSG(int arg) {
		Message msg = handler.obtainMessage();
		msg.arg1 = arg;
		handler.sendMessage(msg);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case LOAD_START:
				showProgress();
				break;
			case LOAD_FINISH:
				dismissProgress();
				setListLayout();
				break;
			case DELETE_SUCCESS:
				Toast.makeText(PictureActivity.this, R.string.txt_del_success, Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		}
	};

	private List<PictureInfo> getList() {
		List<PictureInfo> list = new ArrayList<PictureInfo>();
		boolean is;
		sp = getSharedPreferences("ye.girllivewallpaper",MODE_PRIVATE);
		PictureInfo info;

		String[] arrays = getResources().getStringArray(R.array.bg_img);
		for (int i = 0; i < arrays.length; i++) {
			info = new PictureInfo();
			info.setName(arrays[i]);
			info.setLocal(true);

			is = sp.getBoolean(arrays[i], true);
			info.setSelect(is);

			list.add(info);
		}

		File file = new File(LiveWallpaperService.IMAGE_DIR);
		if (file.exists()) {
			File[] files = file.listFiles();
			for (File f : files) {
				info = new PictureInfo();
				info.setName(f.getName());
				info.setPath(f.getAbsolutePath());
				info.setLocal(false);
				is = sp.getBoolean(f.getName(), true);

				info.setSelect(is);
				list.add(info);
			}
		}
		return list;
	}

	/** 布置局部图片列表 */
	private void setListLayout() {
		sp = getSharedPreferences("ye.girllivewallpaper", MODE_PRIVATE);
		localAdapter = new PictureAdapter(this, local_List, com.ye.girlwallpaper.R.layout.pic_list_item,
				new int[] { R.id.img_iv, R.id.img_name_tv,R.id.img_select_iv });

		setListAdapter(localAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_OK:
			if (resultCode == RESULT_OK) {
				local_List = getList();
				setListLayout();
			}
			break;
		}
	}

	private void dismissProgress() {
		progressBar.setVisibility(View.GONE);
		moreBtn.setClickable(true);
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		moreBtn.setClickable(false);
	}

	/** ListView中项目点击响应函数,弹出操作框 */
	@Override
	protected void onListItemClick(ListView l, View v, final int position, long id) {
		super.onListItemClick(l, v, position, id);
		final PictureInfo info = local_List.get(position);
		if (info.isLocal()) {//本地
			if (info.isSelect()) {//本地-选中
				new AlertDialog.Builder(this)
						.setTitle(info.getName())
						.setItems(R.array.local_select_dialog,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										case SHOW_PICTURE:
											showLocalPicture1(position);
											break;
										case HIDE_PICTURE:
											hidePicture(info);
											break;
										default:
											break;
										}
									}
								}).show();
			} else {//本地-未选中
				new AlertDialog.Builder(this)
						.setTitle(info.getName())
						.setItems(R.array.local_noselect_dialog,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										case SHOW_PICTURE:
											showLocalPicture1(position);
											break;
										case SELECT_PICTURE:
											selectPicture(info);
											break;
										default:
											break;
										}
									}
								}).show();
			}
		} else {//网络
			if (info.isSelect()) {//网络-选中
				new AlertDialog.Builder(this)
						.setTitle(info.getName())
						.setItems(R.array.net_select_dialog,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										case SHOW_PICTURE:
											showLocalPicture1(position);
											break;
										case HIDE_PICTURE:
											hidePicture(info);
											break;
										case DELE_PICTURE:
											deletePicture(info);
											break;
										default:
											break;
										}
									}
								}).show();
			} else {//网络-未选中
				new AlertDialog.Builder(this)
						.setTitle(info.getName())
						.setItems(R.array.net_noselect_dialog,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										case SHOW_PICTURE:
											showLocalPicture1(position);
											break;
										case SELECT_PICTURE:
											selectPicture(info);
											break;
										case DELE_PICTURE:
											deletePicture(info);
											break;
										default:
											break;
										}
									}
								}).show();
			}
		}
	}
	private void showLocalPicture(String imgName) {
		int id = getResources().getIdentifier(imgName, "drawable",
				this.getPackageName());
		Intent intent = new Intent().setClass(PictureActivity.this,DialogActivity.class);
		intent.putExtra("name",imgName);
		intent.putExtra("id",id);
		startActivity(intent);
	}
	
	private void showLocalPicture1(int position) {
		Intent intent = new Intent().setClass(PictureActivity.this,DialogActivity.class);
		intent.putExtra("position",position);
		startActivity(intent);
	}

	private void showNetPicture(PictureInfo info) {
		Intent intent = new Intent().setClass(PictureActivity.this,
				DialogActivity.class);
		intent.putExtra("name", info.getName());		
		intent.putExtra("path", info.getPath());
		startActivity(intent);
	}

	/** 隐藏背景图 */
	private void hidePicture(PictureInfo info) {
		if (info.isSelect()) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(info.getName(), false);
			editor.commit();
		}
		local_List = getList();
		setListLayout();
	}

	/** 选中背景图 */
	private void selectPicture(PictureInfo info) {
		if (!info.isSelect()) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(info.getName(), true);
			editor.commit();
		}
		local_List = getList();
		setListLayout();
	}

	/** 删除背景图 */
	private void deletePicture(PictureInfo info) {
		File file = new File(info.getPath());
		if (file.exists()) {
			file.delete();
		}
		if (info.isSelect()) {
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(info.getName());
			editor.commit();			
		}
		sendMSG(DELETE_SUCCESS);
		local_List = getList();
		setListLayout();
	}

}
