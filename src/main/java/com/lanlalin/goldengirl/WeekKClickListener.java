/*
 * Week K button: chart type 3 loads "week_k" after the connection check. Its label turns blue and
 * the day label turns grey.
 */
package com.lanlalin.goldengirl;

import android.graphics.Color;
import android.view.View;

final class WeekKClickListener implements View.OnClickListener {
	final GoldenGirl activity;

	WeekKClickListener(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.chartType = 3;
		activity.checkConnection();
		activity.weekKText.setTextColor(Color.rgb(108,177,241));
		activity.dayKText.setTextColor(Color.rgb(128,128,128));
	}
}
