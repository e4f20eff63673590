/*
 * A list adapter for TestCourseBean rows drawn with the layout id passed in. convert binds no row
 * data, so each row shows its layout as inflated.
 */
package com.torvotra.gwt3.apply.education.thinkReport.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.TestCourseBean;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class ThinkReportAdapter extends BaseRecyclerAdapter<TestCourseBean> {
    /**
     * Both singletons are fetched when the adapter is created.
     */
    private ImageLoaderManager cacheHelper = ImageLoaderManager.getInstance();
    private ApiService serviceHelper = ApiService.getInstance();

    public ThinkReportAdapter(Context context, List<TestCourseBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TestCourseBean bean, int position) {
    }
}
