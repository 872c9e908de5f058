// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), a library no registry here serves: only the
// members the app calls (the stand-in's tabs show titles, no icons).
package com.flyco.tablayout.listener;

/**
 * One tab of a CommonTabLayout.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
