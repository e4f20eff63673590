/*
 * Hosts the file picker screen. It reads a count and a size limit from the launching intent, puts
 * the file-list fragment into a pager, and keeps a header with the running size and a
 * "(selected/max)" counter. Picks live in the FileSelectionManager singleton, and the fragment
 * reports each one through onFileSelected. The confirm button returns that list as the activity
 * result.
 */
package com.dalderio.fileselectlibrary.filepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderio.fileselectlibrary.R;
import com.dalderio.fileselectlibrary.filepicker.fragment.FileAllFragment;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.fileselectlibrary.filepicker.util.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends FragmentActivity implements View.OnClickListener, OnUpdateDataListener {
    private Button commonButton;
    private Button allButton;
    private TextView sizeText;
    private TextView confirmText;

    private Fragment firstFragment;
    private Fragment secondFragment;
    private ViewPager mViewPager;
    private LinearLayout mBackLin;
    //    记录点击确认被确认状态，返回时清除list数据
    private boolean confirmed = false;
    /**
     * Process-wide singleton, so its selected list outlives this screen; onCreate clears it, and
     * onBackPressed clears it unless confirm was pressed.
     */
    private FileSelectionManager selectionManager = FileSelectionManager.getInstance();

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the intent extras and handed to the fragment as its "limitSize" argument; it is 0
     * when the extra is absent.
     */
    private int limitSize;
    private long currentSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when the extra is missing, and the default below turns that into 10.
        int count = bundle.getInt("COUNT");
        limitSize = bundle.getInt("limitSize");
        // Order matters: limitSize must be read before initFragments copies it, views must exist
        // before listeners are bound, and fragments must exist before initViewPager reads the
        // list.
        initViews();
        initFragments();
        bindClickListeners();
        initViewPager(1);
        // A missing or zero COUNT becomes 10, so no extra gives a first label of "(0/10)".
        count = count == 0 ? 10 : count;

        selectionManager.setMaxCount(count);
        // Drops picks left in the singleton by an earlier screen, so the counter below starts at
        // 0.
        selectionManager.selectedFiles.clear();
        String selectionResult = "(" + FileSelectionManager.getInstance().selectedFiles.size() + "/" + selectionManager
                .maxCount
                + ")";

        confirmText.setText(selectionResult);
        confirmText.setText(selectionResult);
    }

    private void initFragments() {
        // 创建已读fragment
        FileAllFragment commonFragment = FileAllFragment.newInstance();
        // The activity becomes the fragment's callback, which is how onFileSelected receives
        // picks.
        commonFragment.setOnUpdateDataListener(this);
        Bundle bundleCommon = new Bundle();
        bundleCommon.putInt("limitSize", limitSize);
        commonFragment.setArguments(bundleCommon);
        fragments.add(commonFragment);
    }

    private void bindClickListeners() {
        commonButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        mBackLin.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        commonButton = (Button) findViewById(R.id.btn_common);
        allButton = (Button) findViewById(R.id.btn_all);
        sizeText = (TextView) findViewById(R.id.tv_size);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        mViewPager = (ViewPager) findViewById(R.id.fl_content);
        mBackLin = (LinearLayout) findViewById(R.id.back_lin);
    }

    private void initViewPager(int postion) {
        FilePagerAdapter adapter = new FilePagerAdapter(
                getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the common button and any other page highlights the all
                // button, matching the styling that onClick applies.
                if (position == 0) {
                    commonButton.setBackgroundResource(R.mipmap.no_read_pressed);
                    commonButton.setTextColor(ContextCompat.getColor(FilePickerActivity.this, R.color.white));
                    allButton.setBackgroundResource(R.mipmap.already_read);
                    allButton.setTextColor(ContextCompat.getColor(FilePickerActivity.this, R.color.blue));
                } else {
                    commonButton.setBackgroundResource(R.mipmap.no_read);
                    commonButton.setTextColor(ContextCompat.getColor(FilePickerActivity.this, R.color.blue));
                    allButton.setBackgroundResource(R.mipmap.already_read_pressed);
                    allButton.setTextColor(ContextCompat.getColor(FilePickerActivity.this, R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_common) {
            mViewPager.setCurrentItem(0);
            commonButton.setBackgroundResource(R.mipmap.no_read_pressed);
            commonButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            allButton.setBackgroundResource(R.mipmap.already_read);
            allButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else if (v.getId() == R.id.btn_all) {
            mViewPager.setCurrentItem(1);
            // With one fragment in the list, the pager keeps the index at 0, so this check returns
            // before the all button is styled as active.
            if (mViewPager.getCurrentItem() != 1) return;
            commonButton.setBackgroundResource(R.mipmap.no_read);
            commonButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
            allButton.setBackgroundResource(R.mipmap.already_read_pressed);
            allButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (v.getId() == R.id.tv_confirm) {
            // This is set even when nothing is selected, so a later back press won't clear the
            // singleton's list.
            confirmed = true;
            Intent intent;
            if (FileSelectionManager.getInstance().selectedFiles.size() > 0) {
                // Reuses the launching intent as the result, so its original extras travel back
                // alongside selectFileResult.
                intent = getIntent();
                // The singleton's list itself is the result extra; passing it here requires it to
                // be an ArrayList of Parcelable entries.
                intent.putParcelableArrayListExtra("selectFileResult", FileSelectionManager.getInstance().selectedFiles);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                SnackbarUtil.showMessage(confirmText, "请选择您需要得文件！");
            }
        } else if (v.getId() == R.id.back_lin) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing runs after finishing has begun, and it is skipped once confirm has been
        // pressed.
        super.onBackPressed();
        if (!confirmed) {
            FileSelectionManager.getInstance().selectedFiles.clear();
        }
    }

    /**
     * ViewPager适配器
     */
    class FilePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FilePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for each index; FragmentPagerAdapter calls getItem
            // only when no fragment for that index is attached yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onFileSelected(FileEntity fileEntity) {
        // Each call adds the entity's size to the total, e.g. picks of 1024 and 2048 give 3072,
        // which FileLoader then formats for display.
        currentSize += fileEntity.getSize();
        sizeText.setText(getString(R.string.already_select, FileLoader.formatFileSize(currentSize)));
        // The count is read fresh from the singleton on each call and wrapped in the
        // file_select_res text, e.g. "(3/10)".
        String selectionResult = "(" + FileSelectionManager.getInstance().selectedFiles.size() + "/" + selectionManager.maxCount + ")";
        confirmText.setText(getString(R.string.file_select_res, selectionResult));
    }

    @Override
    public void onDataUpdated() {
    }
}
