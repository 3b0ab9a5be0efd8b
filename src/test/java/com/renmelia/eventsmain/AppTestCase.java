/*
 * Shared scaffolding that the app's Robolectric tests extend. Before each test the static server
 * is started only if it is still null, so later tests reuse it, and the app's Retrofit base URL is
 * set to that server's port; after each test the activity stack is emptied. Network calls go
 * through request, which hands an OnSubscribe to an ApiClient call and polls with waitFor until a
 * reply or an error lands in an AtomicReference. logIn builds on request: it reads the SMS code
 * straight out of the server by reflection, then writes the session into SpUtil so that later
 * screens find a logged-in user.
 */
package com.renmelia.eventsmain;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.SmsEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.module.RetrofitServiceManager;
import com.renmelia.api_lib.network.utils.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.api.ApiClient;
import app.common.manager.ActivityStackManager;
import backend.StubServer;

/**
 * Base for the app's Robolectric tests: the stand-in server (one per JVM, on a free port) with the
 * app's base URL pointed at it, a bounded wait on the main looper, a real SMS login, and PNG
 * snapshots under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    /**
     * Shared by every test of every subclass; set by the first pointAppAtServer call and reused
     * after that.
     */
    protected static StubServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            // Port 0 lets the OS choose a free port, and port() then reports the port that was
            // actually bound.
            server = StubServer.start(0);
        }
        // Retrofit needs a base URL that ends in "/", so the slash must stay.
        RetrofitServiceManager.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    /** Each test starts the app afresh: no screen of an earlier test stays on the app's activity stack. */
    @After
    public void clearActivityStack() {
        ActivityStackManager.getActivityStack().clear();
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds; fails after ~30 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 1500 rounds of 20 ms: the looper's clock advances 30 s in total, and real time passes at
        // least as much. The condition is checked after each idle, so a condition that is already
        // true returns after one 20 ms idle.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                // The real sleep gives threads off the main looper, such as the server's pool and
                // the network client, time to deliver, while idleFor runs the main-thread
                // callbacks they posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Logs in through the app's SMS login request with the code the server sent, and stores the session as LoginPresenter2 does. */
    protected static String logIn(String mobile) {
        ApiClient api = ApiClient.createWithoutView();
        request(reply -> api.sendSmsCode(1, mobile, reply));
        // The code is looked up only after the SMS request has replied, so the map already holds
        // the code for this mobile.
        BaseResponse login = request(reply -> api.smsLogin(mobile, smsCodes().get(mobile), "", reply));
        SmsEntity session = (SmsEntity) login.data;
        // The cast above runs before this check, so data of another type fails with a
        // ClassCastException, not with this message.
        assertTrue("login refused: " + login.detail, login.code == 200 && session != null);
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        sp.setToken(session.getToken());
        sp.setLogin(true);
        sp.putData("expires", session.getExpires());
        return session.getToken();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> smsCodes() {
        try {
            // Reads the server's private field by name; if the field is renamed, every logIn fails
            // with an IllegalStateException.
            Field codes = StubServer.class.getDeclaredField("smsCodes");
            codes.setAccessible(true);
            return (Map<String, String>) codes.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends one request of the app's ApiClient and waits for its reply. */
    protected static BaseResponse request(Consumer<OnSubscribe> call) {
        // Holds either the BaseResponse or the Throwable, and null means no reply yet; a success
        // that delivers a null response therefore looks unanswered and runs until the timeout.
        AtomicReference<Object> reply = new AtomicReference<>();
        call.accept(new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse response) {
                reply.set(response);
            }

            @Override
            public void onError(Throwable e) {
                reply.set(e);
            }
        });
        waitFor("the server's reply", () -> reply.get() != null);
        // Errors from onError are rethrown as test failures, with the original Throwable as the
        // cause.
        if (reply.get() instanceof Throwable) throw new AssertionError((Throwable) reply.get());
        return (BaseResponse) reply.get();
    }

    /** Draws the activity's window into target/&lt;name&gt;.png and returns the file. */
    protected static File snapshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        // An activity that has not been laid out has a width or height of 0, which cannot size a
        // bitmap, so a 1080×1920 canvas is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target/ is missing, the stream fails
        // and the test ends with an IllegalStateException.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
