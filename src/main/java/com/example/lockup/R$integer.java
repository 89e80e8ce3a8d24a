/*
 * Holds identifiers, of type byte 0x0d, for integer resources; each constant names a value rather
 * than holding it, so the number itself must be read through the resource system.
 */
package com.example.lockup;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0d0002;
    public static final int abc_config_activityShortDur = 0x7f0d0003;
    public static final int abc_max_action_buttons = 0x7f0d0000;
    public static final int design_snackbar_text_max_lines = 0x7f0d0001;
    public static final int cancel_button_image_alpha = 0x7f0d0004;
    public static final int google_play_services_version = 0x7f0d0007;
    public static final int status_bar_notification_info_maxnum = 0x7f0d0008;
    public static final int default_id_building = 0x7f0d0005;
    public static final int default_rssi = 0x7f0d0006;
}
