/*
 * Shows a course management screen with a horizontally scrolling row of nine tab headers above a
 * ViewPager that holds one SHCourseManagementFragment per tab. initViews inflates the headers into
 * tittelNumber, tags each with its index, and keeps its text view and indicator view in two
 * parallel lists. initData then highlights tab 0, builds the fragments and attaches the pager
 * adapter. A tab click moves the pager, and a page change recolours the tabs through selectTab;
 * both paths scroll the strip by the same offset formula so the chosen header comes into view. The
 * right title-bar icon opens the course search screen.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.course.activity.SHCourseSearchActivity;
import com.torvotra.gwt3.apply.education.courseManagement.fragment.SHCourseManagementFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育-专业课堂-课程管理
 * */
public class SHCourseMagagementActivity extends SHBaseFragmentActivity {
    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tittel_number)
    LinearLayout tittelNumber;
    /**
     * tabTextViews and tabIndicators are filled together by initViews, so index i in both refers
     * to the header built for tabTitles[i]; selectTab needs each list to hold tabTitles.length
     * entries.
     */
    private List<TextView> tabTextViews;
    private List<View> tabIndicators;
    /**
     * tabTitles fixes the tab count: one header and one fragment are created per entry, nine in
     * all, and the entry's index becomes both the header's tag and the fragment's recStatus
     * argument.
     */
    private String[] tabTitles;
    private List<Fragment> fragments;

    public SHCourseMagagementActivity() {
        tabTextViews = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        tabTitles = new String[]{"政策解读", "党务常识", "专业课堂", "专业课堂", "专业课堂", "专业课堂", "专业课堂", "专业课堂", "专业课堂"};
        fragments = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        // The icon array holds the back icon and the search icon; the search icon's click arrives
        // in onRightIconClick.
        configTitleBarIcons("", new int[]{R.mipmap.back, R.mipmap.course_search});
        setContentView(R.layout.activity_course_management);
        setBackText("业务");
        for (int i = 0; i < tabTitles.length; i++) {
            // The header is inflated without a parent, which is why its layout params are set
            // explicitly below.
            View inflate = View.inflate(SHCourseMagagementActivity.this, R.layout.item_top_selector_weight_1, null);
            TextView viewById = (TextView) inflate.findViewById(R.id.all_content);
            viewById.setText(tabTitles[i]);
            tabTextViews.add(viewById);
            View all_view = inflate.findViewById(R.id.all_view);
            tabIndicators.add(all_view);

            inflate.setOnClickListener(this);
            // Every header is 250 px wide with a 50 px left margin, so header i starts 50 + 300 *
            // i px into the strip; for example, header 2 starts at 650.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(250, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(50, 0, 0, 0);
            inflate.setLayoutParams(layoutParams);
            // onClick reads this index tag back to choose the pager page.
            inflate.setTag(i);
            tittelNumber.addView(inflate);
        }
    }

    @Override
    protected void initData() {
        // Tab 0 is highlighted to match the pager's first page; this relies on initViews having
        // already filled the lists, or selectTab would index past their end.
        selectTab(0);

        initFragments();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(supportFragmentManager, fragments);
        mViewPager.setAdapter(adapter);
        // This listener keeps the tab strip in step when the user swipes between pages.
        adapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                int margin = 50;
                // The offset is (text view width + 50) * position; if the text view measures 250
                // px, position 3 scrolls to 300 * 3 = 900 px.
                int width = tabTextViews.get(position).getWidth() + margin;
                int x = width * position;
                hscrollview.scrollTo(x, 0); //滚动到选中标签的位置
            }
        });
    }

    /**
     * Creates one fragment per title and passes the tab index as the int argument recStatus. The
     * order in fragments matches the tab order, which both the pager and selectTab assume.
     */
    private void initFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            SHCourseManagementFragment fragment = new SHCourseManagementFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("recStatus", i);
            fragment.loadArguments(bundle);
            fragments.add(fragment);
        }
    }


    /**
     * The index equal to i gets blue text and a blue indicator, and every other index gets grey
     * text and a white indicator. An i outside 0..8 therefore leaves all tabs grey.
     */
    private void selectTab(int i) {
        for (int j = 0, size = tabTitles.length; j < size; j++) {
            if (j == i) {
                tabTextViews.get(j).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                tabIndicators.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                tabTextViews.get(j).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                tabIndicators.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The tag set in initViews is the tab index. The scroll below uses the same formula as the
        // page listener, so a click and a swipe leave the strip at the same position.
        int i = (int) v.getTag();
        mViewPager.setCurrentItem(i);
        int margin = 50;
        int width = tabTextViews.get(i).getWidth() + margin;
        int x = width * i;
        hscrollview.scrollTo(x, 0); //滚动到选中标签的位置
    }

    @Override
    public void onRightIconClick() {
        // Handles the search icon configured in initViews by opening SHCourseSearchActivity.
        openActivity(null, SHCourseSearchActivity.class);
    }
}
