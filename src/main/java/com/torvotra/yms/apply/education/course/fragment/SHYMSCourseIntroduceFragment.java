/*
 * Shows a course introduction as two text blocks, a summary and the course content, each with a
 * label in front. The host passes the texts through setCourseText, which writes straight into the
 * bound TextViews, so it must be called only after the views are bound.
 */
package com.torvotra.yms.apply.education.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;

public class SHYMSCourseIntroduceFragment extends SHBaseFragment {

    private int index = 0;

    private WrapContentHeightViewPager viewPager;

    @BindView(R.id.course_content)
    TextView mCourseContent;
    @BindView(R.id.course_content_2)
    TextView mCourseContent2;


    public void setViewPager(WrapContentHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(mActivity, R.layout.fragment_course_introduce_yms, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    public void setCourseText(String text1,String text2) {
        // A null argument leaves that view's current text as it is, so either block can be updated
        // on its own.
        if (text1!=null) {
            mCourseContent.setText("课程简介：\n\r" + text1);
        }
        if (text2!=null) {
            mCourseContent2.setText("课程内容：\n\r" + text2);
        }
    }

}
