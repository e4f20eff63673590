/*
 * Loads the current user's received notices page by page, optionally filtered by a receive status
 * set through setRecStatus. load posts the paging values, and the success callback replaces or
 * extends cachedItems before deliverResult passes it to the LoadCallback. cachedItems,
 * currentItems and lastLoadTime live across calls, so a successful refresh makes the next page-1
 * load a sync that keeps the earlier timestamp.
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

public class ReceivedNoticeLoader extends AbstractRefreshHelper{

    private Activity mActivity;//上下文
    /**
     * Set only on the first-load path. Sync results report this earlier time again.
     */
    private Date lastLoadTime;
    public ApiService netService = ApiService.getInstance();
    private RefreshTimeManager helper = RefreshTimeManager.getInstance();
    /**
     * Accumulates all pages since the last page-1 load and is passed to the callback as this same
     * list object.
     */
    private List<NoticePageBeanData> cachedItems = new ArrayList();//缓存
    /**
     * A non-empty value here makes the next page-1 load take the sync branch.
     */
    private List<NoticePageBeanData> currentItems;//解析结果

    private String recStatus;

    public ReceivedNoticeLoader(Activity activity) {
        mActivity = activity;
        // Passes this activity and the string "sign_noticy_fragment" to init on the ApiService
        // instance.
        netService.init(activity,"sign_noticy_fragment");
    }

    /**
     * Call this before load, because load parses recStatus as an integer.
     */
    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        params.put("currentPage",pageIndex);
        // Only a positive status is sent, so "0" asks for every status. A null or non-numeric
        // value throws NumberFormatException before the request.
        if (Integer.parseInt(recStatus) > 0) {
            params.put("recStatus",recStatus);
        }

        // 获取当前用户全部收到的消息
        netService.postNoticeList("getNewUserReceiveNoticeList",params,NoticeResponse.class,false,new ApiService.ResponseCallback<NoticeResponse>() {
            @Override
            public void onSuccess(Response<NoticeResponse> response, NoticeResponse body) {
                // Results other than "0000" are reported through onError with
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
                            // A missing page bean gives onFail(4), and the return leaves state
                            // unchanged.
                            if (noticePageBean == null) {
                                if (callback != null) {
                                    callback.onFail(4);
                                }
                                return;
                            }
                            String totalCount = noticePageBean.getTotalCount();//（服务器返回的消息总数据量）
                            int total = 0;
                            // A null or empty totalCount is treated as 0.
                            if ((null != totalCount) && (!totalCount.equals(""))) {
                                total = Integer.parseInt(totalCount);
                            }
                            boolean isLastPage = false;
                            int thisPageLastElementNumber = noticePageBean.getThisPageLastElementNumber();//服务器返回指定参数的消息数据量
                            // For example, total "25" with pageSize 10: page 3 ends at element 25
                            // and is last.
                            if (total == thisPageLastElementNumber) {
                                isLastPage = true;
                            }
                            List<NoticePageBeanData> items = noticePageBean.getDatas();//（消息内容）
                            // 默认为下拉刷新，is_first
                            if (pageIndex == 1) {
                                // Sync branch: the new page replaces the earlier items even if it
                                // is empty. A null page leaves currentItems null and the cache
                                // empty, so the next refresh takes the first-load branch.
                                if ((currentItems != null) && (currentItems.size() > 0)) {
                                    // 上次有最新的数据，所以走同步逻辑
                                    currentItems = items;
                                    cachedItems.clear();
                                    if (currentItems != null) cachedItems.addAll(currentItems);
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
                                // page gives onFail(2). Without a callback, nothing is appended.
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
                // Forwards ApiService's error value and reason, leaving the cache as it was.
                String errorInfo = error.getReason();

                if (callback != null) {
                    callback.onError(error.getValue(), errorInfo, 1);
                }

            }
        });
    }

    /**
     * W must be compatible with List<NoticePageBeanData>, since the cast is unchecked.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean refresh, Date date1, boolean isLastPage) {
        //LoadCallback回调onSuccess方法，上拉刷新、下拉加载都回调此方法
        callback.onSuccess((W) cachedItems, isLastPage, refresh, date1);
    }
}
