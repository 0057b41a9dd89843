/*
 * Supplies the three main pages to the pager in a fixed order: character status, area and
 * settings. FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so
 * each page is created once and then reused.
 */
package com.pelvonix.rpgsimulator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvonix.rpgsimulator.AreaPage.Area2Fragment;
import com.pelvonix.rpgsimulator.CharacterPage.CharacterFragment2;
import com.pelvonix.rpgsimulator.SettingPage.SettingFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem builds pages only for positions 0 to 2, so this count must stay in step with it.
     */
    private final int PAGE_NUM = 3;

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? CharacterFragment2.newInstance()
                : position == 1 ? Area2Fragment.newInstance()
                : position == 2 ? SettingFragment.newInstance()
                : null;
    }

    @Override
    public int getCount() {
        return PAGE_NUM;
    }
}
