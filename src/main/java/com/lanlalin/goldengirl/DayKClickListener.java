package com.lanlalin.goldengirl;

import android.graphics.Color;
import android.view.View;

final class DayKClickListener implements View.OnClickListener {
	final GoldenGirl activity;

	DayKClickListener(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Type 4 is day_k. checkConnection reloads the chart through ConnectionMessageHandler. The
		// active label turns blue and the other grey.
		activity.chartType = 4;
		activity.checkConnection();
		activity.dayKText.setTextColor(Color.rgb(108,177,241));
		activity.weekKText.setTextColor(Color.rgb(128,128,128));
	}
}
