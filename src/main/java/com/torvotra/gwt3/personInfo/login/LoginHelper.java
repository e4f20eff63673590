/*
 * Signs a user in through the "/login" endpoint and routes the result by the code string the
 * server returns in its login data. login builds the request from the name, password and app
 * version. Its response handler then stores or clears the session through the shared
 * UserPreferences, or opens a follow-up screen, and reports to the optional LoginCallback.
 * autoLogin reads the stored credentials and reuses login with fromAutoLogin set, so only the
 * manual path writes credentials back. A code other than the five handled ones produces no
 * callback at all.
 */
package com.torvotra.gwt3.personInfo.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.mine.SHCheckIDActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.UserNameAndPassword;
import com.torvotra.gwt3.personInfo.SHUserCheckActivity;
import com.calrodex.library.util.CommonUtils;

import java.util.HashMap;

public class LoginHelper {
    /**
     * Both singletons are fetched once when the class loads and are shared by every login and
     * autoLogin call.
     */
    private static ApiService httpClient = ApiService.getInstance();
    private static UserPreferences userSession = UserPreferences.getInstance();


    public static void login(final String username, final String password, final Activity activity,
                             final boolean fromAutoLogin, final LoginCallback callback) {
        // The client is re-initialised with the calling activity on every login, before the
        // request is built and sent.
        httpClient.init(activity, "auto");

        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("username", username);
        map.put("password", password);
        map.put("clientVersion", CommonUtils.getVersionName(activity));

        // The flag is true for a manual login and false for an auto-login; transport or server
        // errors reach onFailure instead of onSuccess.
        httpClient.postSysUserWithFlag("/login", map, !fromAutoLogin, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse body) {
                LoginData data = body.getData();
                String code = data.getCode();
                //用户未认可
                if (code.equals("unauthorized")) {
                    // For "unauthorized" the session is still stored (and the credentials too on a
                    // manual login) before the identity check screen is opened.
                    saveLoginState(fromAutoLogin, username, password, activity, data);
                    // 先回调，调用方打开的界面在身份确认界面之下
                    if (callback != null) {
                        // The caller gets an error with code 40003 and an empty message, not a
                        // success, so an empty message marks a case the helper itself follows up
                        // with a screen.
                        callback.onLoginError(40003, "");
                    }
                    //跳转到身份确认界面
                    Intent intent = new Intent(activity, SHCheckIDActivity.class);
                    intent.putExtra("phoneNum", username);
                    activity.startActivity(intent);
                } else if (code.equals("authorized")) {
                    // This is the only branch that reports onLoginSuccess.
                    saveLoginState(fromAutoLogin, username, password, activity, data);
                    if (callback != null) {
                        callback.onLoginSuccess(data);
                    }
                } else if (code.equals("userdelete")) {
                    //清空用户数据
                    userSession.clearUserInfo(activity);
                    //提示该用户已被删除
                    notifyError(callback, "该用户已被删除", 40003);

                } else if (code.equals("userdisable")) {
                    //清空用户数据
                    userSession.clearUserInfo(activity);
                    //提示用户已停用
                    notifyError(callback, "该用户已停用", 40003);

                } else if (code.equals("firstlogin")) {
                    //新用户首次登陆
                    userSession.saveLoginData(data, activity);
                    // On a first login the login data is stored but never the credentials, even on
                    // a manual login, and 40003 with an empty message is reported before the
                    // password-change screen opens.
                    notifyError(callback, "", 40003);
                    //跳转到修改初始密码界面
                    Intent intent = new Intent(activity, SHUserCheckActivity.class);
                    // The extras carry the phone number and the title that the opened screen
                    // shows.
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", username);
                    bundle.putString("activityTitle", "修改初始密码");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                if (callback != null) {
                    // The ErrorCode's value and reason are forwarded unchanged.
                    callback.onLoginError(error.getValue(), error.getReason());
                }
            }
        });
    }


    /**
     * Credentials are written only when fromAutoLogin is false, because an auto-login has just
     * read them from storage; the login data is written in both cases.
     */
    private static void saveLoginState(boolean fromAutoLogin, String username, String password, Activity activity, LoginData data) {
        if (!fromAutoLogin) {
            //用户登陆成功，保存用户密码
            UserNameAndPassword mPassword = new UserNameAndPassword();
            mPassword.setName(username);
            mPassword.setPassword(password);
            userSession.saveUserPassword(mPassword, activity);
        }
        userSession.saveLoginData(data, activity);
    }


    /**
     * The callback takes the code first, while this helper takes the message first.
     */
    private static void notifyError(LoginCallback callback, String msg, int code) {
        if (callback != null) {
            callback.onLoginError(code, msg);
        }
    }


    /**
     * Does nothing and never calls back when no credentials are stored or the name or password is
     * null or empty; e.g. a stored name with an empty password skips the login entirely.
     */
    public static void autoLogin(Activity activity, LoginCallback callback) {
        UserNameAndPassword userNameAndPassword = userSession.getUserPassword(activity);
        if (userNameAndPassword != null) {
            String userName = userNameAndPassword.getName();
            String password = userNameAndPassword.getPassword();
            if (userName != null &&
                    !userName.equals("") &&
                    password != null &&
                    !password.equals("")) {
                // 自动登录
                login(userName, password, activity, true, callback);
            }
        }
    }

    /**
     * Each response yields at most one call; 40003 is used alike for deleted, disabled,
     * unauthorized and first-login users.
     */
    public interface LoginCallback {
        void onLoginSuccess(LoginData data);

        void onLoginError(int code, String errorMsg);
    }
}
