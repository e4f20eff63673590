/*
 * Adapts TestCourseBean items to rows of the given layout. The constructor fetches the image
 * loader and API service singletons into fields. convert sets nothing on the row, so each row
 * shows only what the layout itself contains.
 */
package com.torvotra.gwt3.apply.education.courseManagement.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.TestCourseBean;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

//考试课程列表
public class TestCourseAdapter extends BaseRecyclerAdapter<TestCourseBean> {
    private ImageLoaderManager prefs;
    private ApiService apiService;

    public TestCourseAdapter(Context context, List<TestCourseBean> testCourseBeans, int layoutResId) {
        super(context, testCourseBeans, layoutResId);
        prefs = ImageLoaderManager.getInstance();
        apiService = ApiService.getInstance();

    }

    @Override
    protected void convert(BaseViewHolder holder, TestCourseBean item, int position) {

    }

}
