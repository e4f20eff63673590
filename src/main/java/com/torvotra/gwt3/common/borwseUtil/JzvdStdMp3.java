package com.torvotra.gwt3.common.borwseUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.torvotra.yms.R;

/**
 * 设置标准播放器样式
 */

public class JzvdStdMp3 extends JzvdStd {
    public  JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Uses the mp3 layout in place of the standard player layout.
        return R.layout.jz_layout_standard_mp3;
    }

    @Override
    public void onClick(View v) {
        // The fullscreen button is swallowed and never reaches JzvdStd. A thumb tap toggles the
        // controls while playing or paused; any other state falls through to the standard handling.
        int i = v.getId();
        if (i == R.id.thumb && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            onClickUiToggle();
        } else if (i != R.id.fullscreen) {
            super.onClick(v);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // qE, qF, qG and qH each show thumbImageView again after the superclass call. JzvdVideoPlayActivity
        // draws the cover on thumbImageView as its background.
        thumbImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        thumbImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        thumbImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        thumbImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();

    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }
}
