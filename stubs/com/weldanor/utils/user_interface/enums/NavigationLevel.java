// Stand-in for the maker's library enum com.weldanor.utils.user_interface.enums.NavigationLevel.
package com.weldanor.utils.user_interface.enums;

/** Depth of a screen: on a tablet each level has its own pane, side by side. */
public enum NavigationLevel {
    FIRST, SECOND, THIRD
}
