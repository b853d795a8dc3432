/*
 * Full-screen pager that shows a set of image URLs, one per page. start packs the URL array and
 * the start index into the intent. onCreate builds an ImagePagerAdapter over the URLs on a
 * HackyViewPager, sets the indicator text and installs a PagerPageListener. It then jumps to the
 * start index, or to the position saved by onSaveInstanceState when the activity is recreated.
 */
package imagelib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.wls.demo.R;

/**
 * 分页浏览图片
 */
public class ImagePagerActivity extends FragmentActivity {

    HackyViewPager pager;
    TextView indicator;

    private int currentPosition;

    public static void start(Context context, int index, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        // NEW_TASK lets a context that is not an activity, such as an application context, start
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_detail_pager);

        currentPosition = getIntent().getIntExtra("image_index", 0);
        String[] urls = getIntent().getStringArrayExtra("image_urls");

        pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), urls);
        pager.setAdapter(adapter);

        indicator = (TextView) findViewById(R.id.indicator);
        // Formats the indicator string with 1 and the adapter's page count, e.g. 1 and 5 for five
        // URLs.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.setOnPageChangeListener(new PagerPageListener(this));

        // A saved position overrides the intent's index, so a recreated activity returns to the
        // page that was showing.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        pager.setCurrentItem(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }
}
