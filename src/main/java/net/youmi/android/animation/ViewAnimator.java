/*
 * Plays one prebuilt animation on a view wrapped in a centred AnimationContainer; create builds
 * the animation from the offset and start plays it.
 */
package net.youmi.android.animation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import net.youmi.android.common.anim.AnimationFactory;
import net.youmi.android.common.view.AnimationContainer;

public class ViewAnimator {

	private AnimationContainer container;
	private Animation animation;

	private ViewAnimator(Context context, View view, int gravity, Animation animation) {
		container = new AnimationContainer(context, view, gravity);
		this.animation = animation;
	}

	public static ViewAnimator create(Context context, View view, int offsetY) {
		Animation animation = AnimationFactory.create(context, 50, offsetY, 230);
		return new ViewAnimator(context, view, Gravity.CENTER, animation);
	}

	/**
	 * Every Throwable from playing is swallowed, so start never reports a failure to its caller.
	 */
	public void start() {
		try {
			container.play(animation);
		} catch (Throwable e) {
		}
	}
}
