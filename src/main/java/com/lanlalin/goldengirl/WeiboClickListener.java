/*
 * A tap on the news label opens WeiboShow with an explicit intent and no extras, and the main
 * screen stays below it.
 */
package com.lanlalin.goldengirl;

import android.content.Intent;
import android.view.View;

final class WeiboClickListener implements View.OnClickListener {
	final GoldenGirl activity;

	WeiboClickListener(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, WeiboShow.class);
		activity.startActivity(intent);
	}
}
