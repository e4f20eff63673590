/*
 * Three outcomes: a result with a code and string list, a denial with a code, or a cancel.
 */
package com.calrodex.library.permissions.callback;

import java.util.List;

public interface PermissionCallback {

    /**
     * 成功
     */
    void onResult(int code, List<String> objects);

    /**
     * 用户拒绝
     */
    void onDenied(int code);

    /**
     * 取消申请
     */
    void onCancel();
}
