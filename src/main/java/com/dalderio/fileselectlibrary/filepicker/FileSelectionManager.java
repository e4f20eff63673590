package com.dalderio.fileselectlibrary.filepicker;

import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;

import java.util.ArrayList;

/**
 * The files picked so far, shared by the picker's tabs, and how many may be picked.
 */
public class FileSelectionManager {
    private static final FileSelectionManager INSTANCE = new FileSelectionManager();
    public ArrayList<FileEntity> selectedFiles = new ArrayList<>();
    public int maxCount;

    public static FileSelectionManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
