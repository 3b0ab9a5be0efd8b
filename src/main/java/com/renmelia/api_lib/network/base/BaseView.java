/*
 * View contract that gives callers the hosting activity and a context.
 */
package com.renmelia.api_lib.network.base;

import android.app.Activity;
import android.content.Context;

public interface BaseView {
    Activity getBaseActivity();

    Context getViewContext();
}
