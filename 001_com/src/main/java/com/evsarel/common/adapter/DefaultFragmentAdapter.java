package com.evsarel.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** ViewPager pages made by a FragmentShow, with optional tab titles (the page count is the titles' count). */
public class DefaultFragmentAdapter extends FragmentPagerAdapter {

    public interface FragmentShow {
        Fragment getItemFragment(int position);
    }

    private final int count;
    private final List<String> titles;
    private FragmentShow fragmentShow;

    public DefaultFragmentAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
        this.titles = null;
    }

    public DefaultFragmentAdapter(FragmentManager fm, List<String> titles, FragmentShow fragmentShow) {
        super(fm);
        this.count = titles.size();
        this.titles = titles;
        this.fragmentShow = fragmentShow;
    }

    public void setFragmentShow(FragmentShow fragmentShow) {
        this.fragmentShow = fragmentShow;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentShow.getItemFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
