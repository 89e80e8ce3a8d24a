package com.sromku.simple.storage;

/*
 * Replacement for SimpleStorage (the library is not served): getInternalStorage(Context) gives
 * the app's internal storage.
 */

import android.content.Context;

public final class SimpleStorage {

    private SimpleStorage() {
    }

    public static InternalStorage getInternalStorage(Context context) {
        return new InternalStorage(context);
    }
}
