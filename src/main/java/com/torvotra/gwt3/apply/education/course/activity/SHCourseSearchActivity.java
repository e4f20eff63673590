/*
 * Runs a course search screen. On start it fills the list with four fixed TestCourseBean entries
 * and attaches a text watcher and an editor-action listener to the search box. Typing shows or
 * hides the clear button. The keyboard's send action or Enter rejects an empty query; otherwise it
 * stores the query in searchKeyword and hides the keyboard. processCurrentView handles back, clear
 * and the filter row, and the filter row opens a CourseSearchPopup anchored at mLineView.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.apply.education.course.adapter.TestCourseAdapter;
import com.torvotra.gwt3.apply.education.course.popup.CourseSearchPopup;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.module.TestCourseBean;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SHCourseSearchActivity extends SHBaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.search_txt)
    EditText mSearchTxt;
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;
    @BindView(R.id.orietion)
    ImageView mOrieation;
    @BindView(R.id.targetView)
    View mLineView;
    @BindView(R.id.show_select_num)
    TextView mFilterTv;

    /**
     * Last non-empty query submitted from the keyboard.
     */
    private String searchKeyword;
    private List<TestCourseBean> courseList = new ArrayList<TestCourseBean>();
    private TestCourseAdapter courseAdapter;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_course_search);
    }

    @Override
    protected void initData() {
        setupSearchWatcher();//搜索框
        mSearchTxt.setOnEditorActionListener(this);//搜索框的软键盘搜索回调
        loadCourseData();
    }

    /**
     * 课程数据填充
     */
    private void loadCourseData() {
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "示例单位", "2018-10-25", "未学习", "", ""));
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "示例单位", "2018-10-25", "学习中", "", ""));
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "示例单位", "2018-10-25", "", "思想汇报", ""));
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "示例单位", "2018-10-25", "", "", "已完结"));
        // The first call sets a layout manager and creates the adapter over courseList. Later
        // calls hand the list to the existing adapter and refresh it.
        if (null == courseAdapter) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            courseAdapter = new TestCourseAdapter(this, courseList, R.layout.item_course);
            mRecyclerview.setAdapter(courseAdapter);
        } else {
            courseAdapter.setData(courseList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the IME send action or a hardware Enter key. Any other action returns false so
        // the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 软键盘动作不带按键事件时直接处理
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            //若搜索内容为空,发出提示
            if (mSearchTxt.getText().toString() == null || mSearchTxt.getText().toString().equals("")) {
                MessageUtil.ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
            } else {
                searchKeyword = mSearchTxt.getText().toString();
                InputMethodManager imm = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Both outcomes return true, so the editor action counts as handled.
            return true;
        }
        return false;
    }

    /**
     * 搜索框监听, 根据内容显示或隐藏删除按钮
     */
    private void setupSearchWatcher() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every change, including the change made when the delete button
                // clears the box.
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (content == null || content.equals("")) {
                    TestCourseAdapter adapter = courseAdapter;
                }
            }
        });
    }


    @OnClick({R.id.back_finish, R.id.delete, R.id.rl_filter})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.delete:
                // Clearing the box fires onTextChanged with length 0, which hides this delete
                // button again.
                mSearchTxt.setText("");
                break;
            case R.id.rl_filter:
                // A new popup is built on each click, given the filter row, the arrow icon and
                // this activity.
                CourseSearchPopup courseSearchPopup = new CourseSearchPopup(SHCourseSearchActivity.this, mRlFilter, mOrieation, SHCourseSearchActivity.this);
                // showAsDropDown with a gravity argument exists only from API 19. Older devices
                // instead place the popup horizontally centred in the window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    courseSearchPopup.showAsDropDown(mLineView, 0, 0, Gravity.CENTER_HORIZONTAL);
                } else {
                    courseSearchPopup.showAtLocation(mLineView, Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;

        }
    }
}
