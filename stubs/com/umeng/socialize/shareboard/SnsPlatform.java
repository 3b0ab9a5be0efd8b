// Stand-in for Umeng share's SnsPlatform: the board entry that was picked.
package com.umeng.socialize.shareboard;

/**
 * Empty here, and the board passes a new one, so nothing can be read from it; Umeng's holds the
 * entry's keyword, label and icon.
 */
public class SnsPlatform {
}
