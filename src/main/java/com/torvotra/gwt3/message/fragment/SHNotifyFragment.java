/*
 * Lists one type of notice for one app, loaded through a refresh helper that reports back through
 * the LoadCallback methods. A tap either opens a detail screen or, in selection mode, is passed to
 * a listener. readArguments must run before the lazy load, because initRefreshHelper reads
 * pageBean and noticeType. Each successful load replaces noticeList, clears selectedNotices and
 * then builds or refreshes the adapter. The select and delete methods switch between browsing and
 * multi-select and change per-row flags on the shared list.
 */
package com.torvotra.gwt3.message.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.notice.NoticeTypeList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.message.activity.SHMakingDetailActivity;
import com.torvotra.gwt3.message.activity.SHMeetingNoticeDetailActivity;
import com.torvotra.gwt3.message.activity.SHNoticeDetailActivity;
import com.torvotra.gwt3.message.adapter.NoticeDetailAdapter;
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

/***
 * 消息--通知 列表
 * */

@SuppressLint("ValidFragment")
public class SHNotifyFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {

    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;

    View mView;
    /**
     * Stays -1 until readArguments sets it; initRefreshHelper gives a refresh key only to 0, 2, 3
     * and 4.
     */
    private int noticeType = -1;
    private NoticeDetailAdapter noticeAdapter;
    private MessagePageBean pageBean;
    /**
     * Each onSuccess replaces this with a new list, so the positions captured by callbacks index
     * whichever list is current when they run.
     */
    private List<NoticePageBeanData> noticeList = new ArrayList<>();
    /**
     * True means a tap opens a detail screen; false means the tap is forwarded to selectListener.
     */
    private Boolean normalMode = true;
    /**
     * Rows switched on in selection mode; emptied by every successful load, by deselectAll and by
     * deleteSelected.
     */
    private List<NoticePageBeanData> selectedNotices = new ArrayList<>();
    private OnItemSelectListener selectListener;
    private CenterDialog noticeDialog;
    private Intent intent;
    private Bundle detailExtras;
    private TextView footerText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_* attributes on the root element are not
        // applied.
        mView = inflater.inflate(R.layout.fragment_notify, null);
        return mView;
    }

    @Override
    protected void initData() {
    }


    /**
     * getInt returns 0 when "noticeType" is absent, which initRefreshHelper then treats as type 0.
     */
    public void readArguments(Bundle args) {
        pageBean = args.getParcelable("bean");
        noticeType = args.getInt("noticeType");
    }

    public void showNotices() {
        // The adapter is built once; later calls give it the new list object, since each load
        // replaces noticeList.
        if (noticeAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            noticeAdapter = new NoticeDetailAdapter(mActivity, noticeList, R.layout.item_notify);
            // Turning off change animations makes the whole-list refreshes after read or selection
            // changes redraw rows without the cross-fade.
            noticeAdapter.setHasStableIds(true);
            ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerview.setAdapter(noticeAdapter);
            noticeAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(final int position) {
                    if (normalMode) {
                        NoticePageBeanData bean = noticeList.get(position);
                        String status = bean.getNOTICE_STATUS();

                        // A notice whose status is "删除" is not opened; a dialog shows its deletion
                        // reason instead.
                        if (status.equals("删除")) {
                            showDeleteDialog(position);
                        } else {
                            String type_desc = bean.getTYPE_DESC();
                            // TYPE_DESC "1", "2" and "3" pick the meeting, notice and
                            // SHMakingDetailActivity screens; any other value makes the tap do
                            // nothing.
                            if (type_desc.equals("1")) {
                                intent = new Intent(mActivity, SHMeetingNoticeDetailActivity.class);
                            } else if (type_desc.equals("2")) {
                                intent = new Intent(mActivity, SHNoticeDetailActivity.class);
                            } else if (type_desc.equals("3")) {
                                intent = new Intent(mActivity, SHMakingDetailActivity.class);
                            } else {
                                return;
                            }
                            detailExtras = new Bundle();

                            // The detail screen receives the tapped bean and a fixed "type" extra.
                            detailExtras.putParcelable("bean", noticeList.get(position));
                            detailExtras.putString("type", "消息");


                            ActivityResultHelper helper = new ActivityResultHelper(mActivity);
                            intent.putExtras(detailExtras);
                            helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    // Only on RESULT_OK are the returned "readState" and
                                    // "signState" copied onto the same row and the list redrawn;
                                    // any other result leaves the row unchanged.
                                    if (resultCode ==Activity.RESULT_OK) {
                                        noticeList.get(position).setREAD_FLAG(data.getStringExtra("readState"));
                                        noticeList.get(position).setREC_STATUS(data.getStringExtra("signState"));
                                        noticeAdapter.notifyDataSetChanged();

                                    }
                                }
                            });
                        }
                    } else {
                        // In selection mode the position is passed on, so
                        // setSHNotifyFragmentSelect must have supplied a listener first.
                        selectListener.onItemSelected(position);
                    }
                }
            });

            // The footer is added only once, together with the adapter, so footerText stays null
            // until the first showNotices.
            addLoadingFooter();


        } else {
            noticeAdapter.setData(noticeList);
            noticeAdapter.notifyDataSetChanged();
        }
    }

    private void showDeleteDialog(final int position) {
        noticeDialog = new CenterDialog(R.layout.dialog_notice_select, mActivity);
        // The dialog cannot be cancelled by back or outside touch, so my_ok is the only way to
        // close it.
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        TextView tv = (TextView) noticeDialog.findViewById(R.id.tip);
        tv.setText("提示");

        TextView textreason = (TextView) noticeDialog.findViewById(R.id.my_delete_case_content);
        // The message combines the row's title and its DELETE_REASON in quotes.
        textreason.setText("该条" + noticeList.get(position).getTITLE() + "由于" + "'" + noticeList.get(position).getDELETE_REASON() + "'" + "的理由已被管理员删除");

        View my_ok = noticeDialog.findViewById(R.id.my_ok);
        my_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read-mark request is asynchronous, so the dialog closes before the server
                // replies.
                markNoticeRead(position);
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    /**
     * Sends the row's receive id, message id and receiving org id as "changStatus". Only a result
     * of "0000" sets READ_FLAG to "已读" locally and redraws the list.
     */
    public void markNoticeRead(final int position) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("receId", noticeList.get(position).getRECEIVE_ID());
        params.put("messageId", noticeList.get(position).getID());
        params.put("receOrgId", noticeList.get(position).getRECEIVE_ORG_ID());
        httpRequestManager.postNoticeList("changStatus", params, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse response1) {
                if (response1.getResult().equals("0000")) {
                    noticeList.get(position).setREAD_FLAG("已读");
                    noticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                // A null or empty reason shows no toast.
                if (reason == null || reason.equals("")) return;
                ToastUtil.show(mRecyclerview, reason);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLazyLoad() {
        // Runs on the first lazy load, which sets up the helper and starts an automatic refresh.
        initRefreshHelper();

    }

    /**
     * Enters selection mode by setting M_check to 1 and M_state to 0 on every row. The adapter may
     * not exist before the first load, hence the null check.
     */
    public void selectAll() {
        normalMode = false;
        for (int i = 0; i < noticeList.size(); i++) {
            noticeList.get(i).setM_check(1);
            noticeList.get(i).setM_state(0);
        }
        if (noticeAdapter != null) {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves selection mode by resetting M_check to 0 on every row and emptying selectedNotices;
     * M_state values are left as they were.
     */
    public void deselectAll() {
        normalMode = true;
        for (int i = 0; i < noticeList.size(); i++) {
            noticeList.get(i).setM_check(0);
        }
        selectedNotices.clear();
        if (noticeAdapter != null) {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips the row's M_state between 0 and 1 and keeps selectedNotices in step. For example,
     * toggling row 2 twice adds that bean and then removes it again. The adapter must already
     * exist.
     */
    public void toggleSelection(int position) {
        if (noticeList.get(position).getM_state() == 0) {
            noticeList.get(position).setM_state(1);
            selectedNotices.add(noticeList.get(position));
        } else {
            noticeList.get(position).setM_state(0);
            selectedNotices.remove(noticeList.get(position));
        }
        noticeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the fragment's own list, so callers see later changes to the selection.
     */
    public List<NoticePageBeanData> getSelectedNotices() {
        return selectedNotices;
    }

    /**
     * Removes from noticeList each row whose getID() matches a selected notice, redraws the list,
     * then empties the selection.
     */
    public void deleteSelected() {
        if (selectedNotices.size() > 0) {
            for (int i = 0; i < selectedNotices.size(); i++) {
                for (int j = 0; j < noticeList.size(); j++) {
                    if (selectedNotices.get(i).getID() == noticeList.get(j).getID()) {
                        noticeList.remove(j);
                    }
                }
            }
        }
        noticeAdapter.notifyDataSetChanged();
        selectedNotices.clear();
    }


    public void setSHNotifyFragmentSelect(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private void initRefreshHelper() {
        // The helper is created and bound only once; later calls just update the key and filter
        // and refresh again.
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_notice_type, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }

        // Picks the header's refresh key from the notice type, e.g. noticeType 2 gives
        // "re_notice_type2"; any other type leaves the key unchanged.
        switch (noticeType) {
            case 0:
                mRefreshHeader.setRefreshKey("re_notice_type0");
                break;
            case 2:
                mRefreshHeader.setRefreshKey("re_notice_type2");
                break;
            case 3:
                mRefreshHeader.setRefreshKey("re_notice_type3");
                break;
            case 4:
                mRefreshHeader.setRefreshKey("re_notice_type4");
                break;
            default:
                break;
        }
        ((NoticeTypeList) refreshHelper).setMsgTypeAndApp("" + noticeType, "" + pageBean.getAPP_ID());
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<NoticePageBeanData> noticePageBeanData, boolean isEnd, boolean isRefresh, Date date) {
        LogUtils.i("token", "===========yyy=============");
        selectedNotices.clear();
        noticeList = noticePageBeanData;
        showNotices();
        if (normalMode == false) selectAll();
        // The footer is shown either way. isEnd picks between the load_more_msg text and "查看更多".
        if (isEnd) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int errorCode) {
        LogUtils.i("token", "============eeeee===============");
        if (noticeAdapter == null)
            return;
        if (errorCode == 2) {
            if (footerText != null) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }

    }

    @Override
    public void onError(int requestType, String msg, int errorCode) {
        LogUtils.i("token", "=============ttttt===============");
        // Any request error is shown as a toast with the helper's message.
        ToastUtil.show(mRecyclerview, msg);
    }


    /**
     * 添加默认的加载更多的FootView
     */
    private void addLoadingFooter() {
        // The footer is inflated against the list only for its layout params (attach is false);
        // addFooterView is what attaches it.
        View footer = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footer);
        footerText = ((TextView) footer.findViewById(R.id.show));
    }

}
