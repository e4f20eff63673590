package com.torvotra.yms.apply.education.course.activity;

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
import com.torvotra.yms.apply.education.course.fragment.SHYMSCourseFragment;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseTypeResponse;
import com.torvotra.yms.networkService.model.TypeData;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.WZPCategorySelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */
public class SHYMSCourseActivity extends SHBaseFragmentActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.categry)
    WZPCategorySelectView mCategryView;
    /**
     * Stays null until the course types load. It is kept as an ArrayList because the search page
     * receives it through putParcelableArrayList.
     */
    private ArrayList<TypeData> typeList;
    private List<TextView> mTv = new ArrayList<>();
    private List<View> mView = new ArrayList<>();
    /**
     * Filled once per successful load, and the fragment at index i matches typeList entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean shouldInitYmsNetwork() {
        return true;
    }

    @Override
    protected void initViews() {
        configTitleBarIcons("",new int[]{R.mipmap.back,R.mipmap.course_search});
        setContentView(R.layout.activity_course_yms);
        setBackText("业务"); // 设置 btn 名称
        // Requested after the layout is set because the callback fills the pager and the category
        // tabs.
        loadCourseTypes();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRightIconClick() {
        Bundle bundle = new Bundle();
        // Before the types arrive, the bundle carries null.
        bundle.putParcelableArrayList("courseType",typeList);
        openActivity(bundle,SHYMSCourseSearchActivity.class);
    }

    private void createFragments() {

        for (int i = 0; i < typeList.size(); i++) {
            SHYMSCourseFragment courseFragment0 = new SHYMSCourseFragment();
            Bundle bundle0 = new Bundle();
            // CTYPEID must be numeric text, otherwise parseInt throws NumberFormatException.
            int type = Integer.parseInt(typeList.get(i).getCTYPEID());
            bundle0.putInt("recStatus", type);
            courseFragment0.parseArguments(bundle0);
            fragments.add(courseFragment0);
        }

    }

    /**
     * 获取课程类型
     */
    private void loadCourseTypes() {
        ymsNetworkService.postCourseType("queryCourseType",
                null, CourseTypeResponse.class, true, new NetworkClient.ResultListener<CourseTypeResponse>() {
                    @Override
                    public void onSuccess4(Response<CourseTypeResponse> response, CourseTypeResponse model) {
                        if (model.getCode()==0) {
                            typeList = (ArrayList<TypeData>) model.getData();
                            // With an empty list, neither the pager nor the tabs are set up.
                            if (typeList.size() > 0) {

                                // The pager gets its adapter before it is handed to the category
                                // view.
                                setupPager(typeList);
                                setupCategoryTabs();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<CourseTypeResponse> response, ErrorCode errorCode) {
                        String desc = errorCode.getReason();
                        if (desc != null && !desc.equals("")) {
                            ToastUtil.show(mViewPager, desc);

                        }
                    }
                });

    }

    private void setupCategoryTabs() {

        mCategryView.setSelectViewColor(R.color.color_39aaf2,R.color.color_4c4c4c , R.color.colorWhite);
        mCategryView.setText(16);
        mCategryView.setTabContentListener(new WZPCategorySelectView.TabContentListener() {
            @Override
            public void onTabSelected(int position) {

            }

            @Override
            public String getTabTitle(int position) {
                // Titles come from typeList by the same index used for the fragments.
                return typeList.get(position).getTYPENAME();
            }
        });
        mCategryView.setViewPager(mViewPager);
    }

    public void setupPager(List<TypeData> list) {
        createFragments();
        FragmentManager fm = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fm, fragments);
        mViewPager.setAdapter(adapter);
        adapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with the swiped page.
                mCategryView.setCurrentItem(position);
            }
        });
    }

}
