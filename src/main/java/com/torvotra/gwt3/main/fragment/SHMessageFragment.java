/*
 * Shows the main screen's grouped message list and hides message types the user has deleted
 * locally. loadMessages fetches the groups from the "mobileList" call whenever the layout
 * refreshes. A swipe menu on each row opens a confirm dialog. Confirming posts "delMsgTypeGroup"
 * and, on success, appends that type's APP_ID and ALL_COUNT to the slash-joined strings kept by
 * localDataManager. loadMessages reads those strings to filter rows until the server count grows.
 * Tapping a row starts a detail screen chosen by APP_ID, and the list reloads when that screen
 * returns RESULT_OK.
 */
package com.torvotra.gwt3.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.main.util.UpdateManager;
import com.torvotra.gwt3.message.activity.SHNotifyActivity;
import com.torvotra.gwt3.message.activity.SHPlatformNotifyActivity;
import com.torvotra.gwt3.message.adapter.MessagePageAdapter;
import com.torvotra.gwt3.message.website.activity.SHWebSiteNotifyActivity;
import com.torvotra.gwt3.mine.SHScanActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.MessagePageBean;
import com.torvotra.gwt3.networkService.module.MessageResponse;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.refresh.recyclerviewRefresh.OnRefreshListener;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *消息
 */
public class SHMessageFragment extends SHBaseFragment implements OnRefreshListener,PositionCallback {

    /**
     * SHMessageFragment_ViewBinding fills these four view fields from the inflated layout and sets
     * them back to null in unbind.
     */
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.nodate)
    LinearLayout nodate;
    /**
     * Holds the rows currently shown. Each successful load replaces it, and the local hide filter
     * can shrink it. Both click handlers index into it, so it must stay the same list the adapter
     * was built from.
     */
    private List<MessagePageBean> messagePages;
    View mView;
    MessagePageAdapter messageAdapter;
    private String deleteAppId="";//要删除的消息的类型
    private String deleteAllCount="";//要删除的消息的总数
    CenterDialog tipDialog;

    /**
     * The storage-permission handlers at the bottom forward their results to this shared
     * UpdateManager instance.
     */
    private UpdateManager fileBrowseHelper = UpdateManager.getInstance();
    private Intent intent;
    private Bundle extrasBundle;
    private boolean browseFlag = false;

    /**
     * Always true for this fragment.
     */
    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's XML layout params are not applied
        // at this point.
        mView = inflater.inflate(R.layout.fragment_message, null);
        return mView;
    }


    @Override
    protected void initData() {
        // Pull-to-refresh goes to onRefresh. Together with RESULT_OK returns from detail screens,
        // onRefresh is the only caller of loadMessages.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshing(true);
        // Load-more is turned off because loadMessages has no paging and replaces the whole list.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mRefreshHeader.setRefreshKey("main_message");

    }


    @Override
    protected void onFragmentVisible() {
        // Puts the layout back into refreshing state each time the fragment becomes visible, the
        // same step initData takes on creation.
        mSwipeToLoadLayout.setRefreshing(true);
        LogUtils.i("你好","__zslOnResume");
        super.onFragmentVisible();
    }

    @Override
    public void onResume() {
        LogUtils.i("你好","onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.i("你好","onPause");
        super.onPause();
    }



    /**
     * Adds a single 70dp, full-height delete item to the open side of every row's swipe menu.
     */
    private SwipeMenuCreator menuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu closeMenu, SwipeMenu openMenu, int direction) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setBackground(R.color.color_f25d46)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(CommonUtils.dp2px(mActivity,70))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            openMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener=new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getDirection();
            // Adapter positions count header views, so the header count is subtracted to get the
            // messagePages index. With one header, adapter position 3 becomes list index 2.
            int position =menuBridge.getAdapterPosition()-mSwipeTarget.getHeadView();
            // Only the -1 direction is acted on; any other direction only closes the menu.
            if (menuPosition==-1){
                MessagePageBean messageBean=messagePages.get(position);
                // Both values are kept as strings so they can be joined into the slash-separated
                // stored lists once the delete succeeds.
                deleteAppId=messageBean.getAPP_ID()+"";
                deleteAllCount=messageBean.getALL_COUNT()+"";
                showDeleteDialog();
            }
        }
    };


    /**
     * Chooses the detail screen from the row's APP_ID: 5 opens SHNotifyActivity, 1 and 37 open
     * SHPlatformNotifyActivity, and 6 opens SHWebSiteNotifyActivity. Any other id does nothing.
     * Every branch passes the row as the "bean" parcelable and reloads the list only when the
     * screen finishes with RESULT_OK.
     */
    @Override
    public void onItemClick(int position) {
        if (messagePages.get(position).getAPP_ID()==5){
            intent=new Intent(mActivity,SHNotifyActivity.class);
            extrasBundle = new Bundle();
            extrasBundle.putParcelable("bean", messagePages.get(position));
            // A new helper is made for each click, and its listener calls loadMessages so that
            // changes made on the detail screen show up in the list.
            ActivityResultHelper helper = new ActivityResultHelper(mActivity);
            intent.putExtras(extrasBundle);
            helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                @Override
                public void onResult(int resultCode, Intent intent) {
                    if (resultCode==mActivity.RESULT_OK){
                        loadMessages();
                    }
                }
            });
        }else if (messagePages.get(position).getAPP_ID()==1){//平台公告
            extrasBundle = new Bundle();
            // Ids 1 and 37 start the same activity and differ only in this "type" string.
            extrasBundle.putString("type","平台公告");
            extrasBundle.putParcelable("bean", messagePages.get(position));
            intent=new Intent(mActivity,SHPlatformNotifyActivity.class);
            ActivityResultHelper helper = new ActivityResultHelper(mActivity);
            intent.putExtras(extrasBundle);
            helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                @Override
                public void onResult(int resultCode, Intent intent) {
                    if (resultCode==mActivity.RESULT_OK){
                        loadMessages();
                    }
                }
            });
        }else if (messagePages.get(position).getAPP_ID()==6){//网站信息
            extrasBundle = new Bundle();
            extrasBundle.putString("type","网站信息");
            extrasBundle.putParcelable("bean", messagePages.get(position));
            intent=new Intent(mActivity,SHWebSiteNotifyActivity.class);
            ActivityResultHelper helper = new ActivityResultHelper(mActivity);
            intent.putExtras(extrasBundle);
            helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                @Override
                public void onResult(int resultCode, Intent intent) {
                    if (resultCode==mActivity.RESULT_OK){
                        loadMessages();
                    }
                }
            });
        }else if (messagePages.get(position).getAPP_ID()==37){
            extrasBundle = new Bundle();
            extrasBundle.putString("type","公告管理");
            extrasBundle.putParcelable("bean", messagePages.get(position));
            intent=new Intent(mActivity,SHPlatformNotifyActivity.class);
            ActivityResultHelper helper = new ActivityResultHelper(mActivity);
            intent.putExtras(extrasBundle);
            helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                @Override
                public void onResult(int resultCode, Intent intent) {
                    if (resultCode==mActivity.RESULT_OK){
                        loadMessages();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        loadMessages();
    }


    /**
     * Fetches all message groups and rebuilds the adapter from scratch on each success, after
     * filtering out locally hidden types. Stored state is two parallel strings, app ids and
     * counts, each joined by "/". A hidden type reappears once its server ALL_COUNT exceeds the
     * stored count, and its pair is then dropped from storage.
     */
    private void loadMessages() {
        httpRequestManager.postMsgRecvUser("mobileList", null, MessageResponse.class, false, new ApiService.ResponseCallback<MessageResponse>() {
            @Override
            public void onSuccess(Response<MessageResponse> response, MessageResponse messageResponse) {
                MessageResponse.MessadeDate messadeDate = messageResponse.getData();
                // Refreshing is stopped before the null check, so a response without data still
                // ends the spinner and leaves the views as they were.
                mSwipeToLoadLayout.setRefreshing(false);
                if (messadeDate!=null) {
                    messagePages = messadeDate.getMessagePageBean();
                    // When the server list is empty, the filter and the adapter are skipped and
                    // the empty view is shown.
                    if (messagePages.size() > 0) {
                        mSwipeTarget.setLayoutManager(new LinearLayoutManager(mActivity));
                        String appId=localDataManager.getAppId(mActivity);
                        String allCount=localDataManager.getAllCount(mActivity);
                        if (!appId.equals("") && appId!=null){
                            // Both stored strings must contain "/" for the multi-type branch. A
                            // single stored pair has no slash and takes the single-pair branch
                            // below.
                            if (appId.contains("/") && allCount.contains("/")){
                                String[] appIds = appId.split("/");
                                List<String> appLists = new ArrayList<String>(Arrays.asList(appIds));
                                String[] alls = allCount.split("/");
                                List<String> alistLists = new ArrayList<String>(Arrays.asList(alls));
                                // Example: stored "5/6" and "3/10", with server rows APP_ID 5 at
                                // ALL_COUNT 4 and APP_ID 6 at 10. Id 5 has grown (4 > 3), so its
                                // pair leaves both lists and i steps back. Id 6 has not (10 is not
                                // above 10), so its row is removed from messagePages and j steps
                                // back to recheck the shifted row. Storage then becomes "6" and
                                // "10".
                                for (int i=0;i<appLists.size();i++){
                                    String mAppId=appLists.get(i);
                                    String mAllCount=alistLists.get(i);
                                    for (int j=0;j<messagePages.size();j++){
                                        // Integer.parseInt throws NumberFormatException if a
                                        // stored entry is not numeric.
                                        if (Integer.parseInt(mAppId)==messagePages.get(j).getAPP_ID()){
                                            if (messagePages.get(j).getALL_COUNT()>Integer.parseInt(mAllCount)){
                                                appLists.remove(i);
                                                alistLists.remove(i);
                                                i--;
                                            }else{
                                                messagePages.remove(j);
                                                j--;
                                            }
                                        }
                                    }
                                }
                                // Rebuilds the slash-joined strings from the surviving pairs in
                                // the same order, so ids and counts stay aligned by index.
                                String finalAppId="";
                                String finalCount="";
                                // If every hidden type has grown, both stored strings are cleared.
                                if (appLists.size()>0){
                                    if (appLists.size()>1){
                                        for (int i=0;i<appLists.size();i++){
                                            if (!finalAppId.equals("") && finalAppId!=null){
                                                finalAppId=finalAppId+"/"+appLists.get(i);
                                                finalCount=finalCount+"/"+alistLists.get(i);
                                            }else{
                                                finalAppId=appLists.get(i);
                                                finalCount=alistLists.get(i);
                                            }
                                        }
                                        localDataManager.saveAppId(finalAppId,mActivity);
                                        localDataManager.saveAllCount(finalCount,mActivity);
                                    }else{
                                        // With one survivor there is no slash, so the next load
                                        // takes the single-pair branch.
                                        finalAppId=appLists.get(0);
                                        finalCount=alistLists.get(0);
                                        localDataManager.saveAppId(finalAppId,mActivity);
                                        localDataManager.saveAllCount(finalCount,mActivity);
                                    }
                                }else{
                                    localDataManager.saveAppId("",mActivity);
                                    localDataManager.saveAllCount("",mActivity);
                                }
                            }else{
                                // Single stored pair: a grown count clears storage so the type
                                // shows again. Otherwise matching rows are removed, and i steps
                                // back because each removal shifts later rows left.
                                for (int i=0;i<messagePages.size();i++){
                                    if (messagePages.get(i).getAPP_ID()==Integer.parseInt(appId)){
                                        if (messagePages.get(i).getALL_COUNT()>Integer.parseInt(allCount)){
                                            localDataManager.saveAppId("",mActivity);
                                            localDataManager.saveAllCount("",mActivity);
                                        }else{
                                            messagePages.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter and listeners are attached after filtering, so positions in
                        // the click handlers match the filtered list.
                        messageAdapter=new MessagePageAdapter(mActivity,messagePages,R.layout.item_meaaage );
                        mSwipeTarget.setAdapter(messageAdapter);
                        messageAdapter.setOnItemClickListener(SHMessageFragment.this);
                        messageAdapter.setSwipeMenuCreator(menuCreator);
                        messageAdapter.setSwipeMenuItemClickListener(menuItemClickListener);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Filtering can empty the list even when the server returned rows, so
                        // visibility is decided from the filtered list.
                        mSwipeToLoadLayout.setVisibility(messagePages.isEmpty() ? View.GONE : View.VISIBLE);
                        nodate.setVisibility(messagePages.isEmpty() ? View.VISIBLE : View.GONE);
                    }else{
                        mSwipeToLoadLayout.setVisibility(View.GONE);
                        nodate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Response<MessageResponse> response, ErrorCode errorCode) {
                // A failure also ends refreshing. The toast is skipped when the error carries no
                // reason.
                mSwipeToLoadLayout.setRefreshing(false);
                String msg=errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(mSwipeToLoadLayout,msg);
                }
            }
        });
    }

    /**
     * Wired by the binding class through a debouncing listener on R.id.scan, and opens
     * SHScanActivity with no extras.
     */
    @OnClick({R.id.scan})
    public void onClick() {
        startPage(null, SHScanActivity.class);
    }


    /**
     * Handles the two buttons of the delete dialog, which showDeleteDialog registers with this
     * fragment. Cancel only dismisses. Confirm sends the delete for the pending deleteAppId and
     * dismisses without waiting for the response.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_tip:
                tipDialog.dismiss();
                break;
            case R.id.finish_tip:
                if (!deleteAppId.equals("") || deleteAppId!=null) {
                    deleteMessageType();
                }
                tipDialog.dismiss();
                break;
        }
    }

    //删除消息
    private void deleteMessageType(){
        // Deletes the whole group for deleteAppId on the server, sending a single "appId"
        // parameter.
        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("appId", deleteAppId);
        httpRequestManager.postMsgRecvUser("delMsgTypeGroup", parms, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                String code=shResponse.getResult();
                // Only a result of "0000" is handled as success. Any other result shows the
                // server's msg, if it has one, and leaves local storage unchanged.
                if (code.equals("0000")){
                    ToastUtil.show(mSwipeTarget,"消息被删除成功");
                    //将这个appId和allCount保存到本地，以后不显示该类消息
                    String appId=localDataManager.getAppId(mActivity);
                    String allCount=localDataManager.getAllCount(mActivity);
                    // Appends the new pair with "/" so the id and count keep the same index in
                    // both strings. For example, stored "5" and "3" plus deleting id 6 with count
                    // 10 gives "5/6" and "3/10".
                    if (!appId.equals("") && appId!=null){
                        String allAppId=appId+"/"+deleteAppId;
                        String allAllCount=allCount+"/"+deleteAllCount;
                        localDataManager.saveAppId(allAppId,mActivity);
                        localDataManager.saveAllCount(allAllCount,mActivity);
                    }else{
                        localDataManager.saveAppId(deleteAppId,mActivity);
                        localDataManager.saveAllCount(deleteAllCount,mActivity);
                    }
                    // Instead of calling loadMessages directly, the layout is put back into
                    // refreshing. The next load filters out the deleted type using the new stored
                    // pair.
                    mSwipeToLoadLayout.setRefreshing(true);
                }else{
                    String msg=shResponse.getMsg();
                    if (msg!=null && !msg.equals("")){
                        ToastUtil.show(mSwipeTarget,msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String msg=errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(mSwipeTarget,msg);
                }
            }
        });
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog() {
        // The dialog is built once and reused, so its texts and listeners are set only on the
        // first call.
        if (tipDialog == null) {
            tipDialog = new CenterDialog(R.layout.dialog_tip, mActivity);
            TextView cancleTip = (TextView) tipDialog.findViewById(R.id.cancle_tip);
            TextView finishTip = (TextView) tipDialog.findViewById(R.id.finish_tip);
            TextView titleTip = (TextView) tipDialog.findViewById(R.id.edit_add_group_name);
            titleTip.setText("确定删除消息吗？");
            cancleTip.setOnClickListener(this);
            finishTip.setOnClickListener(this);
            finishTip.setText("删除");
        }
        tipDialog.show();
    }


    /**
     * fragment部分权限调用
     */
    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        // A grant for this request code is forwarded to the shared UpdateManager.
        fileBrowseHelper.onPermissionGranted();
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        fileBrowseHelper.onPermissionDenied();
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData) {
        // Without page data there is nothing to build the rationale from, so nothing is shown.
        if (pageData == null) {
            return;
        }
        fileBrowseHelper.showStoragePermissionRationale(pageData);
    }
}
