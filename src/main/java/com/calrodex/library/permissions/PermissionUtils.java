/*
 * Answers runtime-permission questions (API level, current grants, rationale) and dispatches
 * results to methods on a target object by reflection. Each invoke method scans only the methods
 * declared directly on the target's class, picks those whose annotation code equals the request
 * code, and calls them: @GrantedPermission with no arguments, @RequestPermission with an IntHolder
 * carrying the code, and @DeniedPermission with a PageData holding the code and the denied
 * permissions. Reflection failures are printed and swallowed, so a non-matching method simply does
 * not run.
 */
package com.calrodex.library.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.IntHolder;
import com.calrodex.library.permissions.model.PageData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PermissionUtils {

    /**
     * Throwing here keeps even reflective instantiation from succeeding; the class is used only
     * through static methods.
     */
    private PermissionUtils() {
        throw new UnsupportedOperationException("can not be new");
    }


    /**
     * Runtime permissions exist from API 23 (M); below that install-time grants apply.
     */
    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否有某个权限
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list returns true, since no check can fail.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasPermission(Context context, String permission) {
        return ActivityCompat
                .checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 是否所有的都已经被授权
     *
     * @param grantResults
     * @return
     */
    public static boolean allGranted(int... grantResults) {
        // An empty result array is treated as not granted, so an interrupted request never reports
        // success.
        if (grantResults.length == 0) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否有权限应当显示申请理由（即未被永久拒绝）
     *
     * @param activity
     * @param permissions
     * @return
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // True if any one permission may still show a rationale; callers treat false as every
        // denial being permanent.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }


    // 因为 GrantedPermission 注解的方法 没有参数
    // 所以不用向那个方法注入数据，直接调用即可
    public static void invokeGrantedMethods(Object target, int code) {
        // 1.找到这个方法
        Method[] methods = target.getClass().getDeclaredMethods();
        // getDeclaredMethods returns only this class's own methods, so annotated methods inherited
        // from a superclass are never found; every declared method is also logged.
        for (Method method : methods) {
            Log.e("TAG", "" + method);
            GrantedPermission grantedPermission = method.getAnnotation(GrantedPermission.class);

            if (grantedPermission != null) {
                if (grantedPermission.code() == code) {// 判断是否是请求码相同的方法
                    Log.e("TAG", "找到了该方法 ：" + method);
                    // 同意了，执行对应的方法
                    // 3.通过反射调用这个方法
                    invokeMethod(target, method);
                }
            }
        }
    }

    /**
     * setAccessible lets private annotated methods be called; the method is invoked with no
     * arguments.
     */
    private static void invokeMethod(Object target, Method method) {
        try {
            method.setAccessible(true);
            method.invoke(target);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * 同上
     * <p>
     * 注入 RequestPermission 注解的方法。
     * <p>
     * 注入方法第一个参数要传递的数据。
     *
     * @param object
     * @param code
     */
    public static void invokeRationaleMethods(Object object, int code) {
        Class<?> aClass = object.getClass();
        Method[] methods = aClass.getDeclaredMethods();
        // getDeclaredMethods does not return null, so only the empty case actually returns early
        // here.
        if (methods == null || methods.length == 0) {
            return;
        }
        for (Method method : methods) {
            if (method.isAnnotationPresent(RequestPermission.class)) {
                RequestPermission annotation = method.getAnnotation(RequestPermission.class);
                if (annotation.code() != code) {
                    continue;
                }

                method.setAccessible(true);
                // 5.检查方法的参数类型，必须只有一个参数
                Class<?>[] parameterTypes = method.getParameterTypes();
                // A matching method that does not take exactly one parameter ends the whole scan,
                // so later methods with the same code are not reached.
                if (parameterTypes == null
                        || parameterTypes.length != 1) {
                    return;
                }
                RequestPermission requestPermission = method.getAnnotation(RequestPermission.class);
                if (requestPermission == null) {
                    return;
                }
                // 实例化参数，赋值，传递
                IntHolder rationaleModel = new IntHolder();
                // 7.赋值
                rationaleModel.setValue(code);
                // 8.通过反射调用这个方法，传递参数实例
                try {
                    method.invoke(object, rationaleModel);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void invokeDeniedMethods(Object object, int code, List<String> items) {
        Class<?> aClass = object.getClass();
        Method[] methods = aClass.getDeclaredMethods();
        if (methods == null || methods.length == 0) {
            return;
        }
        for (Method method : methods) {
            if (method.isAnnotationPresent(DeniedPermission.class)) {
                DeniedPermission annotation = method.getAnnotation(DeniedPermission.class);
                if (annotation.code() != code) {
                    continue;
                }

                method.setAccessible(true);
                // 5.检查方法的参数类型，必须只有一个参数，否则跳过
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Here a wrongly shaped method is skipped and the scan continues, unlike the
                // rationale case.
                if (parameterTypes == null
                        || parameterTypes.length != 1) {
                    continue;
                }
                DeniedPermission deniedPermission = method.getAnnotation(DeniedPermission.class);
                if (deniedPermission == null) {
                    return;
                }
                // 实例化参数，赋值，传递
                PageData pageData = new PageData();
                // 7.赋值
                pageData.setPage(code);
                pageData.setItems(items);
                // 8.通过反射调用这个方法，传递参数实例
                try {
                    method.invoke(object, pageData);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
