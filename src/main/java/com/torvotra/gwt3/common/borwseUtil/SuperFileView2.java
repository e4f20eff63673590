/*
 * Wraps a TbsReaderView so a local file can be shown inside a layout. A caller sets a path
 * listener and calls show, which hands this view to the listener so it can call displayFile;
 * onStopDisplay ends the reader's session. When the reader cannot be built, the view stays empty,
 * and displayFile and onStopDisplay skip all reader work.
 */
package com.torvotra.gwt3.common.borwseUtil;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calrodex.library.util.log.LogUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 用腾讯 TBS 的 TbsReaderView 显示本地文档（doc、pdf、ppt、txt 等）
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // This view is passed as the ReaderCallback; its onCallBackAction ignores every
            // action.
            mTbsReaderView = new TbsReaderView(context, this);
            addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (IllegalAccessError e) {
            // The served tbssdk (44286) no longer has the in-process reader: its constructor always throws.
            LogUtils.i("阅读文件", e.getMessage());
        }
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        if (file == null || !file.exists()) {
            LogUtils.i("阅读文件", "文件不存在");
            return;
        }
        if (mTbsReaderView == null) {
            return;
        }
        // The reader is given a scratch folder, created under the app cache when it is absent.
        File temp = new File(getContext().getCacheDir(), "TbsReaderTemp");
        temp.mkdirs();
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, temp.getPath());
        String name = file.getName();
        // The extension is the text after the last dot, lowercased: "Report.PDF" gives "pdf", and
        // a name without a dot gives the whole name, which preOpen then judges.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        // openFile is called only when preOpen reports that the reader can handle this type.
        if (mTbsReaderView.preOpen(ext, false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            LogUtils.i("阅读文件", "不支持的文件类型:" + ext);
        }
    }

    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 mSuperFileView2);
    }
}
