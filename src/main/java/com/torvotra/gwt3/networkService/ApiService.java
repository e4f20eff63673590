/*
 * Sends the app's HTTP POST calls through OkGo and turns each reply into success or failure
 * callbacks. A single shared instance builds one URL prefix per server module in its constructor.
 * The many public methods only choose a prefix, a loading flag and whether the call is a login
 * call, then hand off to sendRequest. sendRequest moves paging keys into the query string, turns
 * the parameters or body into JSON, Base64-encodes it and adds a signature; buildPostRequest adds
 * the bearer token and manages a single loading dialog. executeRequest and uploadMultipart map
 * server messages, result codes and transport exceptions to ErrorCode values. init must be called
 * with the current Activity and tag before any request, since every request reads both.
 */
package com.torvotra.gwt3.networkService;

import android.app.Activity;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonCallback;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.error.TokenChecker;
import com.torvotra.gwt3.networkService.error.UserAgentUtil;
import com.torvotra.gwt3.networkService.module.DeviceInfo;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.UrlConfig;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.EncryptUtils;
import com.calrodex.library.util.MacAddressUtils;
import com.calrodex.library.util.SignUtils;
import com.calrodex.library.view.SHLoadingDialog;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps per-screen state (Activity, tag, dialog) on a process-wide instance, so the screen that
 * called init last owns every later request's network check, dialog and token handling.
 */
public class ApiService {

    /**
     * Source of the bearer token, the signing random key and the cached MAC address; every read
     * passes mActivity as context.
     */
    private UserPreferences sessionStore;
    /**
     * Set only by init and null until then; the network check, dialog, User-Agent and
     * session-expiry handling all read it.
     */
    private Activity mActivity;
    /**
     * Attached as the OkGo tag on every request, so all requests started after one init share it
     * and can be cancelled together by that tag.
     */
    private String mTag;
    private String baseUrl;
    private String sysUserUrl;
    private String msgRecvUserUrl;
    private String sysResourceUrl;
    private String noticeMsgBizInfoUrl;
    /**
     * The one dialog this instance tracks; buildPostRequest replaces or dismisses it, and the
     * success and error paths close it.
     */
    private SHLoadingDialog loadingDialog;
    /**
     * Module prefixes are fixed when the instance is built, so a later change to
     * UrlConfig.defaultUrl does not reach them; each ends in a slash, so callers append a path
     * without one, e.g. noticeUrl + "list" gives defaultUrl + "/gwt/notice/tbNotice/list".
     */
    private String equipmentAuthUrl, noticeUrl, userZoneUrl, noticeAttachmentUrl, cloudiskAttachmentUrl, noticeSignUrl,
            addressBookGroupUrl, userAttachRelationUrl, uploadFileUrl, noticeRefuseUrl, orgUrl,
            noticeRegisterUrl, cloudiskAttaDirUrl, cloudiskAttaUserRelationUrl, domainUrl,
            messageUrl, noticeMaintenanceUrl, noticeRecePermissionUrl, noticeForwardUrl,
            noticeSendTempUrl, noticeDraftUrl, addressBookUserUrl, addressBookOrgUrl, reportUrl,
            websiteUrl, websiteAttachmentUrl, websiteForwardUrl, websiteSignUrl,
            websiteRefuseUrl, websiteDraftUrl, websiteSendTempUrl;
    //公告模块
    private String announcementUrl, announceReceiveUserUrl;

    public ApiService() {
        sessionStore = UserPreferences.getInstance();
        // No trailing slash here, so paths for postGateway, postBase and postBaseWithFlag must
        // start with one, e.g. "/login" gives defaultUrl + "/gwt/login".
        baseUrl = UrlConfig.defaultUrl + "/gwt";
        sysUserUrl = baseUrl + "/system/sysUser/";
        msgRecvUserUrl = baseUrl + "/business/msgRecvUser/";
        sysResourceUrl = baseUrl + "/system/sysResource/";
        noticeMsgBizInfoUrl = baseUrl + "/notice/tbNoticeMsgBizInfo/";
        equipmentAuthUrl = baseUrl + "/system/sysEquipmentAuth/";
        noticeUrl = baseUrl + "/notice/tbNotice/";
        userZoneUrl = baseUrl + "/system/sysUserZone/";
        noticeAttachmentUrl = baseUrl + "/system/tbNoticeAttachment/";
        cloudiskAttachmentUrl = baseUrl + "/cloudisk/attachment/";
        noticeSignUrl = baseUrl + "/notice/tbNoticeSign/";
        addressBookGroupUrl = baseUrl + "/system/sysAddressBookGroup/";
        userAttachRelationUrl = baseUrl + "/system/sysUserAttachRelation/";
        uploadFileUrl = baseUrl + "/uploadFile/";
        noticeRefuseUrl = baseUrl + "/notice/tbNoticeRefuse/";
        orgUrl = baseUrl + "/system/sysOrg/";
        noticeRegisterUrl = baseUrl + "/notice/tbNoticeRegister/";
        cloudiskAttaDirUrl = baseUrl + "/cloudisk/cloudiskAttaDir/";
        cloudiskAttaUserRelationUrl = baseUrl + "/cloudisk/cloudiskAttaUserRelation/";
        domainUrl = baseUrl + "/system/sysDomain/";
        messageUrl = baseUrl + "/business/message/";
        noticeMaintenanceUrl = baseUrl + "/notice/tbNoticeMaintenance/";
        noticeRecePermissionUrl = baseUrl + "/notice/tbNoticeRecePermission/";
        noticeForwardUrl = baseUrl + "/notice/tbNoticeForward/";
        noticeSendTempUrl = baseUrl + "/notice/tbNoticeSendTemp/";
        noticeDraftUrl = baseUrl + "/notice/tbNoticeDraft/";
        addressBookUserUrl = baseUrl + "/system/sysAddressBookUser/";
        addressBookOrgUrl = baseUrl + "/system/sysAddressBookOrg/";
        reportUrl = baseUrl + "/system/sysReport/";
        websiteUrl = baseUrl + "/website/tbWebsite/";
        websiteAttachmentUrl = baseUrl + "/system/tbWebsiteAttachment/";
        websiteForwardUrl = baseUrl + "/website/tbWebsiteForward/";
        websiteSignUrl = baseUrl + "/website/tbWebsiteSign/";
        websiteRefuseUrl = baseUrl + "/website/tbWebsiteRefuse/";
        websiteDraftUrl = baseUrl + "/website/tbWebsiteDraft/";
        websiteSendTempUrl = baseUrl + "/website/tbWebsiteSendTemp/";

        announcementUrl = baseUrl + "/business/tbAnnouncement/";
        announceReceiveUserUrl = baseUrl + "/business/tbAnnoReceiveUser/";
    }

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static ApiService instance;

    /**
     * Returns the same instance after the first call; only that first call reads
     * UserPreferences.getInstance() and builds all URLs.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * Must run before any request, and again when another screen takes over, because the network
     * check, the dialog, the User-Agent and token-error handling all use the stored Activity.
     */
    public void init(Activity activity, String tag) {
        this.mActivity = activity;
        this.mTag = tag;
    }

    /**
     * Prefixes relative paths with the host root, not with baseUrl: "a/b.png" becomes defaultUrl +
     * "/a/b.png" with no "/gwt"; any string starting with "http", including "https", is returned
     * unchanged.
     */
    public String buildUrl(String path) {
        return path.startsWith("http") ? path : UrlConfig.defaultUrl + "/" + path;
    }

    /**
     * onFailure may receive a null Response: network-check failures and server-message failures
     * pass null, and only transport errors pass the real Response.
     */
    public interface ResponseCallback<T> {
        void onSuccess(Response<T> response, T t);

        void onFailure(Response<T> response, ErrorCode errorCode);
    }

    /**
     * Same contract as ResponseCallback plus upload progress, used by the multipart path.
     */
    public interface UploadCallback<T> {
        void onSuccess(Response<T> response, T t);

        void onFailure(Response<T> response, ErrorCode errorCode);

        void onProgress(Progress progress);
    }

    /**
     * Pipeline shared by every non-upload call: network check, paging query, request build, body
     * encoding, then executeRequest. paramsMap wins over bodyObj when both are given; with
     * neither, the POST goes out with no body.
     */
    private <T> void sendRequest(ResponseCallback<T> callback, HashMap<String, Object> paramsMap,
                                 Object bodyObj, Class<T> clazz, String url, boolean showLoading, boolean isLogin) {
        // Fails at once with NETWORKERROR and a null Response; no dialog is shown and nothing is
        // sent.
        if (!CommonUtils.isNetworkAvailable(mActivity)) {
            callback.onFailure(null, ErrorCode.NETWORKERROR);
            return;
        }
        // Paging keys are removed from the caller's map, so they travel in the query string rather
        // than in the encoded body, and a map reused for a second call no longer holds them. With
        // currentPage 2 and pageSize 10 the URL ends in "?currentPage=2&pageSize=10".
        if (paramsMap != null) {
            if (paramsMap.containsKey("currentPage")) {
                // The cast requires Integer values; any other type stored under these keys throws
                // ClassCastException.
                Integer currentPage = (Integer) paramsMap.remove("currentPage");
                url = url + "?currentPage=" + currentPage;
            }
            if (paramsMap.containsKey("pageSize")) {
                Integer pageSize = (Integer) paramsMap.remove("pageSize");
                url = url + "&pageSize=" + pageSize;
            }
        }
        LogUtils.i("网络请求", "请求的url===>" + url);
        PostRequest<T> request = buildPostRequest(url, showLoading, isLogin);
        // The User-Agent is only overridden on Android 9 and later; older versions keep the OkGo
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }
        // Stays empty when there is nothing to send, which selects the body-less branch below.
        String json = "";
        if (paramsMap != null) {
            json = JsonUtil.toJson(paramsMap);
        } else if (bodyObj != null) {
            json = JsonUtil.toJson(bodyObj);
        }
        if (!json.equals("")) {
            LogUtils.i("网络请求", "请求的json===>" + json);
            HashMap<String, String> objectMap = new HashMap<>();
            // The server receives only the Base64 form of the JSON, placed inside a new JSON
            // object under the key "object".
            String base64 = EncryptUtils.base64Encode(json);
            // Login calls have no session yet, so they carry only the encoded payload and no
            // signature.
            if (isLogin) {
                objectMap.put("object", base64);
            } else {
                objectMap.put("object", base64);
                // The signature covers the exact Base64 string followed by the stored random key,
                // so that key must be saved before any signed call and the encoded text must not
                // change after signing.
                String sign = SignUtils.sign(base64 + sessionStore.getRandomKey(mActivity));
                objectMap.put("sign", sign);
            }
            String finalJson = JsonUtil.toJson(objectMap);
            LogUtils.i("网络请求", "加密后的json==>" + finalJson);
            executeRequest(request, finalJson, clazz, callback);
        } else {
            executeRequest(request, null, clazz, callback);
        }
    }

    /**
     * Handles the dialog before creating the request, so it is on screen by the time the call is
     * queued.
     */
    private <T> PostRequest<T> buildPostRequest(String url, boolean showLoading, boolean isLogin) {
        if (showLoading) {
            // A previous dialog is closed first so repeated calls do not stack dialogs; the field
            // is then overwritten with the new one.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new SHLoadingDialog(mActivity, R.style.MyDialogStyle);
            loadingDialog.show();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        PostRequest<T> request;
        // Non-login requests send the stored token as a bearer header; login requests go without
        // Authorization.
        if (!isLogin) {
            String token = sessionStore.getToken(mActivity);
            request = OkGo.<T>post(url).tag(mTag).headers("Authorization", "Bearer " + token);
        } else {
            request = OkGo.<T>post(url).tag(mTag);
        }
        return request;
    }

    /**
     * Attaches the body, runs the call through JsonCallback and turns each outcome into at most
     * one ResponseCallback call.
     */
    private <T> void executeRequest(PostRequest<T> request, String finalJson, Class<T> clazz, ResponseCallback<T> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }
        // A null body means upJson is skipped and the POST is sent empty.
        if (finalJson != null) {
            request = request.upJson(finalJson);
        }
        // JsonCallback reports server-side messages through onResult; the String cast below relies
        // on that object being a String.
        request.execute(new JsonCallback<T>(clazz, mActivity, new JsonCallback.ResultCallback() {
            @Override
            public void onResult(Object o) {
                // Every branch reports LOGINOUT; only the reason text and whether the session
                // handler runs differ. The reason is written onto the shared ErrorCode.LOGINOUT
                // object, so it holds the last message reported.
                ErrorCode code = ErrorCode.LOGINOUT;
                String msg = (String) o;

                // Any message containing these phrases counts as an expired session. The caller
                // gets LOGINOUT with an empty reason, and handleTokenError runs with the current
                // Activity.
                if (msg.contains("用户身份") || msg.contains("token过期")) {
                    code.setReason("");
                    callback.onFailure(null, code);
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录",
                            mActivity, mActivity.getLocalClassName(), mActivity);
                } else if (msg.equals("该账号已在其他设备登陆")) {
                    // For an exact match on this message the session handler runs before the
                    // caller is told, the reverse of the branch above, so the caller's onFailure
                    // runs after TokenChecker has acted.
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录",
                            mActivity, mActivity.getLocalClassName(), mActivity);
                    code.setReason("");
                    callback.onFailure(null, code);
                } else {
                    // Any other message is passed through unchanged as the failure reason the
                    // caller sees.
                    code.setReason(msg);
                    callback.onFailure(null, code);
                }
            }
        }) {
            @Override
            public void onSuccess(Response<T> response) {
                // Closes and forgets the dialog before any caller code runs, so a callback that
                // starts a new loading request gets a fresh dialog.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                T body = response.body();
                if (body instanceof SHResponse) {
                    SHResponse shResponse = (SHResponse) body;
                    // Only the result "0000" counts as success for SHResponse bodies; any other
                    // result goes to the login-failure handling below.
                    if (shResponse.getResult().equals("0000")) {
                        if (body != null) {
                            callback.onSuccess(response, body);
                        }
                    } else {
                        // A non-success reply is reported only when its data is LoginData; for
                        // other data types neither callback runs.
                        if (shResponse.getData() instanceof LoginData) {
                            LoginData data = shResponse.getData();
                            String msg = "";
                            // Defaults apply to an unrecognised data code: value 9999 with an
                            // empty reason. A null code uses the server message instead;
                            // "usererror" and "locked" use 40003 with a retry count or a lock
                            // time, e.g. getResCounts() of 2 gives a message saying 2 retries
                            // remain.
                            int code = 9999;
                            ErrorCode errorCode = ErrorCode.EXCEPTION;
                            String error = data.getCode();
                            if (error == null) {
                                msg = shResponse.getMsg();
                            } else if (error.equals("usererror")) {
                                msg = "登陆失败,剩余" + data.getResCounts() + "次重试机会";
                                code = 40003;
                            } else if (error.equals("locked")) {
                                msg = "登陆失败,用户名或密码错误次数上限,账号已被锁定,请" + data.getLocktime() + "后再操作";
                                code = 40003;
                            }
                            errorCode.setValue(code);
                            errorCode.setReason(msg);
                            callback.onFailure(null, errorCode);
                        }
                    }
                } else {
                    // Bodies of any other type are passed through with no result check; a null
                    // body produces no callback.
                    if (body != null) {
                        callback.onSuccess(response, body);
                    }
                }
            }

            @Override
            public void onError(Response<T> response) {
                LogUtils.i("网络请求", "========onError=====" + response.message());
                LogUtils.i("网络请求", "====onError=========" + response.isSuccessful());
                LogUtils.i("网络请求", "===onError==========" + response.code());
                LogUtils.i("网络请求", "=onError============" + response.getException().getMessage());
                Throwable throwable = response.getException();
                // Transport errors map by exception type: failed host lookup or refused connection
                // gives CONNECT_ERROR, a timeout gives REQUEST_TIMEOUT, an HTTP status failure
                // gives REQUESTERROR, anything else EXCEPTION. Here the real Response is passed
                // on.
                if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
                    callback.onFailure(response, ErrorCode.CONNECT_ERROR);
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onFailure(response, ErrorCode.REQUEST_TIMEOUT);
                } else if (throwable instanceof HttpException) {
                    callback.onFailure(response, ErrorCode.REQUESTERROR);
                } else {
                    callback.onFailure(response, ErrorCode.EXCEPTION);
                }
                // The dialog is dismissed but the field keeps it; buildPostRequest checks
                // isShowing before dismissing, so it is not closed twice.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Multipart upload path: unlike sendRequest it always sends the bearer token, never shows a
     * dialog, sends fields as plain form parts with no Base64 or signature, and does not check the
     * reply body.
     */
    public <T> void uploadMultipart(String url, Class<T> clazz, Object bodyObj,
                                    HashMap<String, String> paramsMap,
                                    HashMap<String, File> fileMap,
                                    HashMap<String, List<File>> listFileMap,
                                    final UploadCallback<T> callback) {
        // Same early failure as sendRequest, with NETWORKERROR and a null Response.
        if (!CommonUtils.isNetworkAvailable(mActivity)) {
            callback.onFailure(null, ErrorCode.NETWORKERROR);
            return;
        }
        PostRequest<T> request;
        String token = sessionStore.getToken(mActivity);
        request = OkGo.<T>post(url).tag(mTag)
                .headers("Authorization", "Bearer " + token)
                .isMultipart(true);
        // Each string field becomes one form part; the empty boolean array fills the varargs flag
        // of OkGo's params overload.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                request = request.params(entry.getKey(), entry.getValue(), new boolean[0]);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }
        // Single files are added one per key, while the lists below are added under one key each
        // through addFileParams.
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                request = request.params(entry.getKey(), entry.getValue());
            }
        }
        if (listFileMap != null) {
            Set<Map.Entry<String, List<File>>> entries = listFileMap.entrySet();
            Iterator<Map.Entry<String, List<File>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<File>> entry = iterator.next();
                request = request.addFileParams(entry.getKey(), entry.getValue());
            }
        }
        request.execute(new JsonCallback<T>(clazz, mActivity, new JsonCallback.ResultCallback() {
            @Override
            public void onResult(Object o) {
                ErrorCode code = ErrorCode.LOGINOUT;
                String msg = (String) o;
                // Unlike the JSON path, "token过期" must be the whole message here, while "用户身份" may
                // appear anywhere in it.
                if (msg.equals("token过期") || msg.contains("用户身份")) {
                    code.setReason("");
                    callback.onFailure(null, code);
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录",
                            mActivity, mActivity.getLocalClassName(), mActivity);
                } else if (msg.equals("该账号已在其他设备登陆")) {
                    TokenChecker.handleTokenError("登陆过期或已在其他设备登录",
                            mActivity, mActivity.getLocalClassName(), mActivity);
                    code.setReason("");
                    callback.onFailure(null, code);
                } else {
                    code.setReason(msg);
                    callback.onFailure(null, code);
                }
            }
        }) {
            @Override
            public void onSuccess(Response<T> response) {
                T body = response.body();
                callback.onSuccess(response, body);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                callback.onProgress(progress);
                LogUtils.i("上传进度",
                        "========下载进度=====" +
                                progress.fraction +
                                "******本次下载大小****" +
                                progress.currentSize +
                                "===粽子节==" +
                                progress.totalSize);
            }

            @Override
            public void onError(Response<T> response) {
                LogUtils.i("网络请求", "========onError=====" + response.message());
                LogUtils.i("网络请求", "====onError=========" + response.isSuccessful());
                LogUtils.i("网络请求", "===onError==========" + response.code());
                LogUtils.i("网络请求", "=onError============" + response.getException().getMessage());
                // Same exception mapping as executeRequest; no dialog is involved on this path.
                Throwable throwable = response.getException();
                if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
                    callback.onFailure(response, ErrorCode.CONNECT_ERROR);
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onFailure(response, ErrorCode.REQUEST_TIMEOUT);
                } else if (throwable instanceof HttpException) {
                    callback.onFailure(response, ErrorCode.REQUESTERROR);
                } else {
                    callback.onFailure(response, ErrorCode.EXCEPTION);
                }
            }
        });
    }

    /**
     * Builds the device description sent with gateway and equipment-auth calls, as a JSON string
     * that is later nested inside the request JSON and encoded again.
     */
    private String buildDeviceInfoJson() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAvailable(true);
        deviceInfo.setPlatform("Android");
        deviceInfo.setVersion(CommonUtils.getOsVersion());
        // A stored identifier is reused so the uuid stays the same across calls, whatever the
        // hardware reports later.
        String mac = sessionStore.getMacAddress(mActivity);
        if (mac != null && !mac.equals("")) {
            deviceInfo.setUuid(mac);
        } else {
            // Colons are stripped before storing, so six colon-separated pairs become twelve hex
            // characters.
            String newMac = MacAddressUtils.getMacAddress(mActivity).replace(":", "");
            // This particular value is sent but not saved, so the next call reads the hardware
            // address again instead of reusing it.
            if (!newMac.equals("020000000000")) {
                sessionStore.saveMacAddress(mActivity, newMac);
            }
            deviceInfo.setUuid(newMac);
        }
        deviceInfo.setModel(CommonUtils.getDeviceModel());
        deviceInfo.setManufacturer(CommonUtils.getDeviceBrand());
        deviceInfo.setSerial(CommonUtils.getSerial());
        // The virtual flag is true when CommonUtils reports no light sensor.
        deviceInfo.setVirtual(CommonUtils.hasNoLightSensor(mActivity));
        return JsonUtil.toJson(deviceInfo);
    }

    /**
     * Login-style call: paramsMap must be non-null because the device JSON is put into it, which
     * changes the caller's map. isLogin true means no bearer header and no signature.
     */
    public <T> void postGateway(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        String deviceJson = buildDeviceInfoJson();
        paramsMap.put("device", deviceJson);
        sendRequest(callback, paramsMap, null, clazz, baseUrl + path, showLoading,
                true);
    }

    /**
     * Always shows the loading dialog; postSysUserWithFlag and postSysUserQuery let the caller
     * choose.
     */
    public <T> void postSysUser(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, sysUserUrl + path, true,
                false);
    }

    public <T> void postSysUserWithFlag(String path, HashMap<String, Object> paramsMap, boolean showLoading, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, sysUserUrl + path, showLoading,
                false);
    }

    public <T> void postMsgRecvUser(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, msgRecvUserUrl + path, showLoading,
                false);
    }

    /**
     * Sends a POST with no body and no dialog, despite the get prefix.
     */
    public <T> void getSysResource(String path, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, null, null, clazz, sysResourceUrl + path, false,
                false);
    }

    public <T> void postNoticeMsgBizInfo(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeMsgBizInfoUrl + path, showLoading,
                false);
    }

    /**
     * Same as postBaseWithFlag with the dialog forced on.
     */
    public <T> void postBase(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, baseUrl + path, true, false);
    }

    public <T> void postBaseWithFlag(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, baseUrl + path, showLoading, false);
    }

    /**
     * Builds its own map holding only the device JSON, so the server gets an encoded, signed body
     * with a single device field.
     */
    public <T> void getEquipmentAuth(String path, Class<T> clazz, ResponseCallback<T> callback) {
        String deviceJson = buildDeviceInfoJson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("device", deviceJson);
        sendRequest(callback, paramsMap, null, clazz, equipmentAuthUrl + path, true, false);
    }

    /**
     * Unlike getEquipmentAuth, no device JSON is added; the caller's map is sent as given.
     */
    public <T> void postEquipmentAuth(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, equipmentAuthUrl + path, true, false);
    }

    public <T> void postUserZone(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, userZoneUrl + path, showLoading, false);
    }

    /**
     * Sends any object turned into JSON instead of a map, so paging keys cannot be moved into the
     * query string on this path.
     */
    public <T> void postUserZoneBody(String path, Object bodyObject, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, null, bodyObject, clazz, userZoneUrl + path, true, false);
    }

    public <T> void postNoticeList(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeUrl + path, showLoading, false);
    }

    public <T> void postNoticeAttachment(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeAttachmentUrl + path, showLoading, false);
    }

    public <T> void postCloudiskAttachment(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, cloudiskAttachmentUrl + path, showLoading, false);
    }

    public <T> void postAddressBookGroup(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, addressBookGroupUrl + path, showLoading, false);
    }

    public <T> void postNoticeSign(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeSignUrl + path, true, false);
    }

    /**
     * Files go through the multipart path under uploadFileUrl; no file lists are sent.
     */
    public <T> void uploadFile(String path, Class<T> clazz,
                               HashMap<String, String> paramsMap,
                               HashMap<String, File> fileMap,
                               UploadCallback<T> callback) {
        uploadMultipart(uploadFileUrl + path, clazz, null, paramsMap, fileMap, null, callback);
    }

    /**
     * Same as uploadFile, but each key carries a list of files.
     */
    public <T> void uploadFileList(String path, Class<T> clazz,
                                   HashMap<String, String> paramsMap,
                                   HashMap<String, List<File>> listFileMap,
                                   UploadCallback<T> callback) {
        uploadMultipart(uploadFileUrl + path, clazz, null, paramsMap, null, listFileMap, callback);
    }

    public <T> void postUserAttachRelation(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, userAttachRelationUrl + path, showLoading, false);
    }

    /**
     * Refusal calls always show the dialog, like the sign calls.
     */
    public <T> void postNoticeRefuse(String path, HashMap<String, Object> paramsMap, Class<T> clazz,  ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeRefuseUrl + path, true, false);
    }

    public <T> void postOrg(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, orgUrl + path, true, false);
    }

    public <T> void postNoticeRegister(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeRegisterUrl + path, showLoading, false);
    }

    public <T> void postCloudiskAttaUserRelation(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, cloudiskAttaUserRelationUrl + path, showLoading, false);
    }

    public <T> void postDomain(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, domainUrl + path, showLoading, false);
    }

    public <T> void postMessage(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, messageUrl + path, true, false);
    }

    public <T> void postNoticeMaintenance(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeMaintenanceUrl + path, showLoading, false);
    }

    /**
     * Same URL prefix as postSysUser; differs only in letting the caller choose the dialog.
     */
    public <T> void postSysUserQuery(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, sysUserUrl + path, showLoading, false);
    }

    public <T> void postNoticeRecePermission(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeRecePermissionUrl + path, showLoading, false);
    }

    public <T> void postNoticeForward(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeForwardUrl + path, showLoading, false);
    }

    public <T> void postNoticeDraft(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeDraftUrl + path, showLoading, false);
    }

    public <T> void postNoticeSendTemp(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, noticeSendTempUrl + path, showLoading, false);
    }

    public <T> void postCloudiskAttaDir(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, cloudiskAttaDirUrl + path, showLoading, false);
    }

    public <T> void postAddressBookUser(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, addressBookUserUrl + path, showLoading, false);
    }

    public <T> void postAddressBookOrg(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, addressBookOrgUrl + path, showLoading, false);
    }

    public <T> void postReport(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, reportUrl + path, showLoading, false);
    }

    public <T> void postWebsite(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteUrl + path, showLoading, false);
    }

    public <T> void postWebsiteAttachment(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteAttachmentUrl + path, showLoading, false);
    }

    public <T> void postWebsiteForward(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteForwardUrl + path, showLoading, false);
    }

    /**
     * As with the notice sign call, the dialog is always shown.
     */
    public <T> void postWebsiteSign(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteSignUrl + path, true, false);
    }

    public <T> void postWebsiteRefuse(String path, HashMap<String, Object> paramsMap, Class<T> clazz, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteRefuseUrl + path, true, false);
    }

    public <T> void postWebsiteDraft(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteDraftUrl + path, showLoading, false);
    }

    public <T> void postWebsiteSendTemp(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, websiteSendTempUrl + path, showLoading, false);
    }

    /**
     * Announcement calls take the same encoded, signed POST path as the other modules, under the
     * /business prefix.
     */
    public <T> void postAnnouncement(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, announcementUrl + path, showLoading, false);
    }

    public <T> void postAnnounceReceiveUser(String path, HashMap<String, Object> paramsMap, Class<T> clazz, boolean showLoading, ResponseCallback<T> callback) {
        sendRequest(callback, paramsMap, null, clazz, announceReceiveUserUrl + path, showLoading, false);
    }

}
