/*
 * Fetches announcements one page at a time and keeps every page received so far in one list that
 * it hands to the refresh helper's LoadCallback. setCheckOnly should run before load: it picks the
 * tag passed to ApiService.init and the endpoint that load posts to, and the constructor calls
 * init with no tag. load sends the pageSize and pageIndex inherited from AbstractRefreshHelper.
 * The response callback then ends in exactly one outcome: success, onFail for empty data, or
 * onError. A first page replaces the accumulated list, and a later page is appended to it.
 */
package com.torvotra.gwt3.common.notice;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AnnouncementBean;
import com.torvotra.gwt3.networkService.module.AnnouncementDatas;
import com.torvotra.gwt3.networkService.module.GetAnnouncementData;
import com.torvotra.gwt3.networkService.module.GetAnnouncementPesponse;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 公告列表
 */
public class AnnouncementList extends AbstractRefreshHelper {
    public ApiService netService;
    /**
     * Holds the last first page received. Whether it already has items decides if a new first page
     * replaces shown data or is the initial fill.
     */
    private List<AnnouncementDatas> pageItems;
    /**
     * Stamped only when a first page arrives while pageItems is empty, so later reloads of page
     * one report this earlier time.
     */
    private Date lastRefreshTime;
    private RefreshTimeManager utilHelper;/*时间存储类*/
    /**
     * Accumulated rows of all pages. deliverResult hands this very instance to the callback, so
     * later loads clear and refill what the receiver holds.
     */
    private List<AnnouncementDatas> cachedItems;
    private boolean checkOnly;
    private String announcementType;

    private Activity mActivity;


    public AnnouncementList(Activity mActivity) {
        netService=ApiService.getInstance();
        utilHelper= RefreshTimeManager.getInstance();
        cachedItems=new ArrayList<>();
        this.mActivity=mActivity;
    }

    /**
     * Also re-initialises the ApiService instance with a tag matching the mode, so switching modes
     * changes that tag too.
     */
    public void setCheckOnly(boolean checkOnly){
        this.checkOnly=checkOnly;
        if (checkOnly){
            netService.init(mActivity,"check_announcement");
        }else{
            netService.init(mActivity,"announcement");
        }
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("currentPage", pageIndex);

        String typeInterface;
        if (!checkOnly){
            typeInterface="getAnnoMaintainList";
        }else{
            typeInterface="getUserAnnoList";
        }
        netService.postAnnouncement(typeInterface, map, GetAnnouncementPesponse.class, false, new ApiService.ResponseCallback<GetAnnouncementPesponse>() {
            @Override
            public void onSuccess(Response<GetAnnouncementPesponse> response, GetAnnouncementPesponse body) {
                // "0000" is the only result treated as success. Any other result goes to onError
                // with SERVER_ERROR and the server's message.
                if (body.getResult().equals("0000")){
                    // A missing data object or page bean ends the load with onFail(4) and leaves
                    // both lists untouched.
                    if (body.getData() != null){//非常规问题
                        GetAnnouncementData data=body.getData();
                        if (data == null){//数据为空
                            if (callback != null)
                                callback.onFail(4);
                        }else{
                            AnnouncementBean tbNoticePageBean=data.getTbAnnouncementBean();
                            if (tbNoticePageBean == null){
                                if (callback != null)
                                    callback.onFail(4);
                                return;
                            }
                            //总条数
                            String totalCount=tbNoticePageBean.getTotalCount();
                            //获得数据量
                            int number;
                            // An absent or empty total counts as zero. Other non-numeric text
                            // makes Integer.parseInt throw NumberFormatException inside this
                            // callback.
                            if (totalCount == null || totalCount.equals(""))
                                number=0;
                            else
                                number=Integer.parseInt(totalCount);
                            // The page is last when the total equals the position of this page's
                            // last row. For example, with 25 rows and pageSize 10, page 3 ends at
                            // 25 and is last, while page 2 ends at 20 and is not.
                            boolean isLastPage;
                            //是否是最后一页
                            if (number == tbNoticePageBean.getThisPageLastElementNumber())
                                isLastPage=true;
                            else
                                isLastPage=false;
                            //结果数据
                            List<AnnouncementDatas> datas=tbNoticePageBean.getDatas();
                            //刷新
                            if (pageIndex==1){
                                // Rows were already shown, so the new first page replaces them
                                // even when it is empty, and null becomes an empty list. Success
                                // is reported with isRefresh false and the older time. An empty
                                // reply thus clears the list and sends the next reload to the
                                // other branch.
                                if (pageItems != null&&pageItems.size()>0){
                                    pageItems=datas != null ? datas : new ArrayList<AnnouncementDatas>();
                                    cachedItems.clear();
                                    cachedItems.addAll(pageItems);
                                    if (callback != null)
                                        deliverResult(callback, false, lastRefreshTime, isLastPage);
                                }else{
                                    // Nothing was shown yet, so only a non-empty page counts: it
                                    // stamps the time and reports isRefresh true. An empty or null
                                    // page reports onFail(4).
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
                                // Later pages are appended only when a callback exists; with a
                                // null callback the page is dropped. An empty page reports
                                // onFail(2) and keeps the cache as it was.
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
            public void onFailure(Response<GetAnnouncementPesponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (callback != null){
                    callback.onError(errorCode.getValue(), reason, 1);
                }
            }
        });
    }

    /**
     * The unchecked cast means W must be something a List of AnnouncementDatas can serve as;
     * otherwise a ClassCastException appears where the receiver uses it.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean isRefresh, Date date, boolean isLastPage) {

        callback.onSuccess((W) cachedItems, isLastPage, isRefresh, date);
    }

}
