/*
 * Drives the main screen against the sample site. Each test starts the activity through
 * SiteTestBase and waits for the worker threads' results. It then checks views, the server's
 * request log, label colours, log lines or started intents. Some tests first edit a copy of the
 * site, by deleting a page, replacing the calendar or blanking a news row, to reach the error
 * paths. drag feeds a hand-built touch sequence to the pager.
 */
package com.lanlalin.goldengirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlalin.goldengirl.dao.GcmDao;
import com.lanlalin.goldengirl.model.GcmSetting;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

public class GoldenGirlTest extends SiteTestBase {

	@Test
	public void startLoadsChartCalendarAndNewsCount() throws Exception {
		GoldenGirl activity = startLoaded().get();
		// With no setting changed, the startup chart request is for the gold image and is answered
		// with 200.
		assertTrue(site.log.contains("www.kitco.cn/cn/live_charts/goldcny.gif 200"));
		// One more idle lets the image view lay out after the bitmap arrives, so its height is
		// above zero.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.pictureView.getHeight() > 0);
		assertTrue(shadowOf(activity.calendarView).getLastLoadDataWithBaseURL().data.contains("德国12月IFO商业景气指数"));
		assertEquals(View.VISIBLE, activity.calendarView.getVisibility());
		assertEquals(View.GONE, activity.retryText.getVisibility());
		assertEquals("查看华尔街实时新闻(4)", activity.newsText.getText().toString());
		// Exactly one child view has been added to the ad layout.
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildCount());
	}

	@Test
	public void offlineShowsRetryAndTapLoads() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		// A null active network makes ConnectionChecker.check return false, so the offline path
		// runs: chart and calendar gone, retry shown, label marked (x).
		shadowOf(manager).setActiveNetworkInfo(null);
		GoldenGirl activity = Robolectric.buildActivity(GoldenGirl.class).setup().get();
		waitFor(() -> activity.retryText.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.pictureView.getVisibility());
		assertEquals(View.GONE, activity.calendarView.getVisibility());
		assertEquals("查看华尔街实时新闻(x)", activity.newsText.getText().toString());

		// Restoring the saved network before the tap lets the repeated check pass. The retry
		// listener calls onResume, which starts the whole load again.
		shadowOf(manager).setActiveNetworkInfo(online);
		activity.retryText.performClick();
		waitFor(() -> loaded(activity));
		assertEquals(View.GONE, activity.retryText.getVisibility());
		assertEquals(View.VISIBLE, activity.calendarView.getVisibility());
	}

	@Test
	public void switchesChartsAndColoursKLineLabels() throws Exception {
		GoldenGirl activity = startLoaded().get();
		// The selected K-line label turns this blue and the other one grey.
		int blue = Color.rgb(108, 177, 241);
		int grey = Color.rgb(128, 128, 128);
		activity.findViewById(R.id.RMBSilver).performClick();
		waitFor(() -> loaded(activity));
		assertTrue(site.log.contains("www.kitco.cn/cn/live_charts/silvercny.gif 200"));

		activity.weekKText.performClick();
		waitFor(() -> loaded(activity));
		assertTrue(site.log.contains("photo.zhijinwang.com/k/XAUUSD/week.jpg 200"));
		assertEquals(blue, activity.weekKText.getCurrentTextColor());
		assertEquals(grey, activity.dayKText.getCurrentTextColor());

		activity.dayKText.performClick();
		waitFor(() -> loaded(activity));
		assertTrue(site.log.contains("photo.zhijinwang.com/k/XAUUSD/day.jpg 200"));
		assertEquals(blue, activity.dayKText.getCurrentTextColor());
		assertEquals(grey, activity.weekKText.getCurrentTextColor());

		// The grey check runs before waiting because the listener sets the colours right after
		// starting the connection check, without waiting for its result.
		activity.findViewById(R.id.RMBGold).performClick();
		assertEquals(grey, activity.dayKText.getCurrentTextColor());
		waitFor(() -> loaded(activity));
	}

	@Test
	public void flingChangesPageAndDots() throws Exception {
		GoldenGirl activity = startLoaded().get();
		MyScrollLayout pager = (MyScrollLayout) activity.findViewById(R.id.ScrollLayout);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.llayout);
		// Touches land just below the news label, inside the pager. A leftward drag from 300 to 20
		// scrolls to the second page, and a rightward drag from 20 to 200 returns. The dot for the
		// current page is the disabled one: dot 1 after the first drag, dot 0 after the second.
		int y = activity.newsText.getBottom() + 1;
		drag(pager, y, 300, 220, 140, 60, 20);
		assertTrue(pager.getScrollX() > 0);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		drag(pager, y, 20, 80, 140, 200);
		assertFalse(dots.getChildAt(0).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
	}

	/**
	 * Sends DOWN at the first x, MOVE at each middle x and UP at the last, all at one y and 15 ms
	 * apart from a shared down time. For xs 20, 80, 140, 200 that is DOWN at 0 ms, MOVE at 15 and
	 * 30, and UP at 45. With a single x only DOWN is sent.
	 */
	static void drag(View view, int y, float... xs) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 15 * i, action, xs[i], y, 0));
		}
	}

	@Test
	public void pushFollowsStoredSetting() throws Exception {
		ActivityController<GoldenGirl> controller = startLoaded();
		// The second line under the push log tag is stopPush, because the stored push setting
		// starts off.
		assertEquals("stopPush", ShadowLog.getLogsForTag("JPush").get(1).msg);
		GcmDao dao = new GcmDao(controller.get());
		GcmSetting setting = dao.load();
		// After "1" is written through the DAO, pausing and resuming makes onResume read the new
		// value and log resumePush.
		setting.setGcm("1");
		dao.save(setting);
		dao.close();
		controller.pause().resume();
		waitFor(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(log -> log.msg.equals("resumePush")));
		waitFor(() -> loaded(controller.get()));
	}

	@Test
	public void menuOpensOptionAndAbout() throws Exception {
		GoldenGirl activity = startLoaded().get();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("设置", menu.findItem(1).getTitle().toString());
		activity.onOptionsItemSelected(menu.findItem(1));
		// getNextStartedActivity takes the started intents in order, so each call reads the one
		// that the preceding menu item started.
		assertEquals(option.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(2));
		assertEquals(about.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedNewsPageGivesXAndEmptyCalendarSaysSo() throws Exception {
		File root = copySample();
		// With the news page gone the server answers 404. The calendar page is replaced by one
		// without the expected table, so the calendar shows its fixed no-data text.
		Files.delete(new File(root, "live.wallstreetcn.com/index.html").toPath());
		Files.write(new File(root, "www.dailyfx.com.hk/calendar/index.html").toPath(), "<html><body>维护中</body></html>".getBytes("UTF-8"));
		serve(root);
		GoldenGirl activity = startLoaded().get();
		assertEquals("查看华尔街实时新闻(x)", activity.newsText.getText().toString());
		assertEquals("今天无财经数据发布", shadowOf(activity.calendarView).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void missingChartShowsRetryAndUntimedNewsIsSkipped() throws Exception {
		File root = copySample();
		Files.delete(new File(root, "www.kitco.cn/cn/live_charts/goldcny.gif").toPath());
		Path news = new File(root, "live.wallstreetcn.com/index.html").toPath();
		String html = new String(Files.readAllBytes(news), "UTF-8");
		// The header row is swapped for a row with an empty time cell. The count still reads (4),
		// so a row without a time is not counted.
		Files.write(news, html.replace("<tr><th>时间</th><th>新闻</th></tr>", "<tr><td class=\"time\"></td><td class=\"red\">无时间的新闻</td></tr>").getBytes("UTF-8"));
		serve(root);
		GoldenGirl activity = Robolectric.buildActivity(GoldenGirl.class).setup().get();
		// Both flags are awaited: the 404 for the chart shows retry, while the calendar and news
		// still load.
		waitFor(() -> activity.newsReady && activity.retryText.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
		assertEquals(View.VISIBLE, activity.calendarView.getVisibility());
		assertEquals("查看华尔街实时新闻(4)", activity.newsText.getText().toString());
	}
}
