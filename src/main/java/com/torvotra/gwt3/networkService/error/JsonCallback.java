/*
 * OkGo callback that reads the response body as JSON. Server result codes 7000, 7001 and 7002
 * become a message delivered to a ResultCallback on the activity's UI thread, and any other code
 * has the whole body deserialized into beanClass through JsonUtil.
 */
package com.torvotra.gwt3.networkService.error;

import android.app.Activity;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.calrodex.library.util.log.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> beanClass;
    private JsonCallback.ResultCallback callback;
    private Activity mActivity;

    public interface ResultCallback<T> {
        void onResult(T result);
    }


    /**
     * Leaves beanClass, callback and activity unset. Both the error-code path and the
     * deserialization in convertResponse rely on the three-argument constructor.
     */
    public JsonCallback() {
    }

    public JsonCallback(Class<T> beanClass, Activity mActivity, JsonCallback.ResultCallback callback) {
        this.beanClass = beanClass;
        this.callback = callback;
        this.mActivity = mActivity;
    }


    @Override
    public void onCacheSuccess(Response<T> response) {
        super.onCacheSuccess(response);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws JSONException, IOException {

        // The body can be read only once, so the raw string is kept for logging, the code check
        // and deserialization. The result field must be a JSON string for the cast below.
        String result = response.body().string();

        LogUtils.json("网络请求",result);

        JSONObject jsonObject = new JSONObject(result);
        String resultCode = (String) jsonObject.get("result");
        boolean isSetResultToBean = true;
        // For 7000 or 7001 the server's msg text is passed on as received. For 7002 a fixed
        // already-logged-in-elsewhere message is used. In all three cases the method returns null
        // instead of a bean.
        if (resultCode.equals("7000") || resultCode.equals("7001")) {

            String errorResult = (String) jsonObject.get("msg");
            if (errorResult.equals("token过期")) {
                errorResult = "token过期";
            } else {
                errorResult = errorResult;
            }

            notifyUiThread(callback, errorResult);

            isSetResultToBean = false;
            //账号已在其他设备登录
        } else if (resultCode.equals("7002")) {
            String errorResult = "该账号已在其他设备登陆";
            notifyUiThread(callback, errorResult);
            isSetResultToBean = false;
        }
        if (isSetResultToBean) {
           return JsonUtil.fromJson(result, beanClass);

        }

        return null;

    }

    /**
     * Posts to the activity's UI thread, so the callback, which receives the message String, runs
     * there whatever thread convertResponse runs on.
     */
    private void notifyUiThread(ResultCallback callback, String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(message);
            }
        });

    }
}
