/*
 * Shows each chapter title and, unless hidden, a completion label. Every row gets the same dark
 * title colour and the chapter_false icon. Calling hideStudyStatus switches the label off for all
 * rows bound afterwards.
 */
package com.torvotra.yms.apply.education.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.model.CourseChapter;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class CourseChapterAdapter extends BaseRecyclerAdapter<CourseChapter> {

    /**
     * Starts false. Once hideStudyStatus sets it, nothing in this adapter clears it.
     */
    private boolean studyStatusHidden;

    public CourseChapterAdapter(Context context, List<CourseChapter> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    /**
     * Rows already bound keep their label text until they are bound again.
     */
    public void hideStudyStatus() {
        studyStatusHidden = true;
    }



    @Override
    protected void convert(BaseViewHolder holder, CourseChapter item, int position) {
        TextView chapter_tv = (TextView) holder.getView(R.id.chapter_tv);//章节标题
        chapter_tv.setText(item.getChapterTitle());
        int chapterProgress = item.getChapterProgress();

        if (!studyStatusHidden) {
            // Only a progress of exactly 100 produces "已学完". Progress values of 0 and 50 both give
            // an empty string.
            holder.setText(R.id.study_status_tv, chapterProgress == 0 ? "" : chapterProgress == 100 ? "已学完" : "");
        }
        // The colour and icon are set again on each bind, so recycled rows always look the same.
        chapter_tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_1a1a1a));
        holder.setImageResource(R.id.chapter_iv, R.mipmap.chapter_false);
    }


}
