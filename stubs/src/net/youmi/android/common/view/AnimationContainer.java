package net.youmi.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's animation container: it holds a view at a gravity, shows itself over
 * the current screen while the animation plays, and takes itself away when it ends.
 */
public class AnimationContainer extends FrameLayout implements Animation.AnimationListener {
	private final View view;

	public AnimationContainer(Context context, View view, int gravity) {
		super(context);
		this.view = view;
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}

	public void play(Animation animation) {
		((Activity) getContext()).addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		animation.setAnimationListener(this);
		view.startAnimation(animation);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		post(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) getParent()).removeView(AnimationContainer.this);
			}
		});
	}
}
