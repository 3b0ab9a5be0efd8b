/*
 * Presenter contract with two hooks, start and destroy, that implementers fill in.
 */
package com.renmelia.api_lib.network.base;

public interface BasePresenter {
    /**
     * start
     */
    public void start();

    /**
     * destroy
     */
    public void destroy();
}
