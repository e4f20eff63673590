/*
 * Shows a local file whose path comes in the launch intent. launch packs the path and fileName
 * extras; init reads them, stores the path, and registers a callback on the SuperFileView2. That
 * callback passes showFile a File built from the stored path. The view's display is stopped in
 * onDestroy.
 */
package com.torvotra.gwt3.common.borwseUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.log.LogUtils;

import java.io.File;

public class FileDisplayActivity extends SHBaseActivity {

    private String TAG = "FileDisplayActivity";

    String filePath;

    SuperFileView2 superFileView;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_file_display);
        init();
    }

    @Override
    protected void initData() {

    }

    public void init() {
        superFileView = (SuperFileView2) findViewById(R.id.mSuperFileView);
        // The callback goes through showFile, which ignores an empty path. filePath is assigned
        // below before show() is called, so a callback fired from show() already sees it.
        superFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                showFile(mSuperFileView2);
            }
        });
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        String fileName = intent.getStringExtra("fileName");
        // getStringExtra yields null when no fileName extra was passed, and that null goes to
        // setTitle as is.
        setTitle(fileName);
        // A missing or empty path leaves filePath null, so a later showFile call returns without
        // displaying anything.
        if(!TextUtils.isEmpty(path)){
            LogUtils.i("阅读文件", "文件path:" + path);
            this.setFilePath(path);
        }
        superFileView.show();
    }

    //显示文件
    private void showFile(SuperFileView2 mSuperFileView2) {
        if (TextUtils.isEmpty(this.getFilePath())) {
            return;
        }
        mSuperFileView2.displayFile(new File(this.getFilePath()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("阅读文件", "FileDisplayActivity-->onDestroy");
        // Guards against the activity being destroyed before init assigned the view.
        if (superFileView != null) {
            superFileView.onStopDisplay();
        }
    }

    /**
     * The extra keys here must match the ones read in init, or the activity opens with no path and
     * no title.
     */
    public static void launch(Context context, String path, String fileName){
        //打开新的Activity
        Intent intent = new Intent(context, FileDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("fileName", fileName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }

    public void setFilePath(String path) {
        filePath = path;
    }

    private String getFilePath() {
        return filePath;
    }
}
