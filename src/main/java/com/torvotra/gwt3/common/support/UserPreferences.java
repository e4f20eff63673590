/*
 * Persists the signed-in user's state under names that start with the current process name, so
 * each process reads and writes its own copies. Objects such as login data, credentials and the
 * yms login data are turned into JSON with JsonUtil before storing and parsed back on reading.
 * Selection maps are stored as JSON strings the caller builds and are parsed here with Gson
 * TypeTokens. The class is a lazily created singleton around one PrefsHelper, and each storage
 * method takes the Context used to find the process name.
 */
package com.torvotra.gwt3.common.support;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.UserNameAndPassword;
import com.torvotra.yms.networkService.model.InfoResponse;
import com.torvotra.yms.networkService.model.YmsLoginData;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.PrefsHelper;

import java.lang.reflect.Type;
import java.util.HashMap;

public class UserPreferences {

    /**
     * 用户相关信息的 sharedKEY 键值
     */
    private static final String MESSAGE_ID_KEY = "messageid";
    private static final String APP_ID_KEY = "appid";
    private static final String USER_INFO_KEY = "userInfo";//用户信息
    private static final String SELECT_DEPARTMENT_KEY = "selectDepartment";//选中的部门或人员

    private static UserPreferences instance = null;
    public static UserPreferences getInstance(){
        if(instance == null){
            instance = new UserPreferences();
        }
        return instance;
    }
    private PrefsHelper sharedPreference = new PrefsHelper();

    /******************************* 保存用户登陆状态 *******************************/

    public void saveLoginState(boolean state, Context context){
        // The login flag lives under process name + "userInfo" without an underscore, not in the
        // "_userInfo" store the other user methods use, so clearUserInfo and clearLoginInfo leave
        // it set.
        String sharedKey=CommonUtils.getCurrentProcessName(context)+USER_INFO_KEY;
        sharedPreference.putBoolean(sharedKey,"user",state,context);
    }

    public boolean isLoggedIn(Context context){
        String sharedKey=CommonUtils.getCurrentProcessName(context)+USER_INFO_KEY;
        // Returns false when no flag was ever saved.
        return sharedPreference.getBoolean(sharedKey,"user",false,context);
    }

    public void saveMacAddress(Context context,String macAddress){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        sharedPreference.putString(sharedKey,"mac_address",macAddress,context);
    }
    public String getMacAddress(Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        return sharedPreference.getString(sharedKey,"mac_address","",context);
    }


    /**
     * 清除用户信息
     * @param context
     */
    public void clearUserInfo(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        // Removes only the LoginData entry. The saved password, MAC address, yms login data and
        // user detail in the same store remain.
        sharedPreference.removeValue(sharedKey,USER_INFO_KEY,context);
    }

    /**
     * 清除两个系统的登录信息
     */
    public void clearLoginInfo(Context context) {
        // Clears both login entries, LoginData and the yms login data, from the "_userInfo" store.
        clearUserInfo(context);
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        sharedPreference.removeValue(sharedKey,"userInfo_yms",context);
    }

    /**
     * 界面关闭时移出界面栈
     */
    public void releaseActivity(Activity activity) {
        // Only drops the activity from ActivityStack; it does not finish it.
        ActivityStack.getInstance().remove(activity);
    }

    /**
     * 保存登录信息
     * @param loginData
     */
    public void saveLoginData(LoginData loginData,Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        // Stored as JSON under the "userInfo" key and read back by getLoginData and, through it,
        // by getToken and getRandomKey.
        String s = JsonUtil.toJson(loginData);
        sharedPreference.putString(sharedKey,USER_INFO_KEY,s,context);
    }

    public LoginData getLoginData(Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        // Falls back to an empty string when nothing is saved; getToken and getRandomKey check for
        // a null result from JsonUtil.
        String s = sharedPreference.getString(sharedKey,USER_INFO_KEY,"",context);
        return JsonUtil.fromJson(s,LoginData.class);
    }

    //获取Token的方法
    public String getToken(Context context) {
        // Parses the whole stored LoginData on each call and returns null when none can be read.
        LoginData loginData = getLoginData(context);
        if (loginData != null) {
            return loginData.getToken();
        } else {
            return null;
        }
    }

    //获取RandomKey的方法
    public String getRandomKey(Context context) {
        LoginData loginData = getLoginData(context);
        if (loginData != null) {
            return loginData.getRandomKey();
        } else {
            return null;
        }
    }


    /**
     * 保存用户帐号和密码
     *
     * @param userPassword
     */
    public void saveUserPassword(UserNameAndPassword userPassword,Context context) {
        // Credentials are stored as JSON under "userPassword" in the same store as the login data.
        String json = JsonUtil.toJson(userPassword);
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        sharedPreference.putString(sharedKey, "userPassword", json,context);
    }


    /**
     * 读取用户帐号和密码
     *
     * @return
     */
    public UserNameAndPassword getUserPassword(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        // Unlike getLoginData, the default passed here is null rather than an empty string.
        String value = sharedPreference.getString(sharedKey, "userPassword", null,context);
        return JsonUtil.fromJson(value, UserNameAndPassword.class);
    }

    /**
     * 清除用户帐号和密码
     *
     */
    public void clearUserPassword(Context context) {

        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        sharedPreference.removeValue(sharedKey, "userPassword",context);
    }

    /**
     * 保存选中的部门
     * @param selectDepartmentUnderGroup
     */
    public void saveSelectedDepartment(String selectDepartmentUnderGroup,Context context) {
        // Takes JSON already built by the caller; getSelectedDepartment can read it only if it is
        // a map from string keys to SelectDepartmentUnderGroup objects.
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        sharedPreference.putString(sharedKey, SELECT_DEPARTMENT_KEY, selectDepartmentUnderGroup,context);
    }

    /**
     * 获取选中的部门
     *
     */
    public HashMap<String, SelectDepartmentUnderGroup> getSelectedDepartment(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        String jsonValue = sharedPreference.getString(sharedKey, SELECT_DEPARTMENT_KEY, null,context);
        // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson builds
        // SelectDepartmentUnderGroup values instead of plain maps.
        Type departmentUnderGroupDatasMap = new TypeToken<HashMap<String,SelectDepartmentUnderGroup>>(){}.getType();
        // When nothing was saved, the null default reaches Gson, which returns null, so callers
        // must handle a null map.
        return JsonUtil.getGson().fromJson(jsonValue,departmentUnderGroupDatasMap);
    }

    /**
     * 清除选中的部门
     *
     */
    public void clearSelectedDepartment(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        sharedPreference.removeValue(sharedKey, SELECT_DEPARTMENT_KEY,context);
    }
    /**
     * 保存选中的人员
     *
     * @param selectPerson
     */
    public void saveSelectedPerson(String selectPerson,Context context) {
        // Shares the "_selectDepartment" store with the department selection but uses its own key,
        // so clearing one leaves the other.
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        sharedPreference.putString(sharedKey, "selectPerson", selectPerson,context);
    }

    /**
     * 获取选中的人员
     * @return
     */
    public HashMap<String,HashMap<String,SelectPersonDatas>> getSelectedPerson(Context context) {

        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        String jsonValue = sharedPreference.getString(sharedKey, "selectPerson", null,context);
        // The map has two levels: each outer key leads to an inner map of SelectPersonDatas by
        // key, and the saved JSON must match this shape.
        Type personMap = new TypeToken<HashMap<String,HashMap<String,SelectPersonDatas>>>(){}.getType();
        return JsonUtil.getGson().fromJson(jsonValue,personMap);
    }


    /**
     * 清除选中的人员
     */
    public void clearSelectedPerson(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        sharedPreference.removeValue(sharedKey, "selectPerson",context);
    }

    /**
     * 保存选中的签收人员
     *
     * @param selectSignPerson
     */
    public void saveSelectedSignPerson(String selectSignPerson,Context context){
        // Uses the same store as the other selections but expects a JSON map of SelectPersonDatas
        // only one level deep, unlike selectPerson.
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        sharedPreference.putString(sharedKey,"selectSignPerson",selectSignPerson,context);
    }

    /**
     * 获取选中的签收人员
     *
     * @return
     */
    public HashMap<String,SelectPersonDatas> getSelectedSignPerson(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        String jsonValue = sharedPreference.getString(sharedKey, "selectSignPerson", null,context);
        Type selectSignPerson = new TypeToken<HashMap<String,SelectPersonDatas>>(){}.getType();
        return JsonUtil.getGson().fromJson(jsonValue,selectSignPerson);
    }

    /**
     * 清除选中的签收人员
     *
     */
    public void clearSelectedSignPerson(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_selectDepartment";
        sharedPreference.removeValue(sharedKey, "selectSignPerson",context);
    }

    /**
     * 保存Appid
     * @param appid
     * @param context
     */
    public void saveAppId(String appid,Context context){
        // appId and ALL_COUNT share the "_messageid" store, and both default to an empty string
        // when unset.
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_messageid";
        sharedPreference.putString(sharedKey,"appId",appid,context);
    }

    /**
     * 获取Appid
     * @return
     */
    public String getAppId(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_messageid";
        return sharedPreference.getString(sharedKey, "appId", "",context);
    }

    /**
     * 保存ALL_COUNT
     * @param allCount
     * @param context
     */
    public void saveAllCount(String allCount,Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_messageid";
        // The count is kept as a string and is not parsed here.
        sharedPreference.putString(sharedKey,"ALL_COUNT",allCount,context);
    }

    /**
     * 获取ALL_COUNT
     * @return
     */
    public String getAllCount(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_messageid";
        return sharedPreference.getString(sharedKey, "ALL_COUNT", "",context);
    }

    /**
     * 保存公告的appId
     * @param appid
     * @param context
     */
    public void saveNoticeAppId(String appid,Context context) {
        // Kept in a separate "_appid" store under "notice_appid", apart from the appId saved by
        // saveAppId.
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_appid";
        sharedPreference.putString(sharedKey,"notice_appid",appid,context);
    }

    /**
     * 获取公告的appId
     * @return
     */
    public String getNoticeAppId(Context context) {
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_appid";
        return sharedPreference.getString(sharedKey,"notice_appid","",context);
    }


    public String getTokenYms(Context context) {
        // Same null handling as getToken, but reads the yms login data stored under
        // "userInfo_yms".
        YmsLoginData loginData = getLoginDataYms(context);
        if (loginData != null) {
            return loginData.getToken();
        } else {
            return null;
        }
    }

    public void saveLoginDataYms(YmsLoginData loginData,Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        String s = JsonUtil.toJson(loginData);
        // Shares the "_userInfo" store with LoginData; clearLoginInfo removes this entry, but
        // clearUserInfo does not.
        sharedPreference.putString(sharedKey,"userInfo_yms",s,context);
    }

    public YmsLoginData getLoginDataYms(Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        String s = sharedPreference.getString(sharedKey,"userInfo_yms","",context);
        return JsonUtil.fromJson(s,YmsLoginData.class);
    }

    public void saveUserInfoDetail(InfoResponse response,Context context){
        // User detail is stored as JSON under "userInfoDetail", and neither clear method removes
        // it.
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        String value = JsonUtil.toJson(response);
        sharedPreference.putString(sharedKey,"userInfoDetail",value,context);
    }

    public InfoResponse getUserInfoDetail(Context context){
        String sharedKey = CommonUtils.getCurrentProcessName(context)+"_userInfo";
        String mResponse = sharedPreference.getString(sharedKey,"userInfoDetail","",context);
        return JsonUtil.fromJson(mResponse,InfoResponse.class);
    }

}
