/*
 * Loads the current user's draft notices page by page for a pull-to-refresh list. load sends the
 * inherited paging values, an optional noticeType filter, a fixed noticeStatus of 1001 and the
 * creator id set through setDraftParams. The success callback turns the returned page bean into a
 * replaced or extended cachedItems list and passes it on through deliverResult. cachedItems,
 * currentItems and lastLoadTime persist between calls, so whether the last refresh returned items
 * decides how the next page-1 load is handled.
 */
package com.torvotra.gwt3.common.notice;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.DraftsPageBean;
import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.gwt3.networkService.module.DraftsResponse;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DraftsLoader extends AbstractRefreshHelper{

    public ApiService netService = ApiService.getInstance();
    private Activity mActivity;//上下文
    /**
     * Holds all pages delivered since the last page-1 load. The callback receives this list object
     * itself, so later loads change what the caller holds.
     */
    private List<DraftsPageBeanData> cachedItems = new ArrayList();//缓存
    /**
     * Items of the latest page-1 load. A non-empty value sends the next refresh into the sync
     * branch.
     */
    private List<DraftsPageBeanData> currentItems;//解析结果

    /**
     * Updated on every page-1 success that reaches the branch choice, and sent to the callback on
     * both page-1 paths.
     */
    private Date lastLoadTime;
    private RefreshTimeManager helper = RefreshTimeManager.getInstance();

    private String noticeType;//公告类型ID
    private String createUser;//创建人

    public DraftsLoader(Activity activity) {
        mActivity = activity;
        // Passes this activity and the string "sign_drafts" to init on the ApiService instance
        // before any request.
        netService.init(activity,"sign_drafts");
    }

    /**
     * Call this before load, because load parses noticeType as an integer and sends createUser as
     * given.
     */
    public void setDraftParams(String noticeType,String createUser) {
        this.noticeType = noticeType;
        this.createUser = createUser;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("currentPage", pageIndex);
        // Only a value above zero adds the type filter, so "0" or a negative number asks for all
        // types. A null or non-numeric noticeType throws NumberFormatException before any request
        // is sent.
        if (Integer.parseInt(noticeType) > 0) {
            params.put("noticeType", noticeType);
        }
        // Every request carries the same noticeStatus value, whatever has been set through
        // setDraftParams.
        params.put("noticeStatus",1001);
        params.put("createUser", createUser);

        // 获取当前用户全部草稿消息
        netService.postWebsiteDraft("list", params, DraftsResponse.class, false,
                new ApiService.ResponseCallback<DraftsResponse>() {
                    @Override
                    public void onSuccess(Response<DraftsResponse> response, DraftsResponse body) {

                        // Only a result of "0000" is handled as data. Any other result is reported
                        // through onError with ErrorCodes.SERVER_ERROR and the server's message.
                        if (body.getResult().equals("0000")) {

                            if (body.getData() != null) {

                                DraftsResponse.DraftsDateResponse taskPageBean = body.getData();
                                // 获取datas
                                if (taskPageBean == null) {
                                    if (callback != null) {
                                        callback.onFail(4);
                                    }
                                } else {
                                    DraftsPageBean tbNoticePageBean = taskPageBean.getTbNoticePageBean();
                                    // With no page bean, onFail(4) is reported and the early
                                    // return leaves the cache unchanged.
                                    if (tbNoticePageBean == null) {
                                        if (callback != null) {
                                            callback.onFail(4);
                                        }
                                        return;
                                    }

                                    String totalCount = tbNoticePageBean.getTotalCount();//（服务器返回的消息总数据量）
                                    int total = 0;
                                    // A null or empty totalCount leaves total at 0. Any other text
                                    // must parse as an integer.
                                    if ((null != totalCount) && (!totalCount.equals(""))) {
                                        total = Integer.parseInt(totalCount);
                                    }
                                    boolean isLastPage = false;
                                    int thisPageLastElementNumber = tbNoticePageBean.getThisPageLastElementNumber();//服务器返回指定参数的消息数据量
                                    // For example, total "12" with pageSize 10: page 2 ends at
                                    // element 12, so it is last, while page 1 ends at 10 and is
                                    // not.
                                    if (total == thisPageLastElementNumber) {
                                        isLastPage = true;
                                    }
                                    List<DraftsPageBeanData> items = tbNoticePageBean.getDatas();//（消息内容）
                                    // 默认为下拉刷新，is_first
                                    if (pageIndex == 1) {
                                        // The time is stamped before the branch is chosen, so it
                                        // changes even when the page is empty and onFail(4)
                                        // follows. Both page-1 results then carry the time of this
                                        // load.
                                        Date date_ = new Date();
                                        lastLoadTime = date_;
                                        // Sync branch: earlier items exist, so the new page
                                        // replaces them even if empty or null, and the callback
                                        // gets refresh=false. A null page leaves currentItems
                                        // null, so the next refresh takes the first-load branch.
                                        if ((currentItems != null) && (currentItems.size() > 0)) {
                                            // 上次有最新的数据，所以走同步逻辑
                                            currentItems = items;
                                            cachedItems.clear();
                                            if (currentItems != null) {
                                                cachedItems.addAll(currentItems);
                                            }
                                            if (callback != null) {
                                                deliverResult(callback, false, lastLoadTime, isLastPage);
                                            }
                                        } else {
                                            // First load: only a non-empty page is accepted and
                                            // reported with refresh=true. Otherwise onFail(4) is
                                            // reported.
                                            if (items != null && items.size() > 0) {
                                                // 上次没有成功拉取最新的数据，所以相当于第一次加载逻辑
                                                currentItems = items;
                                                cachedItems.clear();
                                                cachedItems.addAll(currentItems);
                                                if (callback != null) {
                                                    deliverResult(callback, true, lastLoadTime, isLastPage);
                                                }
                                            } else if (callback != null) {
                                                callback.onFail(4);
                                            }
                                        }
                                    } else {
                                        // Later pages are appended and passed on with a null date,
                                        // and an empty or null page gives onFail(2). Without a
                                        // callback, nothing is appended.
                                        if (callback != null) {
                                            if (items != null && items.size() > 0) {
                                                cachedItems.addAll(items);
                                                deliverResult(callback, false, null, isLastPage);
                                            } else {
                                                callback.onFail(2);
                                            }
                                        }
                                    }
                                }

                            } else if (callback != null) {
                                callback.onFail(4);
                            }
                        } else {
                            if (callback != null) {
                                String msg = body.getMsg();
                                callback.onError(ErrorCodes.SERVER_ERROR, msg, 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<DraftsResponse> response, ErrorCode error) {
                        // Forwards ApiService's error value and reason to onError, leaving all
                        // list state as it was.
                        String errorInfo = error.getReason();

                        if (callback != null) {
                            callback.onError(error.getValue(), errorInfo, 1);
                        }

                    }
                });
    }

    /**
     * The unchecked cast means W must be compatible with List<DraftsPageBeanData>.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean refresh, Date date1, boolean isLastPage) {
        //LoadCallback回调onSuccess方法，上拉刷新、下拉加载都回调此方法
        callback.onSuccess((W) cachedItems, isLastPage, refresh, date1);
    }
}
