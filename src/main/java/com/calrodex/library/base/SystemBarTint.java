/*
 * Places tinted placeholder views over the status and navigation bar areas of an activity's decor
 * view when the theme or window flags make those bars translucent. It also switches status bar
 * icon darkness on two vendor systems through reflection. The constructor reads translucency,
 * builds a SystemBarConfig with the bar sizes, then adds each needed view hidden. The color,
 * drawable and alpha setters act only on a bar whose view was added, because the views stay null
 * otherwise. SystemBarConfig looks up framework resources by name and derives the insets callers
 * can use to pad their content.
 */
package com.calrodex.library.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 管理Android 4.4及以上版本系统栏的着色辅助类。
 */
public class SystemBarTint{

    /**
     * Default background for both placeholder views, in ARGB: alpha byte 0x99 (153 of 255) over
     * black, so a tinted bar shows as semi-transparent dark.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * Decides whether a status placeholder view exists; the status setters check it before
     * touching statusBarView.
     */
    private boolean statusBarTranslucent;     //状态栏透明
    /**
     * Cleared after config is built when the device reports no navigation bar, so navBarView is
     * never created in that case.
     */
    private boolean navBarTranslucent;       //导航栏透明

    /**
     * Only read back by isStatusBarEnabled; it records the last setStatusBarEnabled call even when
     * no view exists.
     */
    private boolean statusBarEnabled;   //状态栏是否启用
    private boolean navBarEnabled;      //导航栏是否启用

    /**
     * Null unless statusBarTranslucent was true at construction; when added, it sits on top of the
     * decor view's existing children.
     */
    private View statusBarView;    //状态栏view
    private View navBarView;      //导航栏view

    private final SystemBarConfig config;  //系统栏相关配置信息

    /**
     * Set once when the class loads. It is null below KitKat or when the reflective lookup fails,
     * and then checkHasNavBar relies on the framework resource alone.
     */
    private static String hwMainKeys = null;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not public API, so its static get(String) is reached by
                // reflection; any Throwable, including linkage errors, leaves the value null.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", new Class[] { String.class});
                m.setAccessible(true);
                hwMainKeys = (String) m.invoke(null, new Object[] { "qemu.hw.mainkeys"});
            }
            catch (Throwable e){
                hwMainKeys = null;
            }
        }
    }

    /**
     * 为给定的活动初始化系统栏着色。
     *
     * @param activity 活动使用SystemBarTint。
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        // The decor view is cast to ViewGroup so the placeholders can be added as children; their
        // FrameLayout.LayoutParams gravity pins them to an edge.
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // 确定系统窗口和状态/导航栏如何相互作用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Theme attributes are read first, then window flags set in code are checked, so
            // either source can turn translucency on and neither can turn it off.
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                statusBarTranslucent = a.getBoolean(0, false);
                navBarTranslucent = a.getBoolean(1, false);
            } finally {
                // Recycling in finally returns the TypedArray even if getBoolean throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes(); //获取窗口属性参数
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; //透明状态栏标志
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;//透明导航栏标志
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }
        // The config is built before the nav bar reset below, so its mTranslucentNav keeps the
        // value read from the theme and window.
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        // 没有导航栏时不处理导航栏
        if (!config.hasNavBarFlag()) {
            navBarTranslucent = false;
        }

        //状态栏需要占位View
        if (statusBarTranslucent) {
            // The status view is added after the nav flag is final because its right margin
            // depends on it; both views start GONE until the matching set...Enabled(true) call.
            addStatusBarView(activity, decorViewGroup);
        }
        //导航栏需要占位View
        if (navBarTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * 启用/禁用SystemBarTint以进行状态栏着色。
     */
    public void setStatusBarEnabled(boolean enabled) {
        // Only visibility changes; the view stays in the hierarchy, and with no view the call just
        // records the flag.
        statusBarEnabled = enabled;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(enabled  ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 启用/禁用SystemBarTint以进行导航栏着色。
     */
    public void setNavBarEnabled(boolean enabled) {
        navBarEnabled = enabled;
        if (navBarTranslucent) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies one color to both bars; each half does nothing for a bar that is not translucent.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }


    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    /**
     * 为系统栏着色提供可绘制对象
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }


    /**
     * View alpha multiplies with the alpha already in the background, so 0.5 over the default 0x99
     * background gives about 0.6 × 0.5 = 0.3 opacity.
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    public void setStatusBarColor(int color) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 从资源设置状态栏的颜色。
     */
    public void setStatusBarResource(int res) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundResource(res);
        }
    }

    /**
     * 提供要用于状态栏的可绘制对象
     *
     */
    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 将状态栏颜色的alpha设置为自定义水平
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        // setAlpha exists from Honeycomb, so on older versions the call is ignored.
        if (statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    /**
     * 设置导航栏的颜色。
     */
    public void setNavBarColor(int color) {
        if (navBarTranslucent) {
            navBarView.setBackgroundColor(color);
        }
    }

    /**
     * 从资源设置导航栏的颜色。
     */
    public void setNavBarResource(int res) {
        if (navBarTranslucent) {
            navBarView.setBackgroundResource(res);
        }
    }

    /**
     * 提供要用于导航栏的可绘制对象
     */
    public void setNavBarDrawable(Drawable drawable) {
        if (navBarTranslucent) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 将导航栏颜色的alpha设置为自定义级别
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    /**
     * All config fields are final and set at construction, so sizes and orientation are those seen
     * when this SystemBarTint was created.
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    public boolean isNavBarEnabled() {
        return navBarEnabled;
    }

    /**
     * 将状态栏视图添加到decorViewGroup。
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // Not isTablet here means landscape with smallest width under 600dp, where the nav view
        // sits on the right, so the status view stops navBarWidth short of it.
        if (navBarTranslucent && !config.isTablet()) {
            // 导航栏在右侧时，状态栏不覆盖导航栏
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * 将导航栏视图添加到decorViewGroup。
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // isTablet picks the layout: a full-width bottom strip navBarHeight tall, otherwise a
        // full-height right-hand strip navBarWidth wide.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * 修改MIUI状态栏字体颜色
     *
     * @param dark   是否把状态栏字体设置为深色
     * @return boolean 成功执行返回true
     */
    public boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            // It looks up a flag constant on a vendor LayoutParams class and calls the window's
            // setExtraFlags by reflection. Both calls pass the flag as the second argument, with
            // the first being the flag to set dark text or 0 to clear it. On systems without that
            // class, Class.forName throws, the empty catch swallows it and result stays false.
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams =
                        Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method m = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    m.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    m.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 修改魅族状态栏字体颜色
     *
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     *
     */
    public boolean setMeizuStatusBarDark(Window window, boolean dark) {
        // It reads a bit from a static vendor field, sets or clears it in the meizuFlags field of
        // the window's LayoutParams, and writes the value back. If either field is absent,
        // getDeclaredField throws and the method returns false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is needed for the window to apply the changed flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * 读取系统栏的屏幕特征并提供尺寸的类。
     */
    public static class SystemBarConfig{

        //获取对非动态系统资源的访问。
        private static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";
        /**
         * Framework resource names in the "android" package, resolved at runtime with
         * getIdentifier rather than through R constants.
         */
        private static final String NAV_BAR_HEIGHT_RES = "navigation_bar_height";
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES = "navigation_bar_height_landscape";
        private static final String NAV_BAR_WIDTH_RES = "navigation_bar_width";
        private static final String SHOW_NAV_BAR_RES = "config_showNavigationBar";

        private final int statusBarHeight;   //状态栏高度
        private final int actionBarHeight;   //标题栏高度
        private final boolean hasNavBar;   //是否存在导航栏
        private final int navBarHeight;   //导航栏高度
        private final int navBarWidth;   //导航栏宽度
        private final boolean isPortrait;  //方向是否是竖屏
        private final float smallestWidthDp;  //最小宽度
        private final boolean mTranslucentStatus;  //状态栏是否透明
        private final boolean mTranslucentNav;   //导航栏是否透明

        /**
         * The order matters: isPortrait must be set before calcNavBarHeight, which reads it to
         * choose the portrait or landscape dimen key.
         */
        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();  //获取当前活动的资源
            isPortrait = res.getConfiguration().orientation == 1;  //orientation竖屏返回1，横屏返回2
            smallestWidthDp = getSmallestWidthDp(activity);  //获取最小宽度
            statusBarHeight = getDimenByName(res, STATUS_BAR_HEIGHT_RES);  //获取状态栏的高度
            actionBarHeight = calcActionBarHeight(activity);  //计算操作栏的高度
            navBarHeight = calcNavBarHeight(activity);   //计算导航栏的高度
            navBarWidth = calcNavBarWidth(activity);   //计算导航栏的宽度
            // Derived from height only, so a zero height for the current orientation means no nav
            // bar even if navBarWidth is positive.
            hasNavBar = (navBarHeight > 0);    //导航栏的高度大于0说明有导航栏
            mTranslucentStatus = translucentStatusBar;
            mTranslucentNav = traslucentNavBar;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)  //用于计算ACtion bar的高度
        private int calcActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // Resolves the theme's actionBarSize and converts the packed dimension to pixels,
                // e.g. 56dp at density 3.0 gives 168px.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }


        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        //计算导航栏的高度。返回0时，则不需要导航栏的位置
        private int calcNavBarHeight(Context context) {
            int result = 0;
            Resources res = context.getResources();
            // Returns 0 when checkHasNavBar finds no nav bar, which leaves hasNavBar false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
                String key;
                if (isPortrait) {
                    key = NAV_BAR_HEIGHT_RES;   //竖屏情况下的导航栏的高度
                } else {
                    key = NAV_BAR_HEIGHT_LANDSCAPE_RES;
                }
                return getDimenByName(res, key);
            }
            return result;
        }


        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)  //计算导航栏的宽度
        private int calcNavBarWidth(Context context) {
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
                return getDimenByName(res, NAV_BAR_WIDTH_RES);
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean checkHasNavBar(Context context) {
            Resources res = context.getResources();
            // getIdentifier returns 0 when the framework has no such bool, which sends control to
            // the menu-key fallback.
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES, "bool", "android");
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);
                // qemu.hw.mainkeys 为 "1" 表示有实体按键，"0" 表示使用虚拟导航栏
                if ("1".equals(hwMainKeys)) {
                    hasNav = false;
                } else if ("0".equals(hwMainKeys)) {
                    hasNav = true;
                }
                // Any other property value, including null, keeps the resource value.
                return hasNav;
            }
            else {
                // Without the resource, a device lacking a permanent menu key is taken to have an
                // on-screen nav bar.
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimenByName(Resources res, String name) {
            int resId = res.getIdentifier(name, "dimen", "android");
            // A missing resource yields 0 px, which the calc methods pass on as zero size.
            if (resId > 0) {
                return res.getDimensionPixelSize(resId);
            }
            return 0;
        }

        @SuppressLint("NewApi")
        private float getSmallestWidthDp(Activity activity) {
                DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // getRealMetrics covers the whole display including system bar areas; for example
                // 1080x1920 px at density 3.0 gives 360 x 640 dp, so 360 is returned.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            return Math.min(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density);  //最小的宽度，主要用于判断是否平板
        }

        /**
         * 最小宽度不小于600dp或竖屏时返回true
         */
        public boolean isTablet() {return (smallestWidthDp >= 600 || isPortrait);}

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {return actionBarHeight;}

        public boolean hasNavBarFlag() { return hasNavBar;}

        public int getNavBarHeight() { return navBarHeight;}

        public int getNavBarWidth() {
            return navBarWidth;
        }

        //返回像素
        public int getPixelInsetTop(boolean withActionBar) {
            // Example: translucent status 72px plus action bar 168px gives 240; with an opaque
            // status bar only the action bar counts.
            return (mTranslucentStatus ? statusBarHeight : 0) + (withActionBar ? actionBarHeight : 0);
        }

        public int getPixelInsetBottom() {
            // Bottom inset only when the nav bar is laid out at the bottom (isTablet true), right
            // inset only otherwise, so at most one of the two is nonzero.
            return (mTranslucentNav && isTablet() ? navBarHeight : 0);
        }

        public int getPixelInsetRight() {
            return (mTranslucentNav && !isTablet() ? navBarWidth : 0);
        }
    }
}
