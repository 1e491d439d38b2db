package cn.jpush.android.api;

import android.app.Activity;

/**
 * Stand-in for the push SDK's activity base class: a plain Activity, since the push service is
 * not rebuilt here.
 */
public class InstrumentedActivity extends Activity {
}
