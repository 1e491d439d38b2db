package net.youmi.android.webdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's error view: the error tips above a refresh button and a network
 * settings button.
 */
public class ErrorView extends LinearLayout {
	private final TextView tipsView;
	private final Button refreshButton;
	private final Button setNetworkButton;

	public ErrorView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		tipsView = new TextView(context);
		tipsView.setTextColor(Color.BLACK);
		addView(tipsView);
		refreshButton = new Button(context);
		refreshButton.setText("刷新");
		addView(refreshButton);
		setNetworkButton = new Button(context);
		setNetworkButton.setText("设置网络");
		addView(setNetworkButton);
	}

	public void setErrTips(String tips) {
		tipsView.setText(tips);
	}

	public Button getRefreshButton() {
		return refreshButton;
	}

	public Button getSetNetworkButton() {
		return setNetworkButton;
	}
}
