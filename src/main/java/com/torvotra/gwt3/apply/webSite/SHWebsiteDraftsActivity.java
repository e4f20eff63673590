/*
 * Shows one drafts fragment in a ViewPager and runs a select-then-delete flow from the title bar.
 * The fragment reports selection changes through onSelectionChanged, which enables or greys out
 * the delete text and switches the second title label between the select-all and select-none
 * texts. onRightTextClick reads that label back to decide what to do next. Tapping delete opens a
 * confirmation dialog, then deleteSelected posts the selected notice ids as one comma-joined
 * string. On a "0000" result it removes them from the fragment and returns the title bar to its
 * starting state. The activity registers with ActivityStack in initData and unregisters in
 * onDestroy.
 */
package com.torvotra.gwt3.apply.webSite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.webSite.fragment.SHWebsiteDraftsFragment;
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

public class SHWebsiteDraftsActivity extends SHBaseFragmentActivity implements SHWebsiteDraftsFragment.SelectionListener {

    /**
     * Holds exactly one fragment, added by addDraftsFragment; initData reads it back at index 0.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * 弹出框 适用于是否删除操作
     */
    private CenterDialog noticeDialog;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.top_control)
    LinearLayout mTopControl;
    @BindView(R.id.delete_all)
    TextView mDeleteAll;
    @BindView(R.id.top_gap)
    View mTopGap;

    private SHWebsiteDraftsFragment draftsFragment;

    @Override
    protected void initViews() {
        // The right-hand text "选择" set here is the first value onRightTextClick matches.
        configTitleBar(10003, R.mipmap.back, "", "选择");
        setContentView(R.layout.activity_drafts_list);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // The control bar and gap start hidden.
        mTopControl.setVisibility(View.GONE);
        mTopGap.setVisibility(View.GONE);

        // Paired with the remove in onDestroy.
        eventBus.push(this);

        addDraftsFragment();

        FragmentManager fm = getSupportFragmentManager();
        BaseFragmentPagerAdapter tabAdapter = new BaseFragmentPagerAdapter(fm, fragmentList);
        mViewPager.setAdapter(tabAdapter);

        // Every title click and delete path uses this field, so it must be set before any of them
        // run.
        draftsFragment = (SHWebsiteDraftsFragment) fragmentList.get(0);

    }

    private void addDraftsFragment() {
        // This local shadows the field; the field is filled later from fragmentList.get(0), which
        // is this same instance.
        SHWebsiteDraftsFragment draftsFragment = new SHWebsiteDraftsFragment(this);
        fragmentList.add(draftsFragment);
    }

    /**
     * A field initializer runs during construction, so eventBus is already set when initData
     * pushes onto it.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();

    @Override
    public void onSelectionChanged(Map<Integer, DraftsPageBeanData> selected, boolean isSelectAll) {
        // The delete text is enabled and red only while at least one draft is selected. An empty
        // map disables it and turns it grey.
        if (selected.size() > 0) {
            mDeleteAll.setTextColor(ContextCompat.getColor(SHWebsiteDraftsActivity.this,R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        } else {
            mDeleteAll.setTextColor(ContextCompat.getColor(SHWebsiteDraftsActivity.this,R.color.color_999));
            mDeleteAll.setEnabled(false);
        }

        // The second label names the action the next right-text tap will perform, which
        // onRightTextClick compares against.
        if (isSelectAll) {
            showLeftTitle("取消", "全不选");
        } else {
            showLeftTitle("取消", "全选");
        }
    }

    @Override
    protected void onRightTextClick(TextView rightText) {

        // Three-way switch on the current label. "选择" enters selection mode with nothing selected,
        // and "全选" selects every draft. Any other text, such as "全不选", clears all selections. For
        // example, a tap on "全选" selects all, enables delete and changes the label to "全不选", so
        // the next tap takes the last branch.
        String text = rightText.getText().toString();
        // The delete text becomes visible in every branch, including when nothing is selected; it
        // is then only disabled.
        mDeleteAll.setVisibility(View.VISIBLE);
        if (text.equals("选择")){
            showLeftTitle("取消","全选");
            draftsFragment.setSelectAll(false);
            mDeleteAll.setTextColor(ContextCompat.getColor(SHWebsiteDraftsActivity.this,R.color.color_999));
            mDeleteAll.setEnabled(false);
        } else if (text.equals("全选")){
            showLeftTitle("取消","全不选");
            draftsFragment.setSelectAll(true);
            mDeleteAll.setTextColor(ContextCompat.getColor(SHWebsiteDraftsActivity.this,R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        }else {
            showLeftTitle("取消","全选");
            draftsFragment.setSelectAll(false);
            mDeleteAll.setTextColor(ContextCompat.getColor(SHWebsiteDraftsActivity.this,R.color.color_999));
            mDeleteAll.setEnabled(false);
        }
    }

    @Override
    protected void onLeftTextClick(TextView leftText) {
        // Leaving selection mode restores the initial "选择" label, so the next right tap starts
        // again in the first branch.
        showBackTitle("选择");
        draftsFragment.clearSelection();
        mDeleteAll.setVisibility(View.GONE);
    }

    @OnClick({R.id.delete_all})
    public void onProcessClick(View v) {
        // Only the delete text is bound to this handler.
        switch (v.getId()) {
            case R.id.delete_all:
                List<DraftsPageBeanData> list = draftsFragment.getSelectedDrafts();
                // With nothing selected, the tap does nothing and no dialog appears.
                if (list.size() > 0) {
                    showDeleteDialog();
                }
                break;
        }
    }

    private void showDeleteDialog() {
        noticeDialog = new CenterDialog(R.layout.dialog_notice_delect, SHWebsiteDraftsActivity.this);
        // The dialog can only be closed with its own buttons, not by back press or outside touch.
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        TextView tip = (TextView) noticeDialog.findViewById(R.id.tip);
        tip.setText("提示");
        TextView tip_content = (TextView) noticeDialog.findViewById(R.id.my_delete_case_content);
        tip_content.setText("您确定要删除吗？");
        noticeDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss the dialog here; the success callback does, so after a
                // failure the dialog stays open.
                deleteSelected();
            }
        });
        noticeDialog.findViewById(R.id.my_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    public void deleteSelected() {
        // Reads the selection again at confirm time rather than reusing the list from the delete
        // tap.
        final List<DraftsPageBeanData> list = draftsFragment.getSelectedDrafts();

        String noticeId = "";
        if (list.size() > 0) {
            HashMap<String, Object> params = new HashMap<>();
            // One id is sent unchanged; several are joined in list order, e.g. ids a, b and c
            // become "a,b,c".
            if (list.size() == 1) {
                noticeId = list.get(0).getNoticeId();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (noticeId.equals("")) {
                        noticeId = list.get(i).getNoticeId();
                    } else {
                        noticeId = noticeId + "," + list.get(i).getNoticeId();
                    }
                }
            }
            params.put("noticeIds", noticeId);

            // Does nothing when the selection is empty, so no request is sent.
            networkService.postWebsiteDraft("delByWebsiteIds", params, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse data) {
                    // Only result "0000" updates the screen. Any other result leaves the
                    // selection, the dialog and the drafts as they were, with no message.
                    if (data.getResult().equals("0000")) {
                        // The title and delete text are reset only when the fragment reports a
                        // removal. The dialog is dismissed and the toast shown either way.
                        boolean isDeleted = draftsFragment.deleteSelected();
                        if (isDeleted) {
                            showBackTitle("选择");
                            draftsFragment.clearSelection();
                            mDeleteAll.setVisibility(View.GONE);
                        }

                        noticeDialog.dismiss();

                        ToastUtil.show(SHWebsiteDraftsActivity.this.mViewPager, "删除成功！");
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode e) {
                    String reason = e.getReason();
                    // A failure shows a toast only when the error carries a non-empty reason.
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(SHWebsiteDraftsActivity.this.mViewPager, reason);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown runs.
        eventBus.remove(this);
        super.onDestroy();
    }

}
