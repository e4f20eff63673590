/*
 * Builds a tabbed course screen: a row of tab headers inside a horizontal scroll view, above a
 * ViewPager that holds one course fragment per title. initViews inflates one header per title and
 * tags it with its index. initData creates the fragments, each given its index as "recStatus", and
 * binds the pager. mTv, mView, the headers and the fragments all share indices with titles.
 * Tapping a header sets the pager's page, and each page selection reported through bindViewPager
 * recolors the headers and scrolls the strip.
 */
package com.torvotra.gwt3.apply.education.course.activity;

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

import com.torvotra.gwt3.apply.education.course.fragment.SHCourseFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */

public class SHCourseActivity extends SHBaseFragmentActivity {
    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;   //viewpager对象
    @BindView(R.id.tittel_number)
    LinearLayout tittelNumber;//水平滚动视图
    /**
     * mTv and mView hold each tab's label and underline in title order. selectTab reads
     * titles.length entries from both lists, so they must be filled before it runs.
     */
    private List<TextView> mTv = new ArrayList<>();//定义文字
    private List<View> mView = new ArrayList<>();//定义下划线
    private List<Fragment> fragments = new ArrayList<>(); //fragments集合
    /**
     * The number of headers, underlines and fragments all come from the length of this array.
     */
    private String[] titles = new String[]{"政策解读","党务常识","专业课堂","专业课堂","专业课堂","专业课堂","专业课堂","专业课堂","专业课堂"};

    @Override
    protected void initViews() {
        configTitleBarIcons("",new int[]{R.mipmap.back,R.mipmap.course_search});
        setContentView(R.layout.activity_course);
        setBackText("业务");

        // Each header gets a fixed width of 250 pixels and a left margin of 50 pixels. That margin
        // of 50 also appears in the scroll offset computed in onClick and onPageSelected.
        for (int i = 0; i < titles.length; i++) {
            //加载item_top_selector_weight_1.xml布局文件
            View view = View.inflate(this, R.layout.item_top_selector_weight_1, null);
            //找到指示器中的文字控件
            TextView titleText = (TextView) view.findViewById(R.id.all_content);
            titleText.setText(titles[i]);
            mTv.add(titleText);
            //找到指示器下面的View
            View viewIndicator = view.findViewById(R.id.all_view);
            mView.add(viewIndicator);
            // Header taps go to this activity's onClick, which reads the index back from the
            // view's tag.
            view.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250,LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(50,0,0,0);
            view.setLayoutParams(params);
            //将下标打上标记
            view.setTag(i);
            //添加到水平滚动视图里
            tittelNumber.addView(view);
        }
    }

    @Override
    protected void initData() {
        // Highlights the first header up front, so a tab is marked before any page change is
        // reported.
        selectTab(0);

        //创建fragment对象并添加到fragments集合里
        for (int i = 0; i < titles.length; i++) {
            // Each fragment receives its tab index as recStatus through readArguments; for
            // example, the third tab gets 2.
            SHCourseFragment fragment = new SHCourseFragment();
            //用于传值的对象
            Bundle bundle = new Bundle();
            //需要传的值设置进bundle
            bundle.putInt("recStatus", i);
            //读bundle
            fragment.readArguments(bundle);
            fragments.add(fragment);
        }

        //创建adapter管理对象
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // fragments is in the same order as titles, so pager page i pairs with header i.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(supportFragmentManager, fragments);
        mViewPager.setAdapter(pagerAdapter);
        //监听器监听滑动的角标
        pagerAdapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int finalI) {

                selectTab(finalI);
                //设置每一个文字的宽度
                int w = (mTv.get(finalI).getWidth()+50) * finalI;
                // The offset assumes every header is as wide as the selected label plus a 50-pixel
                // gap. If the label measures 250 pixels and tab 3 is selected, w = (250 + 50) * 3
                // = 900, so the strip scrolls 900 pixels to the right.
                hscrollview.scrollTo(w,0);
            }
        });

    }

    /**
     * 指示器的选中和未选中的颜色和显示设置
     * @param postion
     */
    private void selectTab(int postion) {
        // Only the matching index gets the highlight color on both its label and its underline.
        // Every other header gets the plain text color and a white underline, so an index outside
        // the range, such as -1, leaves every header unselected.
        for (int i = 0; i < titles.length; i++) {
            if (i == postion) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
    }

    /**
     * 指示器的点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        //在加载item_top_selector_weight_1.xml时将下标设置进tag，得到tag的值
        int tag = (int)view.getTag();
        //当点击后将显示的页面设置为点击的下标
        mViewPager.setCurrentItem((int)view.getTag());
        //设置每一个文字的宽度
        int w = (mTv.get(tag).getWidth()+50) * tag;
        // Uses the same offset formula as onPageSelected, so a tap and a swipe to the same tab
        // scroll the strip to the same spot.
        hscrollview.scrollTo(w,0);
    }

    @Override
    public void onRightIconClick() {
        // The right-hand icon opens SHCourseSearchActivity.
        openActivity(null, SHCourseSearchActivity.class);
    }

}
