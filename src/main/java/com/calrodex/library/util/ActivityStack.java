/*
 * Process-wide singleton that records activities on a Stack so they can be finished from the top
 * down: one at a time, by count or all at once. The stack is created on the first push; until then
 * removals do nothing and size reports 0.
 */
package com.calrodex.library.util;

import android.app.Activity;

import com.calrodex.library.util.log.LogUtils;

import java.util.Stack;

/**
 * 类说明：Activity 堆栈管理
 */
public class ActivityStack {

    private static ActivityStack instance;
    /**
     * Activity对象管理
     */
    private Stack<Activity> activities;

    private ActivityStack(){};

    public static ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(Activity activity){
        if(activities == null){
            activities = new Stack<Activity>();
        }
        activities.push(activity);
        LogUtils.i("栈管理","==当前有的="+activity);
        LogUtils.i("栈管理","==所有="+activities.size());
        LogUtils.i("栈管理","==**="+activities);
    }

    public void remove(Activity activity) {
        if (activities != null && activities.size() > 0) {
            if (activity != null) {
                // Stack.remove drops only the first matching entry and does not finish the
                // activity.
                activities.remove(activity);
            }
        }
    }

    /**
     * 移除Activity
     */
    public void finishAndRemove(Activity activity) {
        if (activities != null && activities.size() > 0) {
            if (activity != null) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
    /**
     * 移除所有Activity
     */
    public void finishAll(){
        if(activities != null){
            // Each finishTop removes one entry, so the loop ends when the stack is empty.
            while(activities.size() > 0){
                finishTop();
            }
        }
    }
    /**
     * 移除指定数量Activity
     */
    public void finishActivity(int count) {
        if(activities != null){
            // When count exceeds the stack size, finishTop returns early on the empty stack, so
            // the extra iterations do nothing; a zero or negative count finishes none.
            for (int i = 0; i < count; i++) {
                finishTop();
            }
        }
    }

    public int size(){
       return activities == null ? 0 : activities.size();
    }

    private void finishTop(){
        Activity activity = getLastActivity();
        if(activity == null){
            return;
        }
        finishAndRemove(activity);
    }

    private Activity getLastActivity(){
        // 栈为空时返回null
        return activities.isEmpty() ? null : activities.peek();
    }

}
