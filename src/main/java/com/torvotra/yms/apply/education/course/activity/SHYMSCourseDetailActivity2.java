/*
 * Shows one course's detail screen. initData reads the course id and source type from the intent
 * extras, shows a loading dialog and requests the course info. That response fills either the
 * video header or the plain header, plus a three-page ViewPager of introduction, attachments and
 * chapters. Whether the info call succeeds or fails, the source type then picks a second request:
 * the chapter list, which sets the study button, or the study counts, which build the bottom state
 * buttons. Progress changes are posted through EventBusUtil with the intent's "pos" extra, and an
 * incoming 80003 event reloads the chapter list.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivityWithNoStatusBar;
import com.torvotra.gwt3.common.borwseUtil.JzvdStdMp3;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.fragment.SHYMSAnnexListFragment;
import com.torvotra.yms.apply.education.course.fragment.SHYMSCourseChapterFragment;
import com.torvotra.yms.apply.education.course.fragment.SHYMSCourseIntroduceFragment;
import com.torvotra.yms.apply.education.courseManagement.activity.SHYMSStudyProgressActivity;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseChapter;
import com.torvotra.yms.networkService.model.CourseChapterData;
import com.torvotra.yms.networkService.model.CourseChapterResponse;
import com.torvotra.yms.networkService.model.CourseDetailData;
import com.torvotra.yms.networkService.model.CourseDetailResponse;
import com.torvotra.yms.networkService.model.CourseInfo;
import com.torvotra.yms.networkService.model.StudyCountResponse;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.SpanTextBuilder;
import com.calrodex.library.view.SHLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the state buttons built at runtime, and as the page listener that
 * keeps the tab highlight in step with the ViewPager.
 */
public class SHYMSCourseDetailActivity2 extends SHBaseFragmentActivityWithNoStatusBar implements View.OnClickListener, BaseFragmentPagerAdapter.OnPageSelectedListener {
    /**
     * Pager pages in the order introduction, attachments, chapters, appended by setupViewPager;
     * other methods cast index 0 and index 1 to the introduction and attachment fragments.
     */
    List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.root)
    RelativeLayout mRootView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_2)
    Toolbar mToolbar2;
    @BindView(R.id.course_title)
    TextView mCourseTitle;
    @BindView(R.id.course_title_2)
    TextView mCourseTitle2;
    @BindView(R.id.course_publish_time)
    TextView mCoursePublishTime;
    @BindView(R.id.course_publish_time_2)
    TextView mCoursePublishTime2;
    @BindView(R.id.course_create_time)
    TextView mCourseCreateTime;
    @BindView(R.id.course_create_time_2)
    TextView mCourseCreateTime2;
    @BindView(R.id.course_create_department)
    TextView mCourseCreateDepartment;
    @BindView(R.id.course_create_department_2)
    TextView mCourseCreateDepartment2;
    @BindView(R.id.course_schedule)
    TextView mCourseSchedule;
    @BindView(R.id.course_schedule_2)
    TextView mCourseSchedule2;
    @BindView(R.id.course_end_time)
    TextView mCourseEndTime;
    @BindView(R.id.course_end_time_2)
    TextView mCourseEndTime2;
    @BindView(R.id.viewpager)
    ViewPager mCourseViewpager;
    @BindView(R.id.video_mp3)
    JzvdStdMp3 mVideoMP3;
    @BindView(R.id.video_view)
    JzvdStd mVideoView;
    @BindView(R.id.part_4)
    LinearLayout mLinPart;
    @BindView(R.id.to_study)
    TextView mToStudy;
    @BindView(R.id.part_state)
    LinearLayout partState;
    @BindView(R.id.part_start)
    LinearLayout partStart;
    @BindView(R.id.part_5)
    LinearLayout mLinPart2;
    @BindView(R.id.lin_annex)
    LinearLayout mLinAnnex;
    @BindView(R.id.container)
    LinearLayout mBottomControl;
    @BindView(R.id.main_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Tab labels, indexed like pager positions 0 to 2; updateTabs pairs each one with the
     * underline view at the same index in mViews.
     */
    @BindViews({R.id.course_introduce, R.id.course_annex, R.id.course_introduce_chapter})
    List<TextView> mTvCourseControls;
    @BindViews({R.id.view_course_introduce, R.id.view_course_annex, R.id.view_introduce_chapter})
    List<View> mViews;
    private String type = "";//来源页面类型，如“我的课程”、“课程管理”
    private CourseDetailData courseDetailData;

    /**
     * Labels for the five state buttons, filled with counts by loadStudyCount before
     * addBottomControls reads them; index i matches stateIcons[i] and the stateID that onClick
     * sends.
     */
    private String[] stateTitles = new String[5];
    private int[] stateIcons = new int[]{
            R.mipmap.img_weixuexi, R.mipmap.img_xuexizhong, R.mipmap.img_yixuewan,
            R.mipmap.img_weihuibao, R.mipmap.img_yihuibao
    };

    private Bundle intentExtras;
    private String courseId;
    private SHLoadingDialog loadingDialog;


    @Override
    protected boolean shouldInitYmsNetwork() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitleBar(10003, R.mipmap.back);
        setContentView(R.layout.activity_course_detail2_yms);
    }

    @Override
    protected void initData() {
        loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        // Content stays hidden until loadCourseInfo gets result code 0, so a failed or non-zero
        // load never reveals it.
        mRootView.setVisibility(View.INVISIBLE);
        setupToolbars(mToolbar, mToolbar2);
        // Highlights the introduction tab before the pager exists, matching the page the pager
        // will start on.
        updateTabs(0);

        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            courseId = intentExtras.getString("courseId");
            type = intentExtras.getString("type");
            // The "我的课程" source shows the study button area; every other source shows the state
            // area that addBottomControls fills.
            if (type.equals("我的课程")) {
                partStart.setVisibility(View.VISIBLE);
                partState.setVisibility(View.GONE);
            } else {
                partStart.setVisibility(View.GONE);
                partState.setVisibility(View.VISIBLE);
            }
            if (type.equals("课程管理")) {
                //课程管理不显示学习进度
                mCourseSchedule.setVisibility(View.GONE);
                mCourseSchedule2.setVisibility(View.GONE);
            }

            // Only the callback of the follow-up loadChapterList or loadStudyCount dismisses the
            // dialog; loadCourseInfo starts that follow-up on both success and failure.
            loadingDialog.show();
            loadCourseInfo();

            String schedule = intentExtras.getString("schedule", "");
            // Opening a course whose schedule extra is "未学习" records study time on the server;
            // bindCourseData shows that same value as "学习中".
            if (schedule.equals("未学习")) {
                updateStudyTime();
            }
        }
    }

    /**
     * Posts the course id to updateCourseStudyTime. On code 0 it posts event 80001 carrying the
     * intent's int extra "pos". Failures are ignored.
     */
    private void updateStudyTime() {
        String url = "updateCourseStudyTime?courseId=" + courseId;
        ymsNetworkService.postCourse(url, null, CourseChapterResponse.class, false,
                new NetworkClient.ResultListener<CourseChapterResponse>() {
                    @Override
                    public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse result) {
                        if (result.getCode() == 0) {
                            EventMessage<Integer> msg = new EventMessage<Integer>(80001);
                            msg.setData(intentExtras.getInt("pos"));
                            EventBusUtil.post(msg);
                        }
                    }

                    @Override
                    public void onFailure(Response<CourseChapterResponse> response, ErrorCode error) {

                    }
                });
    }

    private void addBottomControls() {
        // Each button is a square whose side is two ninths of the first value from
        // CommonUtils.getScreenSize, in integer arithmetic; e.g. 1080 gives 1080*2/9 = 240.
        int screenSize = CommonUtils.getScreenSize(this)[0] * 2 / 9;
        // Walks all five icons and reads stateTitles at the same index, so it must run only after
        // loadStudyCount has set every slot.
        for (int i = 0; i < stateIcons.length; i++) {
            String title = stateTitles[i];
            // isReport is read from the intent on each pass. Only the exact string "0" skips the
            // two report entries (indexes 3 and 4), leaving three buttons; any other value keeps
            // all five.
            String isReport = intentExtras.getString("isReport");

            // 不需要汇报时不显示汇报相关的入口
            if ((isReport.equals("0") && (title.contains("未汇报") || title.contains("已汇报")))) {
                continue;
            }

            View v = View.inflate(this, R.layout.item_has_send_bottom_control, null);
            ImageView icon = (ImageView) v.findViewById(R.id.control_iv);
            TextView tv = (TextView) v.findViewById(R.id.control_tv);
            icon.setImageResource(stateIcons[i]);
            tv.setText(title);
            // The title becomes the tag that onClick maps back to a stateID.
            v.setTag(title);
            v.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenSize, screenSize);
            v.setLayoutParams(layoutParams);
            mBottomControl.addView(v);
        }
    }

    /**
     * Each toolbar is set as the support action bar in turn, so the last one passed (mToolbar2
     * from initData) remains the action bar. Both toolbars keep their own back-navigation
     * listener.
     */
    private void setupToolbars(Toolbar... toolbars) {
        for (Toolbar toolbar : toolbars) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Tab header clicks select pager pages. The chapter page is index 2 while the attachment row
     * is visible and index 1 otherwise; the attachment tab does nothing while that row is not
     * visible.
     */
    @OnClick({R.id.lin_annex, R.id.lin_course_chapter, R.id.lin_course_introduce, R.id.to_study})
    public void onpViewClicked(View view) {
        // courseDetailData is set only by a successful info load.
        CourseInfo courseInfo = courseDetailData.getCourseInfo();
        switch (view.getId()) {
            case R.id.lin_annex:
                if (mLinAnnex.getVisibility() == View.VISIBLE) {
                    mCourseViewpager.setCurrentItem(1);
                }
                break;
            case R.id.lin_course_chapter:
                if (mLinAnnex.getVisibility() == View.VISIBLE) {
                    mCourseViewpager.setCurrentItem(2);
                } else {
                    mCourseViewpager.setCurrentItem(1);
                }
                break;

            case R.id.lin_course_introduce:
                mCourseViewpager.setCurrentItem(0);
                break;

            case R.id.to_study:
                // The button text decides the action. Only "立即学习" opens the chapter list; any
                // other text, such as "完成学习" (set when the course has no chapters), calls
                // finishStudy.
                String string = ((TextView) view).getText().toString();
                if (string.equals("立即学习")) {
                    Bundle data = new Bundle();
                    data.putString("formResource", "courseDetail");
                    // Appending the id to "" turns it into a string, whatever type getCourseId
                    // returns.
                    data.putString("courseId", courseInfo.getCourseId() + "");
                    data.putString("courseTitle", courseInfo.getCourseTitle());
                    openActivity(data, SHYMSChapterListActivity.class);
                } else {
                    finishStudy(courseInfo.getCourseId() + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    private void updateTabs(int position) {
        int totalIndex = mTvCourseControls.size();
        // The selected tab gets dark text and a colored underline, the rest grey text and a white
        // underline. The loop runs over mTvCourseControls' size and indexes mViews with the same
        // value.
        for (int i = 0; i < totalIndex; i++) {
            TextView tv = mTvCourseControls.get(i);
            View view = mViews.get(i);
            if (i == position) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    /**
     * Fetches course details from infoList. Both callbacks start the second request chosen by type
     * before looking at the result, so that request is the one that closes the loading dialog. On
     * code 0 the root is shown and the data bound; a failure, or any other code, shows the message
     * as a toast when it is non-empty.
     */
    private void loadCourseInfo() {
        String url = "infoList?courseId=" + courseId;
        ymsNetworkService.postCourse(url, null, CourseDetailResponse.class, false, new NetworkClient.ResultListener<CourseDetailResponse>() {
            @Override
            public void onSuccess(Response<CourseDetailResponse> response, CourseDetailResponse result) {
                if (type.equals("我的课程")) {
                    loadChapterList();
                } else {
                    loadStudyCount();
                }
                if (result != null) {
                    if (result.getCode() == 0) {
                        mRootView.setVisibility(View.VISIBLE);
                        courseDetailData = result.getData();
                        bindCourseData(courseDetailData);
                    } else {
                        String msg = result.getMessage();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mCourseViewpager, msg);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Response<CourseDetailResponse> response, ErrorCode error) {
                if (type.equals("我的课程")) {
                    loadChapterList();
                } else {
                    loadStudyCount();
                }

                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mCourseViewpager, msg);
                }
            }
        });
    }

    /**
     * Fetches per-state learner counts and turns them into button labels. A count of 0 or below
     * shows as 0: unlearn 3 gives "未学习(3)", and -1 gives "未学习(0)". Buttons are built only on code
     * 0 with non-null data.
     */
    public void loadStudyCount() {
        String url = "queryCourseStudyCount?courseId=" + courseId;
        ymsNetworkService.postCourse(url, null, StudyCountResponse.class, false, new NetworkClient.ResultListener<StudyCountResponse>() {
            @Override
            public void onSuccess(Response<StudyCountResponse> response, StudyCountResponse result) {
                // Closing the dialog first makes it go away whatever the result code.
                loadingDialog.dismiss();
                if (result.getCode() == 0) {
                    StudyCountResponse.DataResponse data = result.getData();
                    if (data != null) {
                        if (data.getUnlearn() > 0) {
                            stateTitles[0] = "未学习(" + data.getUnlearn() + ")";
                        } else {
                            stateTitles[0] = "未学习(" + 0 + ")";
                        }
                        if (data.getLearning() > 0) {
                            stateTitles[1] = "学习中(" + data.getLearning() + ")";
                        } else {
                            stateTitles[1] = "学习中(" + 0 + ")";
                        }
                        if (data.getLearned() > 0) {
                            stateTitles[2] = "已学完(" + data.getLearned() + ")";
                        } else {
                            stateTitles[2] = "已学完(" + 0 + ")";
                        }
                        if (data.getUnsubmit() > 0) {
                            stateTitles[3] = "未汇报(" + data.getUnsubmit() + ")";
                        } else {
                            stateTitles[3] = "未汇报(" + 0 + ")";
                        }
                        if (data.getSubmited() > 0) {
                            stateTitles[4] = "已汇报(" + data.getSubmited() + ")";
                        } else {
                            stateTitles[4] = "已汇报(" + 0 + ")";
                        }
                        addBottomControls();
                    }
                }
            }

            @Override
            public void onFailure(Response<StudyCountResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mCourseViewpager, msg);
                }
            }
        });
    }

    /**
     * Merges videos, then files, into one attachment list; the first video drives the header
     * player. With no videos it fills the second header set and hides the video part and
     * mToolbar2. With videos it fills the first header set.
     */
    private void bindCourseData(CourseDetailData courseDetailData) {
        if (courseDetailData != null) {
            List<FujianListBean> videoList = courseDetailData.getVideoList();
            List<FujianListBean> fileList = courseDetailData.getFileList();

            List<FujianListBean> fujianList = new ArrayList<>();
            fujianList.addAll(videoList);
            fujianList.addAll(fileList);

            if (videoList.size() > 0) {
                FujianListBean fujianListBean = videoList.get(0);
                setupVideo(fujianListBean);
            }

            // Both branches pass true, so the pager always holds introduction, attachments and
            // chapters, and showAnnexList can safely cast index 1.
            if (fujianList.size() == 0) {
                setupViewPager(true, courseDetailData);
            } else {
                setupViewPager(true, courseDetailData);
                showAnnexList(fujianList);
            }

            if (videoList.size() == 0) {
                bindCourseDataWithoutVideo(courseDetailData);
                mLinPart.setVisibility(View.VISIBLE);
                mLinPart2.setVisibility(View.GONE);
                mToolbar2.setVisibility(View.GONE);
            } else {
                CourseInfo courseInfo = courseDetailData.getCourseInfo();
                if (courseInfo != null) {
                    mCourseTitle.setText(courseInfo.getCourseTitle());
                    long startTime = courseInfo.getStartTime();
                    long endTime = courseInfo.getEndTime();
                    String openKData = CommonUtils.formatTimestamp(startTime);
                    String endKData = CommonUtils.formatTimestamp(endTime);
                    mCoursePublishTime.setText("开课时间：" + openKData);
                    // createTime is multiplied by 1000 before formatting, while start and end
                    // times are passed unchanged, so the two kinds of timestamp are handled in
                    // different units.
                    String createTime = CommonUtils.formatTimestamp(courseInfo.getCreateTime() * 1000L);
                    mCourseCreateTime.setText("创建时间：" + createTime);
                    mCourseCreateDepartment.setText("创建部门：" + courseInfo.getCreateDept());

                    // Course management sources show "--" instead of a progress value.
                    if (type.equals("课程管理")) {
                        mCourseSchedule.setText("--");
                    } else {
                        // Progress comes from the "schedule" extra, defaulting to "学习中". "未学习" is
                        // shown as "学习中" because initData has just recorded study time for it.
                        // SpanTextBuilder colors just the value inside the label.
                        String initSchedule = intentExtras.getString("schedule", "学习中");
                        if (initSchedule.equals("未学习")) {
                            initSchedule = "学习中";
                        }
                        String schedule = "学习进度：" + initSchedule;
                        SpannableString courseSchedule = new SpanTextBuilder(this, schedule, initSchedule)
                                .applyStyleToString(R.color.color_f74848, SpanTextBuilder.SpanType.color);
                        mCourseSchedule.setText(courseSchedule);
                    }


                    mCourseEndTime.setText("结课时间：" + endKData);
                    String courseDesc = courseInfo.getCourseDesc();
                    // Index 0 is the introduction fragment, which setupViewPager added first
                    // earlier in bindCourseData.
                    SHYMSCourseIntroduceFragment introduceFragment = (SHYMSCourseIntroduceFragment) mFragments.get(0);
                    introduceFragment.setCourseText(courseDesc,courseInfo.getCourseContent());
                }
            }
        }
    }

    /**
     * Builds the fragments in a fixed order and hands them to BaseFragmentPagerAdapter, which also
     * registers this activity as the page listener. The chapter fragment receives the course id,
     * title and source type as arguments. Each call appends to mFragments rather than replacing
     * its contents.
     */
    private void setupViewPager(boolean hasFujian, CourseDetailData result) {
        SHYMSCourseIntroduceFragment introduceFragment = new SHYMSCourseIntroduceFragment();
        SHYMSCourseChapterFragment chapterFragment = new SHYMSCourseChapterFragment();

        mFragments.add(introduceFragment);
        if (hasFujian) {
            SHYMSAnnexListFragment annexListFragment = new SHYMSAnnexListFragment();
            mFragments.add(annexListFragment);
        }

        //告诉章节页面当前的课程信息
        Bundle noParamsBundle = new Bundle();
        noParamsBundle.putString("courseId", result.getCourseInfo().getCourseId() + "");
        noParamsBundle.putString("courseTitle", result.getCourseInfo().getCourseTitle());
        noParamsBundle.putString("form", type);
        chapterFragment.setArguments(noParamsBundle);
        mFragments.add(chapterFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter fragmentAdapter = new BaseFragmentPagerAdapter(fragmentManager, mFragments);
        fragmentAdapter.bindViewPager(mCourseViewpager, this);

    }

    /**
     * Passes the merged attachment list and courseId to the fragment at index 1, which
     * setupViewPager filled with the attachment fragment.
     */
    private void showAnnexList(List<FujianListBean> list) {
        SHYMSAnnexListFragment annexListFragment = (SHYMSAnnexListFragment) mFragments.get(1);
        annexListFragment.showFujianList(list, courseId);
    }

    /**
     * Binds the same fields as the video branch of bindCourseData, but into the second set of
     * views. It has no "--" case: its progress label always follows the "schedule" extra, and for
     * course management initData has already hidden that view.
     */
    private void bindCourseDataWithoutVideo(CourseDetailData courseDetailData) {
        if (courseDetailData != null) {
            CourseInfo courseInfo = courseDetailData.getCourseInfo();
            if (courseInfo != null) {
                mCourseTitle2.setText(courseInfo.getCourseTitle());
                long startTime = courseInfo.getStartTime();
                long endTime = courseInfo.getEndTime();
                String openKData = CommonUtils.formatTimestamp(startTime);
                String endKData = CommonUtils.formatTimestamp(endTime);
                mCoursePublishTime2.setText("开课时间：" + openKData);
                String createTime = CommonUtils.formatTimestamp(courseInfo.getCreateTime() * 1000L);
                mCourseCreateTime2.setText("创建时间：" + createTime);
                mCourseCreateDepartment2.setText("创建部门：" + courseInfo.getCreateDept());

                String initSchedule = intentExtras.getString("schedule", "学习中");
                if (initSchedule.equals("未学习")) {
                    initSchedule = "学习中";
                }
                String schedule = "学习进度：" + initSchedule;
                SpannableString courseSchedule = new SpanTextBuilder(this, schedule, initSchedule)
                        .applyStyleToString(R.color.color_f74848, SpanTextBuilder.SpanType.color);
                mCourseSchedule2.setText(courseSchedule);

                mCourseEndTime2.setText("结课时间：" + endKData);
                String courseDesc = courseInfo.getCourseDesc();
                SHYMSCourseIntroduceFragment introduceFragment = (SHYMSCourseIntroduceFragment) mFragments.get(0);
                introduceFragment.setCourseText(courseDesc,courseInfo.getCourseContent());
            }
        }
    }

    /**
     * The media URL is the resolved attachment path plus "/" plus the small image name field, and
     * its extension picks the player. Video extensions use the video view; audio ones show the MP3
     * view and hide the video view. Any other extension sets up neither player.
     */
    private void setupVideo(FujianListBean fujianListBean) {
        String videoUrl = ymsNetworkService.resolveUrl(fujianListBean.getAttaPath()) + "/" + fujianListBean.getSmallImgName();
        String videoName = fujianListBean.getOriginalName();
        if (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".flv") || videoUrl.endsWith(".avi") ||
                videoUrl.endsWith(".3gp") || videoUrl.endsWith(".mkv") || videoUrl.endsWith(".wma")) {
            mVideoView.setUp(videoUrl, videoName, 0);
            ImageView ivVideo = mVideoView.thumbImageView;
            ivVideo.setBackgroundResource(R.mipmap.video_info_image);
        } else if (videoUrl.endsWith(".mp3") || videoUrl.endsWith(".wav") ||
                videoUrl.endsWith(".ac3")) {
            mVideoMP3.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            mVideoMP3.setUp(videoUrl, videoName, 0);
            ImageView ivVideoMP3 = mVideoMP3.thumbImageView;
            ivVideoMP3.setBackgroundResource(R.mipmap.video_info_image);
        }
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press, for example by leaving
        // fullscreen, and in that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing media whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Requests page 1 with size 20000 so that one call returns all chapters, then closes the
     * dialog if it is still showing. No chapters gives "完成学习". All chapters at progress 100 gives
     * a disabled "已学完", a progress update and event 80002. Otherwise the button reads "立即学习"; e.g.
     * progress values 100, 100 and 40 count 2 finished out of 3.
     */
    private void loadChapterList() {
        String url = "selectlistPage?courseId=" + courseId + "&current=1&size=20000";
        ymsNetworkService.postChapter(url, null, CourseChapterResponse.class, false,
                new NetworkClient.ResultListener<CourseChapterResponse>() {
                    @Override
                    public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse result) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (result != null && result.getCode() == 0) {
                            CourseChapterData data = result.getData();
                            if (data != null) {
                                List<CourseChapter> records = data.getRecords();
                                if (records.size() == 0) {
                                    mToStudy.setText("完成学习");
                                } else {
                                    int finishSize = 0;
                                    for (CourseChapter record : records) {
                                        if (record.getChapterProgress() == 100) {
                                            finishSize++;
                                        }
                                    }
                                    if (finishSize == records.size()) {
                                        mToStudy.setText("已学完");
                                        mToStudy.setEnabled(false);
                                        //修改课程进度，更新我的课程列表的课程进度
                                        String initSchedule = "已学完";
                                        String schedule = "学习进度：" + initSchedule;
                                        SpannableString courseSchedule = new SpanTextBuilder(SHYMSCourseDetailActivity2.this, schedule, initSchedule)
                                                .applyStyleToString(R.color.color_f74848, SpanTextBuilder.SpanType.color);
                                        mCourseSchedule.setText(courseSchedule);
                                        mCourseSchedule2.setText(courseSchedule);
                                        EventMessage<Integer> msg = new EventMessage<Integer>(80002);
                                        msg.setData(intentExtras.getInt("pos"));
                                        EventBusUtil.post(msg);
                                    } else {
                                        mToStudy.setText("立即学习");
                                        mToStudy.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<CourseChapterResponse> response, ErrorCode error) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The tag is the label set in addBottomControls, e.g. "学习中(4)". contains matches the state
        // word whatever the count, and the checks follow the stateTitles index order. A tag that
        // matches none still opens the progress screen, just without a stateID.
        String stateText = (String) v.getTag();
        if (stateText != null && !stateText.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("courseId", courseId);
            if (stateText.contains("未学习")) {
                bundle.putInt("stateID", 0);
            } else if (stateText.contains("学习中")) {
                bundle.putInt("stateID", 1);
            } else if (stateText.contains("已学完")) {
                bundle.putInt("stateID", 2);
            } else if (stateText.contains("未汇报")) {
                bundle.putInt("stateID", 3);
            } else if (stateText.contains("已汇报")) {
                bundle.putInt("stateID", 4);
            }
            openActivity(bundle, SHYMSStudyProgressActivity.class);
        }
    }

    /**
     * Marks the whole course finished, sending an empty chapterId. On code 0 it mirrors
     * loadChapterList's all-finished path: it disables the button as "已学完", posts event 80002 with
     * "pos", shows a toast and rewrites progress in both header sets. A non-zero code changes
     * nothing; a failure toasts the non-empty reason.
     */
    private void finishStudy(String courseId) {
        String url = "finishStudy?chapterId=&courseId=" + courseId;
        ymsNetworkService.postChapter(url, null, CourseChapterResponse.class, true,
                new NetworkClient.ResultListener<CourseChapterResponse>() {
                    @Override
                    public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse result) {
                        if (result != null && result.getCode() == 0) {
                            mToStudy.setText("已学完");
                            mToStudy.setEnabled(false);
                            EventMessage<Integer> msg = new EventMessage<Integer>(80002);
                            msg.setData(intentExtras.getInt("pos"));
                            EventBusUtil.post(msg);

                            ToastUtil.show(mToStudy, "学习完成");

                            String initSchedule = "已学完";
                            String schedule = "学习进度：" + initSchedule;
                            SpannableString courseSchedule = new SpanTextBuilder(SHYMSCourseDetailActivity2.this, schedule, initSchedule)
                                    .applyStyleToString(R.color.color_f74848, SpanTextBuilder.SpanType.color);
                            mCourseSchedule.setText(courseSchedule);
                            mCourseSchedule2.setText(courseSchedule);
                        }
                    }

                    @Override
                    public void onFailure(Response<CourseChapterResponse> response, ErrorCode error) {
                        String msg = error.getReason();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mToStudy, msg);
                        }
                    }
                });

    }

    @Override
    protected boolean shouldRegisterLibHelper() {
        return true;
    }

    @Override
    protected void handleEvent(EventMessage event) {
        switch (event.getCode()) {
            case 80003:
                loadChapterList();
                break;
        }
    }

}
