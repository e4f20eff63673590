/*
 * Lets the user search report courses by title. Each edit to the search box pushes the keyword and
 * the current draft status into a ThinkReportLoader and starts a refresh. The loader reports back
 * through the LoadCallback methods: onSuccess copies the results into courseList and then builds
 * or updates the CourseListAdapter and its footer. Tapping a row opens SHYMSWriteReportActivity
 * for a result, and a RESULT_OK answer can remove that course from the list.
 */
package com.torvotra.yms.apply.education.thinkReport.activity;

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
import com.torvotra.yms.apply.education.course.view.CourseFilterPopup;
import com.torvotra.yms.apply.education.thinkReport.adapter.CourseListAdapter;
import com.torvotra.yms.loader.ThinkReportLoader;
import com.torvotra.yms.networkService.model.CourseList;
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

public class SHYMSThoughtReportSearchActivity extends SHBaseActivity implements TextView.OnEditorActionListener,LoadCallback<List<CourseList>> {

    @BindView(R.id.delete)
    ImageView mDelete;

    @BindView(R.id.search_txt)
    EditText mSearchTxt;

    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;

    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    /**
     * This view is looked up in the list footer rather than bound, so it stays null until
     * setupAdapter first adds the footer.
     */
    private TextView loadMoreView;

    @BindView(R.id.show_select_num)
    TextView mFilterTv;

    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;

    @BindView(R.id.orietion)
    ImageView mOrieation;

    @BindView(R.id.targetView)
    View mLineView;

    private ActivityResultHelper resultHelper;
    private CourseListAdapter adapter;
    private List<CourseList> courseList = new ArrayList<>();
    /**
     * Set when the keyboard search action submits text, but loadData reads the query from
     * mSearchTxt itself.
     */
    private String searchKeyword;
    private String draftStatus = null; //筛选条件id
    private Bundle mBundle;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_course_search_yms);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initData() {
        mBundle=getIntent().getExtras();
        // The watcher is added before the first loadData call, yet an early edit still works,
        // because loadData creates the helper when it does not exist yet.
        addSearchTextWatcher();
        mSearchTxt.setOnEditorActionListener(this);
        resultHelper = new ActivityResultHelper(this);
        mRlFilter.setVisibility(View.GONE);
        // Passing false creates and binds the helper with the current query values but does not
        // call autoRefresh.
        loadData(false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard send action, or to a hardware Enter key whatever the action id
        // is.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A key press arrives as a down event and then an up event. Only the up event goes on;
            // the down event is consumed by returning true, so nothing else handles it.
            if (event != null && event.getAction() != KeyEvent.ACTION_UP)return true;
            // Empty text only shows a toast. Nothing is loaded here, because the text watcher has
            // already refreshed on each edit.
            if (mSearchTxt.getText().toString() == null || mSearchTxt.getText().toString().equals("")) {
                ToastUtil.show(mRecyclerview,"搜索内容不能为空!");
            } else {
                searchKeyword = mSearchTxt.getText().toString();
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        }
        return false;
    }

    private void addSearchTextWatcher() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box has text, and an empty box hides it.
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including each typed character and the clear done by the delete
                // icon, starts an automatic refresh with the new text.
                refreshSearch();
            }
        });


    }

    @OnClick({R.id.back_finish,R.id.delete,R.id.rl_filter})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.delete:
                // Clearing the text triggers the watcher, which hides this icon and reloads with
                // an empty keyword.
                mSearchTxt.setText("");
                break;
            case R.id.rl_filter://筛选条件
                CourseFilterPopup filterPopup = new CourseFilterPopup(this,
                        mRlFilter,mOrieation,this);
                filterPopup.addWriteStatusFilters();
                // The showAsDropDown overload that takes a gravity exists only from KITKAT on, so
                // older versions fall back to showAtLocation relative to mLineView.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                    filterPopup.showAsDropDown(mLineView, 0, 0, Gravity.CENTER_HORIZONTAL);
                }else{
                    filterPopup.showAtLocation(mLineView,Gravity.CENTER_HORIZONTAL,0,0);
                }
                filterPopup.setFilterListener(new CourseFilterPopup.FilterListener() {
                    @Override
                    public void onFilterConfirm(String typeId, String studyStatus, String courseStatus, String writeStatus) {
                        // The draft status sent to the loader is taken from the third value, the
                        // course status.
                        SHYMSThoughtReportSearchActivity.this.draftStatus = courseStatus;
                        // Reloads at once so the new status takes effect without any more typing.
                        refreshSearch();
                    }
                });
                break;

        }
    }


    private void refreshSearch() {
        loadData(true);
    }

    /**
     * The helper is created and bound once, and later calls only update its query. The casts rely
     * on the factory returning a ThinkReportLoader for re_think_report. Keyword and draftStatus are
     * pushed on every call so the next load uses current values. draftStatus stays null until a
     * filter is confirmed.
     */
    private void loadData(boolean isAutoRefresh) {
        if (refreshHelper == null) {
            refreshHelper = RefreshHelperFactory.createHelper(RefreshHelperFactory.RefreshType.re_think_report, this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        mRefreshHeader.setRefreshKey("re_think_report_search");
        String keyWord = mSearchTxt.getText().toString();
        ((ThinkReportLoader) refreshHelper).setDraftStatus(draftStatus);
        ((ThinkReportLoader) refreshHelper).setCourseTitle(keyWord);
        if (isAutoRefresh)
            refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<CourseList> data, boolean isEnd, boolean isRefresh, Date refreshTime) {

        // The contents are replaced by data on every success, whether refresh or load more, so
        // courseList holds exactly what the loader passed in this time.
        courseList.clear();
        courseList.addAll(data);
        // This must run before the footer text is set, because the first call is what creates the
        // footer and assigns loadMoreView. Without it, loadMoreView would still be null on the
        // first success.
        setupAdapter();

        // The footer is visible in both cases: when isEnd is true it shows the load_more_msg
        // string, and otherwise it shows the literal prompt text.
        if (isEnd) {
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setText("查看更多");
        }
        }


    @Override
    public void onFail(int loadType) {
        // Before the first success there is no adapter or footer, so a failure changes nothing.
        // After that, only loadType 2 changes the footer text.
        if (adapter == null) return;
        if (loadType == 2) {
            if (loadMoreView != null) {
                loadMoreView.setVisibility(View.VISIBLE);
                loadMoreView.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }

    @Override
    public void onError(int errorType, String errorMsg, int loadType) {
        // Only shows the message; the list and the footer stay as they were.
        ToastUtil.show(mRecyclerview,errorMsg);

    }

    public void setupAdapter() {
        if (null == adapter) {
            // The layout manager, adapter, click listener and footer are set up only on the first
            // call. Later calls just swap the data and redraw, so the footer is added only once.
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new CourseListAdapter(this, courseList, R.layout.item_think_report_yms);
            mRecyclerview.setAdapter(adapter);

            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(SHYMSThoughtReportSearchActivity.this, SHYMSWriteReportActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("CourseId", courseList.get(position).getCourseId());
                    // getDraftStatus must hold integer text, because Integer.parseInt throws
                    // NumberFormatException otherwise.
                    b.putInt("recStatus", Integer.parseInt(courseList.get(position).getDraftStatus()));
                    b.putString("tittle", courseList.get(position).getCourseTitle());
                    b.putString("userID", courseList.get(position).getUserId());
                    b.putString("style", "my");
                    intent.putExtras(b);
                    resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == RESULT_OK) {
                                // If the extras are absent, recStatus and courseId both default to
                                // 0.
                                int recStatus = data.getIntExtra("recStatus", 0);
                                String savePost = data.getStringExtra("saveIsPost");
                                int courseId = data.getIntExtra("courseId", 0);
                                // With recStatus 1, the course stays only when saveIsPost equals
                                // "save". Any other recStatus removes it. For example, recStatus 1
                                // with "save" keeps the row, while recStatus 2 removes it.
                                if (recStatus == 1) {
                                    if (!savePost.equals("save")) {
                                        removeCourseById(courseId);
                                    }
                                } else {
                                    removeCourseById(courseId);
                                }
                            }
                        }
                    });
                }
            });

            addLoadMoreFooter();

        } else {
            adapter.setData(courseList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加加载更多布局
     */
    private void addLoadMoreFooter() {
        //自定义加载更多footer
        View footerView = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        // The footer is inflated against the list with attach set to false, so addFooterView is
        // what actually places it.
        mRecyclerview.addFooterView(footerView);
        loadMoreView = (TextView) footerView.findViewById(R.id.show);
    }

    public void removeCourseById(int id) {

        // After a removal, i-- makes the loop recheck the index the next item has shifted into, so
        // every match is removed. With ids [5, 5, 7] and id 5, both 5s go and 7 stays.
        for (int i = 0; i < courseList.size(); i++) {
            if (courseList.get(i).getCourseId() == id) {
                courseList.remove(i);
                i--;
            }
        }

        // Requires adapter to exist already. The result listener that calls this method is
        // installed by setupAdapter together with the adapter.
        adapter.setData(courseList);
        adapter.notifyDataSetChanged();
    }

}
