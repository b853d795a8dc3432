package com.example.wls.demo;

import android.view.View;

/**
 * 切换主页的监听器  加号的显示与隐藏
 */
class MainPageChangeListener implements android.support.v4.view.ec {

	final MainActivity activity;
	
	MainPageChangeListener(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public void a(int i) {
		
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void b(int i) {
		if (i  == 0) {
			activity.pushImageButton.setVisibility(View.GONE);
		} else {
			activity.pushImageButton.setVisibility(View.VISIBLE);
		}
	}
}
