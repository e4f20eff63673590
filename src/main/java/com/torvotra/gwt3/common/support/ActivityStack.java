/*
 * Tracks open activities in a last-in-first-out stack held by a lazily created singleton, so they
 * can be finished from the top down. push adds to the top and remove drops one without finishing
 * it. The finish methods call finish on each activity and then remove it.
 */
package com.torvotra.gwt3.common.support;

import android.app.Activity;

import com.calrodex.library.util.log.LogUtils;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;
    public static ActivityStack getInstance(){
        if(instance==null){
            instance = new ActivityStack();
        }
        return instance;
    }
    private ActivityStack(){}//不允许外部构造

    /**
     * Created on the first push. Until then, size returns 0, and remove and the finish methods
     * return early.
     */
    private Stack<Activity> activityStack;
    public void push(Activity aty) {
        if(activityStack==null){
            activityStack=new Stack<>();
        }
        activityStack.push(aty);//把aty压入栈顶
        LogUtils.i("栈管理","==当前有的="+aty);
        LogUtils.i("栈管理","==所有="+activityStack.size());
        LogUtils.i("栈管理","==**="+activityStack);
    }

    /**
     * 把activity从栈里面删除
     * @param aty
     */
    public void remove(Activity aty){
        if(activityStack==null||activityStack.size()<=0||activityStack.empty()){
            return;
        }
        if(aty==null) return;
        // Stack.remove drops only the first matching entry, so an activity pushed twice stays in
        // the stack once.
        activityStack.remove(aty);
    }
    //销毁所有
    public void finishAll() {
        if(activityStack==null||activityStack.empty()){
            return;
        }
        while (activityStack.size()>0){
            finishLast();
        }
    }

    /**
     * 从栈顶开始销毁size个activity
     * @param size
     */
    public void finishActivity(int size){
        if(activityStack==null||activityStack.isEmpty()){
            return;
        }
        // Stops early when the stack empties: size 5 with 3 entries finishes 3, and size 0 or
        // below finishes none.
        for(int i=0;i<size&&!activityStack.isEmpty();i++){
            finishLast();
        }
    }

    //返回栈大小
    public int size(){
        if(activityStack==null) return 0;
        return activityStack.size();
    }

    //销毁最后一个
    private void finishLast(){
        Activity lastActivity = getLastActivity();
        if(lastActivity==null)return;
        finishAndRemove(lastActivity);
    }

    //返回栈的最上面的那个，而此时没有删除
    public Activity getLastActivity(){
        // Callers must ensure an activity was pushed and the stack is not empty; otherwise peek
        // throws.
        return activityStack.peek();
    }

    /**
     * 通过具体的activity删除，当前activity执行finish方法，同时从栈里面删除
     * @param aty
     */
    private void finishAndRemove(Activity aty){
        if(activityStack==null||activityStack.size()<=0||activityStack.isEmpty()){
            return;
        }
        if(aty==null) return;
        // finish only asks the activity to close, so the explicit removal keeps the stack in step.
        aty.finish();//此时栈里面还是有的
        activityStack.remove(aty);
    }




}
