// Stand-in for OkGo's com.lzy.okgo.model.Progress (not served by any registry), written from the app's callers.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;
    public Throwable exception;

    /** Counts size more bytes; totalSize -1 means unknown. */
    public void add(long size) {
        currentSize += size;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }

    public Progress copy() {
        Progress p = new Progress();
        p.fraction = fraction;
        p.currentSize = currentSize;
        p.totalSize = totalSize;
        p.exception = exception;
        return p;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize
                + (exception == null ? "" : ", exception=" + exception) + "}";
    }
}
