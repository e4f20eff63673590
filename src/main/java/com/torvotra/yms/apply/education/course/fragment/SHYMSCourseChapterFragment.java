/*
 * Loads and shows the chapters of one course, reading courseId, courseTitle and form from the
 * fragment arguments on the first lazy load. Each successful load builds a new adapter, and
 * tapping a row opens the detail activity for that chapter. An empty result brings back the empty
 * view, whose refresh retries the same course. Event-bus messages with code 80003 set the matching
 * chapter's progress to 100 and refresh its row.
 */
package com.torvotra.yms.apply.education.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.CourseChapterAdapter;
import com.torvotra.yms.apply.education.course.activity.SHYMSCourseContentDetailActivity;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseChapter;
import com.torvotra.yms.networkService.model.CourseChapterData;
import com.torvotra.yms.networkService.model.CourseChapterResponse;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.List;

public class SHYMSCourseChapterFragment extends SHBaseFragment implements SHEmptyView.OnEmptyRefreshListener {

    /*标题 */
    private String courseTitle;
    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.nodate)
    SHEmptyView nodate;

    /*tabIndex值 */
    private int index = 0;
    private String courseId="";
    private String form="";

    private WrapContentHeightViewPager viewPager;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // The event carries the chapter id as a String. Ids are compared as text by prefixing the
        // chapter's id with an empty string.
        if (message.getCode() == 80003) {

            String chapterId = (String) message.getData();
            // Events that arrive before the first successful load are ignored.
            if (chapters == null || adapter == null) {
                return;
            }

            // If several chapters match, the last one is refreshed. If none match, pos stays 0 and
            // row 0 is refreshed with no change to its data.
            int pos = 0;
            for(int i=0;i<chapters.size();i++){
                CourseChapter chapter = chapters.get(i);

                if((""+chapter.getChapterId()).equals(chapterId)){
                    chapter.setChapterProgress(100);
                    pos = i;
                }
            }
            adapter.notifyItemChanged(pos);
        }
    }

    /*初始化ViewPager 和 TabIndex值
        * @param viewPager   ViewPager
        * @param index  TabIndex值
        *
        * */

    public void setViewPager(WrapContentHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    private CourseChapterAdapter adapter;
    private List<CourseChapter> chapters;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(mActivity, R.layout.activity_chosen_department_person_yms,null);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        Bundle bundle = getArguments();
        // Arguments must be set before the lazy load. form must also be non-null, since equals is
        // called on it later.
        courseId = bundle.getString("courseId");
        courseTitle = bundle.getString("courseTitle");
        form = bundle.getString("form");
        loadChapters(courseId);
    }

    @Override
    protected void initData() {
        nodate.setContent(R.mipmap.nodate);
        nodate.setEmptyRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    private void loadChapters(String courseId){
        // The list is shown before the request, so a retry clears any earlier empty state.
        mRecyclerview.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);

        // current=1 with size=20000 asks for the whole chapter list as one page.
        String Url = "selectlistPage?courseId="+courseId+"&current=1&size=20000";
        serviceTaskManager.postChapter(Url,null,CourseChapterResponse.class, true, new NetworkClient.ResultListener<CourseChapterResponse>() {
            @Override
            public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse data) {
                if(data!=null){
                    if(data.getCode()==0){
                        CourseChapterData courseChapterData = data.getData();
                        if(courseChapterData!=null){
                            // chapters is also read by the click handler and by onEventMessage, so
                            // both act on the list from the latest response.
                            chapters = courseChapterData.getRecords();
                            if(chapters.size()>0){
                                adapter = new CourseChapterAdapter(mActivity,chapters,R.layout.item_course_chapter);
                                // Any form other than the literal shown hides the study status and
                                // opens details with isFromManage set to true.
                                if(!form.equals("我的课程")){
                                    adapter.hideStudyStatus();
                                }
                                mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                                mRecyclerview.setAdapter(adapter);
                                adapter.setOnItemClickListener(new PositionCallback() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The detail page receives the ids as strings, plus the
                                        // title, the row position and the isFromManage flag.
                                        Bundle mBundle=new Bundle();
                                        CourseChapter chapter = chapters.get(position);
                                        mBundle.putString("courseId",""+chapter.getCourseId());
                                        mBundle.putString("chapterId",""+chapter.getChapterId());
                                        mBundle.putString("courseTitle",courseTitle);
                                        mBundle.putBoolean("isFromManage",!form.equals("我的课程"));
                                        mBundle.putInt("pos",position);

                                        startPage(mBundle,SHYMSCourseContentDetailActivity.class);
                                    }
                                });
                            }else{
                                mRecyclerview.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        // A non-zero code with a message shows that message as a toast; without a
                        // message the screen does not change.
                        String failureMessage = data.getMessage();
                        if(failureMessage!=null&&!failureMessage.equals("")){
                            ToastUtil.show(mRecyclerview,failureMessage);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Response<CourseChapterResponse> response, ErrorCode errorCode) {
                // Network failures only toast the reason; the list stays visible and the empty
                // view stays hidden.
                String failureMessage = errorCode.getReason();
                if(failureMessage!=null&&!failureMessage.equals("")){
                    ToastUtil.show(mRecyclerview,failureMessage);
                }
            }
        });
    }

    @Override
    public void onEmptyRefresh() {
        // Retries with the courseId read in onLazyLoad.
        loadChapters(courseId);
    }
}
