/*
 * Tracks a set of integer request codes and calls the listener once every registered code has been
 * marked done. Each markDone records its code and posts a message to a Handler. The Handler
 * belongs to the thread that created the tracker, so the all-done check and the listener run on
 * that thread. After all codes are done, every later markDone triggers the listener again.
 */
package com.calrodex.library.util;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class CompletionTracker {
    private HashMap<Integer, Boolean> finished = new HashMap<Integer, Boolean>();
    private FinishMessageHandler handler = new FinishMessageHandler();
    private static final int FINISH = 0;
    private OnFinishListener listener = null;
    private boolean allDone = true;

    public CompletionTracker(OnFinishListener listener) {
        this.listener = listener;
    }

    public void register(int[] requestCodes) {
        for (int requestCode : requestCodes) {
            // Registering a code that is already present resets it to not done.
            finished.put(requestCode, false);
        }
    }

    public void markDone(int requestCode) {
        // A code that was never registered is added here as already done.
        finished.put(requestCode, true);
        handler.sendEmptyMessage(FINISH);
    }

    /**
     * With no entries, the loop finds nothing pending, so the listener fires.
     */
    private synchronized void checkAllDone() {
        allDone = true;
        for (Boolean done : finished.values()) {
            if (!done) {
                allDone = false;
                break;
            }
        }
        if (allDone && listener != null) {
            listener.onFinished();
        }
    }

    class FinishMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH) {
                checkAllDone();
            }
        }
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
