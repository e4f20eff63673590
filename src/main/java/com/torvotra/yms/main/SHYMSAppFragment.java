/*
 * Fragment that shows the user's applications as a grid with four columns. Each time it resumes or
 * becomes visible, it posts the "info" request. On success it builds a flat list of header rows
 * and icon cells, saves the response through localDataManager and replaces the grid's layout
 * manager and adapter. A tap on an icon is matched to a page by the resId that buildAppList gave
 * the item. Only items with the resIds 2014, 2015, 2016, 9527 and 9528 open a page; every other
 * item shows a "coming soon" toast.
 */
package com.torvotra.yms.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.activity.SHYMSCourseActivity;
import com.torvotra.yms.apply.education.courseManagement.activity.SHYMSCourseMagagementActivity;
import com.torvotra.yms.apply.education.thinkReport.activity.SHYMSThinkReportActivity;
import com.torvotra.yms.apply.news.activity.SHYMSNewsListActivity;
import com.torvotra.yms.main.adapter.ApplyAdapter;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.AppPermissionChilds;
import com.torvotra.yms.networkService.model.AppPermission;
import com.torvotra.yms.networkService.model.InfoData;
import com.torvotra.yms.networkService.model.InfoResponse;
import com.torvotra.yms.networkService.model.YMSApplyModel;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

public class SHYMSAppFragment extends SHBaseFragment implements PositionCallback {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private ApplyAdapter appAdapter;
    /**
     * Holds the list the adapter shows; onItemClick looks positions up in it, so it must be the
     * same list that was given to the adapter.
     */
    private List<YMSApplyModel> appModels;
    /**
     * The inflated root view, also used as the anchor for toasts.
     */
    View mView;

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // a container.
        mView = inflater.inflate(R.layout.fragment_app, null);
        return mView;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onFragmentVisible both load the list, so it can be requested twice when
        // both fire; each successful reply rebuilds the grid.
        loadApps();
    }

    @Override
    protected void onFragmentVisible() {
        loadApps();
    }

    private void showApps(final List<YMSApplyModel> apps) {
        appModels = apps;
        // With 4 columns, a header (TypeOne) fills a whole row and an icon (TypeTwo) takes one
        // cell. Example: the list header, icon, icon fills row one with the header and puts both
        // icons side by side on row two. Any other type also takes a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                YMSApplyModel applyModel = apps.get(position);
                if (applyModel.getType() == YMSApplyModel.Type.TypeOne) {//标题
                    return 4;
                } else if (applyModel.getType() == YMSApplyModel.Type.TypeTwo) {//应用图标
                    return 1;
                } else {
                    return 4;
                }
            }
        });

        mRecyclerview.setLayoutManager(gridLayoutManager);
        // A new adapter is built on every load, so the grid always shows the latest list rather
        // than adding to the old one.
        appAdapter = new ApplyAdapter(mActivity, appModels);
        mRecyclerview.setAdapter(appAdapter);
        // The fragment is the click callback, so taps end up in onItemClick with the position in
        // appModels.
        appAdapter.setOnItemClickListener(this);
    }

    private void loadApps() {
        serviceTaskManager.postUser("info", null, InfoResponse.class, false, new NetworkClient.ResultListener<InfoResponse>() {
            @Override
            public void onSuccess(Response<InfoResponse> rawResponse, InfoResponse response) {
                // Only code 0 counts as success; other codes show the server message, and nothing
                // is shown when that message is null or empty.
                if (response.getCode() == 0) {
                    List<YMSApplyModel> appList = buildAppList(response);
                    // The response is stored before the grid is drawn, so it is saved even if
                    // building the views then fails.
                    localDataManager.saveUserInfoDetail(response, mActivity);
                    showApps(appList);
                } else {
                    String message = response.getMessage();
                    if (message != null && !message.equals("")) {
                        ToastUtil.show(mView, message);
                    }
                }
            }

            @Override
            public void onFailure(Response<InfoResponse> rawResponse, ErrorCode code) {
                // Network or parse failures show only their reason text, and the existing grid
                // stays as it was.
                String reason = code.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mView, reason);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        YMSApplyModel applyModel = appModels.get(position);
        if (applyModel == null) {
            return;
        }
        AppPermissionChilds childs = applyModel.getResList();
        // Items with no child entry have nothing to open and are ignored.
        if (childs == null) {
            return;
        }
        childs.getNAME();
        final int resId = childs.getResId();
        // The resIds are the ones buildAppList assigned. 9527 and 9528 both open the news list and
        // differ only in the "type" extra, which is 1 or 2. The IDs 2018 to 2026 are also set in
        // buildAppList but reach the final toast branch here.
        if (resId == 2015) {
            //课程中心
            startPage(null, SHYMSCourseActivity.class);
        } else if (resId == 2016) {
            //思想汇报
            startPage(null, SHYMSThinkReportActivity.class);
        } else if (resId == 2014) {
            //课程管理
            startPage(null, SHYMSCourseMagagementActivity.class);
        } else if (resId == 9527) {//工作动态
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            startPage(bundle, SHYMSNewsListActivity.class);
        } else if (resId == 9528) {//通知公告
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            startPage(bundle, SHYMSNewsListActivity.class);
        } else {
            ToastUtil.show(mRecyclerview, "敬请期待！");
        }
    }

    /**
     * The list always starts with a news header followed by two fixed entries, 9527 and 9528. The
     * server's permission groups follow, each as a header and then its children. Example: a group
     * named "A" with children X and a news item gives header A, then X; the news child is skipped
     * because news is already at the top.
     */
    private List<YMSApplyModel> buildAppList(InfoResponse response) {
        List<YMSApplyModel> appList = new ArrayList<>();

        InfoData data = response.getData();

        //先把所有资讯模块放最前面
        YMSApplyModel oneModel = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
        oneModel.setName("新闻");
        appList.add(oneModel);
        YMSApplyModel twoModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        AppPermissionChilds childs = new AppPermissionChilds();
        childs.setResId(9527);
        childs.setNAME("工作动态");
        twoModel.setResList(childs);
        appList.add(twoModel);

        YMSApplyModel threeModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        AppPermissionChilds childs2 = new AppPermissionChilds();
        childs2.setResId(9528);
        childs2.setNAME("通知公告");
        threeModel.setResList(childs2);
        appList.add(threeModel);

        //再显示权限
        if (data != null) {
            // A null data object or null permission list leaves only the three fixed news rows.
            List<AppPermission> appPermissions1 = data.getAppPermissions();
            if (appPermissions1 != null) {
                for (int k = 0; k < appPermissions1.size(); k++) {
                    AppPermission permissions = appPermissions1.get(k);
                    String titles = permissions.getNAME();
                    // The group named "权限资源" is dropped together with all of its children.
                    // getNAME, getChilds and each child's getNAME, getID and getURL are used
                    // without null checks, so a null value here throws NullPointerException.
                    if (!titles.equals("权限资源")) {
                        YMSApplyModel oneModel1 = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
                        oneModel1.setName(titles);
                        appList.add(oneModel1);

                        List<AppPermissionChilds> childs1 = permissions.getChilds();
                        for (int i = 0; i < childs1.size(); i++) {
                            YMSApplyModel twoModel1 = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
                            AppPermissionChilds childs3 = childs1.get(i);
                            String title = childs3.getNAME();
                            if (title.contains("新闻")) {
                                continue;
                            }

                            String id = childs3.getID();
                            String url = childs3.getURL();
                            // The checks run in order, and the first match decides the resId: one
                            // fixed ID, then three URL values, then eight more fixed IDs. A child
                            // that matches no rule keeps whatever resId it already had.
                            if (id.equals("7af0322087e443898125e92ace0097a2")) {
                                childs3.setResId(2018);
                            } else if (url.equals("study_user")) {
                                //课程中心
                                childs3.setResId(2015);
                            } else if (url.equals("study_manage")) {
                                //课程管理
                                childs3.setResId(2014);
                            } else if (url.equals("sxhb")) {
                                //思想汇报
                                childs3.setResId(2016);
                            } else if (id.equals("84c30fff52144b23abf2f4dbbf4d5cb4")) {
                                childs3.setResId(2019);
                            } else if (id.equals("1cd97a97c7ca46409aaec42c66bb2aff")) {
                                childs3.setResId(2020);
                            } else if (id.equals("54b76b92d45e438091985e2a7c87a731")) {
                                childs3.setResId(2021);
                            } else if (id.equals("472653ed66314d448030eeb2e665943c")) {
                                childs3.setResId(2022);
                            } else if (id.equals("8088a952d8174b2799a463b022a1334c")) {
                                childs3.setResId(2023);
                            } else if (id.equals("00f2a0d104974ea5a1c05d89f56ba9e8")) {
                                childs3.setResId(2024);
                            } else if (id.equals("f0e0abb4bf3d4600a95df6df01027119")) {
                                childs3.setResId(2025);
                            } else if (id.equals("66c795cc68af4bdebd3edca5ca43a2bb")) {
                                childs3.setResId(2026);
                            }
                            // The server's child object itself is placed in the model, so the
                            // resId set above is what onItemClick reads.
                            twoModel1.setResList(childs3);
                            appList.add(twoModel1);
                        }
                    }
                }
            }
        }

        return appList;
    }
}
