// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), a library no registry
// here serves: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a CommonNavigator its tabs: how many, the view of each, and the indicator drawn under them.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * Lacks the library's notifyDataSetChanged and data-set observers.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
