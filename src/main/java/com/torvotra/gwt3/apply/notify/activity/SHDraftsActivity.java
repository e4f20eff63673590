/*
 * Shows the user's drafts as four swipeable pages, one SHDraftsFragment per page, and lets the
 * user select drafts on the current page and delete them on the server. The tab strip, the
 * ViewPager and the title bar are kept in step through updateTabs and the page-selected listener.
 * Whenever the page changes, the page that was showing has its selection cleared and the toolbar
 * returns to its entry state. Selection moves through the right title text (选择 → 全选 ↔ 全不选), and
 * the fragment reports changes back through onSelectionChanged. Deleting goes from the delete
 * button to a confirm dialog, then to a POST of comma-joined notice ids, and on a 0000 result the
 * fragment drops the selected rows.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.notify.fragment.SHDraftsFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:草稿箱
 */
public class SHDraftsActivity extends SHBaseFragmentActivity implements SHDraftsFragment.SelectionListener {
    /**
     * Pages in ViewPager order. The index of an entry is the pager position, so fragments.get(i)
     * is the page shown at position i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab containers, labels and underlines are parallel lists in the order all, meeting,
     * notify, material, and updateTabs indexes all three with the same i.
     */
    @BindViews({R.id.rl_drafts_all, R.id.rl_drafts_meeting, R.id.rl_drafts_notify, R.id.rl_drafts_material})
    List<RelativeLayout> mRl;
    @BindViews({R.id.tv_drafts_all, R.id.tv_drafts_meeting, R.id.tv_drafts_notify, R.id.tv_drafts_material})
    List<TextView> mTv;
    @BindViews({R.id.line_drafts_all, R.id.line_drafts_meeting, R.id.line_drafts_notify,R.id.line_drafts_material})
    List<View> mView;
    /**
     * The page that the select, select-all, cancel and delete actions apply to. It is swapped in
     * onPageSelected.
     */
    private SHDraftsFragment currentFragment;
    /**
     * Holds the most recently shown confirm dialog so the delete success callback can dismiss it.
     */
    private CenterDialog deleteDialog;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.delete_all)
    TextView mDeleteAll;
    /**
     * Global ActivityStack singleton. This activity is pushed in initData and removed in
     * onDestroy.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        // 选择 is the entry label for the selection toolbar. onRightTextClick compares against this
        // exact text, and showBackTitle restores it.
        configTitleBar(10003, R.mipmap.back, new String[]{"","选择"});
        setContentView(R.layout.activity_drafts_list);
    }

    @Override
    protected void initData() {
        // The fragments list must be filled before the adapter is built, and currentFragment must
        // be set before the listener can fire, because onPageSelected calls clearSelection on it.
        eventBus.push(this);
        updateTabs(0);
        initFragments();
        FragmentManager fm =  getSupportFragmentManager();
        BaseFragmentPagerAdapter tabAdapter = new BaseFragmentPagerAdapter(fm, fragments);
        mViewPager.setAdapter(tabAdapter);
        currentFragment = (SHDraftsFragment) fragments.get(0);
        tabAdapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int i) {
                // Clears the selection on the page being left before currentFragment is
                // reassigned, so no selection survives a page switch. The title and delete button
                // are then reset to the non-selecting state.
                currentFragment.clearSelection();
                currentFragment = (SHDraftsFragment) fragments.get(i);
                showBackTitle("选择");
                mDeleteAll.setVisibility(View.GONE);
                updateTabs(i);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 修改tab状态
     *
     * @param selectPosition
     */
    private void updateTabs(int selectPosition) {
        // Loops over all four tabs. Example: updateTabs(2) gives index 2 (the notify views) the
        // blue text and underline, and gives indexes 0, 1 and 3 grey text and a white underline.
        int count = mRl.size();
        for (int i = 0; i < count; i++) {
            if (i == selectPosition) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this,R.color.colorWhite));
            }
        }
    }
    /**
     * Builds the four pages with noticeType 0 to 3 in list order. Each fragment gets this activity
     * as its SelectionListener.
     */
    private void initFragments() {
        // One Bundle is shared by all four pages. noticeType is overwritten just before each
        // readArguments call, so each fragment is handed the bundle holding its own value at that
        // moment.
        Bundle bundle = new Bundle();

        SHDraftsFragment notifyFragment = new SHDraftsFragment(this);
        bundle.putInt("noticeType", 0);
        notifyFragment.readArguments(bundle);

        SHDraftsFragment meetingFragment = new SHDraftsFragment(this);
        bundle.putInt("noticeType", 1);
        meetingFragment.readArguments(bundle);

        SHDraftsFragment materialFragment = new SHDraftsFragment(this);
        bundle.putInt("noticeType", 2);
        materialFragment.readArguments(bundle);

        SHDraftsFragment signFragment = new SHDraftsFragment(this);
        bundle.putInt("noticeType", 3);
        signFragment.readArguments(bundle);

        fragments.add(notifyFragment);
        fragments.add(meetingFragment);
        fragments.add(materialFragment);
        fragments.add(signFragment);
    }

    /**
     * Called by the current fragment whenever its selection changes. The delete button is enabled
     * in red only when at least one draft is selected, and greyed and disabled when none is.
     */
    @Override
    public void onSelectionChanged(Map<Integer, DraftsPageBeanData> selectedList, boolean allSelected) {
        /**
         * 当选择项大于0的时候删除选项可以点击
         */
        boolean selectedEn = selectedList.size() > 0;

        if (selectedEn) {
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        } else {
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_999));
            mDeleteAll.setEnabled(false);
        }

        // The right text tracks the fragment's state. It offers 全不选 when everything is selected
        // and 全选 otherwise, and onRightTextClick reads that label on the next tap.
        if (allSelected) {
            showLeftTitle("取消", "全不选");
        } else {
            showLeftTitle("取消", "全选");
        }
    }

    /**
     * 全部选择
     */
    @Override
    protected void onRightTextClick(TextView v) {
        // The label that was tapped decides the step. 选择 enters selection mode with nothing
        // selected. 全选 selects every row and enables delete. Any other label (全不选) deselects
        // everything. The delete button becomes visible in each case.
        String mRightText = v.getText().toString();
        mDeleteAll.setVisibility(View.VISIBLE);
        if (mRightText.equals("选择")) {
            showLeftTitle("取消", "全选");
            currentFragment.setAllSelected(false);
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_999));
            mDeleteAll.setEnabled(false);
        } else if (mRightText.equals("全选")) {
            showLeftTitle("取消", "全不选");
            currentFragment.setAllSelected(true);
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        } else {
            showLeftTitle("取消", "全选");
            currentFragment.setAllSelected(false);
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_999));
            mDeleteAll.setEnabled(false);
        }
    }

    /**
     * Cancel leaves selection mode by restoring 选择, clearing the fragment's selection and hiding
     * the delete button.
     */
    @Override
    protected void onLeftTextClick(TextView v) {
        showBackTitle("选择");
        currentFragment.clearSelection();
        mDeleteAll.setVisibility(View.GONE);
    }

    /**
     * The tab clicks map to pager positions as follows: all→0, meeting→1, notify→2, material→3.
     * The ViewPager then fires onPageSelected, which updates the tabs and toolbar.
     */
    @OnClick({R.id.rl_drafts_all, R.id.rl_drafts_meeting, R.id.rl_drafts_notify, R.id.delete_all, R.id.rl_drafts_material})
    public void onProcessClick(View view) {
        switch (view.getId()) {
            case R.id.rl_drafts_meeting: //会议
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_drafts_notify: //通知
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rl_drafts_material:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.rl_drafts_all:
                mViewPager.setCurrentItem(0);//所有
                break;
            case R.id.delete_all:
                // Checks the selection count again before opening the dialog, so an empty
                // selection never reaches the delete request.
                int selectCount = currentFragment.getSelectedList().size();
                if (selectCount > 0) {
                    showDeleteDialog();
                }
                break;
        }
    }

    /**
     * 删除弹框
     */
    private void showDeleteDialog() {
        // Creates a new dialog on every delete tap and replaces the field. The dialog cannot be
        // dismissed by Back or an outside touch, so only the OK or cancel button closes it.
        deleteDialog = new CenterDialog(R.layout.dialog_notice_delect, this);
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        ((TextView)deleteDialog.findViewById(R.id.tip)).setText("提示");
        ((TextView)deleteDialog.findViewById(R.id.my_delete_case_content)).setText("您确定要删除吗？");
        deleteDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not close the dialog itself. It is dismissed in the success callback
                // only after the server returns 0000.
                deleteSelectedNotices();
            }
        });
        deleteDialog.findViewById(R.id.my_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * 删除草稿
     */
    public void deleteSelectedNotices() {
        // Joins the selected notice ids with commas, for example the ids 12, 15 and 20 become
        // "12,15,20". A single selection sends its id unchanged, and an empty list sends no
        // request.
        List<DraftsPageBeanData> mList = currentFragment.getSelectedList();
        String ids = "";
        if (mList.size() > 0) {
            HashMap<String, Object> map = new HashMap<>();
            if (mList.size() == 1) {
                ids = mList.get(0).getNoticeId();
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    if(ids.equals("")){
                        ids = mList.get(i).getNoticeId();
                    }else{
                        ids = ids + "," + mList.get(i).getNoticeId();
                    }
                }
            }
            map.put("noticeIds", ids);
            networkService.postNoticeDraft("delByNoticeIds", map, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                    // Only the result 0000 counts as success. It removes the selected rows from
                    // the fragment, closes the dialog and shows a toast. Any other result leaves
                    // the list and the dialog as they are.
                    String code = shResponse.getResult();
                    if (code.equals("0000")) {
                        currentFragment.deleteSelected();
                        deleteDialog.dismiss();
                        ToastUtil.show(mViewPager,"删除成功！");
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    // Transport or server failures show their reason as a toast only when it is
                    // non-null and non-empty.
                    String error = errorCode.getReason();
                    if (error != null && !error.equals("")) {
                        ToastUtil.show(mViewPager,error);
                    }
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        // Removes this activity from the stack before the base-class teardown.
        eventBus.remove(this);
        super.onDestroy();
    }
}
