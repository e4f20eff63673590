/*
 * Defines an image-loading strategy that puts the image at a path into an ImageView; the stored
 * path is separate from loadImage's argument.
 */
package com.dalderio.viewpager;

import android.widget.ImageView;

public abstract class ImageLoader {
    private String path;
    public ImageLoader(){}
    public ImageLoader(String path){
        this.path = path;
    }
    public String getPath(){
        return path;
    }

    public abstract void loadImage(ImageView imageView, String path);
}
