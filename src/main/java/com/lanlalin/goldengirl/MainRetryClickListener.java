/*
 * A retry tap calls onResume directly, so it reloads the saved-setting chart and reapplies the
 * push setting.
 */
package com.lanlalin.goldengirl;

import android.view.View;

final class MainRetryClickListener implements View.OnClickListener {
	final GoldenGirl activity;

	MainRetryClickListener(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onResume();
	}
}
