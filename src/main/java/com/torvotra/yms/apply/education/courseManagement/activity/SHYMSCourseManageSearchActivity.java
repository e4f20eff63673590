/*
 * Searches course-management courses by keyword and by filters chosen in a CourseFilterPopup,
 * whose course types come from the intent extras. Each text change and each filter confirmation
 * runs onSearchChanged, which calls loadData(true). loadData lazily creates and binds
 * refreshHelper, pushes the current keyword and filters into it as a CourseManagementLoader, and
 * triggers a refresh. The loader reports back through the LoadCallback methods: onSuccess replaces
 * courseList and creates or updates the adapter and its footer, while onFail and onError update
 * the footer text or show a toast.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

import android.content.Context;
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
import com.torvotra.yms.apply.education.course.activity.SHYMSCourseDetailActivity2;
import com.torvotra.yms.apply.education.courseManagement.adapter.CourseManagementAdapter;
import com.torvotra.yms.networkService.model.CourseManagementList;
import com.torvotra.yms.networkService.model.TypeData;
import com.torvotra.yms.loader.CourseManagementLoader;
import com.torvotra.yms.refresh.factory.RefreshHelperFactory;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SHYMSCourseManageSearchActivity extends SHBaseActivity implements TextView.OnEditorActionListener,
        LoadCallback<List<CourseManagementList>> {
    @BindView(R.id.search_txt)
    EditText mSearchTxt;  //搜索
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview; //课程列表
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;  //上拉加载
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; //刷新整体布局
    @BindView(R.id.delete)
    ImageView mDelete; //搜索删除图标
    @BindView(R.id.show_select_num)
    TextView mFilterTv;
    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;
    @BindView(R.id.orietion)
    ImageView mOrieation;
    @BindView(R.id.targetView)
    View mLineView;


    /**
     * Created on the first filter tap and reused on later taps.
     */
    private CourseFilterPopup filterPopup;
    private List<CourseManagementList> courseList = new ArrayList<>();
    private CourseManagementAdapter courseAdapter;
    /**
     * Set only in addLoadMoreFooter, which runs on the first updateList; onSuccess calls
     * updateList before using it, so it is set by then.
     */
    private TextView loadMoreText;

    private String searchKeyword;
    /**
     * These stay null until a filter is confirmed and are passed to the loader as they are.
     */
    private String typeFilter = null;
    private String courseStatusFilter = null;
    private String startStatusFilter;
    private Bundle mBundle;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_course_search_yms);
    }

    @Override
    protected void initData() {

        // The extras carry the "courseType" list put there by the course management screen's
        // search icon.
        mBundle = getIntent().getExtras();
        addSearchTextWatcher();
        mSearchTxt.setOnEditorActionListener(this);
        // Passing false binds the refresh helper and stores the empty filters without starting a
        // refresh.
        loadData(false);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Reacts to the keyboard's send action or a hardware Enter key.
        if(actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER )){
            // Key events fire on down and up; only handle the up event
            if (event != null && event.getAction() != KeyEvent.ACTION_UP){
                // Consuming the key-down event keeps the same key press from being handled twice.
                return true;
            }

            // The search has already run through the text watcher; this step only stores the
            // keyword and hides the keyboard, or shows a toast when the text is empty.
            if(mSearchTxt.getText().toString() != null && !mSearchTxt.getText().toString().equals("")) {
                searchKeyword = mSearchTxt.getText().toString();
                InputMethodManager imm = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }else{
                ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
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
                // The delete icon is visible only while there is text to clear.
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new refresh with the current text, including edits that
                // leave the field empty.
                onSearchChanged();
            }
        });
    }

    @OnClick({R.id.back_finish, R.id.delete,R.id.rl_filter})
    public void processCurrentView(View v) {
        switch (v.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.delete:
                // Clearing the text fires the watcher, which hides the delete icon and refreshes
                // with an empty keyword.
                mSearchTxt.setText("");
                break;
            case R.id.rl_filter:
                ArrayList<TypeData> courseType = mBundle.getParcelableArrayList("courseType");

                if (filterPopup == null) {
                    // The course types are loaded into the popup once, when it is first created.
                    filterPopup = new CourseFilterPopup(this, mRlFilter, mOrieation,this);
                    filterPopup.loadCourseTypes(courseType,true);
                }
                // The showAsDropDown overload that takes a gravity argument exists only from API
                // 19 (KitKat), so older devices use showAtLocation instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    filterPopup.showAsDropDown(mLineView, 0, 0, Gravity.CENTER_HORIZONTAL);
                } else {
                    filterPopup.showAtLocation(mLineView, Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                // The listener is set again on every tap, and each new one replaces the previous
                // one.
                filterPopup.setFilterListener(new CourseFilterPopup.FilterListener() {
                    @Override
                    public void onFilterConfirm(String typeId, String studyStatus, String courseStatus, String startStatus) {
                        // typeId is the course type, courseStatus the course status and startStatus the start status.
                        typeFilter = typeId;
                        // studyStatus from the popup is not stored or passed to the loader.
                        courseStatusFilter = courseStatus;
                        startStatusFilter = startStatus;
                        //筛选数据发生变化
                        onSearchChanged();
                    }
                });
                break;
            default:
                break;
        }
    }
    /*
    搜索内容发生变化，执行搜索
    */
    private void onSearchChanged() {

        loadData(true);
    }

    private void loadData(boolean refresh) {
        // The helper is created and bound once; later calls only update its filters.
        if (refreshHelper == null) {
            refreshHelper = RefreshHelperFactory.createHelper(RefreshHelperFactory.RefreshType.re_course_management,
                    this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        mRefreshHeader.setRefreshKey("re_course_managemant_search_2");

        // The keyword is read from the field itself, so a cleared field searches with an empty
        // keyword.
        String keyWord = mSearchTxt.getText().toString();
        ((CourseManagementLoader) refreshHelper).setCtypeId(typeFilter);
        ((CourseManagementLoader) refreshHelper).setFilters(keyWord, courseStatusFilter,startStatusFilter);
        // The filters are stored before autoRefresh, so the refresh requests with the current
        // keyword and filters.
        if (refresh) {
            refreshHelper.autoRefresh();
        }
    }

    /**
     * 数据成功请求
     *
     * @param list 请求到的数据集合
     */
    @Override
    public void onSuccess(List<CourseManagementList> list, boolean isEnd, boolean isRefresh, Date date) {


        // The contents are replaced in place because the adapter holds this same list object.
        courseList.clear();
        courseList.addAll(list);
        updateList();

        // Both branches show the footer: the load_more_msg text when there is no more data,
        // otherwise "查看更多".
        if (isEnd) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }
    }

    /**
     * 数据请求失败
     */
    @Override
    public void onFail(int action) {
        // A failure before the first successful load does nothing, because there is no adapter or
        // footer yet.
        if (courseAdapter == null) {
            return;
        }
        // Only action 2 updates the footer text; other actions are ignored here.
        if (action == 2) {
            if (loadMoreText != null) {
                loadMoreText.setVisibility(View.VISIBLE);
                loadMoreText.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }

    @Override
    public void onError(int errCode, String errMsg, int requestCode) {
        // The error message is shown as a toast, whatever the request code.
        ToastUtil.show(mRecyclerview, errMsg);
    }


    public void updateList() {
        // The first call sets up the layout manager, adapter, click handler and footer; later
        // calls only rebind the same list and redraw.
        if (courseAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            courseAdapter = new CourseManagementAdapter(this, courseList, R.layout.item_course_management_yms);
            mRecyclerview.setAdapter(courseAdapter);
            courseAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // The course id is passed as a string, together with a "type" label and the
                    // course's isReport value, to the course detail screen.
                    bundle.putString("courseId", "" + courseList.get(position).getCourseId());
                    bundle.putString("type", "课程管理");
                    bundle.putString("isReport",courseList.get(position).getIsReport());
                    startPage(bundle, SHYMSCourseDetailActivity2.class);
                }

            });
            addLoadMoreFooter();
        } else {
            courseAdapter.setData(courseList);
            courseAdapter.notifyDataSetChanged();
        }

    }

    private void addLoadMoreFooter(){
        // Inflating with the RecyclerView as parent but not attaching gives the footer its layout
        // params; addFooterView then adds it to the list.
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        loadMoreText = (TextView) view.findViewById(R.id.show);
    }
}
