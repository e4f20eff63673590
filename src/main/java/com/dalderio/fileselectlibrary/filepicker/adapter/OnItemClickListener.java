/*
 * Callback that receives the adapter position of a tapped list row.
 */
package com.dalderio.fileselectlibrary.filepicker.adapter;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
