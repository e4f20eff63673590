/*
 * Shows the application list as a four-column grid. loadApps requests the list, convertToModels
 * flattens each returned group into one full-width heading model followed by one single-cell model
 * per resource, and showApps installs a new layout manager and adapter. applyModels keeps the last
 * list shown so that onItemClick can look up the tapped position and open the page that matches
 * the resource's name or numeric id. The request is sent on every onResume and every
 * onFragmentVisible, and each successful reply replaces the adapter.
 */
package com.torvotra.gwt3.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.announcement.SHCheckAnnoumcementActivity;
import com.torvotra.gwt3.apply.announcement.SHNoticeMaintainActivity;
import com.torvotra.gwt3.apply.education.course.activity.SHCourseActivity;
import com.torvotra.gwt3.apply.education.courseManagement.activity.SHCourseMagagementActivity;
import com.torvotra.gwt3.apply.education.thinkReport.activity.SHThinkReportActivity;
import com.torvotra.gwt3.apply.notify.activity.SHDraftsActivity;
import com.torvotra.gwt3.apply.notify.activity.SHHasTransmitOrSendNotifyActivity;
import com.torvotra.gwt3.apply.notify.activity.SHMaterialCollectionActivity;
import com.torvotra.gwt3.apply.notify.activity.SHMeetingActivity;
import com.torvotra.gwt3.apply.notify.activity.SHNotifyCreateActivity;
import com.torvotra.gwt3.apply.notify.activity.SHSignNotifyActivity;
import com.torvotra.gwt3.apply.pan.adapter.ApplyModelAdapter;
import com.torvotra.gwt3.apply.webSite.SHWebsiteCreateActivity;
import com.torvotra.gwt3.apply.webSite.SHWebsiteDraftsActivity;
import com.torvotra.gwt3.apply.webSite.SHWebsiteHasSendActivity;
import com.torvotra.gwt3.apply.webSite.SHWebsiteHasSendTransmitActivity;
import com.torvotra.gwt3.apply.webSite.SHWebsiteSignNotifyActivity;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.ApplyModel;
import com.torvotra.gwt3.networkService.module.GetAppListData;
import com.torvotra.gwt3.networkService.module.GetApplistHashMap;
import com.torvotra.gwt3.networkService.module.GetApplyListResponse;
import com.torvotra.gwt3.networkService.module.ResList;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * App应用
 */
public class SHAppFragment extends SHBaseFragment implements PositionCallback {
    /**
     * Filled in by SHAppFragment_ViewBinding from the view with id recyclerview and set back to
     * null on unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    View mView;
    private ApplyModelAdapter adapter;
    /**
     * The same list instance is given to the adapter, so positions reported by clicks index
     * straight into it.
     */
    private List<ApplyModel> applyModels;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_app, null);
        return mView;
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        loadApps();
    }

    @Override
    protected void onFragmentVisible() {
        loadApps();
    }

    private void showApps(final List<ApplyModel> models){
        this.applyModels=models;
        final GridLayoutManager manager =new GridLayoutManager(mActivity,4);
        // A TypeOne heading spans all 4 columns and a TypeTwo resource takes 1, so a group with 6
        // resources lays out as a heading row, then a row of 4 cells and a row of 2; any other
        // type also falls back to 4.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ApplyModel model = models.get(position);
                if (model.getType() == ApplyModel.Type.TypeOne){
                    return 4;
                }else if (model.getType() == ApplyModel.Type.TypeTwo){
                    return 1;
                }
                return 4;
            }
        });
        mRecyclerview.setLayoutManager(manager);
        // A fresh adapter is built on each call, so the previous adapter and its click listener
        // are dropped.
        adapter  = new ApplyModelAdapter(mActivity,models);
        mRecyclerview.setAdapter(adapter);
        // Clicks arrive in onItemClick with a position into applyModels.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 加载应用
     */
    private void loadApps() {
        httpRequestManager.getSysResource("getAppList", GetApplyListResponse.class, new ApiService.ResponseCallback<GetApplyListResponse>() {
            @Override
            public void onSuccess(Response<GetApplyListResponse> response, GetApplyListResponse result) {
                // Only the result code 0000 counts as success; for any other code the grid keeps
                // its previous contents.
                if(result.getResult().equals("0000")){
                    List<ApplyModel> models = convertToModels(result);
                    showApps(models);
                }else{
                    String msg = result.getMsg();
                    // A null or empty message shows nothing, so the failure stays silent on
                    // screen.
                    if (msg != null && !msg.equals("")){
                        ToastUtil.show(mRecyclerview,msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetApplyListResponse> response, ErrorCode reason) {
                // Transport failures take the same toast path, using the ErrorCode reason as the
                // message.
                String msg = reason.getReason();
                if (msg != null && !msg.equals("")){
                    ToastUtil.show(mRecyclerview,msg);
                }
            }
        });
    }

    /**
     * 将请求结果转换为ApplyModel集合
     */
    private List<ApplyModel> convertToModels(GetApplyListResponse response){
        mActivity.getResources();
        // If data or its hashMap list is absent, the list stays empty and showApps shows an empty
        // grid.
        List<ApplyModel> models = new ArrayList<ApplyModel>();
        GetAppListData data = response.getData();
        if (data != null){
            List<GetApplistHashMap> hashMaps = data.getHashMap();
            if (hashMaps != null){//data和hashmap不为null
                // Order is kept: for groups A with 2 resources and B with 1, the result is A
                // heading, A1, A2, B heading, B1.
                for (GetApplistHashMap hashMap: hashMaps) {
                    String appName = hashMap.getAppName();
                    // Heading models carry only the group name and no ResList, which is why
                    // onItemClick ignores taps on them.
                    ApplyModel model1  = new ApplyModel(ApplyModel.Type.TypeOne);
                    model1.setName(appName);
                    models.add(model1);
                    List<ResList> list = hashMap.getResList();
                    for (ResList res : list) {
                        ApplyModel model2 = new ApplyModel(ApplyModel.Type.TypeTwo);
                        model2.setResList(res);
                        models.add(model2);
                    }
                }
            }
        }
        return models;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes applyModels, the list last handed to showApps.
        ApplyModel applyModel = applyModels.get(position);
        if (applyModel==null){
            return;
        }
        ResList resList = applyModel.getResList();
        // Heading rows have no ResList, so tapping one does nothing.
        if (resList==null){
            return;
        }
        String resName = resList.getResName();
        int resId = resList.getResId();
        // The two fixed resource names are checked before any id and only show a toast, so they
        // take effect whatever their id is.
        if (resName.equals("个人云盘")){
            ToastUtil.show(mRecyclerview,"功能升级中，敬请期待！");
        }else if (resName.equals("部门云盘")){
            ToastUtil.show(mRecyclerview,"功能升级中，敬请期待！");
        }else if (resId==1000){
            startPage(null, SHCheckAnnoumcementActivity.class);
        }else if (resId==1001){
            startPage(null,SHNoticeMaintainActivity.class);
        }else if (resId==37){
            startPage(null,SHMeetingActivity.class);
        }else if(resId == 39){
            startPage(null,SHMaterialCollectionActivity.class);
        }else if(resId == 38){
            startPage(null,SHNotifyCreateActivity.class);
        }else if(resId==41){
            startPage(null,SHSignNotifyActivity.class);
        }else if(resId == 42){
            // Ids 42 and 43 open the same page and differ only in the type string in the bundle;
            // 273 and 272 pass a type string the same way, but to two separate pages.
            Bundle bundle=new Bundle();
            bundle.putString("type","已发通知");//已发
            startPage(bundle,SHHasTransmitOrSendNotifyActivity.class);
        }else if(resId == 43){
            Bundle bundle=new Bundle();
            bundle.putString("type","已转通知");//已转
            startPage(bundle,SHHasTransmitOrSendNotifyActivity.class);
        }else if(resId == 40){
            startPage(null,SHDraftsActivity.class);
        }else if(resId==267){
            startPage(null,SHWebsiteCreateActivity.class);
        }else if(resId==268){
            startPage(null,SHWebsiteDraftsActivity.class);
        }else if(resId==274){
            startPage(null,SHWebsiteSignNotifyActivity.class);
        }
        else if(resId==273){
            Bundle bundle=new Bundle();
            bundle.putString("type","已发通知");//已发
            startPage(bundle,SHWebsiteHasSendActivity.class);
        }
        else if(resId==272){
            Bundle bundle=new Bundle();
            bundle.putString("type","已转发通知");//已转发
            startPage(bundle,SHWebsiteHasSendTransmitActivity.class);
        }else if(resId==2015){
            startPage(null,SHCourseActivity.class);
        }else if(resId==2023){
            startPage(null, SHThinkReportActivity.class);
        }else if(resId == 2014){
            startPage(null,SHCourseMagagementActivity.class);
        }
    }
}
