/*
 * Search screen for the user's courses, filtered by the text in the search box and by choices made
 * in a filter popup. Each text change and each filter choice goes through refreshSearch. When
 * fromResource is "mine", that pushes the keyword and filters into the shared refresh helper, used
 * as a CourseListLoader, and triggers an auto-refresh. Results come back through the LoadCallback
 * methods: onSuccess replaces the list and builds the adapter and footer on the first result.
 * Tapping an item opens the course detail screen only inside the course's time window. Tapping a
 * study-idea control opens the report editor for a result and updates that course's draft status.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.CourseAdapter;
import com.torvotra.yms.apply.education.course.view.CourseFilterPopup;
import com.torvotra.yms.apply.education.thinkReport.activity.SHYMSWriteReportActivity;
import com.torvotra.yms.networkService.model.CourseList;
import com.torvotra.yms.loader.CourseListLoader;
import com.torvotra.yms.refresh.factory.RefreshHelperFactory;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SHYMSCourseSearchActivity extends SHBaseActivity
        implements TextView.OnEditorActionListener, CourseAdapter.OnStudyIdeaClickListener, LoadCallback<List<CourseList>> {
    @BindView(R.id.orietion) ImageView mOrieation;
    @BindView(R.id.rl_filter)RelativeLayout mRlFilter;
    @BindView(R.id.targetView) View mLineView;
    @BindView(R.id.search_txt) EditText mSearchTxt;
    @BindView(R.id.delete) ImageView mDelete;
    @BindView(R.id.show_select_num) TextView mFilterTv;
    @BindView(R.id.swipeToLoadLayout)    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header) WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_target) WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipe_load_more_footer) WZPLoadMoreFooterView mLoadView;
    private Bundle mBundle;
    /**
     * Overwritten from the intent extras in initData. Only the value "mine" leads to any loading
     * in refreshSearch.
     */
    private String fromResource = "mine";
    private List<CourseList> courseList = new ArrayList<>();
    private CourseAdapter courseAdapter;
    private TextView loadMoreTv;
    private CourseFilterPopup filterPopup;
    /**
     * These four filter values stay null until the popup reports a choice. They are passed to the
     * loader as they are.
     */
    private String filterType = null;
    private String filterStudyStatus = null;
    private String filterCourseStatus = null;
    private String filterStartStatus;
    private String searchKeyword;

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_course_search_yms);
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras. fromResource falls back to "mine" only when the
        // key is absent from them.
        mBundle = getIntent().getExtras();
        fromResource = mBundle.getString("fromResource", "mine");
        addSearchTextWatcher();
        mSearchTxt.setOnEditorActionListener(this);
        // Creates and binds the helper and sets the filters without calling autoRefresh. Visible
        // loading starts with a text change, a filter choice or a refresh gesture.
        loadCourses(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the IME send action or a hardware Enter key. Both paths return true, so
        // the event is consumed.
        if (actionId== EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // When a key event is present, only its ACTION_UP acts, so the down and up events of
            // one Enter press do not both run the search.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP){
                // With empty text, a toast says the search text must not be empty and the keyboard
                // stays open.
                if (mSearchTxt.getText().toString()==null||mSearchTxt.getText().toString().equals("")){
                    ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
                }else {
                    searchKeyword = mSearchTxt.getText().toString();
                    // Hides the soft keyboard, using the window token of the currently focused
                    // view.
                    InputMethodManager im = (InputMethodManager) mSearchTxt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return true;
        }
        return false;
    }

    private void addSearchTextWatcher() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon is visible only while the box holds text.
                if (charSequence.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads, including clearing through the delete icon. For example,
                // typing "ab" starts two refreshes.
                refreshSearch();
            }
        });
    }

    @OnClick({R.id.back_finish, R.id.rl_filter, R.id.delete})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.rl_filter:
                // Course types come from the "courseType" extra. The popup is built once and
                // reused, so the types are loaded only on the first open.
                ArrayList typeList = mBundle.getParcelableArrayList("courseType");
                if (filterPopup == null) {
                    filterPopup = new CourseFilterPopup(this, mRlFilter, mOrieation, this);
                    filterPopup.loadCourseTypes(typeList, false);
                }

                // The showAsDropDown overload that takes a gravity exists from API 19 (KITKAT).
                // Older devices use showAtLocation instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    filterPopup.showAsDropDown(mLineView, 0, 0, Gravity.CENTER_HORIZONTAL);
                } else {
                    filterPopup.showAtLocation(mLineView, Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                // Set again on every open, replacing the previous listener. The callback stores
                // all four filter values before reloading, so the next load sees them together.
                filterPopup.setFilterListener((String typeId, String studyStatus,
                                               String courseStatus, String startStatus) -> {
                    filterType = typeId;
                    filterStudyStatus = studyStatus;
                    filterCourseStatus = courseStatus;
                    filterStartStatus = startStatus;
                    refreshSearch();
                });
                break;
            case R.id.delete:
                // Clearing the text fires the text watcher, which hides the delete icon and
                // reloads the list.
                mSearchTxt.setText("");
                break;
        }
    }

    private void refreshSearch(){
        // Only the "mine" source loads courses.
        if (fromResource.equals("mine")) {
            loadCourses(true);
        } else if (fromResource.equals("manage")) {
        }
    }

    private void loadCourses(boolean refresh) {
        // Created on the first call and reused afterwards. The casts below depend on the factory
        // returning a CourseListLoader for the re_course type.
        if (refreshHelper == null) {
            refreshHelper = RefreshHelperFactory
                    .createHelper(RefreshHelperFactory.RefreshType.re_course, this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }

        mRefreshHeader.setRefreshKey("re_course_managemant_search");
        ((CourseListLoader) refreshHelper).setCtypeId(filterType);

        // The keyword is read from the text box at call time, so it always matches what is
        // currently typed.
        String keyword = mSearchTxt.getText().toString();
        ((CourseListLoader) refreshHelper).setFilters(keyword, filterStudyStatus, filterCourseStatus, filterStartStatus);
        // Only a true argument starts a load. With false, the call just stores the configuration.
        if (refresh) {
            refreshHelper.autoRefresh();
        }
    }

    @Override
    public void onSuccess(List<CourseList> list, boolean isEnd,
                          boolean refresh, Date updateTime) {
        // Replaces the whole list with the received page. The adapter is built on this same
        // courseList, so updateCourseList only needs to notify it.
        courseList.clear();
        courseList.addAll(list);
        updateCourseList();

        // loadMoreTv exists by this point because the first updateCourseList call adds the footer.
        // When isEnd is true, the footer shows load_more_msg; otherwise it shows a "view more"
        // prompt.
        if (isEnd){
            loadMoreTv.setVisibility(View.VISIBLE);
            loadMoreTv.setText(getResources().getString(R.string.load_more_msg));
        }else {
            loadMoreTv.setVisibility(View.VISIBLE);
            loadMoreTv.setText("查看更多");
        }
    }

    @Override
    public void onFail(int state) {
        // Before the first success there is no adapter or footer, so failures are ignored. State 2
        // shows load_more_msg in the footer.
        if (courseAdapter == null) return;
        if (state == 2 && loadMoreTv != null) {
            loadMoreTv.setVisibility(View.VISIBLE);
            loadMoreTv.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int tag, String msg, int state) {
        ToastUtil.show(mRecyclerview, msg);
    }

    public void updateCourseList() {
        // The first result creates the layout manager, adapter, click listeners and footer. Later
        // results only refresh the existing adapter.
        if (courseAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerview.setLayoutManager(layoutManager);
            courseAdapter = new CourseAdapter(this, courseList,
                    R.layout.item_course_yms);
            mRecyclerview.setAdapter(courseAdapter);
            courseAdapter.setStudyIdeaListener(this);
            courseAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // Uses the server-side time carried by each item. For example, with sysTime 50
                    // and startTime 100 it shows a not-yet-started toast; with sysTime 150 and
                    // endTime 120 it shows an ended toast. Times equal to the start or end count
                    // as open.
                    long sysTime = courseList.get(position).getSysTime();
                    long startTime = courseList.get(position).getCourseStartTime();
                    long endTime = courseList.get(position).getCourseEndTime();
                    if (sysTime < startTime) {
                        ToastUtil.show(mRecyclerview, "暂未开课！");
                    } else if (sysTime > endTime) {
                        ToastUtil.show(mRecyclerview, "已结课！");
                    } else {
                        Bundle bundle = new Bundle();
                        CourseList list = courseList.get(position);
                        bundle.putString("courseId", "" + list.getCourseId());
                        bundle.putString("type", "我的课程");
                        //学习进度 schedule
                        String sch = "";
                        // Maps progress to a label: 0 means not studied, 1 to 99 means studying,
                        // and 100 means finished. Any other value leaves the label empty.
                        if (list.getProgress() == 0) {
                            sch = "未学习";
                        } else if (list.getProgress() > 0 && list.getProgress() < 100) {
                            sch = "学习中";
                        } else if (list.getProgress() == 100) {
                            sch = "已学完";
                        }
                        bundle.putString("schedule", sch);
                        startPage(bundle, SHYMSCourseDetailActivity2.class);
                    }
                }
            });
            addLoadMoreFooter();
        } else {
            courseAdapter.setData(courseList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void addLoadMoreFooter() {
        View loadMore = LayoutInflater.from(this)
                .inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(loadMore);
        loadMoreTv = (TextView) loadMore.findViewById(R.id.show);
    }

    @Override
    public void onStudyIdeaClick(int position) {
        // Creates a new helper for each click to receive this report screen's result.
        ActivityResultHelper activityResultHelper = new ActivityResultHelper(this);
        Bundle bundle = new Bundle();
        bundle.putInt("CourseId", courseList.get(position).getCourseId());
        // The draft status is parsed as a number. A non-numeric value throws NumberFormatException
        // before the report screen opens.
        bundle.putInt("recStatus", Integer.parseInt(courseList.get(position).getDraftStatus()));
        bundle.putString("tittle", courseList.get(position).getCourseTitle());
        bundle.putString("userID", courseList.get(position).getUserId());
        bundle.putString("style", "my");
        Intent intent = new Intent(this, SHYMSWriteReportActivity.class);
        intent.putExtras(bundle);

        activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // On RESULT_OK, the result must carry a "saveIsPost" extra. The value "save" sets
                // the draft status to "1" and anything else sets "2". Only the row at the captured
                // position is redrawn.
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getStringExtra("saveIsPost").equals("save")) {
                        courseList.get(position).setDraftStatus("1");
                    } else {
                        courseList.get(position).setDraftStatus("2");
                    }
                    courseAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}
