/*
 * Int status codes; the refresh failure handler changes load-more state for LOADING, NO_MORE and
 * COMPLETE.
 */
package com.calrodex.library.refresh.refreshHelper;

public class RefreshStatus {
    public final static int STATUS_NORMAL = 1;
    public final static int STATUS_LOADING = 2;
    public final static int STATUS_NO_MORE = 3;
    public final static int STATUS_COMPLETE = 4;

    public final static int ERROR = 5;
}
