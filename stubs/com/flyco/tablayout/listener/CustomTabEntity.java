// Stand-in for FlycoTabLayout's CustomTabEntity: what one tab of a CommonTabLayout shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
