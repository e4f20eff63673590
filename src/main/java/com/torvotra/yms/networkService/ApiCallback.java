/*
 * Converts a raw OkHttp reply into the caller's type T. Before parsing, it checks the JSON for a
 * 403 code whose message says the account is signed in elsewhere. In that case it sends a fixed
 * notice to the MessageListener on the Activity's UI thread and returns a null body. In every
 * other case JsonUtil parses the whole text into clazz.
 */
package com.torvotra.yms.networkService;

import android.app.Activity;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.calrodex.library.util.log.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiCallback<T> extends AbsCallback<T>{

    private Class<T> clazz;

    private Type type;
    private Activity mActivity;

    private MessageListener listener;

    public interface MessageListener<T> {
        /**
         *  预留接口，可传递任意类型的数据
         */
        void onMessage(T t);
    }
    public ApiCallback() {
    }

    /**
     * convertResponse and postMessage use clazz, listener and mActivity, so this constructor must
     * be used; the no-argument one leaves all three null.
     */
    public ApiCallback(Class<T> clazz, Activity activity, MessageListener listener) {
        this.clazz = clazz;
        this.listener = listener;
        mActivity=activity;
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

        String responseData = response.body().string();
        LogUtils.logFull("网络请求",responseData);
        //登录当前设备过期或在其他设备登录
        JSONObject converPre = new JSONObject(responseData);
        // The reply must be a JSON object whose code field is an integer: JSONObject.get throws
        // JSONException when code is absent, and the cast fails for other types.
        Integer code = (Integer) converPre.get("code");
        T body;
        if(403==code){
            String msg = (String) converPre.get("message");
            if(msg.contains("已在其他地方登陆")){
                postMessage(listener,"该账号已在其他设备登陆");
                body=null;
            }else{
               body = JsonUtil.fromJson(responseData, clazz);
            }

        }else{
            body = JsonUtil.fromJson(responseData, clazz);
        }

        return body;
    }


    /**
     * Uses mActivity to run onMessage on the UI thread, so listeners may touch views; mActivity
     * must be non-null.
     */
    private void postMessage(final MessageListener<String> listener, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onMessage(message);
            }
        });
    }

}
