/*
 * Supplies one SportsFragmentHistory per month to the history pager. Each fragment is created on
 * first request and cached in the host's fragments array, which the constructor sizes to
 * months.length. The page count is the months count.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SportsHistoryPagerAdapter extends FragmentPagerAdapter {

    final SportsHistory host;

    public SportsHistoryPagerAdapter(SportsHistory sportshistory, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        host = sportshistory;
        // host.months must be non-null here; building a new adapter replaces the cached fragments
        // array.
        sportshistory.fragments = new SportsFragmentHistory[sportshistory.months.length];
    }

    @Override
    public int getCount() {
        return host.months.length;
    }

    /**
     * Example with three months: page 0 gets months[2], page 1 gets months[1] and page 2 gets
     * months[0].
     */
    @Override
    public Fragment getItem(int i) {
        // pages run in reverse order of months, so the last page shows months[0]
        if (host.fragments[i] == null)
            host.fragments[i] = SportsFragmentHistory.newInstance(host.months[-1 + (host.months.length - i)]);
        return host.fragments[i];
    }
}
