package net.youmi.android.webdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's loading indicator: a spinner above the URL being loaded.
 */
public class LoadingView extends LinearLayout {
	private final TextView urlView;

	public LoadingView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		urlView = new TextView(context);
		urlView.setTextColor(Color.DKGRAY);
		addView(urlView);
	}

	public void setUrl(String url) {
		urlView.setText(url);
	}
}
