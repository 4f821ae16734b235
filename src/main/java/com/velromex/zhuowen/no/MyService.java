package com.velromex.zhuowen.no;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.velromex.zhuowen.ABC;
import com.velromex.zhuowen.ABCD;
import com.velromex.zhuowen.InfoData;
import com.velromex.zhuowen.MyDB;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MyService extends Service {

	private ABC abc;
	private MyDB myDB;
	private ArrayList<InfoData> infoDatas;
	private ABCD abcd;
	public MyService() {
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@SuppressWarnings("static-access")
	@Override
	public void onCreate() {
		abcd = new ABCD();
		try {
			url = abcd
					.decode("aHR0cDovL2FkLnpodW9ib29rLmNvbS9qc29uL3B1c2h0aHJlYWQucGhw");
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("url:"+url);
		myDB = new MyDB(MyService.this);
		infoDatas = new ArrayList<InfoData>();
		new GetNetData().start();
		stopSelf();
		super.onCreate();
		MobclickAgent.onResume(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private String url = "";
	private String str_netdata = "";
	// 通知
	private NotificationManager nm;
	private String str_download = "点击下载";
	private Notification n;
	private Intent in;
	private PendingIntent pendingIntent = null;
	private String infordata_title_show;
	private String infordata_memo_show;
	private String infordata_appPackage_show;
	private String infordata_link_show;
	private String infordata_id_show;
	private InfoData infoData, infoData_show;

	// what 0: parse fetched push data; what 1: show the notification
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Cursor cursor;
			switch (msg.what) {
			case 0:
				if (str_netdata != "") {
					try {
						JSONObject jsonObject = new JSONObject(str_netdata);
						JSONArray jsonArray = new JSONArray(
								jsonObject.getString("PushInfo"));
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject js = jsonArray.getJSONObject(j);
							InfoData infoData = new InfoData(
									js.getString("id"),
									js.getString("title"),
									js.getString("memo"),
									js.getString("appPackage"),
									js.getString("countLink"));
							infoDatas.add(infoData);
						}
						for (int k = 0; k < infoDatas.size(); k++) {
							InfoData infoData = infoDatas.get(k);
							cursor = myDB.selectAsId(infoData.getId());
							if (cursor.getCount() < 1) {
								infoData_show = new InfoData(infoData.getId(),
										infoData.getTitle(),
										infoData.getMemo(),
										infoData.getAppPackage(),
										infoData.getCountLink());
								infordata_title_show = infoData.getTitle();
								infordata_memo_show = infoData.getMemo();
								infordata_appPackage_show = infoData
										.getAppPackage();
								infordata_link_show = infoData.getCountLink();
								myDB.insert(infoData.getId());
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case 1:
				nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				n = new Notification();
				n.icon = android.R.drawable.ic_popup_sync;
				n.tickerText = infordata_title_show;
				n.when = System.currentTimeMillis();
				n.flags |= Notification.FLAG_NO_CLEAR;
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				in = new Intent(MyService.this, DownloadService.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", infordata_title_show);
				bundle.putString("memo", infordata_memo_show);
				bundle.putString("appPackage", infordata_appPackage_show);
				bundle.putString("link", infordata_link_show);
				in.putExtras(bundle);
				pendingIntent = PendingIntent.getService(MyService.this, 0, in,
						0);
				n = Notification.Builder.recoverBuilder(MyService.this, n)
						.setContentTitle(infordata_title_show)
						.setContentText(infordata_memo_show)
						.setContentIntent(pendingIntent).build();
				nm.notify(12, n);
				break;
			default:
				break;
			}

		}
	};

	class GetNetData extends Thread {
		public void run() {
			super.run();
			str_netdata = abc.GetCDE(url);
			Message message = new Message();
			message.what = 0;
			handler.sendMessage(message);
		}
	}

	private void myToast(String str) {
		Toast.makeText(MyService.this, str, 1000).show();
	}
}
