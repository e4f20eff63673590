/*
 * Binds TestCourseBean items to rows inflated from a layout the caller gives. convert writes
 * nothing, so each row appears as the layout defines it.
 */
package com.torvotra.gwt3.apply.education.course.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.TestCourseBean;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class TestCourseAdapter extends BaseRecyclerAdapter<TestCourseBean> {

    /**
     * Both helpers are obtained through getInstance when each adapter is created, after the super
     * constructor and before the rest of the constructor body runs.
     */
    private ImageLoaderManager dataManager = ImageLoaderManager.getInstance();
    private ApiService apiService = ApiService.getInstance();

    public TestCourseAdapter(Context context, List<TestCourseBean> data, int item_layout_id) {
        super(context, data, item_layout_id);
    }

    @Override
    protected void convert(BaseViewHolder holder,TestCourseBean item,int position) {
    }
}
