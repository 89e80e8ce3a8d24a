/*
 * Three int constants, 0x7f050000 to 0x7f050002, looked up by name.
 */
package com.example.lockup;

public final class R$xml {
    public static final int app_tracker = 0x7f050000;
    public static final int searchable = 0x7f050001;
    public static final int widget_info = 0x7f050002;
}
