/*
 * Shows another user's follows and fans as two tabs. init builds both fragments and hands them,
 * with the tab titles, to AboutHePagerAdapter, then links the PagerSlidingTabStrip to the
 * ViewPager and picks the opening page from the current extra.
 */
package com.example.wls.demo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import fragment.OtherAttentionFragment;
import fragment.OtherFansFragment;

import httputils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人的关注和粉丝，extra current 选中的页
 */
public class AboutHeActivity extends BaseActivity {

    @Override
    protected int getViewResid() {
        return R.layout.activity_about_he;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_view)).setText(R.string.screen_about_he);
        List<Fragment> fragments = new ArrayList<>();
        // Follows is page 0 and fans page 1, so a current extra of 1 opens fans.
        fragments.add(new OtherAttentionFragment());
        fragments.add(new OtherFansFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new AboutHePagerAdapter(this, getSupportFragmentManager(), this, fragments,
                getResources().getStringArray(R.array.screen_about_he_tabs)));
        ((PagerSlidingTabStrip) findViewById(R.id.tab_strip)).setViewPager(viewPager);
        // A missing extra gives 0, which opens the follows page.
        viewPager.setCurrentItem(getIntent().getIntExtra("current", 0));
    }

    public void btnClick(View view) {
        // Every view wired to btnClick closes the screen.
        finish();
    }
}
