package com.syrilin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilin.dongmanmeishaonv360.LiveWallpaperService;
import com.syrilin.dongmanmeishaonv360.R;
import com.syrilin.info.PictureInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {
	private Application app = RuntimeEnvironment.getApplication();
	private SharedPreferences sp = app.getSharedPreferences("ye.girllivewallpaper", 0);
	private File added = new File(LiveWallpaperService.IMAGE_DIR, "added.png");
	private PictureActivity activity;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		added.getParentFile().mkdirs();
		for (File file : added.getParentFile().listFiles()) {
			file.delete();
		}
		Files.write(added.toPath(), new byte[0]);
		sp.edit().putBoolean("girl2", false).commit();
		activity = Robolectric.setupActivity(PictureActivity.class);
	}

	/** 列表: 名称=是否选中 */
	private List<String> shown() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < activity.getListAdapter().getCount(); i++) {
			PictureInfo info = (PictureInfo) activity.getListAdapter().getItem(i);
			list.add(info.getName() + "=" + info.isSelect());
		}
		return list;
	}

	/** 点击第position项, 在弹出的操作框中选第which项 */
	private void act(int position, int which) {
		activity.getListView().performItemClick(null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsBuiltInAndAddedPictures() {
		assertEquals(List.of("girl1=true", "girl2=false", "girl3=true", "added.png=true"), shown());
		assertEquals(View.GONE, activity.findViewById(R.id.img_progressbar).getVisibility());
		View row = activity.getListAdapter().getView(1, null, activity.getListView());
		assertEquals("girl2", ((TextView) row.findViewById(R.id.img_name_tv)).getText().toString());
		assertEquals(android.R.drawable.checkbox_off_background, mark(row));
		assertEquals(android.R.drawable.checkbox_on_background, mark(activity.getListAdapter().getView(0, null, null)));
	}

	private static int mark(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.img_select_iv)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void hideThenSelectChangesStoredSelection() {
		act(0, PictureActivity.HIDE_PICTURE);
		assertFalse(sp.getBoolean("girl1", true));
		assertEquals("girl1=false", shown().get(0));
		act(0, PictureActivity.SELECT_PICTURE);
		assertTrue(sp.getBoolean("girl1", false));
		assertEquals("girl1=true", shown().get(0));
	}

	@Test
	public void deleteRemovesAddedPicture() {
		act(3, PictureActivity.DELE_PICTURE);
		assertFalse(added.exists());
		assertEquals(3, shown().size());
		assertEquals(app.getString(R.string.txt_del_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewerStepsThroughPicturesAndStopsAtBothEnds() {
		act(2, PictureActivity.SHOW_PICTURE);
		DialogActivity viewer = Robolectric.buildActivity(DialogActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("girl3", viewer.getTitle());
		viewer.findViewById(R.id.next_btn).performClick();
		assertEquals("added.png", viewer.getTitle());
		viewer.findViewById(R.id.next_btn).performClick();
		assertEquals(app.getString(R.string.txt_lastimage_reached), ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 4; i++) {
			viewer.findViewById(R.id.pre_btn).performClick();
		}
		assertEquals("girl1", viewer.getTitle());
		assertEquals(app.getString(R.string.txt_firstimage_reached), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addsPickedImageAndReloadsList() {
		activity.findViewById(R.id.more_img_btn).performClick();
		Intent select = shadowOf(activity).getNextStartedActivity();
		SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, select).setup().get();
		Intent request = shadowOf(picker).getNextStartedActivity();
		assertEquals("image/*", request.getType());
		shadowOf(picker).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		Uri uri = Uri.parse("content://media/external/images/media/42");
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] { 1, 2 }));
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		assertTrue(new File(LiveWallpaperService.IMAGE_DIR, "42").exists());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(activity).receiveResult(select, Activity.RESULT_OK, null);
		assertTrue(shown().contains("42=true"));
	}
}
