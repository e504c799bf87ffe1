/*
 * Supplies a ViewPager2 with pages taken from a list of fragments given at construction.
 * FragmentStateAdapter asks getItemCount for the number of pages and createFragment for each
 * position, and both read the same list.
 */
package com.vivo.didils.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.List;

public final class ChannelPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments;

    /**
     * Initialize a ChannelPagerAdapter.
     *
     * @param fragments      The {@link List} of {@link Fragment}s representing each page.
     * @param fragmentActivity The {@link FragmentActivity} hosting the pager.
     */
    public ChannelPagerAdapter(List<? extends Fragment> fragments, FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        // Both arguments are checked, so a null list fails at construction rather than on the
        // first page request.
        Preconditions.checkNotNull(
                fragments, StringDecoder.PrivacyVersionConfig(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(
                fragmentActivity, StringDecoder.PrivacyVersionConfig(new byte[]{}, new byte[]{}));

        // The list is stored by reference, not copied, so later changes made by the caller change
        // the pages this adapter reports.
        mFragments = (List<Fragment>) fragments;
    }

    @Override
    public Fragment createFragment(int i) {
        // Returns the stored fragment for position i. The pager only asks for positions from 0 up
        // to getItemCount minus one.
        return mFragments.get(i);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
