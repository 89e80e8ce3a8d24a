package com.sromku.simple.storage;

/*
 * Replacement for SimpleStorage's Storage (the library is not served): files addressed by a
 * folder name and a file name.
 */

import java.io.File;

public interface Storage {

    boolean isFileExist(String directoryName, String fileName);

    /**
     * The file (existing or not) in the folder; the folder is created when missing.
     */
    File getFile(String directoryName, String fileName);

    boolean deleteFile(String directoryName, String fileName);
}
