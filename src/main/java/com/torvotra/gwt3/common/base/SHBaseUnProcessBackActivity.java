package com.torvotra.gwt3.common.base;

import android.view.View;

import com.torvotra.yms.R;

/**
 * Base screen whose title-bar back row does not close the page: it only calls onBackClick, so a
 * screen that walks down a path can step back up it and finish itself at the top.
 */
public abstract class SHBaseUnProcessBackActivity extends SHBaseActivity {

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_lin) {
            onBackClick();
            return;
        }
        super.onViewClicked(view);
    }
}
