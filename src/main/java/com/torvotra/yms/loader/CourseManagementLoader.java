/*
 * Pages the course-management list from the server for a pull-to-refresh list, collecting the rows
 * in one list that every result hands back. The inherited pageIndex and pageSize drive the query;
 * page 1 replaces the list and later pages append to it. Before setFilters runs, queries ask for
 * course status 0 of the type set by setCtypeId. After it runs, they carry the title, status and
 * time filters instead. Results reach a LoadCallback as onSuccess with a last-page flag, as onFail
 * 4 or 2 for empty first or later pages, or as onError.
 */
package com.torvotra.yms.loader;

import android.app.Activity;
import android.net.Uri;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseListManagementResponse;
import com.torvotra.yms.networkService.model.CourseManagementList;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseManagementLoader extends AbstractRefreshHelper {

    private Activity mActivity;
    public NetworkClient networkClient = NetworkClient.getInstance();
    private RefreshTimeManager utilHelper = RefreshTimeManager.getInstance();

    /**
     * Rows of the last first-page response; a non-empty cache makes the next first-page load a
     * non-refresh.
     */
    private List<CourseManagementList> cachedManagements;
    /**
     * Set only when a first page arrives while the cache is empty.
     */
    private Date lastUpdateTime;
    /**
     * Starts as null, which the query sends as an empty value.
     */
    private String ctypeId;
    /**
     * The same list is passed to every onSuccess, so later loads change what the callback holds.
     */
    private List<CourseManagementList> managementList = new ArrayList<>();
    //获取后台筛选需要拼接的条件
    private String courseTitle = "";
    private String courseStatus = "";
    private String courseTime;
    /**
     * Becomes 2 once setFilters runs and then selects the filtered query for every later load.
     */
    private int mType = 0;

    public CourseManagementLoader(Activity mActivity) {
        this.mActivity = mActivity;
        // The client is bound to this activity under its own tag before any load.
        networkClient.setContext(mActivity, "course_management_fragment");
    }

    public void setCtypeId(String ctypeId) {
        this.ctypeId = ctypeId;
    }

    /**
     * Needs at least three values, in the order title, status, time; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setFilters(String... params) {
        courseTitle = params[0];
        courseStatus = params[1];
        courseTime = params[2];
        mType = 2;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {
        /*网络数据获取*/
        String extParams;
        if (mType == 2) {//获取筛选数据
            // The filtered query sends the chosen courseStatus in place of the fixed 0, and only
            // the title is URI-encoded; null values are sent empty.
            extParams = "queryCourseInfo?current=" + pageIndex +
                    "&size=" + pageSize +
                    "&ctypeId=" + ((ctypeId == null) ? "" : ctypeId) +
                    "&courseTitle=" + ((courseTitle == null) ? "" : Uri.encode(courseTitle)) +
                    "&courseStatus=" + ((courseStatus == null) ? "" : courseStatus) +
                    "&courseTime=" + ((courseTime == null) ? "" : courseTime);
        } else {//获取常规数据
            // E.g. page 1, size 10, ctypeId "3" gives
            // queryCourseInfo?current=1&size=10&courseStatus=0&ctypeId=3.
            extParams = "queryCourseInfo?current=" + pageIndex +
                    "&size=" + pageSize +
                    "&courseStatus=" + 0 +
                    "&ctypeId=" + ((ctypeId == null) ? "" : ctypeId);
        }

        networkClient.postCourse(extParams, null, CourseListManagementResponse.class, false, new
                NetworkClient.ResultListener<CourseListManagementResponse>() {
                    @Override
                    public void onSuccess(Response<CourseListManagementResponse> response, CourseListManagementResponse body) {
                        // A code other than 0 is reported as a server error carrying the server's
                        // message.
                        if (body.getCode() == 0) {
                            if (body.getData() != null) {//请求成功后台返回的数据
                                CourseListManagementResponse.CourseData data = body.getData();

                                if (data == null) {
                                    if (callback != null) {
                                        callback.onFail(4);
                                    }
                                    return;
                                }

                                boolean isLastPage;
                                // The last page is the one where current equals pages; e.g. 2 of 2
                                // is last.
                                if (data.getCurrent() == data.getPages()) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                                List<CourseManagementList> records = data.getRecords();

                                if (pageIndex == 1) {//第一页的请求
                                    if (cachedManagements != null && cachedManagements.size() > 0) {//本地数据存在,且请求成功
                                        // A null records value becomes an empty list, so the list
                                        // is cleared and an empty non-refresh result is still
                                        // published; the next first page then takes the branch
                                        // below.
                                        cachedManagements = (records == null) ? new ArrayList<CourseManagementList>() : records;
                                        managementList.clear();
                                        managementList.addAll(cachedManagements);
                                        if (callback != null) {
                                            // A reload with a cache keeps the earlier update time
                                            // and is not a refresh.
                                            publishResult(callback, false, lastUpdateTime, isLastPage);
                                        }
                                    } else {//本地数据不存在
                                        if (records != null && records.size() > 0) {//成功请求到数据，缓存后返回最新数据
                                            // The first rows after an empty cache set the update
                                            // time to now and are reported as a refresh.
                                            lastUpdateTime = new Date();//重置刷新时间
                                            cachedManagements = records;
                                            managementList.clear();
                                            managementList.addAll(cachedManagements);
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
                                            managementList.addAll(records);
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
                    public void onFailure(Response<CourseListManagementResponse> response, ErrorCode error) {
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
        // The cast is unchecked, so W on the caller's side must accept a List of
        // CourseManagementList.
        callback.onSuccess((W) managementList, isLastPage, isRefresh, refreshTime);
    }
}
