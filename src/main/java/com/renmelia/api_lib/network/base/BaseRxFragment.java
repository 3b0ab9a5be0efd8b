/*
 * Fragment base built on the RxLifecycle support fragment. Both overrides only delegate to the
 * superclass, so it behaves exactly like its parent.
 */
package com.renmelia.api_lib.network.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseRxFragment extends RxFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null while the fragment is not attached to a host, as the Nullable mark warns.
     */
    @Nullable
    @Override
    public Context getContext() {
        return super.getContext();
    }
}
