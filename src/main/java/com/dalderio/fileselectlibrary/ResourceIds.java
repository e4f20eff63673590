/*
 * Groups the library's layout, view and string resource ids into nested classes by kind. Each
 * constant copies the matching field of the generated R class, so callers can reach them all
 * through this one type.
 */
package com.dalderio.fileselectlibrary;

/**
 * The library's resource ids by kind.
 */
public final class ResourceIds {
    public static final class LayoutIds {
        public static final int fragment_file_all = R.layout.fragment_file_all;
        public static final int fragment_file_normal = R.layout.fragment_file_normal;
    }

    public static final class ViewIds {
        public static final int rl_all_file = R.id.rl_all_file;
        public static final int rl_normal_file = R.id.rl_normal_file;
        public static final int empty_view = R.id.empty_view;
        public static final int progress = R.id.progress;
        public static final int tv_back = R.id.tv_back;
    }

    public static final class StringIds {
        public static final int file_select_max = R.string.file_select_max;
        public static final int not_available = R.string.not_available;
    }
}
