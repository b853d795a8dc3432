/*
 * Supplies a fragment pager with its pages and tab titles from two parallel inputs: page i is
 * fragments.get(i) and its tab title is titles[i]. The page count comes from the fragment list
 * alone, so titles must have at least as many entries as fragments.
 */
package com.example.wls.demo;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Tab页的适配器
 */
class AboutHePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private String[] titles;
    final AboutHeActivity activity;

    public AboutHePagerAdapter(AboutHeActivity aboutHeActivity, android.support.v4.app.FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        activity = aboutHeActivity;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
