// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), a library no registry here
// serves: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the tabs: told where each tab lies, then moved with the pager's scroll.
 */
public interface IPagerIndicator {
    /**
     * Lacks the library's onPageSelected and onPageScrollStateChanged.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<PositionData> dataList);
}
