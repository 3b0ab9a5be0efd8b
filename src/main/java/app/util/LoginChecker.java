/*
 * Both public checks read the login flag from UserSession and, when it is false, use ARouter to
 * open a route; the two differ only in the route path.
 */
package app.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.api.UserSession;

/**
 * Gate for the screens that need a signed-in user. Each check returns true when the user is not
 * logged in, after opening a login screen; the caller then stops.
 */
public class LoginChecker {

    /** Opens the SMS-code login (the main way in) when nobody is logged in. */
    public static boolean ensureLogin(Context context) {
        return openLoginIfNeeded(context, "/login/login3");
    }

    /** Opens the password login when nobody is logged in. */
    public static boolean ensureLoginSecondary(Context context) {
        return openLoginIfNeeded(context, "/login/login4");
    }

    private static boolean openLoginIfNeeded(Context context, String loginPath) {
        if (UserSession.getInstance().isLogin()) {
            return false;
        }
        // Navigation only starts the login screen and does not wait for it, so a caller that got
        // true must check again when the user comes back.
        ARouter.getInstance().build(loginPath).navigation(context);
        return true;
    }
}
