/*
 * Horizontal pager: children sit side by side, each one layout wide, and touch drags scroll the
 * content. On release, a fast horizontal fling moves one page and a slow one snaps to the nearest
 * page. snapToPage starts the Scroller, computeScroll applies each step, and the page listener
 * hears about every page change. currentPage is shared by the touch, measure and snap paths, and
 * onMeasure scrolls back to it so a size change keeps the page aligned.
 */
package com.lanlalin.goldengirl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollLayout extends ViewGroup {

	
    private VelocityTracker velocityTracker;
    /**
     * Index of the page shown, changed only by snapToPage.
     */
    private int currentPage = 0;
    private int initialPage = 0;

    private Scroller scroller;
    
    private Callback pageListener;
    
    public MyScrollLayout(Context context) {
        super(context);
        initScroller(context);
    }
    public MyScrollLayout(Context context, AttributeSet attrs) {
    	super(context, attrs); 
    	initScroller(context);
    }
    /*
     * transfer to next page
     */
    private void snapToNearestPage() {
        // Rounds to the nearest page: at width 480, scrollX 250 gives (250+240)/480 = 1 and
        // scrollX 230 gives 0. It needs a non-zero width.
        int page = (getScrollX() + (getWidth() / 2)) / getWidth();
        snapToPage(page);
    }
    
    private void snapToPage(int whichPage) {
        // If the view is already aligned, there is no animation, no page change and no callback.
        if (getScrollX() != getWidth() * whichPage) {
            int delta = getWidth() * whichPage - getScrollX();
            // Duration is twice the distance in ms: going from scrollX 300 to page 1 at width 480
            // gives delta 180, so the scroll takes 360 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, 2 * Math.abs(delta));
            currentPage = whichPage;
            invalidate();
            if (pageListener != null) {
            	// The listener is told when the animation starts, not when it finishes.
            	pageListener.onResult(currentPage);
            }

        }
    }

    /*
     * scroll layout init
     */
    private void initScroller(Context context) {
        currentPage = initialPage;
        scroller = new Scroller(context);
    }

    private float lastTouchX;

    private boolean canScrollBy(int dx) {
        // At the left edge only dx >= 0 passes, and at the right edge, (childCount-1)*width, only
        // dx <= 0 passes. With two 480-wide pages, scrollX 480 blocks any positive dx.
        return (getScrollX() > 0 || dx >= 0) && (getScrollX() < (getChildCount() - 1) * getWidth() || dx <= 0);
    }

    public final void setPageListener(Callback pageListener) {
        this.pageListener = pageListener;
    }
    
    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves to its current position and asks for another
        // redraw, which keeps the animation going.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		Log.i("", "onInterceptTouchEvent  onInterceptTouchEvent in");
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i("", "onInterceptTouchEvent  ACTION_DOWN");

			// The tracker is created once per gesture and recycled on release, so a down event
			// while one exists reuses it.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// A new touch stops any running snap, so the page can be grabbed mid-animation.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (canScrollBy((int) (lastTouchX - x))) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			int velocityY = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);
					velocityX = (int) velocityTracker.getXVelocity();
					velocityY = (int) velocityTracker.getYVelocity();
				}
				Log
						.e("", "ACTION_UP : " + Integer.toString(velocityX) + " : "
								+ Integer.toString(velocityY));
				// Mostly vertical flings, at 1500 px/s or faster, do not snap.
				if (Math.abs(velocityY) < 1500) {

					// computeCurrentVelocity(1000) gives pixels per second. Above 1800 in either
					// direction moves one page, limited to the first and last page.
					if (velocityX > 1800 && currentPage > 0) {
						// Fling enough to move left
						Log.e("ScrollLayout", "snap left");
						snapToPage(currentPage - 1);
					} else if (velocityX < -1800
							&& currentPage < getChildCount() - 1) {
						// Fling enough to move right
						Log.e("ScrollLayout", "snap right");
						snapToPage(currentPage + 1);
					} else {
						snapToNearestPage();
					}

					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
				
			}
		}
		// Never intercepts, so children keep receiving the gesture, and this method only tracks
		// velocity and snaps on release.
		return false;
	}

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	Log.e("a","a");
        int childLeft = 0;
        final int count = getChildCount();
        // Children are placed on every pass, so a page whose content changed is laid out again.
        // Each visible child goes right of the previous one, and GONE children take no space.
        Log.e("count",Integer.toString(count));
        for (int i = 0; i < count; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth, childView
						.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("b","b");
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // The children are given the same width and height as the scrollLayout
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Keeps the scroll offset on the current page after a width change, for example page 1 at
        // width 480 scrolls to 480.
        scrollTo(currentPage * width, 0);
        
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("", "onTouchEvent  onTouchEvent in");

		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i("", "onTouchEvent  ACTION_DOWN");
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive dx means the finger moved left, which scrolls the content right.
			int dx = (int) (lastTouchX - x);
			if (canScrollBy(dx)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				// lastTouchX only advances on an allowed move, so a blocked drag keeps measuring
				// from where it stopped.
				lastTouchX = x;
				scrollBy(dx, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			if (velocityX > 1800 && currentPage > 0) {
				// Fling enough to move left
				Log.e("ScrollLayout", "snap left");
				snapToPage(currentPage - 1);
			} else if (velocityX < -1800
					&& currentPage < getChildCount() - 1) {
				// Fling enough to move right
				Log.e("ScrollLayout", "snap right");
				snapToPage(currentPage + 1);
			} else {
				snapToNearestPage();
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			break;
		}
		// Consuming every event keeps the move and up events coming to this view.
		return true;
	}
}
