/*
 * Drives the profile screen end to end against the test server. Each field is edited through the
 * screen or dialog its row opens, and the avatar comes from a faked album pick. A fresh screen
 * must then show the saved values. fix and find are the helpers for the edit screens and the
 * dialogs, and the other tests cover editing before the profile loads and the sex chooser's width.
 */
package com.renmelia.event.info;

import static com.renmelia.event.login.AccountSteps.click;
import static com.renmelia.event.login.AccountSteps.next;
import static com.renmelia.event.login.AccountSteps.text;
import static com.renmelia.event.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.api.UserSession;

public class ProfileTest extends AppTestCase {

    /** Opens the edit screen from the row, types the value, and hands its result back. */
    private static void fix(UserInfoActivity info, int row, Class<? extends Activity> screen, String value) {
        click(info, row);
        // Peeking leaves the intent queued for next() below, and receiveResult later needs this
        // same intent to match the pending request.
        Intent started = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity edit = next(info, screen);
        type(edit, R.id.edit, value);
        click(edit, R.id.tv_done);
        // Hands the edit screen's result code and data back to the profile screen as if the edit
        // screen had finished.
        shadowOf(info).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /**
     * Depth-first, pre-order search that returns the root itself if it has the type, otherwise the
     * first match among its descendants, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editedProfileIsShownAfterARestart() throws Exception {
        logIn("13800000011");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The phone number appearing shows that the profile has loaded from the server.
        waitFor("the profile", () -> text(info, R.id.tv_phone).equals("13800000011"));

        fix(info, R.id.rl_nickname, FixActivity.class, "球迷小王");
        waitFor("the nickname", () -> text(info, R.id.tv_nickname).equals("球迷小王"));
        fix(info, R.id.rl_email, EmailActivity.class, "wang@example.com");
        waitFor("the email", () -> text(info, R.id.tv_email).equals("wang@example.com"));

        click(info, R.id.rl_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
        waitFor("the sex", () -> text(info, R.id.tv_sex).equals("女"));

        click(info, R.id.rl_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the row must read 1990-05-03.
        // The confirming tap goes to the second child of the bar that holds the dialog's first
        // Button.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 3);
        ((ViewGroup) find(picker.getWindow().getDecorView(), Button.class).getParent()).getChildAt(1).performClick();
        waitFor("the birthday", () -> text(info, R.id.tv_birthday).equals("1990-05-03"));

        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.rl_profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // An 8 by 8 PNG in the cache directory becomes the picked photo.
        File photo = new File(info.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "image/png"));
        // Delivers the pick as the picture selector's result, with the list of LocalMedia under
        // EXTRA_RESULT and RESULT_OK as the code.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureSelectionConfig.EXTRA_RESULT, picked));
        // The avatar counts as saved once the session's icon URL points under /uploads/.
        waitFor("the avatar", () -> UserSession.getInstance().getIconUrl() != null && UserSession.getInstance().getIconUrl().contains("/uploads/"));

        // A second screen instance loads the profile anew, so each value below must come back from
        // storage and not from the first screen's views.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor("the stored profile", () -> text(again, R.id.tv_nickname).equals("球迷小王"));
        assertEquals("wang@example.com", text(again, R.id.tv_email));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("1990-05-03", text(again, R.id.tv_birthday));
    }

    @Test
    public void aNicknameEditedBeforeTheProfileLoadsLeavesTheScreenOpen() {
        // There is no logIn here, so the profile never loads before the edit is handed back.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        fix(info, R.id.rl_nickname, FixActivity.class, "球迷小王");
        // The returned nickname is not shown, and the row stays empty while the screen stays open.
        assertEquals("", text(info, R.id.tv_nickname));
    }

    /** 360 dp at xxhdpi is a 1080 px wide screen. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void theSexChooserIs270Of375OfTheScreenWide() {
        logIn("13800000016");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.rl_sex);
        // 1080 × 270 / 375 in integer arithmetic is 291600 / 375, which truncates to 777 px.
        assertEquals(1080 * 270 / 375, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }
}
