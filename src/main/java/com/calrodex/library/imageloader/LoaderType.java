/*
 * Keys loaders in ImageLoaderManager's map; GLIDE is the only type.
 */
package com.calrodex.library.imageloader;

/**
* 功能：加载库类型
*/
public enum LoaderType {
    GLIDE
}
