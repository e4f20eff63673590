/*
 * Fetches forwarded website notices page by page through postWebsiteForward and the newList
 * endpoint, and merges the pages into one list for the refresh framework. Each load sends only the
 * inherited pageIndex and pageSize. The response handler validates the result code and page data
 * and tests for the last page. It then replaces the list on page 1 or appends on later pages.
 * Results, empty pages and errors all return through the LoadCallback.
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

public class WebsiteTransmitNoticeList extends AbstractRefreshHelper {

    private String noticeType;
    /**
     * Set only when page 1 loads into an empty cache; any page-1 reload after that reports this
     * same time.
     */
    private Date lastRefreshTime;
    private Activity mActivity;
    public ApiService networkClient = ApiService.getInstance();
    private RefreshTimeManager utils = RefreshTimeManager.getInstance();
    private int sendCount = 0;
    /**
     * Latest first page; being non-empty marks that a first page has been delivered before.
     */
    private List<NoticePageBeanData> pageList;
    /**
     * Holds every loaded item in order; onSuccess always receives this list itself, cast to W, not
     * a copy.
     */
    private List<NoticePageBeanData> dataList = new ArrayList<>();

    public WebsiteTransmitNoticeList(Activity activity){
        mActivity=activity;
        networkClient.init(activity, "sign_website_transmit_send");

    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }


    @Override
    public <W> void load(final LoadCallback<W> callback) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("currentPage",pageIndex);
        networkClient.postWebsiteForward("newList", map, NoticeResponse.class,false, new ApiService.ResponseCallback<NoticeResponse>() {
            @Override
            public void onSuccess(Response<NoticeResponse> response, NoticeResponse user) {
                // Any result other than "0000" is reported as SERVER_ERROR with the message from
                // the response.
                if(user.getResult().equals("0000")){
                    if(user.getData()!=null){
                        NoticeResponse.NoticeDateResponse data = user.getData();
                        if(data==null){
                            if(callback!=null)callback.onFail(4);
                            return;
                        }
                        NoticePageBean noticePageBean = data.getNoticePageBean();
                        if(noticePageBean==null){
                            if(callback!=null)callback.onFail(4);
                            return;
                        }
                        // totalCount arrives as a string. Null or empty leaves the total at 0, so
                        // the page counts as last only if its last element number is also 0.
                        String totalCount = noticePageBean.getTotalCount();
                        boolean isLastPage = false;//判断是否是最后一页
                        int tatalNumber=0;
                        if(totalCount!=null&&!totalCount.equals("")){
                            tatalNumber = Integer.parseInt(totalCount);
                        }
                        // With a total of 15 and pageSize 10, page 1 ends at element 10 and is not
                        // last; page 2 ends at 15, so isLastPage becomes true.
                        if(tatalNumber==noticePageBean.getThisPageLastElementNumber()){
                            isLastPage=true;
                        }

                        List<NoticePageBeanData> datas = noticePageBean.getDatas();
                        if(pageIndex==1){
                            if(pageList!=null&&pageList.size()>0){//如果有缓存
                                // A null page from the server becomes an empty list here, so a
                                // refresh that returns nothing clears the shown list rather than
                                // failing.
                                pageList = datas!=null ? datas : new ArrayList<NoticePageBeanData>();
                                dataList.clear();
                                dataList.addAll(pageList);
                                if(callback!=null)deliverData(callback, false, lastRefreshTime,isLastPage);
                            }else{//没有缓存
                                // The very first page must have items; otherwise fail code 4 is
                                // reported and pageList stays empty.
                                if(datas!=null&&datas.size()>0) {
                                    lastRefreshTime = new Date();
                                    pageList = datas;
                                    dataList.clear();
                                    dataList.addAll(pageList);
                                    if(callback!=null)deliverData(callback, true, lastRefreshTime,isLastPage);
                                } else {
                                    if(callback!=null)callback.onFail(4);
                                }
                            }
                        }else{
                            if(callback!=null){
                                if(datas!=null&&datas.size()>0){
                                    // Appending keeps the earlier pages; an empty later page fails
                                    // with code 2 instead.
                                    dataList.addAll(datas);
                                    deliverData(callback, false, null,isLastPage);
                                }else{
                                    callback.onFail(2);
                                }
                            }
                        }
                    }else{
                        if(callback!=null)callback.onFail(4);
                    }
                }else{
                    if(callback!=null) {
                        String text = user.getMsg();
                        callback.onError(ErrorCodes.SERVER_ERROR,text,1);
                    }
                }
            }

            @Override
            public void onFailure(Response<NoticeResponse> response, ErrorCode errorCode) {
                // Failures reported by ApiService pass their code value and reason to onError
                // unchanged.
                String text = errorCode.getReason();
                if(callback!=null){
                    callback.onError(errorCode.getValue(), text, 1);
                }
            }
        });
    }


    private  <W> void deliverData(LoadCallback<W> callback, boolean isRefresh, Date refreshTime,boolean lastPage) {
        //调用接口实体方法回调数据给加载器
        callback.onSuccess((W) dataList, lastPage, isRefresh, refreshTime);
    }
}
