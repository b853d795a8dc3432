/*
 * Click handler for one pager image that opens ImagePagerActivity at that image's index, passing
 * the binder's context and full URL array.
 */
package view;

import android.content.Context;
import android.view.View;

import imagelib.ImagePagerActivity;

class ImageClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;
	final int position;

	ImageClickListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Context context = adapter.binder.context;
		// The stored position is handed on unchanged, so it must line up with the index of the
		// same image in urls.
		ImagePagerActivity.start(context, position, adapter.binder.urls);
	}

}
