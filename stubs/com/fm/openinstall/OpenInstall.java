// Stand-in for the OpenInstall SDK: no install-tracking service here, so every install answers with no channel.
package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void getInstall(AppInstallAdapter listener) {
        listener.onInstall(new AppData());
    }
}
