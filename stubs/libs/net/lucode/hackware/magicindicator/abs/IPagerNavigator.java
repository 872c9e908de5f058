// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), a library no registry here
// serves: only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it gets the pager's scroll events and is told when it joins or leaves its indicator.
 */
public interface IPagerNavigator {
    /**
     * Lacks the library's notifyDataSetChanged.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
