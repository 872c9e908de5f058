/*
 * Supplies the pages of a ViewPager2 inside AttachmentListFragment2, one page per tab title.
 * createFragment builds each page on demand and reads the contract ID from the host at that
 * moment, passing it to each of the four known pages, so a page built later sees the host's
 * current value.
 */
package com.game.mail.models.attachment.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.game.mail.models.attachment.list.mail.MailListFragment;
import com.game.mail.models.attachment.list.media.AttachmentMediaFragment;

import java.util.List;

public final class AttachmentPagerAdapter extends FragmentStateAdapter {
    public final List<String> tabTitles;
    public final AttachmentListFragment2 host;

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;

        // Positions map to fixed pages: 0 an attachment list, 1 and 2 media fragments that differ
        // only in their first argument (0 or 1), and 3 a mail list; any other position, reached
        // when there are more than four titles, gets an empty Fragment.
        switch (position) {
            case 0:
                int listDefaultPosition = AttachmentListFragment.DEFAULT_POSITION;
                long listContractId = AttachmentListFragment2.getContractId(this.host);
                fragment = new AttachmentListFragment();
                Bundle listBundle = new Bundle();
                listBundle.putLong("contractId", listContractId);
                fragment.setArguments(listBundle);
                return fragment;

            case 1:
                int mediaDefaultPosition = AttachmentMediaFragment.DEFAULT_VALUE;
                return AttachmentMediaFragment.Factory.newInstance(0, AttachmentListFragment2.getContractId(this.host), false);
            case 2:
                mediaDefaultPosition = AttachmentMediaFragment.DEFAULT_VALUE;
                return AttachmentMediaFragment.Factory.newInstance(1, AttachmentListFragment2.getContractId(this.host), false);
            case 3:
                int DEFAULT_POSITION = MailListFragment.DEFAULT_POSITION;
                long contractId = AttachmentListFragment2.getContractId(this.host);
                fragment = new MailListFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("contractId", contractId);
                fragment.setArguments(bundle);
                return fragment;
            default:
                return new Fragment();
        }
    }

    @Override
    public final int getItemCount() {
        return this.tabTitles.size();
    }

    public AttachmentPagerAdapter(AttachmentListFragment2 host, List<String> tabTitles) {
        // Passing the host fragment makes it supply the FragmentManager and lifecycle that own the
        // created pages.
        super(host);
        this.host = host;
        this.tabTitles = tabTitles;
    }
}
