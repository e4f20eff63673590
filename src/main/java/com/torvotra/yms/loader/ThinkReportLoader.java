/*
 * Pages a list of drafts filtered by draft status from the thinking-report endpoint, holding the
 * rows in one list that every result hands back. The inherited pageIndex and pageSize drive the
 * query; page 1 replaces the list and later pages append to it. A title set through setCourseTitle
 * is added to every later query. Unlike the other list loaders, an empty first page always yields
 * onFail 4, even after earlier rows were cached. Other outcomes go to onSuccess with a last-page
 * flag, onFail 2 for an empty later page, or onError.
 */
package com.torvotra.yms.loader;

import android.app.Activity;
import android.net.Uri;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseList;
import com.torvotra.yms.networkService.model.CourseListResponse;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThinkReportLoader extends AbstractRefreshHelper {

    private Activity mActivity;
    public NetworkClient networkClient = NetworkClient.getInstance();
    private RefreshTimeManager utilHelper = RefreshTimeManager.getInstance();

    /**
     * Rows of the last first-page response; a non-empty cache makes the next first-page load a
     * non-refresh.
     */
    private List<CourseList> cachedCourses;
    /**
     * Set only when a first page arrives while the cache is empty.
     */
    private Date lastUpdateTime;
    /**
     * Starts as null, which the query sends as an empty value.
     */
    private String draftStatus;
    /**
     * The same list is passed to every onSuccess, so later loads change what the callback holds.
     */
    private List<CourseList> courseList = new ArrayList<>();
    private String courseTitle;
    /**
     * Becomes 2 on the first setCourseTitle call and stays 2, so the title is sent from then on
     * even if set back to null (as an empty value).
     */
    private int type = 0;

    public ThinkReportLoader(Activity mActivity) {
        this.mActivity = mActivity;
        // The client is bound to this activity under its own tag before any load.
        networkClient.setContext(mActivity, "course_think_report");
    }

    public void setDraftStatus(String draftStatus) {
        this.draftStatus = draftStatus;
    }

    public void setCourseTitle(String courseTitle) {
        type = 2;
        this.courseTitle = courseTitle;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {
        /*网络数据获取*/
        String extParams = "ReserchDraftByParm?" +
                "current=" + pageIndex +
                "&size=" + pageSize +
                "&draftStatus=" + ((draftStatus == null) ? "" : draftStatus);
        // Only the title goes through Uri.encode; e.g. title "a b" adds courseTitle=a%20b after
        // draftStatus.
        if (type == 2) {
            extParams += ("&courseTitle=" + ((courseTitle == null) ? "" : Uri.encode(courseTitle)));
        }

        networkClient.postThinkingReport(extParams, null, CourseListResponse.class, false, new
                NetworkClient.ResultListener<CourseListResponse>() {
                    @Override
                    public void onSuccess(Response<CourseListResponse> response, CourseListResponse body) {
                        // A code other than 0 is reported as a server error with the server's
                        // message.
                        if (body.getCode() == 0) {
                            if (body.getData() != null) {//请求成功后台返回的数据
                                CourseListResponse.CourseData data = body.getData();

                                if (data == null) {
                                    if (callback != null) {
                                        callback.onFail(4);
                                    }
                                    return;
                                }

                                boolean isLastPage;
                                // The last page is the one where current equals pages; e.g. 5 of 5
                                // is last.
                                if (data.getCurrent() == data.getPages()) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                                List<CourseList> records = data.getRecords();

                                if (pageIndex == 1) {//第一页的请求
                                    if (cachedCourses != null && cachedCourses.size() > 0) {//本地数据存在,且请求成功
                                        // The cache is replaced before the emptiness check, so an
                                        // empty reply both clears the list and leaves the cache
                                        // empty for the next first-page load.
                                        cachedCourses = records;
                                        courseList.clear();
                                        if (cachedCourses != null && cachedCourses.size() > 0) {
                                            courseList.addAll(cachedCourses);
                                            if (callback != null) {
                                                // A reload with rows keeps the earlier update time
                                                // and is not a refresh.
                                                publishResult(callback, false, lastUpdateTime, isLastPage);
                                            }
                                        } else {
                                            if (callback != null) {
                                                // The list has already been cleared, yet the
                                                // callback receives only the failure code 4, not the
                                                // empty list.
                                                callback.onFail(4);
                                            }
                                        }

                                    } else {//本地数据不存在
                                        if (records != null && records.size() > 0) {//成功请求到数据，缓存后返回最新数据
                                            // The first rows after an empty cache set the update
                                            // time to now and are reported as a refresh.
                                            lastUpdateTime = new Date();//重置刷新时间
                                            cachedCourses = records;
                                            courseList.clear();
                                            courseList.addAll(cachedCourses);
                                            if (callback != null) {
                                                publishResult(callback, true, lastUpdateTime, isLastPage);//返回数据
                                            }
                                        } else {//请求到的数据为空
                                            if (callback != null) {
                                                // 4 signals an empty first page.
                                                callback.onFail(4);
                                            }
                                        }
                                    }
                                } else {//加载更多
                                    if (callback != null) {
                                        if (records != null && records.size() > 0) {
                                            // Later pages are appended and report a null update
                                            // time.
                                            courseList.addAll(records);
                                            publishResult(callback, false, null, isLastPage);//返回数据
                                        } else {
                                            // 2 signals that no more rows arrived.
                                            callback.onFail(2);//请求到的数据为空，返回加载完毕
                                        }
                                    }
                                }
                            } else if (callback != null) {
                                callback.onFail(4);
                            }
                        } else {//响应码   != 0
                            if (callback != null) {
                                String message = body.getMessage();
                                callback.onError(ErrorCodes.SERVER_ERROR, message, 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<CourseListResponse> response, ErrorCode error) {
                        String reason = error.getReason();
                        if (callback != null) {
                            // The transport error's value and reason are forwarded with the same
                            // final 1 as the server-error path.
                            callback.onError(error.getValue(), reason, 1);
                        }
                    }
                });
    }

    //将数据组装给回调
    private <W> void publishResult(LoadCallback<W> callback, boolean isRefresh, Date refreshTime, boolean isLastPage) {
        // The cast is unchecked, so W on the caller's side must accept a List of CourseList.
        callback.onSuccess((W) courseList, isLastPage, isRefresh, refreshTime);
    }
}
