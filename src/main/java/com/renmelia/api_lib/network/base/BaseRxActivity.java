/*
 * Activity base built on the RxLifecycle activity. Its onCreate only passes the saved state to the
 * superclass and adds nothing else.
 */
package com.renmelia.api_lib.network.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseRxActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
