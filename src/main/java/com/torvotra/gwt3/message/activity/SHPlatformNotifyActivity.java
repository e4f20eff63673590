/*
 * Shows one app's notice list, paged through a NoticeLoader refresh helper, and lets the user
 * read, acknowledge or delete notices. Each load goes from loadData to the refresh helper, and its
 * result comes back through onSuccess. onSuccess swaps the list in and refreshes the adapter
 * through refreshAdapter. A tap in normal mode branches on the incoming type and on the row's
 * fields. It may show a tip dialog, open a detail page for a result, or post a read-status update
 * and then open the announcement detail. Edit mode is switched by the title texts. Ticked rows are
 * kept in selectedList, and deleting posts their IDs joined by commas, then drops those rows
 * locally.
 */
package com.torvotra.gwt3.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.announcement.SHAnnouncementDetailActivity;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.notice.NoticeLoader;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.message.adapter.NoticeReadAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.MessagePageBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Receives each page from the refresh helper through onSuccess, onFail and onError.
 */
public class SHPlatformNotifyActivity extends SHBaseActivity implements LoadCallback<List<NoticePageBeanData>> {
    /**
     * initData reads the incoming extras into intent and extras, and a normal-mode tap on a
     * platform row overwrites both with the detail-page intent.
     */
    private Intent intent;
    private Bundle extras;
    private MessagePageBean pageBean; // 记录传入页面bean
    /**
     * Besides being shown as the title, type picks row behaviour: "平台公告" and "公告管理" each have
     * their own tap branch.
     */
    private String type; // 传入信息类型

    @BindView(R.id.swipe_target) WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header) WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer) WZPLoadMoreFooterView mLoadView;
    @BindView(R.id.current_title) TextView currentTitle;

    private TextView loadMoreText;
    private NoticeReadAdapter adapter;
    private List<NoticePageBeanData> noticeList = new ArrayList<>();

    private CenterDialog deleteDialog;
    private CenterDialog tipDialog;

    /**
     * True means taps open or acknowledge rows; false means edit mode, where taps tick or untick
     * rows.
     */
    private Boolean isNormalMode = true;
    /**
     * Items ticked in edit mode. Their IDs are sent on delete; the list is emptied after a
     * successful delete or on cancel, and rebuilt from m_state on each load.
     */
    private List<NoticePageBeanData> selectedList = new ArrayList<>();

    @Override
    protected void initViews() {
        // The right title text starts as "编辑", which onRightTextClick compares against to tell
        // entering edit mode from deleting.
        setTitleInfo(10003, R.mipmap.back, new String[]{"","编辑"});
        setContentView(R.layout.activity_platform_notice);
        setBackText("消息");
    }

    @Override
    protected void initData() {
        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            pageBean = extras.getParcelable("bean");
            type = extras.getString("type");
            // Without extras, pageBean and type stay null, and loadData and the tap branches read
            // both.
            currentTitle.setText(type);
        }
        loadData();
    }

    /**
     * Builds and wires the adapter on the first call only. Later calls hand the adapter the
     * current list, because onSuccess replaces noticeList with the list object it receives.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new NoticeReadAdapter(this, noticeList, R.layout.item_platfprm_notify);
            // Stable IDs let the RecyclerView match rows across notifyDataSetChanged calls.
            adapter.setHasStableIds(true);
            RecyclerView.ItemAnimator itemAnimator = mRecyclerview.getItemAnimator();
            // Turning off change animations stops rows from cross-fading each time a read flag or
            // tick changes and the whole set is notified.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(adapter);
            // Platform notice rows are shown without their content text.
            if (type.equals("平台公告")) {
                adapter.setShowContent(false);
            }
            adapter.setOnItemClickListener(new PositionCallback(){
                @Override
                public void onItemClick(final int position) {
                    if (isNormalMode) {
                        if (type.equals("平台公告")) {
                            // Rows with TYPE_DESC "6", or whose title contains the report phrase,
                            // get the PC-only tip. Rows whose title contains the deletion phrase
                            // show that title as the tip. For this type, pressing OK runs
                            // markAsRead on the row.
                            if (noticeList.get(position).getTYPE_DESC().equals("6")) {
                                showTipDialog(position, "手机端暂不支持处理，请登录PC端处理！", type);
                            } else if (noticeList.get(position).getTITLE().contains("被管理员删除")) {
                                showTipDialog(position, noticeList.get(position).getTITLE(), type);
                            } else if (noticeList.get(position).getTITLE().contains("的文件被举报")) {

                                showTipDialog(position,"手机端暂不支持处理，请登录PC端处理！", type);
                            } else {
                                // Other platform rows open SHPlatformDetailsActivity. On RESULT_OK
                                // the row's STATE is set from the "readState" extra, so the list
                                // shows the read state the detail page reports.
                                intent = new Intent(SHPlatformNotifyActivity.this, SHPlatformDetailsActivity.class);
                                extras = new Bundle();
                                extras.putParcelable("bean", noticeList.get(position));
                                ActivityResultHelper activityResultHelper = new ActivityResultHelper(SHPlatformNotifyActivity.this);
                                intent.putExtras(extras);
                                activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                                    @Override
                                    public void onResult(int resultCode, Intent data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            noticeList.get(position).setSTATE(data.getStringExtra("readState"));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } else if (type.equals("公告管理")) {
                            // A deleted announcement shows its reason and deleting user in the
                            // tip, and OK marks it read without opening it.
                            if (noticeList.get(position).getIS_DELETE().equals("已删除")) {
                                showTipDialog(position,"该条公告由于'" + noticeList.get(position).getDELETE_REASON()
                                        + "'的理由已被'" + noticeList.get(position).getDELETE_USER_NAME() + "'删除",type);
                            } else {
                                // Marks the row read and opens its announcement detail only after
                                // the server accepts the update.
                                updateReadStatus(position, true);
                            }
                        }
                    } else {
                        // In edit mode a tap only changes m_state and selectedList.
                        toggleItemSelected(position);
                    }

                }
            });
            // The footer is added once, together with the adapter, so loadMoreText stays null
            // until the first successful load.
            addFooterView();
        } else {
            // Hands over the current noticeList, because onSuccess has replaced the list object.
            adapter.setData(noticeList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the row's MSG_RECEIVE_ID and TB_ANNOUNCEMENT_ID to "updateStatus". On result "0000" it
     * sets READ_FLAG to "已读", while markAsRead sets STATE instead. When openDetail is true it also
     * starts SHAnnouncementDetailActivity with annoId and type.
     */
    public void updateReadStatus(final int position, final boolean openDetail) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", noticeList.get(position).getMSG_RECEIVE_ID());
        map.put("annoId", noticeList.get(position).getTB_ANNOUNCEMENT_ID());
        httpRequestManager.postAnnouncement("updateStatus", map, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>(){
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse body) {
                // Any result other than "0000" leaves the row and screen unchanged with no
                // message.
                if (body.getResult().equals("0000")) {
                    noticeList.get(position).setREAD_FLAG("已读");
                    adapter.notifyDataSetChanged();
                    if (openDetail) {
                        Bundle bundle = new Bundle();
                        bundle.putString("annoId", noticeList.get(position).getTB_ANNOUNCEMENT_ID());
                        bundle.putString("type", type);
                        startPage(bundle, SHAnnouncementDetailActivity.class);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                // Only a non-null, non-empty reason is toasted; otherwise a failure is silent.
                String errorInfor = error.getReason();
                if (errorInfor != null && !errorInfor.equals("")) {
                    ToastUtil.show(mRecyclerview, errorInfor);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A tip dialog that cannot be dismissed by back or an outside touch. Its OK button
     * acknowledges the row according to type, then closes the dialog.
     */
    private void showTipDialog(final int position, String tipContent, final String type) {
        tipDialog = new CenterDialog(R.layout.dialog_notice_select, this);
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        ((TextView) tipDialog.findViewById(R.id.tip)).setText("提示");
        ((TextView) tipDialog.findViewById(R.id.my_delete_case_content)).setText(tipContent);
        tipDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("平台公告")) {
                    markAsRead(position);
                } else {
                    updateReadStatus(position, false);
                }
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Posts the row's MSG_RECEIVE_ID with state "1" to the receive-user "update" call. On "0000"
     * it sets the row's STATE to "已读" locally.
     */
    public void markAsRead(final int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", noticeList.get(position).getMSG_RECEIVE_ID());
        map.put("state", "1");
        httpRequestManager.postMsgRecvUser("update", map, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse body) {
                if (body.getResult().equals("0000")) {
                    noticeList.get(position).setSTATE("已读");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                String errorInfor = error.getReason();
                if (errorInfor != null && !errorInfor.equals("")) {
                    ToastUtil.show(mRecyclerview, errorInfor);
                }
            }
        });
    }

    /**
     * Enters edit mode and sets m_check to 1 on every row. It does not change m_state or
     * selectedList, so no row counts as ticked for deletion.
     */
    public void selectAll() {
        isNormalMode = false;
        for (int i = 0;i < noticeList.size(); i++) {
            noticeList.get(i).setM_check(1);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves edit mode, clears m_check and m_state on every row and empties the selection list.
     */
    public void cancelSelectAll() {
        isNormalMode = true;
        for (int i = 0; i < noticeList.size(); i++) {
            noticeList.get(i).setM_check(0);
            noticeList.get(i).setM_state(0);
        }
        selectedList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips m_state between 0 and 1, adding the bean to selectedList on 0→1 and removing it on
     * 1→0.
     */
    public void toggleItemSelected(int position) {
        if (noticeList.get(position).getM_state() == 0) {
            noticeList.get(position).setM_state(1);
            selectedList.add(noticeList.get(position));
        } else {
            noticeList.get(position).setM_state(0);
            selectedList.remove(noticeList.get(position));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * For each selected item, drops rows whose ID equals its ID, with null matching null. Example:
     * selected IDs {5} and list IDs [3, 5, 7] leave [3, 7]. The selection is then emptied.
     */
    public void removeSelectedItems() {
        if (selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                for (int j = 0; j < noticeList.size(); j++) {
                    Long selectedId = selectedList.get(i).getID();
                    if (selectedId == null ? noticeList.get(j).getID() == null : selectedId.equals(noticeList.get(j).getID())) {
                        noticeList.remove(j);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        selectedList.clear();
    }

    /**
     * 编辑
     */
    @Override
    protected void onRightTextClick(TextView v) {
        // Any text other than "编辑" is treated as the delete action.
        String text = v.getText().toString();
        if (text.equals("编辑")) {
            // Relabels the title texts to 取消 and 删除, then enters edit mode.
            setLeftTitles("取消", "删除");
            selectAll();
        } else {
            LogUtils.i(text, "删除" + selectedList.size() + "个");
            if (selectedList.size() > 0) {
                showDeleteDialog();
            } else {
                ToastUtil.show(mRecyclerview, "请选择要删除的消息！");
            }
        }
    }

    /**
     * 取消
     */
    @Override
    protected void onLeftClick(TextView v) {
        // Restores "编辑" so the next right click enters edit mode again.
        setRightText("编辑");
        cancelSelectAll();
    }

    /**
     * 显示确认删除对话框
     */
    private void showDeleteDialog() {
        // Built fresh for each delete request. OK sends the request and leaves the dialog open; it
        // is dismissed only on a successful delete or by its cancel button.
        deleteDialog = new CenterDialog(R.layout.dialog_notice_delect, this);
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        ((TextView) deleteDialog.findViewById(R.id.tip)).setText("提示");
        ((TextView) deleteDialog.findViewById(R.id.my_delete_case_content)).setText("您确定要删除吗？");
        deleteDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void deleteSelectedNotices() {
        // A local copy of the field reference, so this method reads the same list object as the
        // field.
        List<NoticePageBeanData> selectedList = this.selectedList;
        if (selectedList.size() > 0) {
            HashMap<String, Object> map = new HashMap<>();
            String ids = "";
            // The IDs are joined with commas and no trailing separator. For example, [12] gives
            // "12" and [12, 15, 20] gives "12,15,20".
            if (selectedList.size() == 1) {
                ids = Long.toString(selectedList.get(0).getID());
            } else {
                for (int i = 0; i < selectedList.size(); i++) {
                    if (ids.equals("")) {
                        ids = Long.toString(selectedList.get(i).getID());
                    } else {
                        ids = ids + "," + Long.toString(selectedList.get(i).getID());
                    }
                }
            }
            map.put("id", ids);
            // On "0000" the rows are removed locally, the dialog closes and a success toast shows.
            // Any other result keeps the rows, the selection and the open dialog.
            httpRequestManager.postMessage("delete", map, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse body) {
                    if (body.getResult().equals("0000")) {
                        removeSelectedItems();
                        deleteDialog.dismiss();
                        ToastUtil.show(mRecyclerview, "删除成功！");
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode error) {
                    String errorInfor = error.getReason();
                    if (errorInfor != null && !errorInfor.equals("")) {
                        ToastUtil.show(mRecyclerview, errorInfor);
                    }
                }
            });
        }
    }

    /**
     * The refresh helper is created and bound to the swipe layout, list, header and footer on the
     * first call only. Every call resets the refresh key and params, then starts an automatic
     * refresh whose result arrives in onSuccess, onFail or onError.
     */
    private void loadData() {
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_platform, this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        mRefreshHeader.setRefreshKey("re_platform");
        ((NoticeLoader) refreshHelper).setParams("0", "" + pageBean.getAPP_ID());
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<NoticePageBeanData> dataResult, boolean isEnd, boolean isRefresh, Date refreshTime) {
        LogUtils.i("token", "===========yyy=============");
        // The loader's list object becomes noticeList itself, so later edits to rows act on the
        // list the loader returned.
        noticeList = dataResult;
        // Creates the adapter and footer on the first page; later pages only rebind and refresh.
        refreshAdapter();
        // In edit mode, newly loaded rows get m_check like the rest, and the selection is rebuilt
        // from the rows still ticked.
        selectedList.clear();
        if (!isNormalMode) {
            selectAll();
            for (int i = 0; i < noticeList.size(); i++) {
                if (noticeList.get(i).getM_state() == 1) selectedList.add(noticeList.get(i));
            }
        }

        // The footer is always made visible. The last page shows load_more_msg and earlier pages
        // show "查看更多".
        if (isEnd) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int type) {
        LogUtils.i("token", "============eeeee===============");
        if (adapter == null) {
            return;
        }
        if ((type == 2) && loadMoreText != null) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int i, String string, int errorType) {
        LogUtils.i("token", "=============ttttt===============");
        // Shows the loader's error message as a toast.
        ToastUtil.show(mRecyclerview, string);
    }

    /**
     * Inflates refresh_layout as a list footer and keeps its "show" TextView, which onSuccess and
     * onFail use for the paging text.
     */
    private void addFooterView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footer);
        loadMoreText = (TextView) footer.findViewById(R.id.show);
    }

    @Override
    public void finish() {
        setResultOk();
        super.finish();
    }

    private void setResultOk() {
        Intent intent = getIntent();
        setResult(Activity.RESULT_OK, intent);
    }
}
