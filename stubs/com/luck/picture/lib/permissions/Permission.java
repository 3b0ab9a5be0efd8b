// Stand-in for PictureSelector 2.x's Permission: the user's answer for one runtime permission.
package com.luck.picture.lib.permissions;

/**
 * Has no name field, unlike the library's Permission.
 */
public class Permission {
    public final boolean granted;
    /** True when it was refused but may be asked again (not "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
