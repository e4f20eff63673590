// Stand-in for OkServer 2.x's com.lzy.okserver.OkDownload (not served by any registry), written from the
// app's callers: file downloads through OkHttp into a folder, on this class's thread pool.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder = Environment.getExternalStorageDirectory().getPath() + "/download/";
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    private OkHttpClient client;
    private final List<XExecutor.OnAllTaskEndListener> endListeners = new CopyOnWriteArrayList<>();
    private int running;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        return new DownloadTask(tag, request);
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    /** OkGo's client, with its calls run on this class's thread pool. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = OkGo.getInstance().getOkHttpClient().newBuilder().dispatcher(new Dispatcher(threadPool)).build();
        }
        return client;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.remove(listener);
    }

    /** Called on the main thread when a task starts and when it ends. */
    public void taskStarted() {
        running++;
    }

    public void taskEnded() {
        if (--running == 0) {
            for (XExecutor.OnAllTaskEndListener l : endListeners) {
                l.onAllTaskEnd();
            }
        }
    }
}
