// Stand-in for grantap's PermissionListener: the answer to a CheckPermission request.
package com.example.captain_miao.grantap.listeners;

public interface PermissionListener {
    void permissionGranted();

    void permissionDenied();
}
