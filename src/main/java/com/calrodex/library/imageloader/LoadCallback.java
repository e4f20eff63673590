/*
 * Receives the result of an image load: onSuccess when it loads, onFailure otherwise.
 */
package com.calrodex.library.imageloader;

/**
* 功能：加载结果回调
*/  
public interface LoadCallback {
    void onSuccess();
    void onFailure();
}
