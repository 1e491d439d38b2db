/*
 * Interface with one callback method that receives a single int result.
 */
package com.lanlalin.goldengirl;

public interface Callback {
	public void onResult(int val);
}
