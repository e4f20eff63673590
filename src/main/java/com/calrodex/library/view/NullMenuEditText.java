/*
 * An EditText that shows no copy, cut or paste menu: long press is switched off, and the selection
 * action mode is refused before it can open.
 */
package com.calrodex.library.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 不弹出复制、粘贴菜单的输入框
 */
public class NullMenuEditText extends AppCompatEditText {

    public NullMenuEditText(Context context) {
        this(context, null);
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the standard input look. The
        // one-argument constructor reaches here with null attrs.
        super(context, attrs, android.R.attr.editTextStyle);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode, so no menu is ever built.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
