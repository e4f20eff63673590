/*
 * Loads a user's cloud-disk entries page by page for a pull-to-refresh list, filtered by the
 * folder id and search type given to setSearchParams. load builds the request from the inherited
 * paging fields and posts it through ApiService. Its asynchronous success callback then either
 * replaces or extends cachedItems from the returned page bean. deliverResult hands that same list
 * to the LoadCallback with a last-page flag, a refresh flag and a timestamp. cachedItems,
 * currentItems and lastLoadTime persist across calls, so the outcome of one page-1 load decides
 * which branch the next page-1 load takes.
 */
package com.torvotra.gwt3.common.notice;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.GetPersonalCloudDiskData;
import com.torvotra.gwt3.networkService.module.GetPersonalCloudDiskResponse;
import com.torvotra.gwt3.networkService.module.PersonalCloudDiskDatas;
import com.torvotra.gwt3.networkService.module.UserCloudiskPageBean;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.util.ErrorCodes;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CloudDiskLoader extends AbstractRefreshHelper{

    public ApiService netService = ApiService.getInstance();
    private Activity mActivity;//上下文
    /**
     * Holds every page delivered since the last page-1 load. deliverResult passes this list object
     * itself to the callback, so later loads clear or extend what the caller already holds.
     */
    private List<PersonalCloudDiskDatas> cachedItems = new ArrayList();//缓存
    /**
     * Holds the items of the most recent page-1 load. A non-empty value here sends the next
     * refresh into the sync branch instead of the first-load branch.
     */
    private List<PersonalCloudDiskDatas> currentItems;//解析结果

    /**
     * Set only when a page-1 load follows an empty or null currentItems and returns items. The
     * sync branch reports this older time again instead of taking a new one.
     */
    private Date lastLoadTime;
    private RefreshTimeManager helper = RefreshTimeManager.getInstance();

    private String parentId;//文件夹id
    private String searchFlag;//查找的类型

    /**
     * Passes this activity and the string "shp" to init on the ApiService instance before any
     * request is made.
     */
    public CloudDiskLoader(Activity activity) {
        mActivity = activity;
        netService.init(activity,"shp");
    }

    /**
     * Call this before load, because both values go into the request map unchanged; a value left
     * null is sent as null.
     */
    public void setSearchParams(String searchFlag,String parentId) {
        this.searchFlag = searchFlag;
        this.parentId = parentId;
    }

        @Override
        public <W> void load(final LoadCallback<W> callback) {

        // pageSize and pageIndex are inherited from AbstractRefreshHelper; pageIndex 1 is treated as a
        // refresh and any other value as a later page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("currentPage", pageIndex);
        params.put("searchFlag", searchFlag);
        params.put("parentId", parentId);

        // 获取个人云盘分页数据
        netService.postCloudiskAttaUserRelation("userCloudiskPage", params,
                GetPersonalCloudDiskResponse.class, true, new ApiService.ResponseCallback<GetPersonalCloudDiskResponse>() {
                    @Override
                    public void onSuccess(Response<GetPersonalCloudDiskResponse> response,
                                          GetPersonalCloudDiskResponse body) {

                        // Only a result of "0000" counts as success. Any other result goes to
                        // onError with ErrorCodes.SERVER_ERROR and the server's message.
                        if (body.getResult().equals("0000")) {

                            if (body.getData() != null) {

                                GetPersonalCloudDiskData getPersonalCloudDiskData = body.getData();
                                // 获取datas
                                if (getPersonalCloudDiskData == null) {
                                    if (callback != null) {
                                        callback.onFail(4);
                                    }
                                } else {
                                    // A missing page bean is reported as onFail(4), and the early
                                    // return leaves all list state untouched.
                                    UserCloudiskPageBean noticePageBean = getPersonalCloudDiskData.getUserCloudiskPageBean();
                                    if (noticePageBean == null) {
                                        if (callback != null) {
                                            callback.onFail(4);
                                        }
                                        return;
                                    }
                                    String totalCount = noticePageBean.getTotalCount();//（服务器返回的消息总数据量）
                                    int total = 0;
                                    // An absent or empty totalCount leaves total at 0. A
                                    // non-numeric one makes Integer.parseInt throw inside the
                                    // callback.
                                    if ((null != totalCount) && (!totalCount.equals(""))) {
                                        total = Integer.parseInt(totalCount);
                                    }
                                    boolean isLastPage = false;
                                    int thisPageLastElementNumber = noticePageBean.getThisPageLastElementNumber();//服务器返回指定参数的消息数据量
                                    // The page is last when the index of its final element reaches
                                    // the total. For example, with total "45" and pageSize 20,
                                    // page 3 ends at element 45 and is last, while page 2 ends at
                                    // 40 and is not. With total 0 and an index of 0 the page also
                                    // counts as last.
                                    if (total == thisPageLastElementNumber) {
                                        isLastPage = true;
                                    }
                                    List<PersonalCloudDiskDatas> items = noticePageBean.getDatas();//（消息内容）
                                    // 默认为下拉刷新，is_first
                                    if (pageIndex == 1) {
                                        // Sync branch: a previous refresh left items, so the new
                                        // page replaces them even when it is empty or null. The
                                        // callback then gets refresh=false and the earlier
                                        // lastLoadTime.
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
                                            // First-load branch: only a non-empty page is
                                            // accepted, stamped with the current time and reported
                                            // with refresh=true. An empty or null page gives
                                            // onFail(4) and leaves the cache as it was.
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
                                        // Later pages append to cachedItems and pass a null date.
                                        // An empty or null page gives onFail(2). With no callback,
                                        // nothing is appended.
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
                    public void onFailure(Response<GetPersonalCloudDiskResponse> response, ErrorCode error) {
                        // Failures reported by ApiService arrive here as an ErrorCode whose value
                        // and reason are forwarded to onError; cached state is not changed.
                        String errorInfo = error.getReason();

                        if (callback != null) {
                            callback.onError(error.getValue(), errorInfo, 1);
                        }

                    }
                });
    }

    /**
     * Casts cachedItems to the caller's type parameter without a check, so W must be compatible
     * with List<PersonalCloudDiskDatas>.
     */
    private <W> void deliverResult(LoadCallback<W> callback, boolean refresh, Date date1, boolean isLastPage) {
        //LoadCallback回调onSuccess方法，上拉刷新、下拉加载都回调此方法
        callback.onSuccess((W) cachedItems, isLastPage, refresh, date1);
    }
}
