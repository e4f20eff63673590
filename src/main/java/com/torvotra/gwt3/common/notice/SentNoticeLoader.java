/*
 * Loads the notices the current user has sent, page by page, for a pull-to-refresh list, with no
 * filter beyond paging. load posts the inherited page size and index, and its success callback
 * either replaces or extends cachedItems before deliverResult hands the list to the LoadCallback.
 * cachedItems, currentItems and lastLoadTime persist between calls, so after a refresh that
 * returned items, the next page-1 load is treated as a sync that keeps the earlier timestamp.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SentNoticeLoader extends AbstractRefreshHelper{

    public ApiService netService = ApiService.getInstance();
    private Activity mActivity;//上下文
    /**
     * Holds all pages since the last page-1 load. The callback gets this list object itself.
     */
    private List<NoticePageBeanData> cachedItems = new ArrayList();//缓存
    /**
     * A non-empty value routes the next refresh into the sync branch.
     */
    private List<NoticePageBeanData> currentItems;//解析结果

    /**
     * Stamped only when a first load returns items.
     */
    private Date lastLoadTime;
    private RefreshTimeManager helper = RefreshTimeManager.getInstance();

    public SentNoticeLoader(Activity activity) {
        mActivity = activity;
        // Passes this activity and the string "sign_website_send" to init on the ApiService
        // instance.
        netService.init(activity,"sign_website_send");
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        // Only the paging values are sent, so results depend only on the inherited pageSize and
        // pageIndex.
        params.put("currentPage", pageIndex);

        netService.postWebsite("sendedList", params, NoticeResponse.class, false, new ApiService.ResponseCallback<NoticeResponse>() {
            @Override
            public void onSuccess(Response<NoticeResponse> response, NoticeResponse body) {

                // Only "0000" is treated as success. Other results reach onError with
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
                            // A missing page bean gives onFail(4), and the early return keeps the
                            // cache as it was.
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
                            // For example, total "8" with pageSize 10: page 1 ends at element 8,
                            // so it is already the last page.
                            if (total == thisPageLastElementNumber) {
                                isLastPage = true;
                            }
                            List<NoticePageBeanData> items = noticePageBean.getDatas();//（消息内容）
                            // 默认为下拉刷新，is_first
                            if (pageIndex == 1) {
                                // Sync branch: the new page replaces the earlier items, and the
                                // callback gets refresh=false with the earlier lastLoadTime.
                                if ((currentItems != null) && (currentItems.size() > 0)) {
                                    // 上次有最新的数据，所以走同步逻辑
                                    currentItems = items != null ? items : new ArrayList<NoticePageBeanData>();
                                    cachedItems.clear();
                                    cachedItems.addAll(currentItems);
                                    if (callback != null) {
                                        deliverResult(callback, false, lastLoadTime, isLastPage);
                                    }
                                } else {
                                    // First load: only a non-empty page is accepted, timestamped
                                    // now and reported with refresh=true. Otherwise onFail(4) is
                                    // reported.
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
                                // Later pages are appended with a null date, and an empty or null
                                // page gives onFail(2). Nothing is appended if the callback is
                                // null.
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
                // Forwards ApiService's error value and reason without touching the cache.
                String errorInfo = error.getReason();

                if (callback != null) {
                    callback.onError(error.getValue(), errorInfo, 1);
                }

            }
        });
    }

    /**
     * W must be compatible with List<NoticePageBeanData>, because the cast is unchecked.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean refresh, Date date1, boolean isLastPage) {
        //LoadCallback回调onSuccess方法，上拉刷新、下拉加载都回调此方法
        callback.onSuccess((W) cachedItems, isLastPage, refresh, date1);
    }
}
