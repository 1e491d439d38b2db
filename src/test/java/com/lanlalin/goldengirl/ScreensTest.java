/*
 * Covers the settings, about and news screens, and how their stored values reach the main screen.
 * Settings are read back through the DAOs right after each click. The news test seeds the stored
 * backup and opens the news screen from the intent that the main screen's label starts. It then
 * checks the merged text and its colours, what gets saved, and the reset count.
 */
package com.lanlalin.goldengirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlalin.goldengirl.dao.ClickTimeDao;
import com.lanlalin.goldengirl.dao.GcmDao;
import com.lanlalin.goldengirl.dao.PriceDao;
import com.lanlalin.goldengirl.dao.WeiboBackupDao;
import com.lanlalin.goldengirl.model.WeiboBackup;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends SiteTestBase {

	@Test
	public void optionsSaveDefaultChartAndPush() throws Exception {
		ActivityController<GoldenGirl> main = startLoaded();
		option options = Robolectric.setupActivity(option.class);
		RadioButton silver = (RadioButton) options.findViewById(R.id.RB2);
		CheckBox push = (CheckBox) options.findViewById(R.id.checkbox_cheese);
		assertTrue(((RadioButton) options.findViewById(R.id.RB1)).isChecked());
		assertFalse(push.isChecked());
		silver.performClick();
		push.performClick();
		// Each click writes through at once: the default chart becomes "silver" and push becomes
		// "1", with no separate save step.
		assertEquals("silver", new PriceDao(options).load().getDefaultPrice());
		assertEquals("1", new GcmDao(options).load().getGcm());

		// A fresh settings screen shows the stored values, so they come from storage and not from
		// the earlier instance.
		options = Robolectric.setupActivity(option.class);
		assertTrue(((RadioButton) options.findViewById(R.id.RB2)).isChecked());
		push = (CheckBox) options.findViewById(R.id.checkbox_cheese);
		assertTrue(push.isChecked());
		push.performClick();
		assertEquals("0", new GcmDao(options).load().getGcm());

		// Resuming resets the main screen to chart type 0, which loads the saved default, so the
		// silver image is requested.
		main.pause().resume();
		waitFor(() -> loaded(main.get()));
		assertTrue(site.log.contains("www.kitco.cn/cn/live_charts/silvercny.gif 200"));
	}

	@Test
	public void aboutShows() {
		about screen = Robolectric.setupActivity(about.class);
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		assertEquals(screen.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void newsScreenShowsNewAboveStoredAndResetsCount() throws Exception {
		ActivityController<GoldenGirl> main = startLoaded();
		// 2500 extra characters make the stored text longer than the 2000 characters kept behind
		// the new news.
		String stored = "<font color=\"#72cf45\">旧新闻</font>" + "x".repeat(2500);
		WeiboBackupDao backupDao = new WeiboBackupDao(main.get());
		WeiboBackup backup = backupDao.load();
		backup.setWeiboBackup(stored);
		backupDao.save(backup);
		String readTime = new ClickTimeDao(main.get()).load().getClickDateTimeStr();

		main.get().newsText.performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		WeiboShow news = Robolectric.buildActivity(WeiboShow.class, intent).setup().get();
		waitFor(() -> news.findViewById(R.id.guangfajin) != null);
		assertEquals(" 4条新闻", ((TextView) news.findViewById(R.id.guangfajin)).getText().toString());
		Spanned text = (Spanned) ((TextView) news.findViewById(R.id.weibo)).getText();
		int fresh = text.toString().indexOf("美联储宣布维持联邦基金利率不变");
		int old = text.toString().indexOf("旧新闻");
		// New items come first: the fresh headline starts the text at index 0, and the stored item
		// follows it.
		assertTrue(fresh == 0 && fresh < old);
		assertEquals(0xFF6CB1F1, text.getSpans(fresh, fresh + 1, ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals(0xFF72CF45, text.getSpans(old, old + 1, ForegroundColorSpan.class)[0].getForegroundColor());

		String saved = new WeiboBackupDao(news).load().getWeiboBackup();
		assertTrue(news.backupHtml.startsWith("<font color=\"#72cf45\">美联储宣布维持联邦基金利率不变</font>"));
		// The saved backup is the new HTML followed by the first 2000 characters of the old
		// backup.
		assertEquals(news.backupHtml + stored.substring(0, 2000), saved);
		// Opening the news screen stores a new read time, which is why the main label then counts
		// 0.
		assertNotEquals(readTime, new ClickTimeDao(news).load().getClickDateTimeStr());

		main.pause().resume();
		waitFor(() -> loaded(main.get()));
		assertEquals("查看华尔街实时新闻(0)", main.get().newsText.getText().toString());
	}

	@Test
	public void failedNewsShowsRetryAndTapLoads() throws Exception {
		File root = copySample();
		serve(root);
		startLoaded();
		// The page is deleted only after the main screen has loaded, so only the news screen's
		// fetch fails and shows its retry view. Writing the page back before the tap lets the
		// retry succeed.
		Path page = new File(root, "live.wallstreetcn.com/index.html").toPath();
		byte[] html = Files.readAllBytes(page);
		Files.delete(page);
		WeiboShow news = Robolectric.setupActivity(WeiboShow.class);
		waitFor(() -> news.findViewById(R.id.weiboretry) != null);

		Files.write(page, html);
		news.findViewById(R.id.weiboretry).performClick();
		// The loading view is already animating right after the tap, before the result arrives.
		assertNotNull(news.findViewById(R.id.weiboloading).getAnimation());
		waitFor(() -> news.findViewById(R.id.guangfajin) != null);
		assertEquals(" 4条新闻", ((TextView) news.findViewById(R.id.guangfajin)).getText().toString());
	}
}
