/*
 * One load's outcome: data with end and refresh flags, an error, or a coded failure.
 */
package com.calrodex.library.refresh.refreshHelper;

import java.util.Date;

public interface LoadCallback<R> {

    void onSuccess(R data, boolean isEnd, boolean isRefresh, Date refreshTime);

    void onError(int httpCode, String errorMessage, int errorCode);

    void onFail(int code);
}
