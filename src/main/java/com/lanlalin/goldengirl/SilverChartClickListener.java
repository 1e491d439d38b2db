/*
 * Silver button: chart type 2 makes ConnectionMessageHandler load "silver" after the connection
 * check, and both K-line labels turn grey.
 */
package com.lanlalin.goldengirl;

import android.graphics.Color;
import android.view.View;

final class SilverChartClickListener implements View.OnClickListener {
	final GoldenGirl activity;

	SilverChartClickListener(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.chartType = 2;
		activity.checkConnection();
		activity.weekKText.setTextColor(Color.rgb(128,128,128));
		activity.dayKText.setTextColor(Color.rgb(128,128,128));
	}
}
