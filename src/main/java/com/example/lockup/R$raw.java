/*
 * Holds identifiers of raw resources, of type byte 0x06, whose contents are read back by id.
 */
package com.example.lockup;

public final class R$raw {
    public static final int gtm_analytics = 0x7f060000;
    public static final int hotel_notification = 0x7f060001;
}
