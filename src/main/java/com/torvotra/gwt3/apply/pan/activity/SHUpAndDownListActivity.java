/*
 * Shows the transfer list as two pages, upload and download, each an SHUpAndDownListFragment in a
 * ViewPager, with top tabs whose colors follow the page. initData builds the pages and tracks the
 * visible one in currentFragment. The right title label steps through selection mode, and the
 * fragment reports each change back through onSelectionChanged, which enables or disables the
 * delete-all text. Switching page or tapping the left label clears the old page's selection and
 * leaves selection mode.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.torvotra.gwt3.apply.pan.FileItem;
import com.torvotra.gwt3.apply.pan.SHUpAndDownListFragment;
import com.torvotra.gwt3.common.base.SHBaseFragmentActivity;
import com.torvotra.yms.R;
import com.calrodex.library.base.BaseFragmentPagerAdapter;
import com.calrodex.library.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:文件上传和下载列表
 */
public class SHUpAndDownListActivity extends SHBaseFragmentActivity implements SHUpAndDownListFragment.SelectionListener {
    @BindViews({R.id.rl_upload, R.id.rl_download})
    List<RelativeLayout> mRl;
    @BindViews({R.id.tv_upload, R.id.all_content})
    List<TextView> mTv;
    @BindViews({R.id.line_tv_upload, R.id.all_view})
    List<View> mView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.delete_all)
    TextView mDeleteAll;

    //上传和下载列表页面
    private List<Fragment> fragments = new ArrayList<>();
    //当前被选择的Fragment
    private SHUpAndDownListFragment currentFragment;

    @Override
    protected void initViews() {
        configTitleBar(10003, R.mipmap.back, new String[]{"传输列表", "选择"});
        setContentView(R.layout.activity_up_download_list);
    }

    @Override
    protected void initData() {
        // Highlights tab 0 up front so the tabs match the first page before any page event
        // arrives.
        updateTabSelection(0);
        createFragments();
        FragmentManager fm = getSupportFragmentManager();
        //创建ViewPager适配器
        BaseFragmentPagerAdapter mViewPagerAdapter = new BaseFragmentPagerAdapter(fm, fragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        //设置默认显示第一个fragment
        currentFragment = (SHUpAndDownListFragment) fragments.get(0);
        //TabViewPage切换逻辑的封装
        mViewPagerAdapter.bindViewPager(mViewPager, new BaseFragmentPagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears the page being left before the reference moves; swapping these two lines
                // would clear the new page and keep the old one's selection.
                currentFragment.clearSelection();
                currentFragment = (SHUpAndDownListFragment) fragments.get(position);
                showBackTitle("选择");
                mDeleteAll.setVisibility(View.GONE);
                MessageUtil.ToastUtil.show(mViewPager, "当前是" + position);
                updateTabSelection(position);
            }
        });
    }

    /**
     * Describe:创建上传和下载列表页面
     */
    private void createFragments() {
        // Each page is given this activity, which implements the fragment's SelectionListener.
        SHUpAndDownListFragment mFragment1 = new SHUpAndDownListFragment(this);
        SHUpAndDownListFragment mFragment2 = new SHUpAndDownListFragment(this);

        fragments.add(mFragment1);
        fragments.add(mFragment2);
    }

    /**
     * Describe:切换顶部Tab的文字颜色和指示线颜色
     */
    private void updateTabSelection(int selection) {
        // Counts from mRl but also indexes mTv and mView, so the three lists must stay the same
        // length and tab order. For selection 1, index 0 gets grey text and a white line, and
        // index 1 gets blue text and a blue line.
        int count = mRl.size();
        for (int i = 0; i < count; i++) {
            if (i == selection) {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_39aaf2));
            } else {
                mTv.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4c4c4c));
                mView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            }
        }
    }

    @OnClick({R.id.rl_upload, R.id.rl_download, R.id.delete_all})
    public void processCurrentActivity(View view) {
        // A delete_all click also reaches this method but matches no case, so it does nothing
        // here.
        switch (view.getId()) {
            case R.id.rl_upload:
                updateTabSelection(0);
                //切换ViewPage
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_download:
                updateTabSelection(1);
                //切换ViewPage
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onRightTextClick(TextView clickText) {
        // The label's current text picks the step: 选择 enters selection mode with nothing chosen,
        // 全选 selects every item, and any other text, such as 全不选, deselects all. The delete text
        // is shown in every case and is enabled, in red, only after selecting everything.
        String mText = clickText.getText().toString();
        mDeleteAll.setVisibility(View.VISIBLE);
        if (mText.equals("选择")) {
            showLeftTitle("取消", "全选");
            currentFragment.selectAll(false);
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_999));
            mDeleteAll.setEnabled(false);
        } else if (mText.equals("全选")) {
            showLeftTitle("取消", "全不选");
            currentFragment.selectAll(true);
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        } else {
            showLeftTitle("取消", "全选");
            currentFragment.selectAll(false);
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_999));
            mDeleteAll.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onLeftTextClick(TextView clickText) {
        // Restores the right label, clears the page's selection and hides the delete text.
        showBackTitle("选择");
        currentFragment.clearSelection();
        mDeleteAll.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionChanged(Map<Integer, FileItem> selectedItems, boolean isAllSelected) {
        // With one or more items chosen, the delete text turns red and enabled; with zero, it
        // turns grey and disabled.
        if (selectedItems.size() > 0) {
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        } else {
            mDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.color_999));
            mDeleteAll.setEnabled(false);
        }
        // The label offers the opposite action, which onRightTextClick then carries out.
        if (isAllSelected) {
            showLeftTitle("取消", "全不选");
        } else {
            showLeftTitle("取消", "全选");
        }
    }
}
