/*
 * Gives library code one place to reach the app's generated resource ids. Each nested class copies
 * a group of R constants under the same names, sorted by resource kind: animations, drawables,
 * view ids, layouts, mipmaps and styles. Library classes read these fields instead of R itself, as
 * SwipeToLoadLayout does when it finds its header, content and footer children through Id.
 */
package com.calrodex.library;

import com.torvotra.yms.R;

/**
 * The library's resource names, mapped onto the app's R.
 */
public final class LibraryResources {

    public static final class AnimRes {
        public static final int rotate_up = R.anim.rotate_up;
        public static final int rotate_down = R.anim.rotate_down;
    }

    public static final class DrawableRes {
        public static final int dialog_bg_circle = R.drawable.dialog_bg_circle;
        public static final int load_failed = R.drawable.load_failed;
        public static final int load_succeed = R.drawable.load_succeed;
    }

    /**
     * View ids looked up at runtime; the three swipe_ entries must be set on the children of a
     * SwipeToLoadLayout for it to find them.
     */
    public static final class Id {
        public static final int loading_icon = R.id.loading_icon;
        public static final int loadstate_iv = R.id.loadstate_iv;
        public static final int loadstate_tv = R.id.loadstate_tv;
        public static final int pull_icon = R.id.pull_icon;
        public static final int pullup_icon = R.id.pullup_icon;
        public static final int refreshing_icon = R.id.refreshing_icon;
        public static final int state_iv = R.id.state_iv;
        public static final int state_tv = R.id.state_tv;
        public static final int tx_refreshtime = R.id.tx_refreshtime;
        public static final int swipe_refresh_header = R.id.swipe_refresh_header;
        public static final int swipe_target = R.id.swipe_target;
        public static final int swipe_load_more_footer = R.id.swipe_load_more_footer;
    }

    /**
     * Also holds R.id values, split from Id only by class; both resolve against the same R.id.
     */
    public static final class IdRes {
        public static final int content = R.id.content;
        public static final int view = R.id.view;
    }

    public static final class Layout {
        public static final int activity_request_permission = R.layout.activity_request_permission;
    }

    public static final class LayoutRes {
        public static final int layout_top_select = R.layout.layout_top_select;
    }

    public static final class MipmapRes {
        public static final int search = R.mipmap.search;
    }

    public static final class StyleRes {
        public static final int CenterDialogStyle = R.style.CenterDialogStyle;
    }
}
