/*
 * News screen: onCreate sets up the ad SDK and shows an animated loading layout while
 * WeiboFetchThread runs, and showWeibo later replaces it with the news text and count. That text
 * comes from a stored backup, which showWeibo rewrites with backupHtml in front each time it runs.
 * htmlHeader, backupHtml and newsCount must be set before showWeibo, since a null field is
 * concatenated as "null". saveTimestamp records the current time, which GoldenGirl later reads for
 * the news-count fetch.
 */
package com.lanlalin.goldengirl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlalin.goldengirl.model.ClickTime;
import com.lanlalin.goldengirl.model.WeiboBackup;
import com.lanlalin.goldengirl.dao.ClickTimeDao;
import com.lanlalin.goldengirl.dao.WeiboBackupDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.youmi.android.YoumiAdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class WeiboShow extends Activity {
	protected String htmlHeader;
	private TextView countView;
	private TextView weiboView;
	public String newsCount;
	public String backupHtml;
	/**
	 * Locale.ENGLISH keeps day and month names in English on any device, and kk is the hour from 1
	 * to 24.
	 */
	DateFormat dfo = new SimpleDateFormat("EEE MMMM dd kk:mm:ss ZZZZZ yyyy",
			Locale.ENGLISH);
	Handler fetchHandler = new WeiboHandler(this);

	/*
	 * save and load data
	 */
	private void saveText(String text) {
		// The record is loaded first so that only its backup text changes when it is saved.
		WeiboBackupDao weiboBkDao = new WeiboBackupDao(getApplicationContext());
		WeiboBackup weiboBackup = weiboBkDao.load();
		weiboBackup.setWeiboBackup(text);
		weiboBkDao.save(weiboBackup);
		weiboBkDao.close();
	}

	private String loadText() {
		WeiboBackupDao weiboBkDao = new WeiboBackupDao(getApplicationContext());
		WeiboBackup weiboBackup = weiboBkDao.load();
		weiboBkDao.close();
		return weiboBackup.getWeiboBackup();
	}

	public void showLoading() {
		setContentView(R.layout.weiboloading);
		ImageView loadingImage = (ImageView) findViewById(R.id.weiboloading);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading);
		loadingImage.startAnimation(animation);
		// The fetch starts after the loading layout is shown, so the animation runs while it
		// works.
		WeiboFetchThread fetchThread = new WeiboFetchThread(this);
		fetchThread.start();
	}

	public void showWeibo() {
		setContentView(R.layout.weibo);

		weiboView = (TextView) findViewById(R.id.weibo);
		countView = (TextView) findViewById(R.id.guangfajin);
		// Rendered before the backup is rewritten, so this shows the text stored by the previous
		// save.
		weiboView.setText(Html.fromHtml(htmlHeader + loadText()));
		// Only the first 2000 characters are kept, prefixed with backupHtml. The prefix is added
		// on every call, so the saved text can be 2000 characters plus the prefix.
		if (loadText().length() > 2000) {
			saveText(backupHtml + loadText().substring(0, 2000));
		} else {
			saveText(backupHtml + loadText());
		}
		countView.setText(" " + newsCount + "条新闻");
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adView);
	}

	public void saveTimestamp() {
		Date now = new Date();
		// The string uses the dfo pattern, and GoldenGirl.readNewsText hands it to
		// CountFetchThread.
		String sDate = dfo.format(now);
		ClickTimeDao clickTimeDao = new ClickTimeDao(getApplicationContext());
		ClickTime clickTime = clickTimeDao.load();
		clickTime.setClickDateTimeStr(sDate);
		clickTimeDao.save(clickTime);
		clickTimeDao.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * for youmi ad sdk
		 */
		YoumiAdManager.getInstance(this).init("YOUMI_APP_ID",
				"YOUMI_APP_SECRET", false);
		showLoading();

	}
}
