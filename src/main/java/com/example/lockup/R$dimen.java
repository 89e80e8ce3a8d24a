/*
 * Holds integer identifiers for the app's dimension resources, one constant per name, which other
 * code passes to Android's resource system to get a measured size. Every identifier has package
 * byte 0x7f and type byte 0x0b, and its low 16 bits give the entry within the dimension type. The
 * numbers are identifiers, not sizes: one constant can resolve to different pixel values on
 * different devices or configurations, since the resource system applies the density and
 * configuration in effect at lookup time.
 */
package com.example.lockup;

/**
 * Final and made only of static constants, so the class serves purely as a namespace; nothing is
 * stored per instance and nothing needs setting up before the fields are read.
 */
public final class R$dimen {
    /**
     * Turning one of these into a size takes a Resources call: getDimension returns a float in
     * pixels, getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at least
     * one pixel, and getDimensionPixelOffset truncates toward zero. The three can differ by a
     * pixel, so layout code that compares sizes should stick to one. Worked split: 0x7f0b0041 is
     * entry 0x41, that is 65, of type 0x0b.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0b0041;
    public static final int abc_action_bar_default_height_material = 0x7f0b0001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0b0042;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0b0043;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b004f;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b0050;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b0051;
    public static final int abc_action_bar_progress_bar_size = 0x7f0b0002;
    public static final int abc_action_bar_stacked_max_height = 0x7f0b0052;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b0053;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b0054;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b0055;
    public static final int abc_action_button_min_height_material = 0x7f0b0056;
    public static final int abc_action_button_min_width_material = 0x7f0b0057;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b0058;
    /**
     * Holds the lowest entry, 0x0000, although the field is not first in name order; entry numbers
     * in this type start at zero.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0b0000;
    public static final int abc_button_inset_horizontal_material = 0x7f0b0059;
    public static final int abc_button_inset_vertical_material = 0x7f0b005a;
    public static final int abc_button_padding_horizontal_material = 0x7f0b005b;
    public static final int abc_button_padding_vertical_material = 0x7f0b005c;
    public static final int abc_config_prefDialogWidth = 0x7f0b0010;
    public static final int abc_control_corner_material = 0x7f0b005d;
    public static final int abc_control_inset_material = 0x7f0b005e;
    public static final int abc_control_padding_material = 0x7f0b005f;
    public static final int abc_dialog_fixed_height_major = 0x7f0b0011;
    public static final int abc_dialog_fixed_height_minor = 0x7f0b0012;
    public static final int abc_dialog_fixed_width_major = 0x7f0b0013;
    public static final int abc_dialog_fixed_width_minor = 0x7f0b0014;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0b0060;
    public static final int abc_dialog_min_width_major = 0x7f0b0015;
    public static final int abc_dialog_min_width_minor = 0x7f0b0016;
    public static final int abc_dialog_padding_material = 0x7f0b0061;
    public static final int abc_dialog_padding_top_material = 0x7f0b0062;
    public static final int abc_disabled_alpha_material_dark = 0x7f0b0063;
    public static final int abc_disabled_alpha_material_light = 0x7f0b0064;
    public static final int abc_dropdownitem_icon_width = 0x7f0b0065;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0b0066;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0b0067;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0b0068;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0b0069;
    public static final int abc_edit_text_inset_top_material = 0x7f0b006a;
    public static final int abc_floating_window_z = 0x7f0b006b;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b006c;
    public static final int abc_panel_menu_list_width = 0x7f0b006d;
    public static final int abc_search_view_preferred_width = 0x7f0b006e;
    public static final int abc_search_view_text_min_width = 0x7f0b0017;
    public static final int abc_seekbar_track_background_height_material = 0x7f0b006f;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0b0070;
    public static final int abc_select_dialog_padding_start_material = 0x7f0b0071;
    public static final int abc_switch_padding = 0x7f0b004c;
    /**
     * A text size resolved with getDimension is already in pixels, so it must go to
     * TextView.setTextSize with TypedValue.COMPLEX_UNIT_PX. The one-argument form reads its input
     * as scaled points and scales again, so 32 px at density 2 with default font scale would
     * become 64 px.
     */
    public static final int abc_text_size_body_1_material = 0x7f0b0072;
    public static final int abc_text_size_body_2_material = 0x7f0b0073;
    public static final int abc_text_size_button_material = 0x7f0b0074;
    public static final int abc_text_size_caption_material = 0x7f0b0075;
    public static final int abc_text_size_display_1_material = 0x7f0b0076;
    public static final int abc_text_size_display_2_material = 0x7f0b0077;
    public static final int abc_text_size_display_3_material = 0x7f0b0078;
    public static final int abc_text_size_display_4_material = 0x7f0b0079;
    public static final int abc_text_size_headline_material = 0x7f0b007a;
    public static final int abc_text_size_large_material = 0x7f0b007b;
    public static final int abc_text_size_medium_material = 0x7f0b007c;
    public static final int abc_text_size_menu_material = 0x7f0b007d;
    public static final int abc_text_size_small_material = 0x7f0b007e;
    public static final int abc_text_size_subhead_material = 0x7f0b007f;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b0003;
    public static final int abc_text_size_title_material = 0x7f0b0080;
    public static final int abc_text_size_title_material_toolbar = 0x7f0b0004;
    /**
     * Which size a screen gets is decided in the resource definitions, not here: this identifier
     * stays the same while the value it resolves to can differ, for example between configurations
     * with different screen widths.
     */
    public static final int activity_horizontal_margin = 0x7f0b004b;
    public static final int activity_vertical_margin = 0x7f0b0081;
    public static final int ampm_label_size = 0x7f0b002e;
    public static final int ampm_left_padding = 0x7f0b002f;
    public static final int body_font_padding = 0x7f0b0035;
    public static final int bolitas_size = 0x7f0b0018;
    public static final int bp_material_button_height = 0x7f0b0082;
    public static final int bp_material_button_minwidth = 0x7f0b0083;
    public static final int bp_material_button_textpadding_horizontal = 0x7f0b0084;
    public static final int bp_material_button_textsize = 0x7f0b0085;
    public static final int cardview_compat_inset_shadow = 0x7f0b0086;
    public static final int cardview_default_elevation = 0x7f0b0087;
    public static final int cardview_default_radius = 0x7f0b0088;
    public static final int date_picker_component_width = 0x7f0b0020;
    public static final int date_picker_header_height = 0x7f0b0021;
    public static final int date_picker_header_text_size = 0x7f0b0022;
    public static final int date_picker_view_animator_height = 0x7f0b0023;
    public static final int date_viewpager_height = 0x7f0b0005;
    public static final int day_number_select_circle_radius = 0x7f0b0024;
    public static final int day_number_size = 0x7f0b0025;
    public static final int design_appbar_elevation = 0x7f0b0089;
    public static final int design_fab_border_width = 0x7f0b008a;
    public static final int design_fab_content_size = 0x7f0b008b;
    public static final int design_fab_elevation = 0x7f0b008c;
    public static final int design_fab_size_mini = 0x7f0b008d;
    public static final int design_fab_size_normal = 0x7f0b008e;
    public static final int design_fab_translation_z_pressed = 0x7f0b008f;
    public static final int design_navigation_elevation = 0x7f0b0090;
    public static final int design_navigation_icon_padding = 0x7f0b0091;
    public static final int design_navigation_icon_size = 0x7f0b0092;
    public static final int design_navigation_max_width = 0x7f0b0093;
    public static final int design_navigation_padding_bottom = 0x7f0b0094;
    public static final int design_navigation_padding_top_default = 0x7f0b004d;
    public static final int design_navigation_separator_vertical_padding = 0x7f0b0095;
    public static final int design_snackbar_action_inline_max_width = 0x7f0b0044;
    public static final int design_snackbar_background_corner_radius = 0x7f0b0045;
    public static final int design_snackbar_elevation = 0x7f0b0096;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0b0046;
    public static final int design_snackbar_max_width = 0x7f0b0047;
    public static final int design_snackbar_min_width = 0x7f0b0048;
    public static final int design_snackbar_padding_horizontal = 0x7f0b0097;
    public static final int design_snackbar_padding_vertical = 0x7f0b0098;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0b0049;
    public static final int design_snackbar_text_size = 0x7f0b0099;
    public static final int design_tab_max_width = 0x7f0b009a;
    public static final int design_tab_scrollable_min_width = 0x7f0b004a;
    public static final int design_tab_text_size = 0x7f0b009b;
    public static final int design_tab_text_size_2line = 0x7f0b009c;
    public static final int dialog_body_height = 0x7f0b0006;
    public static final int dialog_body_width = 0x7f0b0007;
    public static final int dialog_button_font_size = 0x7f0b009d;
    public static final int dialog_height = 0x7f0b0008;
    public static final int dialpad_font_size = 0x7f0b0009;
    public static final int dialpad_font_size_ampm = 0x7f0b009e;
    public static final int disabled_alpha_material_dark = 0x7f0b009f;
    public static final int disabled_alpha_material_light = 0x7f0b00a0;
    public static final int done_button_height = 0x7f0b0026;
    public static final int done_label_size = 0x7f0b00a1;
    public static final int extra_time_label_margin = 0x7f0b0036;
    public static final int font_size_description = 0x7f0b00a2;
    public static final int font_size_new_tag = 0x7f0b00a3;
    public static final int font_size_title = 0x7f0b00a4;
    public static final int footer_height = 0x7f0b0030;
    public static final int header_height = 0x7f0b0031;
    public static final int height_list = 0x7f0b00a5;
    public static final int height_list_services = 0x7f0b00a6;
    public static final int height_room_services = 0x7f0b00a7;
    public static final int highlight_alpha_material_colored = 0x7f0b00a8;
    public static final int highlight_alpha_material_dark = 0x7f0b00a9;
    public static final int highlight_alpha_material_light = 0x7f0b00aa;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b00ab;
    public static final int label_font_size = 0x7f0b0037;
    public static final int left_side_width = 0x7f0b000a;
    public static final int line_default = 0x7f0b00ac;
    /**
     * Field names must be referenced exactly as spelled here, non-English words included; Java
     * rejects any reference whose spelling differs, so renaming a field means changing every use
     * of it.
     */
    public static final int margen_derecho_badge_notificacion = 0x7f0b0019;
    public static final int margen_derecho_imagen_tab = 0x7f0b00ad;
    public static final int margen_eliminar_item_lista_notifiaciones = 0x7f0b001a;
    public static final int margen_inferior_texto_tab = 0x7f0b00ae;
    public static final int margen_superior_imagen_tab = 0x7f0b00af;
    public static final int margin_default = 0x7f0b00b0;
    public static final int margin_setting = 0x7f0b00b1;
    public static final int medium_date_font_size = 0x7f0b0038;
    public static final int medium_expiration_font_size = 0x7f0b00b2;
    public static final int medium_font_padding = 0x7f0b0039;
    public static final int medium_font_size = 0x7f0b003a;
    public static final int medium_font_size_header = 0x7f0b00b3;
    public static final int medium_font_size_hms = 0x7f0b003b;
    public static final int minimum_margin_sides = 0x7f0b003c;
    public static final int minimum_margin_top_bottom = 0x7f0b003d;
    public static final int month_day_label_text_size = 0x7f0b0027;
    public static final int month_label_size = 0x7f0b0028;
    public static final int month_list_item_header_height = 0x7f0b0029;
    public static final int month_list_item_padding = 0x7f0b003e;
    public static final int month_list_item_size = 0x7f0b003f;
    public static final int month_select_circle_radius = 0x7f0b002a;
    /**
     * Values resolved from these identifiers depend on the configuration in effect when they are
     * read, so a pixel size computed once can be stale after a configuration change and should be
     * read again rather than kept across it.
     */
    public static final int notification_large_icon_height = 0x7f0b00b4;
    public static final int notification_large_icon_width = 0x7f0b00b5;
    public static final int notification_subtext_size = 0x7f0b00b6;
    public static final int padding_default = 0x7f0b00b7;
    public static final int padding_new_tag = 0x7f0b00b8;
    public static final int picker_dimen = 0x7f0b0040;
    public static final int radius_default = 0x7f0b00b9;
    public static final int recurrence_picker_height = 0x7f0b000b;
    public static final int recurrence_picker_width = 0x7f0b000c;
    public static final int room_service_image_top_margin = 0x7f0b00ba;
    public static final int room_service_text_bottom_margin = 0x7f0b00bb;
    public static final int room_service_text_right_margin = 0x7f0b00bc;
    public static final int selected_calendar_layout_height = 0x7f0b002b;
    public static final int selected_date_day_size = 0x7f0b000d;
    public static final int selected_date_month_size = 0x7f0b000e;
    public static final int selected_date_year_size = 0x7f0b000f;
    public static final int separator_padding = 0x7f0b0032;
    public static final int service_dialog_border = 0x7f0b00bd;
    public static final int service_discount_icon_bottom_margin = 0x7f0b00be;
    public static final int service_discount_icon_left_margin = 0x7f0b00bf;
    public static final int service_discount_icon_size = 0x7f0b00c0;
    public static final int service_discount_number_right_margin = 0x7f0b00c1;
    public static final int service_discount_number_size = 0x7f0b00c2;
    public static final int service_discount_number_top_margin = 0x7f0b00c3;
    public static final int service_discount_text_bottom_margin = 0x7f0b00c4;
    public static final int service_discount_text_left_margin = 0x7f0b00c5;
    public static final int service_discount_text_size = 0x7f0b00c6;
    public static final int service_discount_text_top_margin = 0x7f0b00c7;
    public static final int service_subtitle_text_size = 0x7f0b00c8;
    public static final int service_title_sustuble_margin = 0x7f0b00c9;
    public static final int service_title_sustuble_margin_left = 0x7f0b00ca;
    public static final int service_title_text_size = 0x7f0b00cb;
    public static final int size_list_image = 0x7f0b00cc;
    public static final int tablet_dialpad_font_size = 0x7f0b00cd;
    public static final int tablet_dialpad_font_size_ampm = 0x7f0b00ce;
    public static final int text_size_titulos_boton = 0x7f0b004e;
    public static final int time_label_right_padding = 0x7f0b0033;
    public static final int time_label_size = 0x7f0b0034;
    public static final int timer_padding_left = 0x7f0b00cf;
    public static final int txt_size_grande = 0x7f0b001b;
    public static final int txt_size_grande_hora = 0x7f0b001c;
    public static final int txt_size_medio = 0x7f0b001d;
    /**
     * This identifier contains a non-ASCII letter, which Java allows in names; the source must be
     * compiled with an encoding that decodes it correctly, such as UTF-8, or the name is misread
     * and references to it no longer match.
     */
    public static final int txt_size_pequeño = 0x7f0b001e;
    public static final int txt_size_tabs = 0x7f0b001f;
    /**
     * Last in name order, while the highest entry in this class is 0x00cf, 207, held by
     * timer_padding_left; the class declares 207 fields in all.
     */
    public static final int year_label_height = 0x7f0b002c;
    public static final int year_label_text_size = 0x7f0b002d;
}
