/*
 * Main activity: each onResume resets to chart type 0 and starts ConnectionThread, whose result
 * reaches ConnectionMessageHandler. On success that handler starts the chart load, the news-count
 * fetch and the background task, each on its own thread, and their handlers update the views bound
 * here. Worker threads and handlers share state through this object's package fields and the
 * static calendarHtml and weiboText. onCreate must bind every view before onResume runs, since the
 * handlers and listeners dereference them. It also implements Callback, so MyScrollLayout reports
 * page changes for the two indicator dots.
 */
package com.lanlalin.goldengirl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.lanlalin.goldengirl.model.ClickTime;
import com.lanlalin.goldengirl.model.GcmSetting;
import com.lanlalin.goldengirl.dao.ClickTimeDao;
import com.lanlalin.goldengirl.dao.GcmDao;
import com.lanlalin.goldengirl.dao.PriceDao;

import net.youmi.android.YoumiAdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class GoldenGirl extends InstrumentedActivity implements Callback
{
	static boolean isLoaded = false;
	public Bitmap chartBitmap;
	TextView retryText;
	TextView newsText;
	TextView weekKText;
	TextView dayKText;
	/**
	 * Picks the chart that ConnectionMessageHandler loads: 0 is the saved setting, 1 gold, 2 silver, 3
	 * week_k and 4 day_k.
	 */
	int chartType;
	ProgressBar progressBar;
	public boolean isConnected = false;
	public boolean dataReady = false;
	Boolean chartLoaded;
	/**
	 * Set true by NewsCountHandler and false before each fetch. NewsTextHandler ignores its
	 * messages while it is true.
	 */
	Boolean newsReady = false;
	public static String weiboText;
	/**
	 * Written on ChartLoadThread and read on the handler thread. Because it is static, it outlives
	 * this activity instance.
	 */
	public static String calendarHtml;
	public ImageView pictureView;
	private ImageView rmbSilverView;
	private ImageView rmbGoldView;
	private String currentText;	
	WebView calendarView;
	
	/**
	 * when the program run, the message handler will process the handler message
	 */
	Handler chartHandler = new ChartMessageHandler(GoldenGirl.this);
	/**
	 * Created in field initializers, so each handler is bound to the thread that constructs the
	 * activity, and the worker threads post to them.
	 */
	Handler connectionHandler =new ConnectionMessageHandler(GoldenGirl.this);
	Handler countHandler = new NewsCountHandler(GoldenGirl.this);
	Handler newsHandler = new NewsTextHandler(GoldenGirl.this);

	/**
	 * check the connection before the main program start 
	 */
	public void checkConnection() {
		// Shown here and hidden by ChartMessageHandler after a load, or by
		// ConnectionMessageHandler when offline.
		progressBar.setVisibility(View.VISIBLE);
		ConnectionThread connectionThread = new ConnectionThread(
				GoldenGirl.this);
		connectionThread.start();
	}
	
	/*
     * slider view
     */
    private MyScrollLayout scrollLayout;
    private LinearLayout indicatorLayout;
    private ImageView[] indicators;
    private int pageCount;
    private int currentPage; 
    
    @Override
    public void onResult(int currentPage) {
		// Ignores out-of-range and repeated pages. The current page's dot is the disabled one, so
		// moving from 0 to 1 re-enables dot 0 and disables dot 1.
		if (currentPage >= 0 && currentPage <= pageCount-1 && this.currentPage != currentPage) {
			indicators[this.currentPage].setEnabled(true);
			indicators[currentPage].setEnabled(false);
			this.currentPage = currentPage;
		}

	}
	public void loadChart(final String ratio) {
		/*
		 * chart show
		 */
		ChartLoadThread chartLoadThread = new ChartLoadThread(GoldenGirl.this,
				ratio);
		chartLoadThread.start();

	}
	/*
	 * chart loader
	 */
	public Bitmap loadChartImage(String ratio)
	{
		picShow pShow = new picShow();
		// The chart name is spliced into the image path, so "gold" asks for goldcny.gif, while
		// day_k and week_k switch to their own images.
		String picURL = "http://www.kitco.cn/cn/live_charts/"+ratio+"cny.gif";
		// == compares references, which matches the string literals ConnectionMessageHandler
		// passes in.
		if(ratio=="day_k")
			picURL = "http://photo.zhijinwang.com/k/XAUUSD/day.jpg";
		if(ratio == "week_k")
			picURL = "http://photo.zhijinwang.com/k/XAUUSD/week.jpg";
		chartLoaded = pShow.success;
		// Runs on the worker thread. A null result makes ChartLoadThread call this again, up to three
		// tries.
		chartBitmap = pShow.fetchBitmap(picURL);
		return chartBitmap;
	}
	
	public void fetchNews()
	{
		// Only starts the count fetch, and NewsCountHandler applies the result on the handler
		// thread.
		CountFetchThread countThread = new CountFetchThread(this);
		countThread.start();
	}
	
	public void startBackgroundTask()
	{
		// create a thread to do the background task
		Thread backThread = new Thread(new BackgroundTask(this));
		// Each call runs a new BackgroundTask on a fresh thread, so every successful connection
		// check starts another one.
		backThread.start();
	}
	
	/*
	 * read the string from the storage
	 */
	public String readSettingText()
	{
		// The saved default price setting doubles as the chart name for type 0, and the DAO is
		// closed before returning.
		PriceDao priceDao = new PriceDao(GoldenGirl.this);
		currentText = priceDao.load().getDefaultPrice();
		priceDao.close();
		return currentText;
	}
	
	public String readNewsText()
	{
		// Returns the timestamp stored by WeiboShow.saveTimestamp. CountFetchThread calls this
		// from its worker thread.
		ClickTimeDao clickTimeDao = new ClickTimeDao(GoldenGirl.this);
		ClickTime clickTime = clickTimeDao.load();
		clickTimeDao.close();
		return clickTime.getClickDateTimeStr();
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.main);
		
		/*
		 * for youmi ad sdk
		 */
		YoumiAdManager.getInstance(this).init("YOUMI_APP_ID", "YOUMI_APP_SECRET", false);
		
		/* 
		 * for jpush
		 */
		JPushInterface.setDebugMode(false);
		
		/*
		 * get the chart picture
		 */
		pictureView = (ImageView) findViewById(R.id.picture);
		dayKText = (TextView) findViewById(R.id.day_k);
		weekKText = (TextView) findViewById(R.id.week_k);
		rmbSilverView = (ImageView) findViewById(R.id.RMBSilver);
		rmbGoldView = (ImageView) findViewById(R.id.RMBGold);
		newsText = (TextView) findViewById(R.id.GuangfajinWeibo);
		retryText = (TextView) findViewById(R.id.main_retry_txt);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// Hidden until checkConnection shows it from onResume.
		progressBar.setVisibility(View.INVISIBLE); 
		/*
		 * for click retry button the check the connection again
		 */
		retryText
				.setOnClickListener(new MainRetryClickListener(GoldenGirl.this));
		/*
		 * view on click to switch the chart to gold and silver
		 */
		rmbSilverView.setOnClickListener(new SilverChartClickListener(GoldenGirl.this));

		rmbGoldView.setOnClickListener(new GoldChartClickListener(GoldenGirl.this));
		/*
		 * for the chart click
		 */
		weekKText.setOnClickListener(new WeekKClickListener(GoldenGirl.this));
		dayKText.setOnClickListener(new DayKClickListener(GoldenGirl.this));
		// for the weibo
		newsText.setOnClickListener(new WeiboClickListener(GoldenGirl.this));
		calendarView = (WebView) findViewById(R.id.calendar);

		/*
         * slider view
         */
        indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
        scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
        // This activity receives page changes through onResult.
        scrollLayout.setPageListener(this);       

        // pageCount bounds onResult, while the indicators array below is fixed at two, so the
        // indicator layout needs at least two ImageView children.
        pageCount = scrollLayout.getChildCount();

        indicators = new ImageView[2];

        for (int i = 0; i < 2; i++) {
				indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
				indicators[i].setEnabled(true);
				indicators[i].setTag(i);
		}
		currentPage = 0;
		// Page 0 starts as the current page, so its dot is the disabled one.
		indicators[currentPage].setEnabled(false); 
		
		// create the ad view and put into the ad layout
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the ones onOptionsItemSelected matches.
		menu.add(0, 1, 1, R.string.option);
		menu.add(0, 2, 2, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(this,
					option.class);
			// Returning from the option screen runs onResume, which reads the saved setting again
			// and reloads the type 0 chart.
			startActivityForResult(intent, 10);
		}		
		if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(this,
					about.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() 
	{

		super.onResume();
		// Every resume, including every retry tap, goes back to the saved-setting chart.
		chartType=0;
		checkConnection();

		GcmDao gcmDao = new GcmDao(GoldenGirl.this);
		GcmSetting gcmSetting = gcmDao.load();
		gcmDao.close();
		// Push runs only when the stored flag is exactly "1", and any other value stops it.
		if(gcmSetting.getGcm().equals("1")){
			PushThread pushThread = new PushThread(GoldenGirl.this);
			pushThread.start();
		}
		else{
			JPushInterface.stopPush(getApplicationContext());
		}
		// Neither K-line label is active for type 0, so both turn grey.
		weekKText.setTextColor(Color.rgb(128,128,128));
		dayKText.setTextColor(Color.rgb(128,128,128));
		Log.i("fetch","onResume");
	}

}
