/*
 * Told when the logon dialog closes, after a successful logon or a tap on its close control.
 */
package com.example.wls.demo;

public interface LogonSuccessListener {
	public void onSuccess();
}
