/*
 * A FragmentPagerAdapter backed by two parallel lists: the fragment list supplies the page count
 * and the pages, and the title list supplies each page's title from the same index.
 */
package com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面适配器：每页一个Fragment，标题作为标签文字。
 */
public class MyFrPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public MyFrPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list only, so the title list must hold an entry for
        // every fragment index that getPageTitle is asked for.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
