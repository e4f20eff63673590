/*
 * Fragment that shows the signed-in user's name, department and photo, with rows that open the
 * about, settings and share screens. Its binding class fills the view fields after createView
 * inflates the layout. loadUserInfo refreshes the header from locally stored user details on every
 * resume and whenever the fragment becomes visible, so details saved elsewhere appear on return.
 */
package com.torvotra.yms.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.networkService.module.GetUesrInfoResponse;
import com.torvotra.yms.R;
import com.torvotra.yms.mine.SHYMSAboutGWTActivity;
import com.torvotra.yms.mine.SHYMSSettingActivity;
import com.torvotra.yms.mine.SHYMSShareActivity;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.InfoData;
import com.torvotra.yms.networkService.model.dept;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.view.SHCircleImageView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSMineFragment extends SHBaseFragment {


    @BindView(R.id.m_name)
    TextView mName;
    @BindView(R.id.m_photo)
    SHCircleImageView mPhoto;
    @BindView(R.id.m_function)
    TextView mFunction;
    @BindView(R.id.m_tab)
    LinearLayout mTab;
    @BindView(R.id.m_setting)
    LinearLayout mSetting;
    @BindView(R.id.m_adout)
    LinearLayout mAdout;
    @BindView(R.id.m_share)
    LinearLayout mShare;
    @BindView(R.id.m_itemOnclick)
    View mItemOnclick;
    View mView;
    private String userToken;
    private GetUesrInfoResponse userInfoResponse;
    private WZPWrapRecyclerView recyclerView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // any container.
        mView = inflater.inflate(R.layout.fragment_mine_yms, null);
        return mView;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.m_tab,R.id.m_adout,R.id.m_setting,R.id.m_share,R.id.m_itemOnclick})
    @Override
    public void onClick(View view) {
        // One handler serves all five bound views and dispatches on the clicked id; an id with no
        // case here does nothing.
        switch (view.getId()){
            case R.id.m_adout:
                startPage(null,SHYMSAboutGWTActivity.class);
                break;
            case R.id.m_setting:
                startPage(null,SHYMSSettingActivity.class);
                break;
            case R.id.m_share:
                startPage(null,SHYMSShareActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    protected void onFragmentVisible() {
        loadUserInfo();
    }

    private void loadUserInfo(){
        // Reads from the local store rather than the network, and a null data object leaves the
        // header showing whatever it showed before.
        InfoData baseData = localDataManager.getUserInfoDetail(mActivity).getData();

        if (baseData != null){
            dept deptdata = baseData.getDept();

            // Without a department, the function label keeps its previous text rather than being
            // cleared.
            if (deptdata != null){
                String name = deptdata.getName();
                mFunction.setText(name);
            }
            String userName = baseData.getUsername();
            mName.setText(userName);

            String photo = baseData.getAvatar();

            // The network client turns the avatar path into a full URL. The same error image
            // serves as the placeholder while loading and as the fallback on failure, and the
            // built request is handed to statisticsHelper.load.
            ImageRequest imageRequest = new ImageRequest.RequestBuilder(mPhoto,NetworkClient.getInstance().resolveUrl(photo))
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();

            statisticsHelper.load(imageRequest);
        }
    }
}
