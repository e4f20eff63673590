package com.calrodex.library.resultCallback;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.calrodex.library.resultCallback.ActivityResultHelper.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: this is fragment map to host
 */
public class WZPResultFragment extends Fragment {


    // used to store all pending startForResult calls
    private Map<Integer, ResultListener> mPendingResults = new HashMap<Integer, ResultListener>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the pending-listener map survives a configuration change while the started
        // activity is open.
        setRetainInstance(true);
    }

    public void startForResult(Intent intent, ResultListener resultListener) {
        // The listener's hashCode, with the sign bit cleared, is the request code. Two pending
        // listeners with equal request codes replace each other in the map.
        int requestCode = resultListener.hashCode() & 0x7fffffff;
        mPendingResults.put(requestCode, resultListener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry calls each listener at most once. Request codes not in the map are
        // ignored.
        ResultListener listener = mPendingResults.remove(requestCode);
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
    }
}
