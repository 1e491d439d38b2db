package com.lanlalin.goldengirl;

import android.graphics.Color;
import android.view.View;

final class GoldClickListener2 implements View.OnClickListener {
	final GoldenGirl activity;

	GoldClickListener2(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Type 1 loads the gold chart once the connection check passes. Both K-line labels turn
		// grey.
		activity.chartType = 1;
		activity.checkConnection();
		activity.weekKText.setTextColor(Color.rgb(128,128,128));
		activity.dayKText.setTextColor(Color.rgb(128,128,128));
	}
}
