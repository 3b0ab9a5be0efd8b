/*
 * Robolectric tests of ApiClient against local sockets. One test talks to a stub server and checks
 * the parsed entity; the other points at a closed port and expects onError. Both wait through
 * await, which also checks that the callback ran on the main looper.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ParametersBean;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.module.RetrofitServiceManager;

import java.net.ServerSocket;

import backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApiApplication.class)
public class ApiClientTest {
    /**
     * Slot 0 holds the response or the error, and slot 1 the looper that was current when the
     * callback ran.
     */
    private final Object[] result = new Object[2];

    /**
     * A view with a null activity and a null context is enough for the client here.
     */
    private final BaseView view = new BaseView() {
        public Activity getBaseActivity() { return null; }
        public Context getViewContext() { return null; }
    };

    private final OnSubscribe<ParametersBean> onSubscribe = new OnSubscribe<ParametersBean>() {
        public void onSuccess(BaseResponse<ParametersBean> response) { done(response); }
        public void onError(Throwable e) { done(e); }
    };

    private void done(Object value) {
        result[0] = value;
        result[1] = Looper.myLooper();
    }

    private Object await() throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, idling the main looper each round so
        // that callbacks posted to it can run.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails unless the callback ran on the main looper. A timeout fails here too, since
        // result[1] is then still null.
        assertSame(Looper.getMainLooper(), result[1]);
        return result[0];
    }

    @Test
    public void requestReachesTheServerAndTheParsedEntityComesBackOnTheMainLooper() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            // The base URL is static state, so each test sets its own before creating the client.
            RetrofitServiceManager.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
            ApiClient.create(view).getSystemParam(onSubscribe);
            BaseResponse<ParametersBean> response = (BaseResponse<ParametersBean>) await();
            assertEquals(200, response.code);
            assertEquals("金币", response.data.getAwtCoinName());
            assertEquals("100", response.data.getAwtCoinRate());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noServerReachesOnError() throws Exception {
        int port;
        // Binds a free port and closes it at once, leaving a port where nothing is listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        RetrofitServiceManager.setBaseUrl("http://127.0.0.1:" + port + "/");
        ApiClient.create(view).getSystemParam(onSubscribe);
        // The cast fails if a response arrived instead of an error.
        assertNotNull((Throwable) await());
    }
}
