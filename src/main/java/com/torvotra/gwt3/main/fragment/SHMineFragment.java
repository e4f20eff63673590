/*
 * Backs the "mine" tab. It shows the signed-in user's name, avatar and organisation, lets the user
 * switch organisation, and opens the person detail, settings, share and about screens. User info
 * is fetched whenever the fragment resumes or becomes visible. A successful reply fills the views,
 * records the current org id in orgId and writes top-org and org ids back into the locally stored
 * login data. Tapping the org row fetches the org list into a dialog, and picking an entry posts
 * the switch and then reloads user info. Each server reply is checked for a result of "0000"; any
 * other result shows the server message as a toast, and a failed request shows the error reason.
 */
package com.torvotra.gwt3.main.fragment;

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
import com.torvotra.gwt3.mine.SHAboutGWTActivity;
import com.torvotra.gwt3.mine.SHPersonDetailsActivity;
import com.torvotra.gwt3.mine.SHSettingActivity;
import com.torvotra.gwt3.mine.SHShareActivity;
import com.torvotra.gwt3.mine.adapter.DepartmentAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.GetDepartmentData;
import com.torvotra.gwt3.networkService.module.GetDepartmentHashMap;
import com.torvotra.gwt3.networkService.module.GetDepartmentListResponse;
import com.torvotra.gwt3.networkService.module.GetUesrInfoResponse;
import com.torvotra.gwt3.networkService.module.GetUserInfoData;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.LoginInfo;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SysOrg;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.SysUser;
import com.torvotra.gwt3.networkService.module.User;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHCircleImageView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 我的模块
 */

public class SHMineFragment extends SHBaseFragment {

    /**
     * Replaced by each showDepartmentDialog call, so these refer only to the most recently shown
     * dialog.
     */
    private DepartmentAdapter adapter;
    private WZPWrapRecyclerView recyclerView;
    /**
     * Set only in showUserInfo, and only when the reply carries a SysOrg; stays null until then.
     * Each new DepartmentAdapter receives its value as it stands when the dialog is built.
     */
    private String orgId;
    View mView;
    /**
     * Stored before the result code is checked, so it can hold an unsuccessful reply; it is null
     * until the first reply arrives.
     */
    private GetUesrInfoResponse userInfo;

    @BindView(R.id.m_name)
    TextView mName;
    @BindView(R.id.m_photo)
    SHCircleImageView mPhoto;
    @BindView(R.id.m_function)
    TextView mFunction;
    @BindView(R.id.m_itemOnclick)
    View mItemOnclick;
    @BindView(R.id.m_tab)
    LinearLayout mTab;
    @BindView(R.id.m_setting)
    LinearLayout mSetting;
    @BindView(R.id.m_share)
    LinearLayout mShare;
    @BindView(R.id.m_adout)
    LinearLayout mAdout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_* attributes are not resolved
        // against a container.
        mView = inflater.inflate(R.layout.fragment_mine, null);
        return mView;
    }

    /**
     * Left empty; the views are filled by loadUserInfo from onResume and onFragmentVisible
     * instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Each of the five bound ids is forwarded here by SHMineFragment_ViewBinding's listeners.
     */
    @OnClick({R.id.m_itemOnclick, R.id.m_tab, R.id.m_setting, R.id.m_share, R.id.m_adout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_itemOnclick://个人详情
                Bundle bundle = new Bundle();
                // If no user-info reply has arrived yet, null is put into the bundle.
                bundle.putParcelable("userInfo", userInfo);
                startPage(bundle, SHPersonDetailsActivity.class);
                break;
            case R.id.m_tab://组织机构附页
                // Opens nothing directly; a dialog appears later, and only if the org list comes
                // back successful and non-empty.
                loadDepartments();
                break;
            case R.id.m_setting://设置页面
                startPage(null, SHSettingActivity.class);
                break;
            case R.id.m_share://分享
                startPage(null, SHShareActivity.class);
                break;
            case R.id.m_adout://关于页面
                startPage(null, SHAboutGWTActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // Together with onFragmentVisible this can issue two user-info requests when both
        // callbacks fire.
        super.onResume();
        loadUserInfo();
    }

    @Override
    protected void onFragmentVisible() {
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        httpRequestManager.postUserZone("getUserInfo", null, GetUesrInfoResponse.class, false, new ApiService.ResponseCallback<GetUesrInfoResponse>() {
            @Override
            public void onSuccess(Response<GetUesrInfoResponse> getUesrInfoResponseResponse, GetUesrInfoResponse getUesrInfoResponse) {
                String result = getUesrInfoResponse.getResult();
                // Kept even when the result is not "0000", so the detail page receives whatever
                // came back last.
                userInfo = getUesrInfoResponse;
                if (result.equals("0000")) {
                    showUserInfo(getUesrInfoResponse);
                } else {
                    String msg = getUesrInfoResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        // mName serves only as the anchor view for the toast.
                        ToastUtil.show(mName, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetUesrInfoResponse> getUesrInfoResponseResponse, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mName, reason);
                }
            }
        });
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(GetUesrInfoResponse getUesrInfoResponse) {
        // With null data neither the org, avatar nor name views change.
        GetUserInfoData data = getUesrInfoResponse.getData();
        if (data != null) {
            SysOrg sysOrg = data.getSysOrg();
            if (sysOrg != null) {
                orgId = sysOrg.getOrgId();
                String orgAllName = sysOrg.getOrgAllName();
                // Shows an empty label rather than the text "null" when the full org name is
                // missing.
                mFunction.setText(orgAllName == null ? "" : orgAllName);
            }
            String vatarUrl = data.getAttrHeadId();
            // The avatar id is turned into a full URL by buildUrl; the same error image is used as
            // placeholder and on load failure.
            String url = httpRequestManager.buildUrl(vatarUrl);
            ImageRequest imageRequest = new ImageRequest
                    .RequestBuilder(mPhoto, url)
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();
            statisticsHelper.load(imageRequest);
            // Every successful load with an org and a user org link writes these ids back into the
            // stored login data.
            if (sysOrg != null && data.getUser() != null && data.getUser().getSysOrgUserX() != null) {
                saveTopOrg(data.getTopOrgId(), sysOrg.getOrgId(), data.getUser().getSysOrgUserX().getId(), data.getTopOrgName());
            }
        }
        // The name is updated independently of whether an org was present.
        User user = data != null ? data.getUser() : null;
        if (user != null) {
            String name = user.getUserName();
            mName.setText(name == null ? "" : name);
        }
    }

    /**
     * 保存topOrg数据
     */
    private void saveTopOrg(String topOrgId, String orgId, String id, String topOrgName) {
        // topOrgName is written unconditionally, topOrgId only when LoginInfo exists, and the org
        // ids only when the whole SysUser to SysOrgUserX chain exists. The data is saved in every
        // case, so at least the new top org name is stored.
        LoginData loginData = localDataManager.getLoginData(mActivity);
        loginData.setTopOrgName(topOrgName);
        LoginInfo loginInfo = loginData.getLoginInfo();
        if (loginInfo != null) {
            loginData.setTopOrgId(topOrgId);
            SysUser sysUser = loginInfo.getSysUser();
            if (sysUser != null) {
                SysOrgUserX sysOrgUserX = sysUser.getSysOrgUserX();
                if (sysOrgUserX != null) {
                    sysOrgUserX.setOrgId(orgId);
                    sysOrgUserX.setId(id);
                }
            }
        }
        localDataManager.saveLoginData(loginData, mActivity);
    }

    /**
     * 获取机构列表数据
     */
    private void loadDepartments() {
        httpRequestManager.postBase("/getCurrentSysAllOrg", null, GetDepartmentListResponse.class, new ApiService.ResponseCallback<GetDepartmentListResponse>() {
            @Override
            public void onSuccess(Response<GetDepartmentListResponse> getDepartmentListResponseResponse, GetDepartmentListResponse getDepartmentListResponse) {
                String result = getDepartmentListResponse.getResult();
                // Only this success code leads on to the dialog; any other result shows the
                // message instead.
                if (result.equals("0000")) {
                    GetDepartmentData data = getDepartmentListResponse.getData();
                    if (data != null) {
                        List<GetDepartmentHashMap> list = data.getHashMap();
                        // A missing or empty list ends here with no dialog and no toast.
                        if (list != null && list.size() > 0) {
                            showDepartmentDialog(list);
                        }
                    }
                } else {
                    String msg = getDepartmentListResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mName, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetDepartmentListResponse> getDepartmentListResponseResponse, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mName, reason);
                }
            }
        });
    }

    /**
     * 机构选择的弹出框
     */
    public void showDepartmentDialog(final List<GetDepartmentHashMap> list) {
        // A fresh dialog and adapter are built on every call rather than reused.
        final CenterDialog dialog = new CenterDialog(R.layout.dialog_tabgroup, mActivity);
        recyclerView = (WZPWrapRecyclerView) dialog.findViewById(R.id.m_group_list);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);

        adapter = new DepartmentAdapter(mActivity, list, R.layout.item_tabgroup, orgId);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list handed to the adapter, so both stay in step.
                GetDepartmentHashMap map = list.get(position);
                if (map != null) {
                    String id = map.getOrgId();
                    switchOrg(id, map.getOrgAllName());
                }
                // Dismissed at once, whether or not a switch was started; the switch reply arrives
                // after the dialog is gone.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 切换机构
     */
    private void switchOrg(String orgId, final String orgName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        httpRequestManager.postOrg("saveRedisOrgAndUserXId", map, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> shResponseResponse, SHResponse shResponse) {
                String result = shResponse.getResult();
                if (result.equals("0000")) {
                    // The label shows the picked name straight away. The following loadUserInfo
                    // may replace it with the server's orgAllName and, through saveTopOrg, stores
                    // the new org ids.
                    mFunction.setText(orgName);
                    loadUserInfo();
                } else {
                    String msg = shResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mName, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> shResponseResponse, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mName, reason);
                }
            }
        });
    }

}
