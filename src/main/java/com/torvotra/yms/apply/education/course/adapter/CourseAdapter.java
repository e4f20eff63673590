/*
 * Fills course rows with a cover image, title, department, start and end times, and a status area.
 * The status area is one of three views: a text label, an "idea" button or an image badge. Which
 * one shows depends on the course status, the item's own system time, the start and end times, the
 * study time, the progress and the report flag. Taps on the idea view go to the listener set by
 * setStudyIdeaListener, with the row position.
 */
package com.torvotra.yms.apply.education.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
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

public class CourseAdapter extends BaseRecyclerAdapter<CourseList> {
    private OnStudyIdeaClickListener studyIdeaListener;
    /**
     * Both helpers are shared singletons fetched once per adapter and reused for every row.
     */
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private NetworkClient netService = NetworkClient.getInstance();

    public CourseAdapter(Context context, List<CourseList> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseList item, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.course_img);
        // The stored image path is turned into a full URL by the network client before loading.
        String url = netService.resolveUrl(item.getImg());
        // The same starting image serves as placeholder and error image, so a failed load looks
        // like a load still in progress.
        ImageRequest request = new ImageRequest.RequestBuilder(imageView, url)
                .enableCircleCrop()
                .setCornerRadiusDp(3)
                .setErrorResId(R.mipmap.starting)
                .setPlaceholderResId(R.mipmap.starting)
                .build();
        imageLoader.load(request);

        TextView course_tittle = (TextView) holder.getView(R.id.course_tittle);
        TextView course_org = (TextView) holder.getView(R.id.course_org);
        TextView course_create = (TextView) holder.getView(R.id.course_create);
        TextView course_end = (TextView) holder.getView(R.id.course_end);

        course_tittle.setText(item.getCourseTitle());
        course_org.setText("创建部门：" + item.getCreateDept());
        // A missing start time leaves just the label text; otherwise the value is formatted with
        // CommonUtils.formatTimestamp.
        course_create.setText("开课时间：" + ((item.getCourseStartTime()==null || item.getCourseStartTime().equals("")) ? "" :(CommonUtils.formatTimestamp(item.getCourseStartTime()))));
        course_end.setText("结课时间：" + ((item.getCourseEndTime()==null || item.getCourseEndTime().equals("")) ? "" :(CommonUtils.formatTimestamp(item.getCourseEndTime()))));


        TextView course_study_state = (TextView) holder.getView(R.id.course_study_state);//学习中或者已学完
        TextView course_study_idea = (TextView) holder.getView(R.id.course_study_idea);//想法
        ImageView course_study_end = (ImageView) holder.getView(R.id.course_study_end);//结课

        // The listener is called without a null check, so setStudyIdeaListener has to be called
        // before any idea view is tapped.
        course_study_idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studyIdeaListener.onStudyIdeaClick(position);
            }
        });

        // Status is judged against the item's system time rather than the device clock. All three
        // values are compared directly, so they must be in the same unit.
        long systemTime = item.getSysTime();
        long startTime = item.getCourseStartTime();
        long endTime = item.getCourseEndTime();


        // Status "4" overrides every time check: it shows the study_up badge and greys all four
        // text views.
        if (item.getCourseStatus().equals("4")){
            course_study_state.setVisibility(View.GONE);
            course_study_idea.setVisibility(View.GONE);
            course_study_end.setVisibility(View.VISIBLE);
            course_study_end.setBackgroundResource(R.mipmap.study_up);

            course_tittle.setTextColor(ContextCompat.getColor(mContext,R.color.color_999));
            course_org.setTextColor(ContextCompat.getColor(mContext,R.color.color_999));
            course_create.setTextColor(ContextCompat.getColor(mContext,R.color.color_999));
            course_end.setTextColor(ContextCompat.getColor(mContext,R.color.color_999));
        }else{

            // Every other status resets the text to the dark colour, because a recycled row may
            // still be grey from a status "4" course.
            course_tittle.setTextColor(ContextCompat.getColor(mContext,R.color.color_1a1a1a));
            course_org.setTextColor(ContextCompat.getColor(mContext,R.color.color_1a1a1a));
            course_create.setTextColor(ContextCompat.getColor(mContext,R.color.color_1a1a1a));
            course_end.setTextColor(ContextCompat.getColor(mContext,R.color.color_1a1a1a));

            // Before the start time the not-open badge shows, whatever the study time or progress.
            if (systemTime < startTime) {
                //未开课不可学习
                course_study_state.setVisibility(View.GONE);
                course_study_idea.setVisibility(View.GONE);
                course_study_end.setVisibility(View.VISIBLE);
                course_study_end.setBackgroundResource(R.mipmap.study_no_open);
            } else {
                // With no study time the idea view is hidden. For example, with system time 500,
                // start 100 and end 400, the end badge shows. With system time 300 the green "未学习"
                // label shows instead.
                if (item.getStudyTime() == 0) {//没有学习时长

                    course_study_idea.setVisibility(View.GONE);
                    if (systemTime > endTime) {//超过学习时间后
                        course_study_state.setVisibility(View.GONE);
                        course_study_end.setVisibility(View.VISIBLE);
                        course_study_end.setBackgroundResource(R.mipmap.study_end);
                    } else {
                        course_study_state.setVisibility(View.VISIBLE);
                        course_study_end.setVisibility(View.GONE);
                        course_study_state.setText("未学习");
                        course_study_state.setTextColor(mContext.getResources().getColor(R.color.color_38c29d));
                    }

                } else {
                    // The comparisons are strict. A system time exactly equal to the start or end
                    // time matches neither this branch nor the later one, so the status views keep
                    // whatever state the row had before.
                    if (systemTime > startTime && systemTime < endTime) {//当前时间大于开课时间且小于结课时间
                        // Progress from 0 to 99 shows the red "学习中" label. Progress above 100 or
                        // below 0 matches no branch.
                        if (item.getProgress() >= 0 && item.getProgress() < 100) {

                            course_study_state.setVisibility(View.VISIBLE);
                            course_study_idea.setVisibility(View.GONE);
                            course_study_end.setVisibility(View.GONE);
                            course_study_state.setText("学习中");
                            course_study_state.setTextColor(mContext.getResources().getColor(R.color.color_fb5c70));

                        } else if (item.getProgress() == 100) {
                            // Full progress with report flag "0" shows the orange "已学完" label. Any
                            // other flag shows only the idea view.
                            if (item.getIsReport().equals("0")) {
                                course_study_state.setVisibility(View.VISIBLE);
                                course_study_idea.setVisibility(View.GONE);
                                course_study_end.setVisibility(View.GONE);
                                course_study_state.setText("已学完");
                                course_study_state.setTextColor(mContext.getResources().getColor(R.color.color_f7ab48));
                            } else {
                                course_study_state.setVisibility(View.GONE);
                                course_study_idea.setVisibility(View.VISIBLE);
                                course_study_end.setVisibility(View.GONE);
                            }

                        }
                    } else if (systemTime > endTime) {//当前时间大于结课时间
                        course_study_state.setVisibility(View.GONE);
                        course_study_idea.setVisibility(View.GONE);
                        course_study_end.setVisibility(View.VISIBLE);
                        course_study_end.setBackgroundResource(R.mipmap.study_end);
                    }
                }


            }
        }


    }

    public void setStudyIdeaListener(OnStudyIdeaClickListener studyIdeaListener) {
        this.studyIdeaListener = studyIdeaListener;
    }


    /**
     * 想法的点击监听
     */
    public interface OnStudyIdeaClickListener {
        /**
         * Receives the position of the row whose idea view was tapped.
         */
        void onStudyIdeaClick(int position);
    }
}
