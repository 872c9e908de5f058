// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), a library no registry here
// serves: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab: told when its page becomes the selected one and when it stops being it.
 */
public interface IPagerTitleView {
    /**
     * Lacks the library's onEnter and onLeave.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
