/*
 * Integer ids for data-binding variables, where _all is 0 and user is 1.
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int user = 1;
}
