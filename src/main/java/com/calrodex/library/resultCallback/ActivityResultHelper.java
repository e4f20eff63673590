/*
 * Lets callers start an activity and receive its result through a ResultListener by routing the
 * request through a WZPResultFragment. That fragment is attached to the host activity's platform
 * fragment manager under TAG. It is looked up first and added only when absent, so helpers on the
 * same activity share one fragment.
 */
package com.calrodex.library.resultCallback;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * description：activityResult回调帮助类
 * 1、定义接口ResultListener用于回调
 * 2、构造方法，寻找并绑定fragment，以便将设置回调监听
 */
public class ActivityResultHelper {
    private static final String TAG = "WZPResultBack";
    private WZPResultFragment resultFragment;


    public ActivityResultHelper(Activity activity) {
        resultFragment = getOrAddFragment(activity);
    }

    public ActivityResultHelper(Fragment fragment) {
        // Uses the fragment's host activity, so the fragment must be attached when this runs.
        this(fragment.getActivity());
    }

    private WZPResultFragment getOrAddFragment(Activity activity) {
        WZPResultFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new WZPResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before startForResult and a later
            // findFragment sees it.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private WZPResultFragment findFragment(Activity activity) {
        return (WZPResultFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public void startForResult(Intent intent, ResultListener resultListener) {
        resultFragment.startForResult(intent, resultListener);
    }

    public void startForResult(Class<?> clazz, ResultListener resultListener) {
        startForResult(new Intent(resultFragment.getActivity(), clazz), resultListener);
    }

    public interface ResultListener{
        void onResult(int resultCode, Intent data);
    }

}
