/*
 * Shows the static about layout, which GoldenGirl opens from options menu item 2.
 */
package com.lanlalin.goldengirl;

import android.app.Activity;
import android.os.Bundle;

public class about extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
