/*
 * Shows the upgrade dialog for a given version: the title includes the version name and the body
 * its description. Cancel only closes the dialog, while confirm opens the version's url with an
 * ACTION_VIEW intent and then closes it.
 */
package com.renmelia.event.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renmelia.api_lib.network.entity.VersionEntity;
import com.renmelia.event.dialog.UpgradeDialog;
import com.renmelia.eventsmain.R;

/**
 * 版本更新：弹出新版本提示，确认后打开安装包的下载地址。
 */
public class UpdateChecker {

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void showUpdateDialog(final VersionEntity version) {
        final UpgradeDialog dialog = new UpgradeDialog(activity);
        dialog.show();
        dialog.getNewVersionText().setText(activity.getString(R.string.start_upgrade_title, version.getVersion()));
        dialog.getDescText().setText(version.getDesc());
        dialog.getCancelText().setOnClickListener(v -> dialog.dismiss());
        dialog.getConfirmText().setOnClickListener(v -> {
            // The url is passed on as given, and the dialog closes only after startActivity
            // returns.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
            dialog.dismiss();
        });
    }
}
