/*
 * Hosts the system permission dialog in a transparent-looking, animation-free activity and reports
 * the outcome through one PermissionCallback. start stores the callback in a static field and
 * launches the activity; onCreate reads the permissions, short-circuits when they are already
 * granted or runtime permissions do not exist, and otherwise asks the system;
 * onRequestPermissionsResult sorts the result into granted, retryable or permanently denied. The
 * static callback is cleared after it is reported, so one request is handled at a time.
 */
package com.calrodex.library.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.calrodex.library.LibraryResources;
import com.calrodex.library.permissions.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class WZPPermissionRequestActivity extends Activity {
    private static final String PERMISSION_KEY = "permission_key";
    private static final String REQUEST_CODE_KEY = "request_code";

    private String[] permissions;
    private int requestCode;

    /**
     * Static so it survives the Intent hop; a second start before the first finishes replaces the
     * pending callback.
     */
    private static PermissionCallback callback;

    public static void start(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        WZPPermissionRequestActivity.callback = callback;
        Intent intent = new Intent(context, WZPPermissionRequestActivity.class);
        // NEW_TASK lets a non-Activity context such as an application context start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putStringArray(PERMISSION_KEY, permissions);
        bundle.putInt(REQUEST_CODE_KEY, requestCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Zero transitions hide the switch into this helper screen when launched from an Activity.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LibraryResources.Layout.activity_request_permission);

        // Below API 23 every declared permission is already held, so this is reported as granted;
        // with no callback it falls through to the normal request path.
        if (!PermissionUtils.supportsRuntimePermissions()
                && callback != null) {
            callback.onCancel();
            callback = null;
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // 获取intent
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            permissions = bundle.getStringArray(PERMISSION_KEY);
            requestCode = bundle.getInt(REQUEST_CODE_KEY, 0);
        }

        // Missing or empty permissions finish the screen without calling or clearing the callback.
        if (permissions == null || permissions.length <= 0) {
            finish();
            return;
        }

        requestPermissions(permissions);
    }

    private void requestPermissions(String[] permissions) {
        // Already-granted permissions skip the system dialog and report success straight away.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            if (callback != null) {
                callback.onCancel();
                callback = null;
            }
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // 请求授权
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // allGranted is false for an empty grantResults array, which then falls to the rationale
        // or denied branches.
        if (PermissionUtils.allGranted(grantResults)) { // 权限都通过了
            if (callback != null)
                callback.onCancel();
        } else if (PermissionUtils.shouldShowRationale(this, permissions)) { // 权限请求失败，但不是永久拒绝，还能继续请求
            if (callback != null)
                callback.onDenied(requestCode);
        } else { // 权限被永久拒绝
            // On a length mismatch it returns before clearing the callback or finishing.
            if (permissions.length != grantResults.length) return;
            List<String> items = new ArrayList<>();
            // Names are paired with results by index: permissions [A, B] with results [GRANTED,
            // DENIED] give items [B].
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    items.add(permissions[i]);
                }
            }
            if (callback != null)
                callback.onResult(requestCode, items);
        }
        // Cleared on every path that reaches here so a later result cannot reach a stale target.
        callback = null;
        finish();
        overridePendingTransition(0, 0);
    }
}
