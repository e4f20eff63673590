/*
 * Collects a permission request against an Activity, fragment or other object and forwards it to
 * the request activity, wiring the result back to annotated methods on that same object. The
 * static requestPermissions helpers run the whole chain in one call; otherwise a with* factory,
 * setRequestCode, setPermissions and request must be called in that order. The request code stored
 * here is what PermissionUtils matches against each annotation's code.
 */
package com.calrodex.library.permissions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.calrodex.library.permissions.callback.PermissionCallback;

import java.util.List;

public class PermissionRequest {

    private String[] permissions;
    private int requestCode;
    private Object target;

    private PermissionRequest(Object target) {
        this.target = target;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permission) {
        withActivity(activity).setRequestCode(requestCode).setPermissions(permission).request();
    }

    public static void requestPermissions(Fragment activity, int requestCode, String[] permission) {
        withFragment(activity).setRequestCode(requestCode).setPermissions(permission).request();
    }

    public static PermissionRequest withActivity(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest withFragment(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public static PermissionRequest withObject(Object target) {
        return new PermissionRequest(target);
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The Context is taken from the target itself or from a framework or support fragment's
     * activity; any other target, or a detached fragment with no activity, makes the call return
     * without requesting.
     */
    public void request() {

        Context context = null;

        if (target instanceof Context) {
            context = (Context) target;
        } else if (target instanceof android.app.Fragment) {
            context = ((android.app.Fragment) target).getActivity();
        } else if (target instanceof Fragment) {
            context = ((Fragment) target).getActivity();
        }

        if (context == null) return;
        WZPPermissionRequestActivity.start(context, permissions, requestCode, new PermissionCallback() {
            // onCancel is reported when every permission is already granted or all were just
            // granted, so the @GrantedPermission methods run.
            @Override
            public void onCancel() {
                // 都已经授权了
                PermissionUtils.invokeGrantedMethods(target, requestCode);
            }

            // The builder's requestCode is used instead of the callback's argument, so matching
            // always follows the code set on this request.
            @Override
            public void onResult(int requestCode, List<String> items) {
                // 出现永久拒绝的权限
                PermissionUtils.invokeDeniedMethods(target, PermissionRequest.this.requestCode, items);
            }

            @Override
            public void onDenied(int requestCode) {
                // 拒绝
                // 4.向请求的 方法 的 第一个参数 注入数据
                PermissionUtils.invokeRationaleMethods(target, PermissionRequest.this.requestCode);
            }

        });
    }

}
