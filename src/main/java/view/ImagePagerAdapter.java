package view;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImagePagerAdapter extends bo {

	final ImagePagerBinder binder;

	ImagePagerAdapter(ImagePagerBinder binder) {
		this.binder = binder;
	}

	@Override
	public int b() { 
                return binder.views.size();
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView(binder.views.get(position));
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(binder.views.get(position));
		return binder.views.get(position);
	}

	@Override
	public void a(View container) {
	}

	@Override
	public void b(View container) {
	}

	@Override
	public Parcelable a() {
		return null;
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}
		
	@Override
	public Object a(ViewGroup container, int position) {
		// imageViews is indexed by the same page position as views, so it needs at least as many
		// entries.
		ImageView imageView = binder.imageViews.get(position);
		// A fresh listener per call keeps each click bound to its own position.
		imageView.setOnClickListener(new ImageClickListener(this, position));
		return super.a(container, position);
	}
}
