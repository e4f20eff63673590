/*
 * Shows a message in a short Snackbar, which Snackbar.make places by walking up from the given
 * view.
 */
package com.dalderio.fileselectlibrary.filepicker.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {
    public static void showMessage(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }
}
