/*
 * Maps a RefreshType to a refresh-and-load-more helper. Each call builds a new loader bound to the
 * given activity.
 */
package com.torvotra.yms.refresh.factory;

import android.app.Activity;

import com.torvotra.yms.loader.CourseListLoader;
import com.torvotra.yms.loader.CourseManagementLoader;
import com.torvotra.yms.loader.NewsListLoader;
import com.torvotra.yms.loader.ThinkReportLoader;
import com.calrodex.library.refresh.refreshHelper.RefreshHelper;

/**
 * 创建刷新和加载更多的帮助类的工厂
 */
public class RefreshHelperFactory {


    public static RefreshHelper createHelper(RefreshHelperFactory.RefreshType refreshType, Activity mActivity) {
        // Stays null only if a type matches no case. Each of the four current constants has one. A
        // null refreshType makes the enum switch throw NullPointerException.
        RefreshHelper refreshHelper = null;

        switch (refreshType) {

            case re_course://课程
                refreshHelper = new CourseListLoader(mActivity);
                break;
            case re_think_report://想法
                refreshHelper = new ThinkReportLoader(mActivity);
                break;
            case re_course_management://课程管理
                refreshHelper = new CourseManagementLoader(mActivity);
                break;
            case re_news://新闻
                refreshHelper = new NewsListLoader(mActivity);
                break;

        }
        return refreshHelper;
    }


    /**
     * A constant added here without a matching case in createHelper makes that method return null.
     */
    public enum RefreshType {
        re_course,//课程

        re_news,//新闻

        re_course_management,//课程管理

        re_think_report//想法

    }


}
