/*
 * Turns files on disk into FileEntity rows for the picker. It reads the name, the lower-cased
 * extension, the size and a FileType looked up in a fixed table. It marks a row selected when
 * FileSelectionManager's shared list already holds an equal entity. loadFiles lists one folder
 * this way, and AsyncFileLoader uses toEntity for MediaStore rows.
 */
package com.dalderio.fileselectlibrary.filepicker.util;

import com.dalderio.fileselectlibrary.R;
import com.dalderio.fileselectlibrary.filepicker.FileSelectionManager;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.fileselectlibrary.filepicker.model.FileType;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileLoader {
    /**
     * Matched against lower-case extensions; no extension appears in two types, so at most one
     * type matches. Every type uses the same icon.
     */
    private static final FileType[] TYPES = {
            new FileType("IMG", new String[]{"jpg", "jpeg", "png", "gif", "bmp"}, R.mipmap.file_picker_def),
            new FileType("DOC", new String[]{"doc", "docx"}, R.mipmap.file_picker_def),
            new FileType("XLS", new String[]{"xls", "xlsx"}, R.mipmap.file_picker_def),
            new FileType("PPT", new String[]{"ppt", "pptx"}, R.mipmap.file_picker_def),
            new FileType("PDF", new String[]{"pdf"}, R.mipmap.file_picker_def),
            new FileType("TXT", new String[]{"txt"}, R.mipmap.file_picker_def),
            new FileType("ZIP", new String[]{"zip", "rar"}, R.mipmap.file_picker_def),
    };

    /** 1023 gives "1023B", 1536 gives "1.50KB", 1048576 gives "1.00MB". */
    public static String formatFileSize(long size) {
        // The "0.00" pattern always prints two decimals, so 1.5 becomes "1.50".
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return format.format(size / 1024.0) + "KB";
        if (size < 1024 * 1024 * 1024) return format.format(size / (1024.0 * 1024)) + "MB";
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The entries of a folder that pass the filter, folders first, each group by name. */
    public static List<FileEntity> loadFiles(String path, FileFilter filter) {
        List<FileEntity> entities = new ArrayList<>();
        File[] files = new File(path).listFiles(filter);
        // listFiles gives null when the path is not a folder or cannot be read; the result is then
        // an empty list.
        if (files == null) return entities;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File file : files) {
            // Hidden entries are dropped after sorting, which leaves the order of the rest
            // unchanged.
            if (!file.isHidden()) entities.add(toEntity(file));
        }
        return entities;
    }

    /** A file as the picker lists it; the type stays null for extensions it does not know. */
    public static FileEntity toEntity(File file) {
        FileEntity entity = new FileEntity(file.getAbsolutePath(), file, false);
        // contains compares through FileEntity's equals.
        entity.setSelected(FileSelectionManager.getInstance().selectedFiles.contains(entity));
        String name = file.getName();
        entity.setName(name);
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz", "README" gives "", and ".nomedia" gives "nomedia".
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        entity.setExtension(extension);
        // Folders keep their size, size text and type unset.
        if (file.isFile()) {
            entity.setSize(file.length());
            entity.setSizeText(formatFileSize(file.length()));
            for (FileType type : TYPES) {
                if (Arrays.asList(type.getExtensions()).contains(extension)) entity.setFileType(type);
            }
        }
        return entity;
    }
}
