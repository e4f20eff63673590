/*
 * Sends the app's HTTP requests through OkGo and turns each reply into one success or failure call
 * on a caller's listener. Public wrappers choose an endpoint prefix and hand off to sendPost or
 * sendGet. sendPost builds the request in createPostRequest and runs it in executePost, while
 * uploadMultipart builds multipart uploads by itself. Every request checks connectivity, and most
 * may show a loading dialog and add an X-Token header. ApiCallback parses each reply and reports a
 * logout notice through MessageListener. setContext must run first, because every request through
 * the single instance shares the Activity, the tag and one loadingDialog.
 */
package com.torvotra.yms.networkService;

import android.app.Activity;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.error.TokenChecker;
import com.torvotra.gwt3.networkService.error.UserAgentUtil;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.view.SHLoadingDialog;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求辅助类
 */
public class NetworkClient {
    /**
     * Created on the first getInstance call; every screen uses this same object, so its Activity
     * and tag are whatever setContext stored last.
     */
    private static NetworkClient instance;
    private String mTag;
    /**
     * One dialog shared by all requests: a new request closes any dialog still showing, and
     * whichever request finishes first may dismiss the dialog of another.
     */
    private SHLoadingDialog loadingDialog;
    private Activity mActivity;
    /**
     * The token is read from here on each request, so a token saved after login applies to the
     * next call.
     */
    private UserPreferences tokenHelper = UserPreferences.getInstance();
    //全局变量中取与后台交互的地址前缀
    private String apiBase = UrlConfig.baseUrl + "/api";
   /**
    * Each prefix ends with a slash and the caller's path is appended as given; for example, path
    * list with newsUrl gives baseUrl + /api/news/list.
    */
   private String courseTypeUrl=apiBase+"/couseType/";
    private String courseUrl=apiBase+"/course/";
    private String thinkingReportUrl=apiBase+"/coursethinkingreport/";
    private String chapterUrl=apiBase+"/coursechapter/";
    private String newsUrl=apiBase+"/news/";
    private String userUrl=apiBase+"/user/";
    private String uploadUrl=apiBase+"/uploadFile/";


    /**
     * Builds the shared client lazily on first use.
     */
    public static NetworkClient getInstance() {
        if (null == instance) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /**
     * Must be called before any request, because connectivity checks, dialogs, token lookup and
     * logout handling all use mActivity; the tag is attached to every later request.
     */
    public void setContext(Activity context, String tag) {
        mActivity = context;
        mTag = tag;
    }
    /**
     * Paths starting with http are treated as full addresses and returned unchanged; any other
     * path is joined to the base with one slash and no /api, so img/a.png gives baseUrl +
     * /img/a.png.
     */
    public String resolveUrl(String path) {
        if (path.startsWith("http")) {
            return path;
        }
        return UrlConfig.baseUrl + "/" + path;
    }

    //发送post请求
    private <T> void sendPost(final ResultListener<T> listener, HashMap<String, Object> params, Object dto, Class<T> clazz, String baseUrl, boolean hasdialog, boolean skipToken) {
        // With no connection the listener fails at once with NETWORKERROR and a null response,
        // before any dialog is shown or URL is built.
        if (!CommonUtils.isNetworkAvailable(mActivity)) {
            listener.onFailure(null, ErrorCode.NETWORKERROR);
            return;
        }

        // current and size are removed from the caller's map and moved into the query string, so
        // they stay out of the body and the caller's map changes. For example, {current=2,
        // size=10, name=a} on .../news/list gives .../news/list?current=2&size=10 and a body
        // holding only name; size alone gives ?size=10. Both values must be Integers, or the cast
        // throws.
        if (params!=null) {
            if(params.containsKey("current")){
                baseUrl = baseUrl + "?current="+(Integer) params.remove("current");
            }
            if(params.containsKey("size")) {
                baseUrl = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "size="+(Integer) params.remove("size");
            }
        }
        LogUtils.i("网络请求","请求的url===>"+baseUrl);

        // Building the request also opens or closes the loading dialog, before the JSON body is
        // made.
        PostRequest<T> request = createPostRequest(baseUrl, hasdialog, skipToken);
        // The User-Agent header is added only from Android API 28 up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }
        // params take precedence: dto is serialized only when params is null. An empty string
        // means neither was given, and executePost then attaches no JSON body.
        String json = "";
        if (params != null) {
            json = JsonUtil.toJson(params);
        } else {
            if (dto != null) {
                json = JsonUtil.toJson(dto);
            }
        }
        if (!json.equals("")) {
            LogUtils.i("网络请求","请求的json===>" + json);
            executePost(request, json, clazz, listener);
        } else {
            executePost(request, null, clazz, listener);
        }
    }

    /**
     *  发送get请求
     * @param listener
     * @param <T>
     * @param params 可传null
     * @param hasdialog 是否显示正在提交数据的dialog
     */
    private <T> void sendGet(final ResultListener<T> listener, HashMap<String, Object> params,  Object dto,Class<T> clazz, String baseUrl, boolean hasdialog, boolean token) {
        // The same early NETWORKERROR exit as sendPost.
        if (!CommonUtils.isNetworkAvailable(mActivity)) {
            listener.onFailure(null, ErrorCode.NETWORKERROR);
            return;
        }
        // As in sendPost, current and size move from the map into the query string.
        if (params!=null) {
            if(params.containsKey("current")){
                baseUrl = baseUrl + "?current="+(Integer) params.remove("current");
            }
            if(params.containsKey("size")) {
                baseUrl = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "size="+(Integer) params.remove("size");
            }
        }

        LogUtils.i("网络请求","请求的url===>"+baseUrl);

        // Showing a dialog closes one still showing and replaces the field with a new one. Without
        // a dialog, one still showing from an earlier request is closed.
        if (hasdialog) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new SHLoadingDialog(mActivity, R.style.MyDialogStyle);
            loadingDialog.show();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
        // GET requests always carry X-Token; only POSTs can skip it.
        String xtoken = tokenHelper.getTokenYms(mActivity);

        // Tagging with mTag lets OkGo cancel, by that tag, all requests made for the current
        // screen.
        GetRequest<T> request = OkGo.<T>get(baseUrl).tag(mTag).headers("X-Token",xtoken);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }

        // Handles the logout notice that ApiCallback posts for a 403 reply. Text containing 用户身份
        // or token过期 fails the listener with LOGINOUT and an empty reason, then calls
        // TokenChecker. The exact device notice does the same two steps in the opposite order. Any
        // other text becomes LOGINOUT's reason.
        request.execute(new ApiCallback<T>(clazz, mActivity, new ApiCallback.MessageListener() {
            @Override
            public void onMessage(Object message) {
                ErrorCode logout = ErrorCode.LOGINOUT;
                String msg = (String) message;
                if(msg.contains("用户身份") || msg.contains("token过期")){
                    logout.setReason("");
                    listener.onFailure(null, logout);
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录", mActivity,mActivity.getLocalClassName(),mActivity);
                }else if(msg.equals("该账号已在其他设备登陆")){
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录", mActivity,mActivity.getLocalClassName(),mActivity);
                    logout.setReason("");
                    listener.onFailure(null, logout);
                }else {
                    logout.setReason(msg);
                    listener.onFailure(null, logout);
                }
            }
        }) {
            // Closes and clears the shared dialog, then sorts the body. An SHResponse with result
            // 0000 succeeds, an SHResponse with any other result fails with a code built from its
            // data, and any other non-null body succeeds. A null body, as ApiCallback returns
            // after a logout notice, matches none of these cases, so the listener learns of it
            // only through onMessage.
            @Override
            public void onSuccess(Response<T> response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                T t = response.body();
                if (t instanceof SHResponse) {
                    SHResponse gtwResponse = (SHResponse) t;

                    // getResult must not be null, because equals is called on it.
                    if (gtwResponse.getResult().equals("0000")) {
                        if (t != null) {
                            // 获取数据成功回调
                            listener.onSuccess(response, t);
                        }
                    } else {
                        // For LoginData the value starts at 9999 with an empty reason. A null code
                        // takes the server msg, and usererror or locked set 40003. For example,
                        // usererror with 3 retries left gives 40003 and the reason 登陆失败,剩余3次重试机会.
                        // Any other code keeps 9999 and an empty reason.
                        Object data = gtwResponse.getData();
                        //区分接口失败的具体声明
                        if(data instanceof LoginData) {
                            int value = 9999;// 错误code 默认为9999
                            ErrorCode ec = ErrorCode.EXCEPTION;// 错误声明 默认为异常
                            String reason = "";//错误具体原因

                            LoginData loginData = (LoginData) data;

                            String code = loginData.getCode();
                            if (code == null) {
                                reason = gtwResponse.getMsg();
                            } else if (code.equals("usererror")) {//用户名或密码请求
                                value = 40003;
                                reason = "登陆失败,剩余" + loginData.getResCounts() + "次重试机会";
                            } else if (code.equals("locked")) {//锁定账号
                                value = 40003;
                                reason = "登陆失败,用户名或密码错误次数上限,账号已被锁定,请" + loginData.getLocktime() + "后再操作";
                            }

                            // The value and reason are written onto ErrorCode.EXCEPTION itself,
                            // which is then passed to the listener.
                            ec.setValue(value);
                            ec.setReason(reason);
                            listener.onFailure(null, ec);
                        } else {
                            // Failures without LoginData always report 9999 with the server's
                            // message.
                            ErrorCode ec = ErrorCode.EXCEPTION;
                            ec.setValue(9999);
                            ec.setReason(gtwResponse.getMsg());
                            listener.onFailure(null, ec);
                        }
                    }
                }else{
                    // 判断data,若不为空则回调成功
                    if(t!=null) {
                        // 获取数据成功回调
                        listener.onSuccess(response, t);
                    }

                }
            }

            // Maps transport failures by exception type: unknown host or refused connection gives
            // CONNECT_ERROR, a socket timeout gives REQUEST_TIMEOUT, and anything else,
            // HttpException included, gives REQUESTERROR. Unlike the other failure paths, this one
            // passes the OkGo response to the listener.
            @Override
            public void onError(Response<T> response) {
                LogUtils.i("网络请求","========onError====="+response.message());
                LogUtils.i("网络请求","====onError========="+response.isSuccessful());
                LogUtils.i("网络请求","===onError=========="+response.code());
                LogUtils.i("网络请求","=onError============"+response.getException().getMessage());

                Throwable exception = response.getException();
                if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                    listener.onFailure(response, ErrorCode.CONNECT_ERROR);
                } else if (exception instanceof SocketTimeoutException) {
                    listener.onFailure(response, ErrorCode.REQUEST_TIMEOUT);
                } else if (exception instanceof HttpException) {
                    listener.onFailure(response, ErrorCode.REQUESTERROR);
                } else {
                    listener.onFailure(response, ErrorCode.REQUESTERROR);
                }
                // The dialog is closed only after the listener has been told of the failure.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Opens or closes the shared dialog the same way sendGet does, then builds a POST tagged with
     * mTag. When skipToken is true, as postApi passes, the X-Token header is left out.
     */
    private <T> PostRequest<T> createPostRequest(String url, boolean hasdialog, boolean skipToken) {
        // Showing a dialog closes one still showing and replaces the field with a new one. Without
        // a dialog, one still showing from an earlier request is closed.
        if (hasdialog) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new SHLoadingDialog(mActivity, R.style.MyDialogStyle);
            loadingDialog.show();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }

        PostRequest<T> request;
        if (!skipToken) {
            String xtoken = tokenHelper.getTokenYms(mActivity);

            request = OkGo.<T>post(url).tag(mTag).headers("X-Token", xtoken);
        } else {
            request = OkGo.<T>post(url).tag(mTag);
        }
        return request;
    }

    /**
     * Adds User-Agent and, when json is non-null, the JSON body through upJson, then runs the
     * request.
     */
    private <T> void executePost(PostRequest<T> request, String json, Class<T> clazz, final ResultListener<T> listener) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }
        if (json != null) {
            request.upJson(json);
        }
        // Logout, result and error handling below match sendGet case by case, including when the
        // dialog is closed; see the comments there.
        request.execute(new ApiCallback<T>(clazz, mActivity, new ApiCallback.MessageListener() {
            @Override
            public void onMessage( Object message) {
                ErrorCode logout = ErrorCode.LOGINOUT;
                String msg = (String) message;
                if(msg.contains("用户身份") || msg.contains("token过期")){
                    logout.setReason("");
                    listener.onFailure(null, logout);
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录", mActivity,mActivity.getLocalClassName(),mActivity);
                }else if(msg.equals("该账号已在其他设备登陆")){
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录", mActivity,mActivity.getLocalClassName(),mActivity);
                    logout.setReason("");
                    listener.onFailure(null, logout);
                }else {
                    logout.setReason(msg);
                    listener.onFailure(null, logout);
                }
            }

        }) {
            @Override
            public void onSuccess(Response<T> response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                T t = response.body();
                if (t instanceof SHResponse) {
                    SHResponse gtwResponse = (SHResponse) t;
                    if (gtwResponse.getResult().equals("0000")) {
                        if (t != null) {
                            listener.onSuccess(response, t);
                        }
                    } else {
                        Object data = gtwResponse.getData();

                        //区分接口失败的具体声明
                        if(data instanceof LoginData) {
                            int value = 9999;// 错误code 默认为9999
                            ErrorCode ec = ErrorCode.EXCEPTION;// 错误声明 默认为异常
                            String reason = "";//错误具体原因

                            LoginData loginData = (LoginData) data;
                            String code = loginData.getCode();

                            if (code == null) {
                                reason = gtwResponse.getMsg();
                            } else if (code.equals("usererror")) {//用户名或密码请求
                                value = 40003;
                                reason = "登陆失败,剩余" + loginData.getResCounts() + "次重试机会";
                            } else if (code.equals("locked")) {//锁定账号
                                value = 40003;
                                reason = "登陆失败,用户名或密码错误次数上限,账号已被锁定,请" + loginData.getLocktime() + "后再操作";
                            }

                            ec.setValue(value);
                            ec.setReason(reason);
                            listener.onFailure(null, ec);
                        } else {
                            ErrorCode ec = ErrorCode.EXCEPTION;
                            ec.setValue(9999);
                            ec.setReason(gtwResponse.getMsg());
                            listener.onFailure(null, ec);
                        }
                    }
                }else{
                    if(t!=null) {
                        // 获取数据成功回调
                        listener.onSuccess(response, t);
                    }
                }
            }

            @Override
            public void onError(Response<T> response) {
                LogUtils.i("网络请求","========onError====="+response.message());
                LogUtils.i("网络请求","====onError========="+response.isSuccessful());
                LogUtils.i("网络请求","===onError=========="+response.code());
                LogUtils.i("网络请求","=onError============"+response.getException().getMessage());
                Throwable exception = response.getException();
                if (exception instanceof UnknownHostException || exception instanceof ConnectException) {

                    listener.onFailure(response, ErrorCode.CONNECT_ERROR);
                } else if (exception instanceof SocketTimeoutException) {
                    listener.onFailure(response, ErrorCode.REQUEST_TIMEOUT);
                } else if (exception instanceof HttpException) {
                    listener.onFailure(response, ErrorCode.REQUESTERROR);
                } else {
                    listener.onFailure(response, ErrorCode.REQUESTERROR);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

        /**
         * 多文件上传
         *
         * @param params   键值对集合
         * @param fileList 文件对象集合
         * @param listener token请求监听
         */
        public <T> void uploadMultipart(String url, Class<T> clazz, Object dto,
                                        HashMap<String, String> params,
                                        HashMap<String, File> fileHashMap,
                                        HashMap<String, List<File>> fileList,
                                        final UploadListener<T> listener) {
            // With no connection the listener fails at once with NETWORKERROR; uploads never show
            // the loading dialog and always carry X-Token.
            if (!CommonUtils.isNetworkAvailable(mActivity)) {
                listener.onFailure(null, ErrorCode.NETWORKERROR);
                return;
            }
            String xtoken = tokenHelper.getTokenYms(mActivity);

            //新建一个带token认证的请求
            PostRequest<T> request = OkGo.<T>post(url).tag(mTag).headers("X-Token", xtoken).isMultipart(true);
            //键值对参数
            if (params != null) {
                // String params become form fields, fileHashMap adds one file per key, and
                // fileList adds several files under one key through addFileParams.
                for (Map.Entry<String, String> fileParams : params.entrySet()) {
                    request.params(fileParams.getKey(), fileParams.getValue());
                }
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
            }

            if (fileHashMap != null) {
                for (Map.Entry<String, File> fileParams : fileHashMap.entrySet()) {
                    request.params(fileParams.getKey(), fileParams.getValue());
                }
            }
            if (fileList != null) {
                for (Map.Entry<String, List<File>> fileParams : fileList.entrySet()) {

                    request.addFileParams(fileParams.getKey(), fileParams.getValue());
                }
            }

            // The same logout handling as sendGet, except that token过期 must be the whole message
            // here rather than just part of it.
            request.execute(new ApiCallback<T>(clazz, mActivity, new ApiCallback.MessageListener() {
                @Override
                public void onMessage(Object message) {
                    ErrorCode logout = ErrorCode.LOGINOUT;
                    String msg = (String) message;
                    if(msg.equals("token过期") || msg.contains("用户身份")){
                        logout.setReason("");
                        listener.onFailure(null, logout);
                        TokenChecker.handleTokenError("登陆过期或已在其他设备登录", mActivity,mActivity.getLocalClassName(),mActivity);
                    }else if(msg.equals("该账号已在其他设备登陆")){
                        TokenChecker.handleTokenError("登陆过期或已在其他设备登录", mActivity,mActivity.getLocalClassName(),mActivity);
                        logout.setReason("");
                        listener.onFailure(null, logout);
                    }else {
                        logout.setReason(msg);
                        listener.onFailure(null, logout);
                    }
                }
            }) {
                // The parsed body goes straight to the listener with no SHResponse result check,
                // so server-side errors also arrive through onSuccess, and t may be null.
                @Override
                public void onSuccess(Response<T> response) {
                    T t = response.body();
                    listener.onSuccess(response, t);
                }

                // Each progress update goes to the listener before it is logged.
                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    listener.onProgress(progress);
                    LogUtils.i("上传进度","========下载进度====="+progress.fraction+"******本次下载大小****"+progress.currentSize
                            +"===粽子节=="+progress.totalSize);
                }

                // The same exception mapping as sendGet; no dialog is involved, so none is closed.
                @Override
                public void onError(Response<T> response) {
                    LogUtils.i("网络请求","========onError====="+response.message());
                    LogUtils.i("网络请求","====onError========="+response.isSuccessful());
                    LogUtils.i("网络请求","===onError=========="+response.code());
                    LogUtils.i("网络请求","=onError============"+response.getException().getMessage());
                    Throwable exception = response.getException();
                    if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                        listener.onFailure(response, ErrorCode.CONNECT_ERROR);
                    } else if (exception instanceof SocketTimeoutException) {
                        listener.onFailure(response, ErrorCode.REQUEST_TIMEOUT);
                    } else if (exception instanceof HttpException) {
                        listener.onFailure(response, ErrorCode.REQUESTERROR);
                    } else {
                        listener.onFailure(response, ErrorCode.REQUESTERROR);
                    }
                }

            });
        }

    /**
     *  地址：后台根域名+api前缀+/coursechapter/+path
     * @param path url具体地址
     * @param params url参数
     * @param clazz 解析类
     * @param hasdialog 是否需要显示请求提示
     * @param listener  数据返回监听
     * @param <T>
     */

    public <T> void postChapter(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendPost(listener, params, null, clazz, chapterUrl+path, hasdialog, false);
    }
    public <T> void getChapter(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendGet(listener, params,null,clazz, chapterUrl+path, hasdialog, false);
    }

    /**
     * The news, chapter, user, course type, course and report wrappers all send X-Token; only
     * postApi skips it.
     */
    public <T> void postNews(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendPost(listener, params, null, clazz, newsUrl+path, hasdialog, false);
    }
    public <T> void getNews(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendGet(listener, params,null,clazz, newsUrl+path, hasdialog, false);
    }

    /**
     * path is used as the whole URL with no prefix added, so it must be a full address, such as
     * one built by resolveUrl.
     */
    public <T> void getByPath(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendGet(listener, params,null,clazz, path, hasdialog, false);
    }

    /**
     * 地址 域名+api+path，不带token
     * @param path
     * @param params
     * @param clazz
     * @param hasdialog
     * @param listener
     * @param <T>
     */
    public <T> void postApi(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        // The URL is apiBase + path, so path should begin with a slash: /a gives baseUrl + /api/a.
        sendPost(listener, params, null, clazz, apiBase+path, hasdialog, true);
    }
    public <T> void postUser(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendPost(listener, params, null, clazz, userUrl+path, hasdialog, false);
}
    public <T> void postCourseType(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendPost(listener, params, null, clazz, courseTypeUrl+path, hasdialog, false);
    }
    public <T> void postCourse(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendPost(listener, params, null, clazz, courseUrl+path, hasdialog, false);
    }

    public <T> void postThinkingReport(String path, HashMap<String, Object> params, Class<T> clazz, boolean hasdialog, final ResultListener<T> listener) {
        sendPost(listener, params, null, clazz, thinkingReportUrl+path, hasdialog, false);
    }

    /**
     * Posts to uploadUrl + path, with files grouped under keys from fileLists; no single-file map
     * and no dto are passed.
     */
    public <T> void uploadFile(String path, Class<T> clazz, HashMap<String, String> params, HashMap<String, List<File>> fileLists, UploadListener<T> listener) {
        uploadMultipart(uploadUrl+path,clazz,null,params,null,fileLists,listener);
    }

    /**
     * The same calls as ResultListener, plus upload progress; onSuccess here also receives server
     * replies whose result was never checked.
     */
    public interface UploadListener<T> {
        void onSuccess(Response<T> response, T t);

        void onFailure(Response<T> response, ErrorCode errorCode);

        void onProgress(Progress progress);
    }

    /**
     * onFailure gets a null response when the network is unavailable, on logout, and on a failed
     * server result; it gets the OkGo response for transport errors.
     */
    public interface ResultListener<T> {
        void onSuccess(Response<T> response, T t);

        void onFailure(Response<T> response, ErrorCode errorCode);
    }

}
