// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), a library no registry here serves: only
// the members the app calls.
package com.flyco.tablayout.listener;

/**
 * Told when a tab is tapped: another tab becomes the current one, or the current one is tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
