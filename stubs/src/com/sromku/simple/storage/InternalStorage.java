package com.sromku.simple.storage;

/*
 * Replacement for SimpleStorage's InternalStorage (the library is not served): folders and files
 * under the app's internal storage (Context.getFilesDir()).
 */

import android.content.Context;

import java.io.File;

public class InternalStorage implements Storage {

    private final File root;

    InternalStorage(Context context) {
        this.root = context.getFilesDir();
    }

    private File directory(String directoryName) {
        File directory = new File(root, directoryName);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory;
    }

    @Override
    public boolean isFileExist(String directoryName, String fileName) {
        return new File(new File(root, directoryName), fileName).isFile();
    }

    @Override
    public File getFile(String directoryName, String fileName) {
        return new File(directory(directoryName), fileName);
    }

    @Override
    public boolean deleteFile(String directoryName, String fileName) {
        return new File(new File(root, directoryName), fileName).delete();
    }
}
