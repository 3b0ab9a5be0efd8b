/*
 * Finishes every login-flow screen still tracked by the shared activity stack, both closing each
 * one and dropping it from that stack so later lookups no longer see it.
 */
package com.renmelia.event.login;

import android.app.Activity;

import app.common.manager.ActivityStackManager;

import java.util.Stack;

/**
 * 说明：登录栈的清除
 */
public class LoginStackCleaner {

    //finish所有的登录界面
    public static void finishLoginActivities() {
        Stack<Activity> activities = ActivityStackManager.getActivityStack();
        // Walks from the top of the stack down, so removing entry i only shifts entries that were
        // already visited and no match is skipped.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof PawLoginActivity || activities.get(i) instanceof RegisterActivity || activities.get(i) instanceof AuthCodeActivity
                    || activities.get(i) instanceof OneLoginActivity || activities.get(i) instanceof OneLoginDialogActivity
                    || activities.get(i) instanceof ResetPawActivity || activities.get(i) instanceof SMSActivity
                    || activities.get(i) instanceof ForgetActivity
                    || activities.get(i) instanceof OneLoginInviteActivity) {
                activities.get(i).finish();
                activities.remove(i);
            }
        }
    }

}
