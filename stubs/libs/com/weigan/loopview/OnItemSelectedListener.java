// Stand-in for LoopView's OnItemSelectedListener (com.weigan.loopview), a library no registry here serves: only the
// members the app calls.
package com.weigan.loopview;

/**
 * Told the index of the item a {@link LoopView} comes to rest on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
