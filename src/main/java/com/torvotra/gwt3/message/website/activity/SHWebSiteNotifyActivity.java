/*
 * Shows a refreshable, paged list of site notices for one app, and lets the user open them, mark
 * them read or delete several at once. The screen is started with a parcelable bean and a type
 * string. initData reads these extras and starts the loader, and each LoadCallback result replaces
 * the notices list that feeds the adapter. The normalMode flag decides what a tap does: in normal
 * mode it opens a detail screen or a deleted-notice dialog, and in edit mode it toggles selection.
 * selectedNotices tracks the rows whose M_state is 1, and rows are removed locally only after the
 * server answers a delete with result 0000.
 */
package com.torvotra.gwt3.message.website.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.notice.NoticeLoader;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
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

public class SHWebSiteNotifyActivity extends SHBaseActivity implements LoadCallback<List<NoticePageBeanData>>{
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //刷新
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;

    //加载更多
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    @BindView(R.id.current_title)
    TextView currentTitle;
    private NoticeDetailAdapter adapter;
    /**
     * The rows the adapter shows; onSuccess swaps in each list the loader delivers, and
     * setupAdapter then passes that new list to the adapter through setData.
     */
    private List<NoticePageBeanData> notices = new ArrayList<>();
    private Intent intent;
    private Bundle bundle;
    private MessagePageBean pageBean;
    private String type;
    private TextView loadMoreText;
    /**
     * True while browsing; false in edit mode, where taps select rows instead of opening them.
     */
    private Boolean normalMode = true;
    private CenterDialog selectDialog;
    private CenterDialog deleteDialog;
    /**
     * Holds the same row objects that are in notices; toggleSelection adds and removes them by
     * object.
     */
    private List<NoticePageBeanData> selectedNotices = new ArrayList<>();
    @Override
    protected void initViews() {
        // The right title slot starts as 编辑 (edit), and onRightTextClick compares against this
        // exact text to choose between entering edit mode and deleting.
        setTitleInfo(10003, R.mipmap.back,
                new String[]{"", "编辑"});
        setContentView(R.layout.activity_website_notice);
        setBackText("消息");
    }

    @Override
    protected void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        // initLoader reads pageBean unconditionally, so this screen must be started with a bean
        // extra.
        if (bundle != null) {
            pageBean = bundle.getParcelable("bean");
            type = bundle.getString("type");
            currentTitle.setText(type);
        }
        initLoader();
    }

    public void setupAdapter() {
        // The first call builds the layout manager, adapter, item listener and footer; later calls
        // only hand the adapter the new list and redraw.
        if (adapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new NoticeDetailAdapter(this, notices, R.layout.item_notify);
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(final int position) {
                    if (normalMode) {
                        // A row whose NOTICE_STATUS is 删除 (deleted) can't be opened; tapping it
                        // shows the explanation dialog instead.
                        if (!notices.get(position).getNOTICE_STATUS().equals("删除")) {
                            // Reuses the intent and bundle fields, overwriting the ones initData
                            // read from the launching intent.
                            intent = new Intent(SHWebSiteNotifyActivity.this,SHWebSiteDetailActivity.class);
                            bundle = new Bundle();
                            bundle.putParcelable("bean", notices.get(position));
                            bundle.putString("type", type);
                            ActivityResultHelper resultHelper = new ActivityResultHelper(SHWebSiteNotifyActivity.this);
                            intent.putExtras(bundle);
                            resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    // The detail screen's readState and signState extras are
                                    // copied back onto the same row, so the list reflects them
                                    // without a reload.
                                    if (resultCode == RESULT_OK) {
                                        notices.get(position).setREAD_FLAG(data.getStringExtra("readState"));
                                        notices.get(position).setREC_STATUS(data.getStringExtra("signState"));
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            /*提示对话框*/
                            showDeletedDialog(position);
                        }
                    } else {
                        toggleSelection(position);
                    }
                }
            });
            // Runs once, together with adapter creation; it sets loadMoreText, which onSuccess
            // uses right after calling setupAdapter.
            addLoadMoreFooter();
        } else {
            adapter.setData(notices);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }
    /*被删除对话框*/
    private void showDeletedDialog(final int position){
        // Can't be cancelled by back or an outside touch, so the dialog only closes through OK,
        // and OK is what marks the notice read.
        selectDialog = new CenterDialog(R.layout.dialog_notice_select, this);
        selectDialog.setCancelable(false);
        selectDialog.setCanceledOnTouchOutside(false);
        TextView tip = (TextView) selectDialog.findViewById(R.id.tip);
        tip.setText("提示");
        TextView cancelText = (TextView) selectDialog.findViewById(R.id.my_delete_case_content);
        // Builds the message from the row's title and the stored delete reason.
        cancelText.setText("该条" + notices.get(position).getTITLE() + "由于'" + notices.get(position).getDELETE_REASON() + "'的理由已被管理员删除");
        View view = selectDialog.findViewById(R.id.my_ok);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将当前操作数据标记为已读
                markRead(position);
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }
    //标为已读
    public void markRead(final int position){
        HashMap<String,Object> params=new HashMap<>();
        // Sends the row's MSG_RECEIVE_ID with state 1 to the update action; the row's STATE
        // changes only once the server returns result 0000.
        params.put("id",notices.get(position).getMSG_RECEIVE_ID());
        params.put("state","1");
        httpRequestManager.postMsgRecvUser("update", params, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String msg= errorCode.getReason();
                // A null or empty reason shows no toast.
                if(msg!=null&&!msg.equals("")){
                    ToastUtil.show(mRecyclerview,msg);
                }
            }

            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                if (shResponse.getResult().equals("0000")){
                    notices.get(position).setSTATE("已读");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    //   进入编辑状态
    public void enterEditMode(){
        // Sets M_check to 1 on every loaded row; rows loaded later get the same flag because
        // onSuccess calls this again while edit mode is on.
        normalMode = false;
        for(int i=0; i<notices.size(); i++){
            notices.get(i).setM_check(1);
        }
        if(adapter!=null) adapter.notifyDataSetChanged();
    }

    public void exitEditMode(){
        // Clears both flags on every row and empties selectedNotices, so the next edit session
        // starts with nothing selected.
        normalMode = true;
        for(int i=0; i<notices.size(); i++){
            notices.get(i).setM_check(0);
            notices.get(i).setM_state(0);
        }
        selectedNotices.clear();
        if(adapter!=null) adapter.notifyDataSetChanged();
    }

    public void toggleSelection(int position){
        // M_state 0 means unselected, and the list is kept in step with the flag: tapping row 3
        // once adds it to selectedNotices, and tapping it again removes it.
        if(notices.get(position).getM_state()==0){
            notices.get(position).setM_state(1);
            selectedNotices.add(notices.get(position));
        }else {
            notices.get(position).setM_state(0);
            selectedNotices.remove(notices.get(position));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called only after the server confirms a delete; it drops each row whose ID matches a
     * selected row, then clears the selection.
     */
    public void removeSelected(){
        if(selectedNotices.size()>0){
            for(int i=0; i<selectedNotices.size(); i++){
                for(int j=0; j<notices.size(); j++){
                    if(selectedNotices.get(i).getID()==notices.get(j).getID()) notices.remove(j);
                }
            }
        }
        adapter.notifyDataSetChanged();
        selectedNotices.clear();
    }

    //    点击右上角编辑按钮的监听事件
    @Override
    protected void onRightTextClick(TextView textView) {
        // The right text reads 编辑 only in normal mode; any other text is taken as the delete
        // action that setLeftTitles sets up on entering edit mode.
        String tag = textView.getText().toString();
        if(tag.equals("编辑")){
            setLeftTitles("取消","删除");
            enterEditMode();
        }else {
            LogUtils.i(tag,"删除"+selectedNotices.size()+"个");
            if(selectedNotices.size()>0){
                showDeleteDialog();
            }else {
                // A delete with nothing selected shows a toast and sends no request.
                ToastUtil.show(mRecyclerview,"请选择要删除的消息！");
            }
        }
    }

    @Override
    protected void onLeftClick(TextView textView) {
        // The left button cancels edit mode: it puts the right text back to 编辑 and resets every
        // row's flags.
        setRightText("编辑");
        exitEditMode();
    }

    /*删除确认对话框*/
    private void showDeleteDialog(){
        deleteDialog = new CenterDialog(R.layout.dialog_notice_delect,this);
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        TextView tip = (TextView) deleteDialog.findViewById(R.id.tip);
        tip.setText("提示");
        TextView delete_content = (TextView) deleteDialog.findViewById(R.id.my_delete_case_content);
        delete_content.setText("您确定要删除吗？");
        View sure = deleteDialog.findViewById(R.id.my_ok);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs; deleteSelected closes it only on
                // success.
                deleteSelected();
            }
        });
        View cancel = deleteDialog.findViewById(R.id.my_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }
    //删除所选
    public void deleteSelected(){
        if(selectedNotices.size()>0){
            HashMap<String,Object> params=new HashMap<>();
            // IDs are joined with commas: selected IDs 5, 9 and 12 give "5,9,12", and a single
            // selection of 5 gives "5".
            String deleteIds="";
            if(selectedNotices.size()==1){
                deleteIds=Long.toString(selectedNotices.get(0).getID());
            }else {
                for (int i=0;i<selectedNotices.size();i++){
                    if(deleteIds.equals("")){
                        deleteIds=Long.toString(selectedNotices.get(i).getID());
                    }else {
                        deleteIds += ","+Long.toString(selectedNotices.get(i). getID());
                    }
                }
            }
            params.put("id",deleteIds);
            httpRequestManager.postMessage("delete", params, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    String msg= errorCode.getReason();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(mRecyclerview,msg);
                    }
                }

                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                    // Only result 0000 removes the rows, closes the dialog and shows the toast;
                    // any other result leaves the list, the selection and the dialog as they are.
                    if (shResponse.getResult().equals("0000")){
                        removeSelected();
                        deleteDialog.dismiss();
                        ToastUtil.show(mRecyclerview,"删除成功！");
                    }
                }
            });
        }
    }

    private void initLoader() {
        // The helper is created and bound once; later calls reuse it and only reset its parameters
        // and refresh again.
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_platform, this);
            refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        mRefreshHeader.setRefreshKey("re_platform");
        ((NoticeLoader) refreshHelper)
                .setParams("0", pageBean.getAPP_ID() + "");
        // Its results arrive in onSuccess, onFail or onError below.
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<NoticePageBeanData> data, boolean isEnd, boolean isRefresh, Date refreshTime) {
        LogUtils.i("token","===========yyy=============");
        // The delivered list replaces notices outright; rows are not appended here.
        notices = data;
        setupAdapter();
        selectedNotices.clear();
        // In edit mode the new rows get their check flag, and the selection is rebuilt from rows
        // whose M_state is already 1, so selections carried on the delivered objects survive a
        // reload.
        if(!normalMode){
            enterEditMode();
            for(int i=0; i<notices.size(); i++){
                if(notices.get(i).getM_state()==1) selectedNotices.add(notices.get(i));
            }
        }
        // Both branches show the footer; isEnd only chooses between the load_more_msg text and
        // 查看更多 (see more).
        if(isEnd){
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        }else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int reason) {
        LogUtils.i("token","============eeeee===============");
        if (adapter != null) {
            // Only reason 2 changes the footer, and only once the adapter and footer exist.
            if (reason == 2) {
                if(loadMoreText!=null){
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setText(getResources().getString(R.string.load_more_msg));
                }
            }
        }
    }

    @Override
    public void onError(int reason, String error, int code) {
        LogUtils.i("token","=============ttttt===============");
        ToastUtil.show(mRecyclerview,error);
    }
    /*添加加载更多的底部视图*/
    private void addLoadMoreFooter() {
        // Inflated with the recycler as parent but not attached, so the footer gets the recycler's
        // layout params before addFooterView adds it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.refresh_layout,mRecyclerview,false);
        mRecyclerview.addFooterView(inflate);
        loadMoreText = (TextView) inflate.findViewById(R.id.show);
    }

    @Override
    public void finish() {
        // Every exit, back included, returns RESULT_OK along with the intent that started this
        // screen.
        setResultOk();
        super.finish();
    }

    private void setResultOk() {
        setResult(RESULT_OK, getIntent());
    }
}
