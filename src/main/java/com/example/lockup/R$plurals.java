/*
 * Holds identifiers of plural string resources, of type byte 0x08; each one is resolved together
 * with a count, which selects the matching quantity form.
 */
package com.example.lockup;

public final class R$plurals {
    public static final int daily = 0x7f080000;
    public static final int endByCount = 0x7f080001;
    /**
     * Values do not follow name order: hourly is entry 0x08, while its neighbour endByCount is
     * entry 0x01.
     */
    public static final int hourly = 0x7f080008;
    public static final int mensjaes_cambios_permisos = 0x7f080009;
    public static final int mensjaes_notificacion = 0x7f08000a;
    public static final int recurrence_end_count = 0x7f080002;
    public static final int recurrence_interval_daily = 0x7f080003;
    public static final int recurrence_interval_hourly = 0x7f08000b;
    public static final int recurrence_interval_monthly = 0x7f080004;
    public static final int recurrence_interval_weekly = 0x7f080005;
    public static final int recurrence_interval_yearly = 0x7f080006;
    public static final int seguro_que_desea = 0x7f08000c;
    public static final int weekly = 0x7f080007;
}
