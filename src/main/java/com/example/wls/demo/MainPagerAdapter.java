/*
 * Serves the main pager's fragments from a fixed list, with titles taken from a parallel list.
 */
package com.example.wls.demo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private Context context;
    private List<String> titles;
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager, List fragments, Context context, List titles) {
        super(fragmentManager);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.context = context;
        this.titles = titles;
    }

    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public int getCount() {
        // The count comes from titles, so fragments needs at least as many entries, or getItem
        // fails for the extra indexes.
        return titles.size();
    }

    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index into range. For example, position 5 with 3 titles gives
        // titles.get(2).
        return titles.get(position % titles.size());
    }
}
