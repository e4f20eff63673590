/*
 * Holds the data for a breadcrumb: a list of strings, a styled SpannableStringBuilder and a
 * clickTarget string.
 */
package com.torvotra.gwt3.networkService.module;

import android.text.SpannableStringBuilder;
import java.util.List;

public class BreadcrumbData {
    private List<String> data;
    /**
     * The setter stores the caller's builder reference without copying it, so later edits to that
     * builder show through getParams.
     */
    private SpannableStringBuilder params;
    private String clickTarget;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public SpannableStringBuilder getParams() {
        return params;
    }

    public void setParams(SpannableStringBuilder params) {
        this.params = params;
    }

    public String getClickTarget() {
        return clickTarget;
    }

    public void setClickTarget(String clickTarget) {
        this.clickTarget = clickTarget;
    }
}
