/*
 * Callback that receives the position of a list item to delete.
 */
package com.dalderio.fileselectlibrary.filepicker.adapter;

public interface OnItemDeleteListener {
    public void delete(int position);
}
