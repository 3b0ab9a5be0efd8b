/*
 * Boots the app under Robolectric and checks what startup leaves in place. CommonApplication and
 * ApiApplication both hand out the running application, the channel name is filled in, and
 * ARouter's route table is loaded.
 */
package com.renmelia.commonlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renmelia.api_lib.network.ApiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonApplicationTest {

    @Test
    public void startsWithChannelAndRoutes() {
        assertSame(RuntimeEnvironment.getApplication(), CommonApplication.getInstance());
        assertSame(CommonApplication.getInstance(), ApiApplication.getInstance());
        assertEquals("huawei", ApiApplication.channelname);

        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        // completion fills the postcard's destination from the loaded route table, so the
        // destination check passes only if startup registered the routes.
        LogisticsCenter.completion(postcard);
        assertEquals(AutowiredServiceImpl.class, postcard.getDestination());
    }
}
