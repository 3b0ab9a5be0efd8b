/*
 * Drives the app from its launcher activity through the Robolectric helpers of AppTestCase. launch
 * builds the manifest's launcher activity, nextStarted polls the application for the next intent
 * started, and start builds the activity that intent names, so each screen change is checked as an
 * intent before the next activity exists. The SpUtil preferences kaipingye and first_open, set
 * before launching, decide whether the splash shows guide pages or the advert and whether the
 * consent dialog appears. The view helpers texts, shownWithText and findFirst search the live view
 * tree depth first. The test that edits the server's version entry restores it in finally, because
 * the server object is shared by all tests.
 */
package com.renmelia.eventsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.dialog.UpgradeDialog;
import com.renmelia.event.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/**
 * The start: the launcher's splash (guide pages on the first run, else the open-screen advert),
 * then the main screen with its dialogs, tabs and back key. Run alone, it is the README's start
 * command: it prints what each screen shows and saves target/start-*.png.
 */
public class StartTest extends AppTestCase {
    /**
     * Kept in the same order as the buttons array of the tab test and as TAB_DATA, because one
     * index walks all three.
     */
    private static final String[] TABS = {"首页", "赛事", "专家", "我的"};
    /** A text of the stand-in server's data on each tab: an article, a league, an expert, the coin's name. */
    private static final String[] TAB_DATA = {"赛事资讯第1篇", "LPL", "电竞老王", "金币"};

    @Test
    public void launcherRunsTheAdvertCountdownThroughToTheMainScreenAndItsFourTabs() {
        // Must run before launch, so that the splash takes the advert path and not the guide
        // pages.
        returningUser();
        Activity splash = launch();
        View skip = splash.findViewById(R.id.ll_time);
        waitFor("the open-screen advert", () -> skip.getVisibility() == View.VISIBLE);
        show(splash, "start-splash");
        // Waits for the splash to start its next activity on its own, which happens only after the
        // countdown ends, since skip is never clicked here.
        Intent next = nextStarted("the countdown to end");
        assertEquals("0", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(splash.isFinishing());

        FragmentActivity main = (FragmentActivity) start(next);
        assertEquals(MainActivity.class, main.getClass());
        // Tab content arrives from the server asynchronously, so the texts are read only after
        // their count has stopped changing.
        settle(main);
        List<String> texts = show(main, "start-main");
        // The first of the four tab buttons is rb_tab_two, and it is checked when the main screen
        // opens.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_two)).isChecked());
        for (String tab : TABS) assertTrue(tab + " tab", texts.contains(tab));
        int[] buttons = {R.id.rb_tab_two, R.id.rb_tab_three, R.id.rb_tab_four, R.id.rb_tab_five};
        // i indexes buttons, TABS and TAB_DATA together, and names the snapshots start-tab-0 to
        // start-tab-3.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            settle(main);
            assertTrue(TABS[i] + " shows " + TAB_DATA[i], show(main, "start-tab-" + i).contains(TAB_DATA[i]));
            assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
        }
    }

    @Test
    public void firstRunShowsTheGuidePagesAndTheLastPagesButtonEntersTheMainScreen() {
        // No returningUser here, so kaipingye is not "1" and the splash takes the first-run path;
        // the last assertion shows that the guide then writes "1".
        Activity splash = launch();
        View pager = splash.findViewById(R.id.bannerPager);
        waitFor("the guide pages", () -> pager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.ll_time).getVisibility());
        ViewPager pages = findFirst(pager, ViewPager.class);
        // Three guide pages, so the last one has index 2.
        assertEquals(3, pages.getAdapter().getCount());
        // shownWithText skips views that are not shown, so the button on a page that is not
        // current gives null.
        assertNull(shownWithText(pager, "立即体验"));
        // false turns off the smooth scroll, so the page changes at once and does not wait for an
        // animation on the looper.
        pages.setCurrentItem(2, false);
        waitFor("the last page", () -> shownWithText(pager, "立即体验") != null);
        show(splash, "start-guide");
        shownWithText(pager, "立即体验").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted("the main screen").getComponent().getClassName());
        // The default "0" is returned while kaipingye is unset; a "1" shows that the guide's
        // button stored it.
        assertEquals("1", SpUtil.getSpInstance(splash).getString("kaipingye", "0"));
    }

    @Test
    public void enteringFromTheAdvertDuringItsCountdownOpensTheMainScreenOnce() {
        returningUser();
        Activity splash = launch();
        View pager = splash.findViewById(R.id.bannerPager);
        // The advert shows an enter button with the same text inside bannerPager.
        waitFor("the advert's enter button", () -> shownWithText(pager, "立即体验") != null);
        shownWithText(pager, "立即体验").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted("the main screen").getComponent().getClassName());
        // Runs 5 s of looper time, so that any countdown still pending could fire; no second
        // intent means the main screen was started only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionFileShowsTheUpgradeDialogWhoseConfirmOpensTheDownload() throws Exception {
        // This is the live object inside the server's data, so changes here alter what the version
        // file serves for as long as they stay.
        JsonObject version = versionFile();
        version.addProperty("version_code", "2");
        version.addProperty("version", "1.1.0");
        version.addProperty("desc", "修复若干问题");
        try {
            returningUser();
            mainScreen();
            // The wait sits inside try, so the version entry is restored even when the dialog
            // never appears and waitFor fails.
            waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        } finally {
            // The shared server must serve the old version again, or every later test in this JVM
            // would get the upgrade dialog too.
            version.addProperty("version_code", "1");
            version.addProperty("version", "1.0.0");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("发现新版本 1.1.0") && texts.contains("修复若干问题"));
        dialog.findViewById(R.id.tvConfirm).performClick();
        Intent download = nextStarted("the download");
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/download/app.apk"));
        // Confirming both starts the download intent and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFirstMainScreenAsksForConsentAndAgreeingIsRemembered() {
        // Only kaipingye is set and first_open is left unset, so the main screen still treats this
        // as the first open and asks for consent.
        SpUtil.getSpInstance(RuntimeEnvironment.getApplication()).putData("kaipingye", "1");
        FragmentActivity main = mainScreen();
        DialogFragment consent = shownDialog(main, "agreeDialog");
        assertTrue(texts(consent.getView()).contains("星河竞技协议政策概要"));
        // Not cancelable: the back key or an outside tap cannot close it, only the agree button.
        assertFalse(consent.isCancelable());
        consent.getView().findViewById(R.id.ivAgrees).performClick();
        waitFor("the consent to close", () -> main.getSupportFragmentManager().findFragmentByTag("agreeDialog") == null);
        // getData falls back to true while the key is unset, so false here shows that agreeing
        // stored the flag.
        assertEquals(false, SpUtil.getSpInstance(main).getData("first_open", true));
    }

    @Test
    public void aLoggedInUserSeesTheLatestUnreadMessage() {
        // Logs in before the main screen opens, so the stored token is there when the screen asks
        // for unread messages.
        logIn("13900000002");
        returningUser();
        FragmentActivity main = mainScreen();
        DialogFragment popup = shownDialog(main, "unreadMsg");
        List<String> texts = texts(popup.getView());
        // Either text is accepted, since the test does not fix which unread message comes out as
        // the latest.
        assertTrue(texts.toString(), texts.contains("欢迎注册") || texts.contains("新手指引"));
        popup.getView().findViewById(R.id.ivAgrees).performClick();
        waitFor("the popup to close", () -> main.getSupportFragmentManager().findFragmentByTag("unreadMsg") == null);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        returningUser();
        FragmentActivity main = mainScreen();
        // Both presses happen at the same looper time, well within the two-second window; the
        // first only shows the toast.
        pressBack(main);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
        // getInteger reads the app status the activity leaves behind when it finishes; here it
        // must be -1.
        assertEquals(-1, SpUtil.getSpInstance(main).getInteger(Constants.JINLIBET_APP_STATUE));
    }

    // ---------------------------------------------------------------- the host's part

    /** Past the first run: guide pages seen and consent given. */
    private static void returningUser() {
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        sp.putData("kaipingye", "1");
        sp.putData("first_open", false);
    }

    /** Starts the manifest's launcher activity. */
    private static Activity launch() {
        // Resolves the manifest's launcher activity; without one the intent is null and start
        // fails on a null pointer.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component name, which is how an intent taken from
            // nextStarted is turned into a real activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // can be searched and clicked at once.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the launcher, skipping the advert, to the main screen. */
    private static FragmentActivity mainScreen() {
        Activity splash = launch();
        View skip = splash.findViewById(R.id.ll_time);
        waitFor("the open-screen advert", () -> skip.getVisibility() == View.VISIBLE);
        // Clicking skip moves on without waiting out the advert's countdown.
        skip.performClick();
        return (FragmentActivity) start(nextStarted("the main screen"));
    }

    private static Intent nextStarted(String what) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue it returns, so the lambda keeps
        // it in the array; the array form is needed because a lambda can only capture effectively
        // final locals.
        waitFor(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static DialogFragment shownDialog(FragmentActivity activity, String tag) {
        waitFor("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Looked up again after the wait; a tag that belongs to a fragment other than a
        // DialogFragment fails here with a ClassCastException.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Makes sure the dialog's view exists before callers search it for texts and buttons.
        assertNotNull(dialog.getView());
        return dialog;
    }

    private static void pressBack(Activity activity) {
        // Sends both halves of a key press: the Activity's default back handling runs on the up
        // event that follows a matching down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Prints the texts the screen shows and saves it as target/name.png. */
    private static List<String> show(Activity activity, String name) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
        System.out.println("   saved " + snapshot(activity, name));
        return texts;
    }

    /** Waits until the texts on the screen stay the same for a second of the looper's clock. */
    private static void settle(Activity activity) {
        // last[0] holds the previous text count and last[1] the number of polls in a row that
        // repeated it. For counts 3, 5, 5, … the run resets at the first 5, and 50 more equal
        // polls of 20 ms make one second of looper time. Only the count is compared, so texts that
        // change while their number stays the same still count as settled.
        int[] last = {-1, 0};
        waitFor("the screen to settle", () -> {
            int count = texts(activity.getWindow().getDecorView()).size();
            last[1] = count == last[0] ? last[1] + 1 : 0;
            last[0] = count;
            return last[1] >= 50;
        });
    }

    /** The texts of the views on screen, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // getGlobalVisibleRect is false for views clipped off screen, such as pager pages that are
        // not current, so their texts are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Visits each view before its children, in child order, which gives the layout order
            // of the texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static View shownWithText(View view, String text) {
        // Only isShown is checked, not the visible rectangle as in texts, so a shown view that is
        // clipped off screen can still be found.
        if (!view.isShown()) return null;
        // Matches the whole text exactly, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        // The view itself is tested first, so a root that is already of the type is returned; the
        // search is depth first and returns the first match.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The stand-in server's version file entry. */
    private static JsonObject versionFile() throws ReflectiveOperationException {
        // Reads the server's private data field by reflection and returns the first entry of its
        // version array, the live object and not a copy.
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(server)).getAsJsonArray("version").get(0).getAsJsonObject();
    }
}
