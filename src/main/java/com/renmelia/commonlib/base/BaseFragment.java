package com.renmelia.commonlib.base;

/**
 * 基础的fragment，同 CommonBaseFragment。
 */
public abstract class BaseFragment extends CommonBaseFragment {
}
