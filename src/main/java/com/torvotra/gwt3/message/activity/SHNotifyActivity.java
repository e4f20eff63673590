/*
 * Shows notices in four swipeable tabs, one SHNotifyFragment each, and lets the user select and
 * delete notices on the visible tab. initData builds the fragments from the launching intent's
 * extras, attaches them to a ViewPager, and keeps currentFragment pointing at the visible page.
 * The title bar's right text toggles between entering selection mode and asking to delete.
 * Confirming the delete posts the selected ids to the server and, on success, removes them from
 * the fragment. The activity registers itself on an ActivityStack while alive and sets RESULT_OK
 * whenever finish is called.
 */
package com.torvotra.gwt3.message.activity;

import android.content.Intent;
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
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.gwt3.message.fragment.SHNotifyFragment;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHNotifyActivity extends SHBaseFragmentActivity implements SHNotifyFragment.OnItemSelectListener {

    /**
     * Order matches the tab order: indexes 0 to 3 hold the fragments created with noticeType 0, 2,
     * 3 and 4.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Bundle bundle;
    private Intent intent;
    private CenterDialog dialog;
    /**
     * The fragment that title-bar actions and item selections apply to. It starts at page 0 and is
     * replaced on every page change.
     */
    private SHNotifyFragment currentFragment;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The three lists are read by the same index in updateTabState, so each must list the four
     * tabs in the same order.
     */
    @BindViews({R.id.first, R.id.second, R.id.third, R.id.fourth})
    List<RelativeLayout> mRl;
    @BindViews({R.id.all_content, R.id.second_content, R.id.third_content, R.id.fourth_content})
    List<TextView> mTv;
    @BindViews({R.id.all_view, R.id.second_view, R.id.third_view, R.id.fourth_view})
    List<View> mView;
    /**
     * Despite the name, this holds the ActivityStack singleton. The activity is pushed in initData
     * and removed in onDestroy.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        configTitleBar(10003, R.mipmap.back, new String[]{"", "编辑"});
        setContentView(R.layout.activity_notify);
        setBackText("消息");
    }

    @Override
    protected void initData() {
        eventBus.push(this);
        initFragments();
        //创建适配器
        FragmentManager manager = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(manager, fragments);
        //给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        // 设置当前Fragment
        currentFragment = (SHNotifyFragment) fragments.get(0);
        //当滑动ViewPager的时候切换标题的状态
        adapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // On every page change the tab highlight moves, currentFragment follows the page,
                // and the title resets to the 编辑 state with the new page's selection cleared, so a
                // page is always entered outside edit mode.
                updateTabState(position);
                currentFragment = (SHNotifyFragment) fragments.get(position);
                setBackText("消息");
                showBackTitle("编辑");
                currentFragment.deselectAll();
            }
        });
        //初始化Tab的状态
        updateTabState(0);
    }

    //初始化fragment
    private void initFragments() {
        intent = getIntent();
        bundle = intent.getExtras();
        // Without extras no fragments are created at all.
        if (bundle != null) {
            bundle.putParcelable("bean", bundle.getParcelable("bean"));
            SHNotifyFragment fragment1 = new SHNotifyFragment();
            fragment1.setSHNotifyFragmentSelect(this);
            // The one bundle is shared by all four fragments, with noticeType overwritten to 0, 2,
            // 3 and 4 just before each readArguments call, so the put-then-read order matters.
            bundle.putInt("noticeType", 0);
            fragment1.readArguments(bundle);
            SHNotifyFragment fragment2 = new SHNotifyFragment();
            fragment2.setSHNotifyFragmentSelect(this);
            bundle.putInt("noticeType", 2);
            fragment2.readArguments(bundle);
            SHNotifyFragment fragment3 = new SHNotifyFragment();
            fragment3.setSHNotifyFragmentSelect(this);
            bundle.putInt("noticeType", 3);
            fragment3.readArguments(bundle);
            SHNotifyFragment fragment4 = new SHNotifyFragment();
            fragment4.setSHNotifyFragmentSelect(this);
            bundle.putInt("noticeType", 4);
            fragment4.readArguments(bundle);
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);
            fragments.add(fragment4);
        }
    }

    @OnClick({R.id.first, R.id.second, R.id.third, R.id.fourth})
    public void processOnclick(View view) {
        // Only the pager is moved here; updateTabState and the currentFragment switch happen only
        // in the page listener registered in initData.
        switch (view.getId()) {
            case R.id.first:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.second:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.third:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.fourth:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Example: index 2 gives the third tab color_39aaf2 text and indicator, while the other three
     * get color_4c4c4c text and a colorWhite indicator. The loop bound comes from mRl but it
     * indexes mTv and mView, so all three lists need equal size.
     */
    private void updateTabState(int index) {
        for (int i = 0, length = mRl.size(); i < length; i++) {
            if (i == index) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRightTextClick(TextView tv) {
        // The right text acts as a mode switch: 编辑 enters selection mode with everything selected,
        // and any other text is treated as the delete action.
        String txt = tv.getText().toString();
        if (txt.equals("编辑")) {
            showLeftTitle("取消", "删除");
            currentFragment.selectAll();
        } else {
            LogUtils.i(txt, "删除" + currentFragment.getSelectedNotices().size() + "个");
            // With nothing selected only a toast is shown; the confirmation dialog opens when at
            // least one notice is selected.
            if (currentFragment.getSelectedNotices().size() > 0) {
                showDeleteDialog();
            } else {
                ToastUtil.show(mViewPager, "请选择要删除的消息！");
            }
        }
    }

    @Override
    protected void onLeftTextClick(TextView tv) {
        // Leaving selection mode restores the 编辑 label and clears the current fragment's
        // selection.
        showBackTitle("编辑");
        currentFragment.deselectAll();
    }

    @Override
    public void onItemSelected(int position) {
        // Selection is toggled on currentFragment, the visible page's fragment, using the position
        // the fragment reported.
        currentFragment.toggleSelection(position);
    }

    private void showDeleteDialog() {
        // A new dialog is built on each call and stored in the field so the network callback can
        // dismiss it. Because it is not cancelable, it closes only through the cancel button or a
        // successful delete.
        dialog = new CenterDialog(R.layout.dialog_notice_delect, this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tipTv = (TextView) dialog.findViewById(R.id.tip);
        tipTv.setText("提示");
        TextView tipContentTv = (TextView) dialog.findViewById(R.id.my_delete_case_content);
        tipContentTv.setText("您确定要删除吗？");
        View okTv = dialog.findViewById(R.id.my_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedNotices();
            }
        });
        View cancelTV = dialog.findViewById(R.id.my_cancel);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void deleteSelectedNotices() {
        List<NoticePageBeanData> selectedNoticeList = currentFragment.getSelectedNotices();
        if (selectedNoticeList.size() > 0) {
            // Builds a comma-separated id list: selected IDs 12, 7 and 30 give "12,7,30", and a
            // single selection of 12 gives just "12".
            String ids = "";
            HashMap<String, Object> map = new HashMap<>();
            if (selectedNoticeList.size() == 1) {
                ids = Long.toString(selectedNoticeList.get(0).getID());
            } else {
                for (int i = 0; i < selectedNoticeList.size(); i++) {
                    if (ids.equals("")) {
                        ids = Long.toString(selectedNoticeList.get(i).getID());
                    } else {
                        ids = ids + "," + Long.toString(selectedNoticeList.get(i).getID());
                    }
                }
            }
            map.put("id", ids);

            // Posted under the "delete" action with the joined ids in the "id" field.
            networkService.postMessage("delete", map, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                    // Only a 0000 result removes the notices locally, closes the dialog and shows
                    // a confirmation. Any other result code leaves the dialog open with no
                    // message.
                    if (shResponse.getResult().equals("0000")) {
                        currentFragment.deleteSelected();
                        dialog.dismiss();
                        ToastUtil.show(mViewPager, "删除成功！");
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    String msg = errorCode.getReason();
                    // The failure reason is shown only when it is non-empty, and the dialog stays
                    // open either way.
                    if (null != msg && !msg.equals("")) {
                        ToastUtil.show(mViewPager, msg);
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // Sets RESULT_OK with the launching intent before finishing, so the caller gets an OK
        // result whenever this activity closes through finish.
        setResultOk();
        super.finish();
    }

    private void setResultOk() {
        setResult(RESULT_OK, getIntent());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the push in initData so the stack stops holding this activity once it is
        // destroyed.
        eventBus.remove(this);
        super.onDestroy();
    }
}
