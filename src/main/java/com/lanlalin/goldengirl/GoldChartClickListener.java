/*
 * Gold button: chart type 1 makes ConnectionMessageHandler load "gold" after the connection check,
 * and both K-line labels turn grey.
 */
package com.lanlalin.goldengirl;

import android.graphics.Color;
import android.view.View;

final class GoldChartClickListener implements View.OnClickListener {
	final GoldenGirl activity;

	GoldChartClickListener(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.chartType = 1;
		activity.checkConnection();
		activity.weekKText.setTextColor(Color.rgb(128,128,128));
		activity.dayKText.setTextColor(Color.rgb(128,128,128));
	}
}
