/*
 * Empty activity base that inherits RxLifecycle's lifecycle-bound subscription support as is.
 */
package com.renmelia.api_lib.network.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BRxActivity extends RxAppCompatActivity {
}
