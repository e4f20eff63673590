/*
 * Shows a session-expired dialog once the given activity is on top, and on confirmation clears
 * stored login data and opens the login screen. showTokenDialog asks checkAndNotify to poll on a
 * background thread, checking up to 100 times with 50 ms sleeps. The result is posted through a
 * Handler bound to the caller's thread, so the dialog is built on that thread. The static dialog
 * field is shared by all calls, so a dialog already showing blocks a new one, and the field is
 * reset to null when the user confirms.
 */
package com.torvotra.gwt3.networkService.error;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvotra.gwt3.common.support.ActivityStack;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.yms.R;
import com.torvotra.yms.personInfo.SHYMSLoginActivity;
import com.calrodex.library.util.log.LogUtils;

import java.util.List;

public class TokenChecker {

    private static final String TAG = "HJNetworkService";
    /**
     * Shared across all calls. Non-null and showing means a prompt is already up.
     */
    private static AlertDialog dialog;

    public static boolean handleTokenError(String message, Context context, String activityName,Activity mActivity){

        showTokenDialog(message,context,activityName,mActivity);
        
        // Always returns false. The dialog appears later, asynchronously, if at all.
        return false;
    }

    private static UserPreferences sessionManager = UserPreferences.getInstance();
    private static ActivityStack appManager = ActivityStack.getInstance();
    /**
     * synchronized only guards starting the check. The dialog itself is built later, in the
     * Handler callback.
     */
    public synchronized static void showTokenDialog(final String message, final Context context, final String activityName, final Activity mActivity){
        //在后台线程中等待context对应的Activity位于栈顶，然后再显示提示弹窗
        TokenChecker.checkAndNotify(context, activityName, new TokenCallback() {
            // If the activity never reached the top within the polling limit, nothing is shown.
            @Override
            public void onTokenInvalid() {
            }
            @Override
            public void onTokenValid() {
                // Skips when a dialog from an earlier call is still showing, so repeated token
                // errors give a single prompt.
                if (dialog != null && dialog.isShowing()){
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    dialog = builder.create();
                    dialog.show();
                    Window lp=dialog.getWindow();
                    lp.setBackgroundDrawableResource(R.drawable.dialog_bg_circle);
                    View view= LayoutInflater.from(context).inflate(R.layout.dialog_addbox,null);
                    lp.setContentView(view);
                    lp.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp1=lp.getAttributes();
                    // Width is 75% of the screen width, e.g. 1080 px gives 810 px.
                    lp1.width= (int) ((context.getResources().getDisplayMetrics().widthPixels)*0.75);
                    lp.setAttributes(lp1);
                    TextView tv_dialog_center= (TextView) view.findViewById(R.id.tv_dialog_content);
                    TextView tv_dialog_bottom= (TextView) view.findViewById(R.id.tv_tv_dialog_bottom);
                    TextView tv_dialog_right= (TextView) view.findViewById(R.id.tv_dialog_right);
                    tv_dialog_bottom.setText("提示");
                    tv_dialog_center.setText(message);
                    tv_dialog_right.setText("确定");
                    tv_dialog_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login info and the saved password are cleared before the login
                            // screen opens. The static dialog is nulled so a later token error can
                            // show a new prompt.
                            sessionManager.clearLoginInfo(context);
                            sessionManager.clearUserPassword(context);
                            dialog.dismiss();
                            dialog = null;
                            Intent intent = new Intent(context, SHYMSLoginActivity.class);
                            Bundle bundle = new Bundle();
                            // These extras flag the login screen as opened from a token error.
                            bundle.putBoolean("isCanFinish",false);
                            bundle.putBoolean("isTokenException", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.activity_open, 0);
                            // Finishes the stacked activities after the login start has been
                            // requested.
                            appManager.finishAll();
                        }
                    });
                }
            }
        });
    }
    /**
     * 添加弹窗回调
     */
    public interface TokenCallback{
        void onTokenValid();
        void onTokenInvalid();
    }

    /**
     * 当前activity是不是指定Activity
     * @param activityName
     * @param callback
     */
    public static void checkAndNotify(final Context context, final String activityName, TokenCallback callback) {
        // Created on the calling thread, so its Handler binds to that thread's Looper and the
        // callbacks run there. The caller must therefore be a Looper thread, such as the main
        // thread.
        final CallbackHandler handler = new CallbackHandler(callback);
        new Thread() {
            @Override
            public void run() {
                // Counts 50 ms sleeps, and reaching 100 ends the wait as a timeout.
                int count = 0;
                // 约5秒超时 防止死循环
                while (!isActivityOnTop(context, activityName) && count < 100) {
                    try {
                        Log.i(TAG,"Thread.sleep(1000);");
                        count++;
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                if (callback != null) {
                    // Message 0 means the activity reached the top before the limit, and 1 means
                    // the wait timed out. With a null callback, nothing is sent.
                    if (count < 100) {
                        LogUtils.i("token问题","handler.sendEmptyMessage(0);");
                        handler.sendEmptyMessage(0);
                    } else {
                        LogUtils.i("token问题","handler.sendEmptyMessage(1);");
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }.start();
    }

    /**
     * 判断当前Activity是否指定Activity
     * @param activityName
     * @return
     */
    public static boolean isActivityOnTop(Context context,String activityName) {
        // Compares the part of context.toString() before the last '@' with the class of the top
        // activity in the most recent task, e.g. 'com.x.MainActivity@1a2b' gives
        // 'com.x.MainActivity'. This relies on context being an Activity whose toString keeps the
        // ClassName@hash form.
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Only the most recent running task is requested.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            ComponentName component = taskInfo.get(0).topActivity;
            if (context != null) {
                String str = context.toString();
                LogUtils.i("token问题","path==" + str + "****************"+str.substring(0,str.lastIndexOf("@")));
                LogUtils.i("token问题","component.getClassName()==" + component.getClassName());
                if (str.substring(0,str.lastIndexOf("@")).equals(component.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 回调
     */
    static class CallbackHandler extends Handler {

        private TokenCallback callback = null;
        public CallbackHandler(Looper looper){
            super(looper);
        }

        /**
         * Uses Handler's no-argument constructor, which binds to the constructing thread's Looper.
         */
        public CallbackHandler(TokenCallback callback){
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 0 and 1 are ignored.
            switch (msg.what) {
                case 0:
                    callback.onTokenValid();
                    break;
                case 1:
                    callback.onTokenInvalid();
                    break;
            }
        }
    }
}
