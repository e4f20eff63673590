/*
 * Mutable pair of a result code and the Intent returned with it, filled by the constructor and
 * replaceable through the setters.
 */
package com.calrodex.library.resultCallback;

import android.content.Intent;

/**
 * description：返回值结构体
 */
public class ResultData {

    /**
     * 响应码
     */
    private int resultCode;
    /**
     * 响应的intent
     */
    private Intent resultData;

    /**
     * No checks are made; a null Intent is stored as given.
     */
    public ResultData(int resultCode, Intent resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    public void setResultData(Intent resultData) {
        this.resultData = resultData;
    }
}
