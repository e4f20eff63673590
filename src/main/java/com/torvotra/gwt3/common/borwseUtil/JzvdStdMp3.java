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
        // The fullscreen button is swallowed and never reaches JzvdStd. A thumb tap calls qA only
        // when aok is 3 or 5; any other state falls through to the standard handling.
        int i = v.getId();
        if (i == R.id.thumb && (aok == 3 || aok == 5)) {
            qA();
        } else if (i != R.id.fullscreen) {
            super.onClick(v);
        }
    }

    @Override
    public void qC() {
        super.qC();
    }

    @Override
    public void qD() {
        super.qD();
    }

    @Override
    public void qE() {
        super.qE();
        // qE, qF, qG and qH each show aoW again after the superclass call. JzvdVideoPlayActivity
        // draws the cover on aoW as its background.
        aoW.setVisibility(View.VISIBLE);
    }

    @Override
    public void qF() {
        super.qF();
        aoW.setVisibility(View.VISIBLE);
    }

    @Override
    public void qG() {
        super.qG();
        aoW.setVisibility(View.VISIBLE);
    }

    @Override
    public void qH() {
        super.qH();
        aoW.setVisibility(View.VISIBLE);
    }

    @Override
    public void qI() {
        super.qI();

    }

    @Override
    public void qJ() {
        super.qJ();
    }
}
