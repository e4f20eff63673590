/*
 * Loads messages for an app id page by page, optionally filtered by message type, for a
 * pull-to-refresh list. load posts the paging values and the filters set through setParams. The
 * success callback either replaces or extends cachedItems and passes it on through deliverResult.
 * cachedItems, currentItems and lastLoadTime persist across calls, so a page-1 load after a
 * successful refresh is handled as a sync and not as a first load. On the sync path a null page
 * becomes an empty list, and failures are logged before they are forwarded.
 */
package com.torvotra.gwt3.common.notice;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.NoticePageBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.NoticeResponse;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;
import com.calrodex.library.util.log.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NoticeLoader extends AbstractRefreshHelper{

    public ApiService netService = ApiService.getInstance();
    private Activity mActivity;//上下文
    /**
     * Every page delivered since the last page-1 load. The callback receives this same list
     * object.
     */
    private List<NoticePageBeanData> cachedItems = new ArrayList();//缓存
    /**
     * Items of the latest page-1 load. A non-empty value routes the next refresh to the sync
     * branch.
     */
    private List<NoticePageBeanData> currentItems;//解析结果

    /**
     * Stamped only on the first-load path and reused unchanged by later syncs.
     */
    private Date lastLoadTime;
    private RefreshTimeManager helper = RefreshTimeManager.getInstance();

    private String msgTypeId;
    private String appId;

    public NoticeLoader(Activity activity) {
        mActivity = activity;
        // Passes this activity and the string "noticy_platform" to init on the ApiService
        // instance.
        netService.init(activity,"noticy_platform");
    }

    /**
     * Call this before load: msgTypeId must parse as an integer, and appId is sent as given.
     */
    public void setParams(String msgTypeId,String appId) {
        this.msgTypeId = msgTypeId;
        this.appId = appId;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("currentPage", pageIndex);
        // Only a positive msgTypeId adds the filter, so "0" asks for all types. Null or
        // non-numeric text throws NumberFormatException before the request is sent.
        if (Integer.parseInt(msgTypeId) > 0) {
            params.put("msgTypeId", msgTypeId);
        }
        params.put("appId", appId);

        // 获取全部分页消息
        netService.postNoticeMsgBizInfo("getMessagesAndStateByType", params, NoticeResponse.class, false,
                new ApiService.ResponseCallback<NoticeResponse>() {
                    @Override
                    public void onSuccess(Response<NoticeResponse> response, NoticeResponse body) {

                        // Only "0000" counts as success. Any other result goes to onError with
                        // ErrorCodes.SERVER_ERROR and the server's message.
                        if (body.getResult().equals("0000")) {

                            if (body.getData() != null) {

                                NoticeResponse.NoticeDateResponse data = body.getData();
                                // 获取datas
                                if (data == null) {
                                    if (callback != null) {
                                        callback.onFail(4);
                                    }
                                } else {
                                    NoticePageBean noticePageBean = data.getNoticePageBean();
                                    // A missing page bean gives onFail(4), and the early return
                                    // leaves the cache untouched.
                                    if (noticePageBean == null) {
                                        if (callback != null) {
                                            callback.onFail(4);
                                        }
                                        return;
                                    }
                                    String totalCount = noticePageBean.getTotalCount();//（服务器返回的消息总数据量）
                                    int total = 0;
                                    // A null or empty totalCount leaves total at 0.
                                    if ((null != totalCount) && (!totalCount.equals(""))) {
                                        total = Integer.parseInt(totalCount);
                                    }
                                    boolean isLastPage = false;
                                    int thisPageLastElementNumber = noticePageBean.getThisPageLastElementNumber();//服务器返回指定参数的消息数据量
                                    // For example, total "30" with pageSize 15: page 2 ends at
                                    // element 30 and is the last page.
                                    if (total == thisPageLastElementNumber) {
                                        isLastPage = true;
                                    }
                                    List<NoticePageBeanData> items = noticePageBean.getDatas();//（消息内容）
                                    // 默认为下拉刷新，is_first
                                    if (pageIndex == 1) {
                                        // Sync branch: a previous refresh left items, so this page
                                        // replaces them and the callback gets refresh=false with
                                        // the earlier lastLoadTime.
                                        if ((currentItems != null) && (currentItems.size() > 0)) {
                                            // 上次有最新的数据，所以走同步逻辑
                                            currentItems = (items != null) ? items : new ArrayList<NoticePageBeanData>();
                                            cachedItems.clear();
                                            cachedItems.addAll(currentItems);
                                            if (callback != null) {
                                                deliverResult(callback, false, lastLoadTime, isLastPage);
                                            }
                                        } else {
                                            // First load: only a non-empty page is accepted,
                                            // timestamped now and reported with refresh=true.
                                            // Otherwise onFail(4) is reported.
                                            if (items != null && items.size() > 0) {
                                                Date date_ = new Date();
                                                lastLoadTime = date_;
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
                                        // Later pages are appended with a null date, and an empty
                                        // or null page gives onFail(2). Nothing is appended when
                                        // the callback is null.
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
                    public void onFailure(Response<NoticeResponse> response, ErrorCode error) {

                        // Writes a fixed marker line under the "token" tag before the error is
                        // forwarded.
                        LogUtils.i("token","============================");
                        String errorInfo = error.getReason();

                        if (callback != null) {
                            // Passes 5 as the last argument, where the server-error path in this
                            // method passes 1.
                            callback.onError(error.getValue(), errorInfo, 5);
                        }

                    }
                });
    }

    /**
     * Casts cachedItems without a check, so W must be compatible with List<NoticePageBeanData>.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean refresh, Date date1, boolean isLastPage) {
        //LoadCallback回调onSuccess方法，上拉刷新、下拉加载都回调此方法
        callback.onSuccess((W) cachedItems, isLastPage, refresh, date1);
    }
}
