package com.lanlalin.goldengirl;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
	final GoldenGirl activity;

	RetryClickListener2(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Calls onResume directly, so the chart resets to type 0 and the push setting is applied
		// again.
		activity.onResume();
	}
}
