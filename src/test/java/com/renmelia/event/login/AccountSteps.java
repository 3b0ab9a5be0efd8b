/*
 * Static helpers that the login and profile tests share for acting on screens: typing, clicking,
 * reading text, following a start to the next screen, and reading the SMS code the stub server
 * keeps.
 */
package com.renmelia.event.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import backend.StubServer;

/** The user's steps on the account screens: type, click, follow to the next screen, read the code the server logged. */
public class AccountSteps {

    /** The screen of the expected class that the activity started, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Starts made through the application context are queued on the application rather than
        // the activity, so that queue is tried when the activity's queue is empty.
        if (intent == null) intent = shadowOf(from.getApplication()).getNextStartedActivity();
        // a screen may be asked for twice (a repeated start); the one of the expected class counts
        while (intent != null && !expected.getName().equals(intent.getComponent().getClassName())) {
            Intent later = shadowOf(from).getNextStartedActivity();
            // When there is no further start, the loop stops and the assertion below reports the
            // class that was found.
            if (later == null) break;
            intent = later;
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the started intent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static String smsCode(StubServer server, String mobile) {
        try {
            // smsCodes is private to StubServer, so it is read by reflection, and get() returns
            // null while no code is held for the number.
            Field codes = StubServer.class.getDeclaredField("smsCodes");
            codes.setAccessible(true);
            return ((Map<String, String>) codes.get(server)).get(mobile);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
    }
}
