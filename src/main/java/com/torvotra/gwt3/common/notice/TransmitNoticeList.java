/*
 * Fetches notices from the server's forward newList call, one page at a time, optionally filtered
 * by notice type, and accumulates them into one list for the refresh helper's LoadCallback. The
 * constructor initialises the ApiService instance with a fixed tag, and setNoticeType must be
 * called before load because load parses the type. Paging uses pageSize and pageIndex from
 * AbstractRefreshHelper. Each reply ends in success with the accumulated list, onFail, or onError;
 * a first page replaces the list and later pages are appended.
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

/**
 * 转发通知
 */
public class TransmitNoticeList extends AbstractRefreshHelper{
    public ApiService netService;
    /**
     * Last first page received. When it has items, a new first page is handled as a reload instead
     * of a first fill.
     */
    private List<NoticePageBeanData> pageItems;
    /**
     * Set only during a first fill, so reloads keep reporting that earlier time.
     */
    private Date lastRefreshTime;
    private RefreshTimeManager utilHelper;/*时间存储类*/
    private int retryCount;
    /**
     * Accumulated rows; every onSuccess receives this same instance.
     */
    private List<NoticePageBeanData> cachedItems;
    private Activity mActivity;
    private String noticeType;//消息类型，大于0时作为查询条件


    public TransmitNoticeList(Activity mActivity){
        netService=ApiService.getInstance();
        utilHelper= RefreshTimeManager.getInstance();
        retryCount=0;
        cachedItems=new ArrayList<>();
        this.mActivity=mActivity;
        netService.init(mActivity,"sign_has_transmit_send");
    }

    /**
     * Stored only; load parses it on each call, so set it before refreshing.
     */
    public void setNoticeType(String noticeType){
        this.noticeType=noticeType;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("currentPage", pageIndex);
        // Integer.parseInt throws NumberFormatException for null or non-numeric text. Values of
        // zero or below omit the filter.
        if (Integer.parseInt(noticeType)>0)
            map.put("noticeType",noticeType);

        netService.postNoticeForward("newList", map, NoticeResponse.class, false, new ApiService.ResponseCallback<NoticeResponse>() {
            @Override
            public void onSuccess(Response<NoticeResponse> response, NoticeResponse body) {
                // Only "0000" is success; anything else becomes onError with SERVER_ERROR and the
                // reply's message.
                if (body.getResult().equals("0000")){
                    if (body.getData() != null){//非常规问题
                        NoticeResponse.NoticeDateResponse data=body.getData();
                        if (data == null){//数据为空
                            if (callback != null)
                                callback.onFail(4);
                        }else{
                            NoticePageBean tbNoticePageBean=data.getNoticePageBean();
                            if (tbNoticePageBean == null){
                                if (callback != null)
                                    callback.onFail(4);
                                return;
                            }
                            //总条数
                            String totalCount=tbNoticePageBean.getTotalCount();
                            //获得数据量
                            int number;
                            // A missing or empty total counts as 0; other non-numeric text throws
                            // inside this callback.
                            if (totalCount == null || totalCount.equals(""))
                                number=0;
                            else
                                number=Integer.parseInt(totalCount);
                            // For example, a total of 31 with pageSize 15 is last on page 3, whose
                            // last row is 31, but not on page 2, which ends at 30.
                            boolean isLastPage;
                            //是否是最后一页
                            if (number == tbNoticePageBean.getThisPageLastElementNumber())
                                isLastPage=true;
                            else
                                isLastPage=false;
                            //结果数据
                            List<NoticePageBeanData> datas=tbNoticePageBean.getDatas();
                            //刷新
                            if (pageIndex==1){
                                // Reload: the reply replaces shown rows even when empty, with null
                                // replaced by an empty list, and success is sent with isRefresh
                                // false and the older time. An empty reply makes the next first
                                // page a first fill.
                                if (pageItems != null&&pageItems.size()>0){
                                    pageItems=datas != null ? datas : new ArrayList<NoticePageBeanData>();
                                    cachedItems.clear();
                                    cachedItems.addAll(pageItems);
                                    if (callback != null)
                                        deliverResult(callback, false, lastRefreshTime, isLastPage);
                                }else{
                                    // First fill: a non-empty page stamps the time and reports
                                    // isRefresh true, otherwise onFail(4).
                                    if (datas != null&&datas.size()>0){
                                        lastRefreshTime=new Date();
                                        pageItems=datas;
                                        cachedItems.clear();
                                        cachedItems.addAll(pageItems);
                                        //刷新
                                        if (callback != null)
                                            deliverResult(callback,true,lastRefreshTime,isLastPage);
                                    }else {//没有数据
                                        if (callback != null)
                                            callback.onFail(4);
                                    }
                                }
                            }else{//加载更多
                                // Without a callback the page is not appended. An empty later page
                                // reports onFail(2) and keeps the earlier rows.
                                if (callback != null){
                                    if ( datas != null&&datas.size()>0) {
                                        cachedItems.addAll(datas);
                                        deliverResult(callback, false, null, isLastPage);
                                    }else {//没有新数据
                                        callback.onFail(2);
                                    }
                                }
                            }
                        }
                    }else if (callback != null){
                        callback.onFail(4);
                    }
                }else {//网络请求错误
                    if (callback != null){
                        String reason = body.getMsg();
                        callback.onError(ErrorCodes.SERVER_ERROR,reason, 1);
                    }
                }
            }

            @Override
            public void onFailure(Response<NoticeResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (callback != null){
                    callback.onError(errorCode.getValue(), reason, 1);
                }
            }
        });
    }

    /**
     * Unchecked cast of the shared list to W; it must fit a List of NoticePageBeanData.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean isRefresh, Date date, boolean isLastPage) {

        callback.onSuccess((W) cachedItems, isLastPage, isRefresh, date);
    }
}
