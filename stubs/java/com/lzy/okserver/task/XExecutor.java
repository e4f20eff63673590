// Stand-in for OkServer's com.lzy.okserver.task.XExecutor (not served by any registry), written from the
// app's callers: only its listener interface is used.
package com.lzy.okserver.task;

public class XExecutor {
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
