/*
 * Builds the about screen: initData binds the version label and logo and registers this activity
 * as the click listener for seven rows, and onClick routes each row. Four rows post a web-page
 * request through EventBus via openWebPage. One row opens feedback behind a login check, one
 * clears the cache, and one dials the service phone after a runtime CALL_PHONE request. All rows
 * share one timestamp, lastClickTime, so a tap within 1.5 seconds of the last accepted tap is
 * ignored, except that the cache row still clears the cache. Permission outcomes end either in
 * callServicePhone or in a dialog that links to the app's system settings.
 */
package com.renmelia.event.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.captain_miao.grantap.CheckPermission;
import com.example.captain_miao.grantap.listeners.PermissionListener;
import com.example.captain_miao.grantap.utils.PermissionUtils;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.utils.DeviceUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import app.util.CacheManager;
import app.util.LogUtils;
import app.util.LoginChecker;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends AppBaseActivity implements View.OnClickListener, PermissionListener {

    /**
     * Callback for the CheckPermission request built in checkCallPermission; on denial it offers
     * the settings shortcut instead of calling.
     */
    @Override
    public void permissionDenied() {
        showPermissionDialog(this, "该功能需要开启权限，点击“设置”-“权限管理”打开所需权限");
    }

    /**
     * Same flow as above: once CALL_PHONE is granted, the call is placed straight away.
     */
    @Override
    public void permissionGranted() {
        callServicePhone();
    }

    /**
     * Dials the number stored under ConstantsApi.AWT_SERVICE_PHONE, or "tel:" with nothing after
     * it when no number is stored. ACTION_CALL places the call without a dialer confirmation, and
     * Android allows that only with CALL_PHONE granted, which is why the paths that reach this
     * method check or request that permission first.
     */
    private void callServicePhone(){
        String servicePhone = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_SERVICE_PHONE,"");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse( "tel:" + servicePhone));
        startActivity(intent);
    }

    private TextView versionText;
    private ImageView logoImage;
    private TextView appNameText;

    /**
     * Two-button dialog: the positive "设置" button runs the given listener, while "关闭" has no
     * listener and only dismisses the dialog.
     */
    private static void showSettingDialog(final Activity activity, String text, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text)
                .setPositiveButton("设置", listener)
                .setNegativeButton("关闭",null)
                .create().show();
    }

    /**
     * Wraps showSettingDialog with a listener that opens this app's details page in system
     * settings. The page is addressed by a "package:" URI built from the activity's package name,
     * and the user can grant the permission there by hand.
     */
    private static void showPermissionDialog(final Activity activity, String text){
        showSettingDialog(activity,text,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Time in milliseconds of the last accepted tap, shared by every row; it starts at 0, which
     * the lastClickTime > 0 test treats as no earlier tap.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        String path;
        int title;
        if (v.getId() == R.id.viewWelcome){
            // Debounce: with an accepted tap at 10,000 ms, a tap at 11,400 ms gives 11,500 >=
            // 11,400 and is ignored, while a tap at 11,600 ms passes and becomes the new
            // lastClickTime.
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Only the four web rows assign path and title and fall through to openWebPage at the
            // end; every other branch returns first.
            path = "/welcome_coral";
            title = R.string.title_welcome;
        } else if (v.getId() == R.id.viewVersionExplain){
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            path = "/releasenotes";
            title = R.string.title_versionExplain;
        } else if (v.getId() == R.id.viewLicense){
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            path = "/license";
            title = R.string.title_license;
        } else if (v.getId() == R.id.viewPolicy){
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            path = "/privacyagree";
            title = R.string.title_policy;
        } else if (v.getId() == R.id.viewFeedback){
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            openFeedback();
            return;
        } else if (v.getId() == R.id.viewCacheClear){
            // The cache size is logged and the cache cleared on every tap; only the success toast
            // is subject to the debounce.
            LogUtils.logError("缓存 : "+ CacheManager.getInstance().getImageCacheSize(this));
            CacheManager.getInstance().clearAllCache(CommonApplication.getInstance());
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            T.ToastShowContent(R.string.cacheClearSuccessPrompt);
            return;
        }else if (v.getId() == R.id.viewContact){
            if (lastClickTime > 0 && lastClickTime + 1500 >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // requestEach emits one Permission per requested permission, here only CALL_PHONE. A
            // grant places the call, and a denial for which the system would still show a
            // rationale does nothing. Any other denial, such as one marked never ask again, shows
            // the settings dialog.
            final RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted){
                        callServicePhone();
                    }else if(permission.shouldShowRequestPermissionRationale){
                        return;
                    }else{
                        showPermissionDialog(AboutUsActivity.this,"该功能需要开启权限，点击“设置”-“权限管理”打开所需权限");
                    }
                }
            });
            return;
        } else {
            return;
        }
        openWebPage(path, title);
    }

    /**
     * 打开web
     */
    public void openWebPage(String path, int id){
        // Sends the page as a JSON string {"location": path, "title": the resolved string,
        // "style": "default"} inside a MessageFragmentEvent with code 3 on the default EventBus.
        // This activity opens nothing itself; the page appears only if a subscriber handles that
        // event.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("location",path);
            jsonObject.put("title",getString(id));
            jsonObject.put("style","default");
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageFragmentEvent(3, jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FeedBackActivity titled "用户反馈" only when LoginChecker.ensureLogin returns false.
     */
    public void openFeedback(){
        if (!LoginChecker.ensureLogin(this)) {
            startActivityWithTitle(FeedBackActivity.class,"用户反馈");
        }
    }

    /**
     * Permission path using the CheckPermission library: below Android M, or when CALL_PHONE is
     * already held, it calls at once. Otherwise the result arrives in permissionGranted or
     * permissionDenied, which is why this activity implements PermissionListener.
     */
    public void checkCallPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(this, new String[]{Manifest.permission.CALL_PHONE})){
                callServicePhone();
                return;
            }

            CheckPermission.from(this)
            .setPermissions(new String[]{Manifest.permission.CALL_PHONE})
            .setPermissionListener((PermissionListener) this)
            .check();
        } else {
            callServicePhone();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitleTextValue(getResources().getString(R.string.title_about));
    }

    /**
     * Delegates to initData without calling super.initViews.
     */
    @Override
    protected void initViews() {
        initData();
    }

    public void initData() {
        versionText = findViewById(R.id.textVersion);
        appNameText = findViewById(R.id.tvAppName);
        logoImage = findViewById(R.id.imgLogo);

        findViewById(R.id.viewWelcome).setOnClickListener(this);
        findViewById(R.id.viewVersionExplain).setOnClickListener(this);
        findViewById(R.id.viewLicense).setOnClickListener(this);
        findViewById(R.id.viewPolicy).setOnClickListener(this);
        findViewById(R.id.viewFeedback).setOnClickListener(this);
        findViewById(R.id.viewCacheClear).setOnClickListener(this);
        findViewById(R.id.viewContact).setOnClickListener(this);

        logoImage.setBackgroundResource(R.mipmap.logo);

        // Version name, version code and ApiApplication.buding are joined with no separator, so
        // name "1.2.0" and code 15 give "1.2.015" followed by buding.
        String versionName = DeviceUtils.getVersionName(this);
        versionText.setText(versionName+DeviceUtils.getVersionCode(this)+ApiApplication.buding);
    }
}
