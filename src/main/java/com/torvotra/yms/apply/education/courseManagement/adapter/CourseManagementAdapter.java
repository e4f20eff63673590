/*
 * Fills one course-management row per CourseManagementList item: the course image, title,
 * department, start and end times, and a status badge. The image and network helpers are shared
 * instances fetched once in the constructor and used on every bind. The badge depends first on the
 * course status and then on where sysTime falls relative to the start and end times.
 */
package com.torvotra.yms.apply.education.courseManagement.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseManagementList;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.CommonUtils;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class CourseManagementAdapter extends BaseRecyclerAdapter<CourseManagementList>{
    private ImageLoaderManager imageLoader;
    private NetworkClient serviceHelper;
    public CourseManagementAdapter(Context context, List<CourseManagementList> list, int layoutId) {
        super(context,list,layoutId);
        imageLoader = ImageLoaderManager.getInstance();
        serviceHelper = NetworkClient.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder holder, CourseManagementList data, int position) {
        ImageView courseImg = holder.getView(R.id.course_img);
        // The item's img value is passed through NetworkClient.resolveUrl before it is loaded.
        String imgUrl = serviceHelper.resolveUrl(data.getImg());
        // The same starting image serves as both placeholder and error image; the image is
        // circle-cropped and given a 3dp corner radius.
        ImageRequest imageRequest = new ImageRequest.RequestBuilder(courseImg, imgUrl)
                .enableCircleCrop()//圆形图片
                .setCornerRadiusDp(3)
                .setErrorResId(R.mipmap.starting)
                .setPlaceholderResId(R.mipmap.starting)
                .build();
        imageLoader.load(imageRequest);

        TextView courseTitle = holder.getView(R.id.course_tittle);
        TextView courseOrg = holder.getView(R.id.course_org);
        TextView courseCreate = holder.getView(R.id.course_create);
        TextView courseEnd = holder.getView(R.id.course_end);

        courseTitle.setText(data.getCourseTitle());
        courseOrg.setText("创建部门："+data.getCreateDept());

        courseCreate.setText("开课时间："+((data.getStartTime().equals("") || data.getStartTime() == null) ? "" : CommonUtils.formatTimestamp(data.getStartTime())));
        courseEnd.setText("结课时间："+ ((data.getEndTime().equals("") ||data.getEndTime() == null) ? "" : CommonUtils.formatTimestamp(data.getEndTime())));

        ImageView courseStudyEnd = holder.getView(R.id.course_study_end);

        long sysTime = data.getSysTime();
        long startTime = data.getStartTime();
        long endTime = data.getEndTime();
        // A course status of "4" always shows study_up, whatever the times are.
        if (data.getCourseStatus().equals("4")) {
            courseStudyEnd.setBackgroundResource(R.mipmap.study_up);
        }else{
            // For example, with start 200 and end 300, sysTime 100 shows not open, 250 shows open,
            // and 350 (or exactly 300) shows ended.
            if (sysTime < startTime) {
                courseStudyEnd.setBackgroundResource(R.mipmap.study_no_open);
            } else if (sysTime > startTime && sysTime < endTime) {
                courseStudyEnd.setBackgroundResource(R.mipmap.study_open);
            } else {
                courseStudyEnd.setBackgroundResource(R.mipmap.study_end);
            }
        }
    }
}
