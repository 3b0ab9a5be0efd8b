package com.renmelia.event.base;

import com.renmelia.commonlib.base.CommonBaseFragment;

/**
 * app 模块的基础fragment，同 CommonBaseFragment。
 */
public abstract class AppBaseFragment extends CommonBaseFragment {
}
