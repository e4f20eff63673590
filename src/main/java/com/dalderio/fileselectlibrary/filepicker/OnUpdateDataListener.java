/*
 * Callbacks a fragment uses to tell its host about data changes and file picks.
 */
package com.dalderio.fileselectlibrary.filepicker;

import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;

public interface OnUpdateDataListener {
  public void onDataUpdated();
  public void onFileSelected(FileEntity fileEntity);
}
