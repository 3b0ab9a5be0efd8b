/*
 * Holds fixed build constants for this release build, with debug switched off, for other code to
 * read as compile-time values.
 */
package com.renmelia.event;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renmelia.event";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "1.210106";
}
