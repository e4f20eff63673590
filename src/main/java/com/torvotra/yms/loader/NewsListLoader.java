/*
 * Pages a news list of one type from the server for a pull-to-refresh list, keeping the rows in
 * one list that every result hands back. The inherited pageIndex and pageSize plus the type set by
 * setNewsType make up the query. Page 1 replaces the list and later pages append to it. Results
 * reach a LoadCallback as onSuccess with a last-page flag, as onFail 4 for an empty first page or
 * 2 for an empty later page, or as onError for a non-zero server code or a transport failure.
 */
package com.torvotra.yms.loader;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.NewsListData;
import com.torvotra.yms.networkService.model.NewsListResponse;
import com.torvotra.yms.networkService.model.NewsRecords;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsListLoader extends AbstractRefreshHelper {

    private Activity mActivity;
    public NetworkClient networkClient = NetworkClient.getInstance();
    private RefreshTimeManager utilHelper = RefreshTimeManager.getInstance();

    /**
     * Rows of the last first-page response; a non-empty cache makes the next first-page load a
     * non-refresh.
     */
    private List<NewsRecords> cachedNews;
    /**
     * Set only when a first page arrives while the cache is empty.
     */
    private Date lastUpdateTime;
    private String newsType = "";
    /**
     * The same list is passed to every onSuccess, so later loads change what the callback holds.
     */
    private List<NewsRecords> newsList = new ArrayList<>();

    public NewsListLoader(Activity mActivity) {
        this.mActivity = mActivity;
        // The client is bound to this activity under its own tag before any load.
        networkClient.setContext(mActivity, "newsList");
    }

    /**
     * The type is sent as given, without encoding; set it before load, since each query reads it.
     */
    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    @Override
    public <W> void load(final LoadCallback<W> callback) {
        /*网络数据获取*/
        String extParams = "page?current=" + pageIndex +
                "&size=" + pageSize +
                "&type=" + newsType;

        // E.g. page 2, size 20, type "1" posts page?current=2&size=20&type=1.
        networkClient.postNews(extParams, null, NewsListResponse.class, false, new
                NetworkClient.ResultListener<NewsListResponse>() {
                    @Override
                    public void onSuccess(Response<NewsListResponse> response, NewsListResponse body) {
                        // A code other than 0 is reported as a server error with the server's
                        // message.
                        if (body.getCode() == 0) {
                            if (body.getData() != null) {//请求成功后台返回的数据
                                NewsListData data = body.getData();

                                if (data == null) {
                                    if (callback != null) {
                                        callback.onFail(4);
                                    }
                                    return;
                                }

                                boolean isLastPage;
                                // The last page is the one where current equals pages; e.g. 4 of 4
                                // is last, 1 of 4 is not.
                                if (data.getCurrent() == data.getPages()) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                                List<NewsRecords> records = data.getRecords();

                                if (pageIndex == 1) {//第一页的请求
                                    if (cachedNews != null && cachedNews.size() > 0) {//本地数据存在,且请求成功
                                        // A null records value becomes an empty list, so an empty
                                        // non-refresh result is still published and the next first
                                        // page takes the branch below.
                                        cachedNews = records != null ? records : new ArrayList<NewsRecords>();
                                        newsList.clear();
                                        newsList.addAll(cachedNews);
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
                                            cachedNews = records;
                                            newsList.clear();
                                            newsList.addAll(cachedNews);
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
                                            newsList.addAll(records);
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
                    public void onFailure(Response<NewsListResponse> response, ErrorCode error) {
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
        // The cast is unchecked, so W on the caller's side must accept a List of NewsRecords.
        callback.onSuccess((W) newsList, isLastPage, isRefresh, refreshTime);
    }
}
