/*
 * A single-method callback that ForgetPasswordDialog fires when its close button is tapped.
 */
package com.example.wls.demo;

public interface ForgetPasswordCallback {
	public void onComplete();
}
