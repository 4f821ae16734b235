package com.velromex.zhuowen.no;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private NotificationManager nm;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start(0, folder.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void push(String id, String title) throws Exception {
		File file = new File(folder.getRoot(), "json/pushthread.php");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "{\"PushInfo\":[{\"id\":\"" + id + "\",\"title\":\"" + title
				+ "\",\"memo\":\"好玩\",\"appPackage\":\"com.example.game\",\"countLink\":\"http://ad.zhuobook.com/game.apk\"}]}");
	}

	/** 像动态壁纸那样启动MyService, 返回通知12 */
	private Notification runService() throws Exception {
		nm.cancelAll();
		Robolectric.buildService(MyService.class).create();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MyService.GetNetData) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(nm).getNotification(12);
	}

	private static String title(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	@Test
	public void showsEachPushItemOnce() throws Exception {
		push("7", "新游戏");
		Notification n = runService();
		assertEquals("新游戏", title(n));
		assertEquals("好玩", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNull(runService());
		push("8", "另一个游戏");
		assertEquals("另一个游戏", title(runService()));
	}

	@Test
	public void missingPushDataShowsNothing() throws Exception {
		assertNull(runService());
	}

	/** 像点击通知那样启动DownloadService, 等它结束, 返回它打开的界面 */
	private Intent download(Intent intent) throws Exception {
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
		for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(10);
		}
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void notificationDownloadsAndOpensInstaller() throws Exception {
		push("7", "新游戏");
		Intent intent = shadowOf(runService().contentIntent).getSavedIntent();
		assertNull(download(intent));
		Files.writeString(new File(folder.getRoot(), "game.apk").toPath(), "APK");
		Intent install = download(intent);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("APK", Files.readString(new File(install.getData().getPath()).toPath()));
	}
}
