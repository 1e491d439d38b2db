package net.youmi.android.common.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Stand-in for the ad SDK's animations: the view slides up by offsetY dp into place after
 * startOffset ms, in duration ms.
 */
public class AnimationFactory {

	public static Animation create(Context context, int startOffset, int offsetY, int duration) {
		float density = context.getResources().getDisplayMetrics().density;
		Animation animation = new TranslateAnimation(0, 0, offsetY * density, 0);
		animation.setStartOffset(startOffset);
		animation.setDuration(duration);
		return animation;
	}
}
