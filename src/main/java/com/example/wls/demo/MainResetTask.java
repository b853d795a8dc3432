/*
 * When the timer fires, it clears MainActivity's static exitConfirmPending flag, which ends the
 * exit confirmation window.
 */
package com.example.wls.demo;

import java.util.TimerTask;

/**
 * 退出的计时抛出任务
 */
class MainResetTask extends TimerTask {

	final MainActivity activity;

	MainResetTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		MainActivity.exitConfirmPending = false;
	}
}
