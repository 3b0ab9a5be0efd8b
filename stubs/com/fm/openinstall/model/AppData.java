// Stand-in for OpenInstall's AppData: the install's channel, empty since no install here comes through a tracked link.
package com.fm.openinstall.model;

public class AppData {

    public String getChannel() {
        return "";
    }
}
