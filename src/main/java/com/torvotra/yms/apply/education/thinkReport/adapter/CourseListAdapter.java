/*
 * Binds CourseList items to course list rows. Each row loads the cover from the resolved image
 * URL, with circle crop, 3dp corners and the starting image as placeholder and error image. It
 * then sets the title, a prefixed creating department and prefixed start and end times.
 */
package com.torvotra.yms.apply.education.thinkReport.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseList;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.CommonUtils;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class CourseListAdapter extends BaseRecyclerAdapter<CourseList> {

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private NetworkClient urlHelper = NetworkClient.getInstance();

    public CourseListAdapter(Context c, List<CourseList> arrs, int resId) {
        super(c, arrs, resId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseList course, int position) {
        ImageView courseImg = (ImageView) holder.getView(R.id.course_img);
        // The stored image path goes through the shared NetworkClient before the loader uses it.
        String url = urlHelper.resolveUrl(course.getImg());
        ImageRequest request = new ImageRequest.RequestBuilder(courseImg, url)
                .enableCircleCrop().setCornerRadiusDp(3).setErrorResId(R.mipmap.starting).setPlaceholderResId(R.mipmap.starting).build();
        imageLoader.load(request);
        holder.setText(R.id.course_tittle, course.getCourseTitle());
        holder.setText(R.id.course_org,"创建部门：" + course.getCreateDept());
        TextView course_create = (TextView) holder.getView(R.id.course_create);
        TextView course_end = (TextView) holder.getView(R.id.course_end);
        String startTime = "";
        // The timestamps are boxed numbers and may be null; a null time leaves the label text
        // empty instead of formatting anything.
        if(course.getCourseStartTime() != null){
            startTime = CommonUtils.formatTimestamp(course.getCourseStartTime().longValue());
        }
        String endTime = "";
        if(course.getCourseEndTime() != null){
            endTime = CommonUtils.formatTimestamp(course.getCourseEndTime().longValue());
        }
        // The prefix is always written, so a missing time shows only the label.
        course_create.setText("开课时间：" + startTime);
        course_end.setText("结课时间：" + endTime);
    }
}
