/*
 * Queries MediaStore on a background thread for every non-empty file, newest change first, and
 * keeps the existing regular files whose extension FileLoader recognises. It delivers the list to
 * the listener on the main thread. Each row becomes a FileEntity through FileLoader.toEntity, so
 * selection flags follow FileSelectionManager as it stands at load time.
 */
package com.dalderio.fileselectlibrary.filepicker;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's documents, images and archives of the known types through MediaStore, off the
 * main thread, and hands them to the listener on it.
 */
public class AsyncFileLoader extends AsyncTask<Void, Void, List<FileEntity>> {
    private final Context context;
    private final OnFilesLoadedListener listener;

    public interface OnFilesLoadedListener {
        void onFilesLoaded(List<FileEntity> fileEntities);
    }

    public AsyncFileLoader(Context context, OnFilesLoadedListener listener) {
        // The application context keeps the task from holding an Activity while it runs.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected List<FileEntity> doInBackground(Void... voids) {
        List<FileEntity> entities = new ArrayList<>();
        // Only the path column is requested, so column 0 below is DATA.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA}, MediaStore.Files.FileColumns.SIZE + ">0", null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // A null cursor still ends in onPostExecute, which then passes an empty list.
        if (cursor == null) return entities;
        try {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                if (!file.isFile()) continue;
                FileEntity entity = FileLoader.toEntity(file);
                // toEntity leaves the type null for unknown extensions and for directories, so
                // those rows are dropped.
                if (entity.getFileType() != null) entities.add(entity);
            }
        } finally {
            cursor.close();
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<FileEntity> fileEntities) {
        listener.onFilesLoaded(fileEntities);
    }
}
