package com.torvotra.yms.apply.education.courseManagement.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.courseManagement.fragment.SHYMSCourseManagementFragment;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseTypeResponse;
import com.torvotra.yms.networkService.model.TypeData;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.WZPCategorySelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed course management screen. It has one page per course type loaded from the server, and a
 * category strip kept in step with the pager.
 */
public class SHYMSCourseMagagementActivity extends SHBaseFragmentActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.categry)
    WZPCategorySelectView mCategryView;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TextView> mTv = new ArrayList<TextView>();
    private List<View> mView = new ArrayList<View>();
    private ArrayList<TypeData> typeDataList;

    {
        // Starts empty so the search icon can pass a list to the search screen even before the
        // types arrive.
        typeDataList = new ArrayList<>();
    }

    @Override
    protected boolean shouldInitYmsNetwork() {
        return true;
    }

    @Override
    protected void initViews() {
        configTitleBarIcons("",new int[]{R.mipmap.back,R.mipmap.course_search});
        setContentView(R.layout.activity_course_management_yms);
        setBackText("业务");
        loadCourseTypes();
    }

    private void loadCourseTypes() {
        ymsNetworkService.postCourseType("queryCourseType", null, CourseTypeResponse.class, true, new NetworkClient.ResultListener<CourseTypeResponse>() {
            @Override
            public void onSuccess4(Response<CourseTypeResponse> response, CourseTypeResponse data) {
                // Only code 0 builds pages. Any other code, or an empty list, leaves the pager and
                // category strip unset.
                if(data.getCode() == 0){
                    // The cast needs an ArrayList, because onRightIconClick puts this list into a
                    // Bundle as a parcelable array list.
                    typeDataList = (ArrayList<TypeData>) data.getData();
                    if(typeDataList.size()>0){
                        // The pager must have its adapter before setupCategoryView hands the pager
                        // to the category strip.
                        setupViewPager(typeDataList);
                        setupCategoryView();
                    }
                }
            }

            @Override
            public void onFailure(Response<CourseTypeResponse> response, ErrorCode errorCode) {

                String error = errorCode.getReason();
                // A toast is shown only for a non-empty reason. Otherwise the failure stays
                // silent.
                if(error != null && !error.equals("")){
                    ToastUtil.show(mViewPager,error);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds one page per course type and mirrors page changes onto the category strip.
     */
    public void setupViewPager(List<TypeData> typeDataList) {

        createFragments();

        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                mCategryView.setCurrentItem(position);
            }
        });
    }

    private void createFragments() {
        // Page i is built from type i, and getTabTitle reads the title from the same index, so
        // both lists must keep the same order.
        for (int i = 0; i < typeDataList.size(); i++) {
            SHYMSCourseManagementFragment frg = new SHYMSCourseManagementFragment();
            Bundle args = new Bundle();
            // CTYPEID must be numeric text. Integer.parseInt throws NumberFormatException
            // otherwise.
            args.putInt("CTYPEID", Integer.parseInt(typeDataList.get(i).getCTYPEID()));
            frg.setArguments(args);
            fragmentList.add(frg);
        }
    }

    private void setupCategoryView() {
        mCategryView.setSelectViewColor(R.color.color_39aaf2, R.color.color_4c4c4c, R.color.colorWhite);
        mCategryView.setText(16);
        mCategryView.setTabContentListener(new WZPCategorySelectView.TabContentListener() {
            @Override
            public String getTabTitle(int position) {
                return typeDataList.get(position).getTYPENAME();
            }

            @Override
            public void onTabSelected(int position) {

            }
        });
        // Runs after setupViewPager, so the pager handed over already has its adapter.
        mCategryView.setViewPager(mViewPager);
    }



    @Override
    public void onRightIconClick() {
        Bundle args = new Bundle();
        // The search screen reads this list under "courseType" to fill its filter popup.
        args.putParcelableArrayList("courseType",typeDataList);
        openActivity(args,SHYMSCourseManageSearchActivity.class);
    }

    @Override
    public void onClick(View view) {

    }
}
