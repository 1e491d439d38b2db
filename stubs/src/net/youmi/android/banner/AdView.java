package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner: a plain placeholder of the banner's size that shows where
 * it sits. No ads are fetched.
 */
public class AdView extends TextView {

	public AdView(Context context, AdSize size) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
		setBackgroundColor(Color.rgb(224, 224, 224));
		setTextColor(Color.rgb(96, 96, 96));
		setGravity(Gravity.CENTER);
		setText("广告位");
	}
}
