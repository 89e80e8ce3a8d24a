/*
 * Assigns an int resource identifier to each layout name, to be passed to calls that inflate a
 * layout or set an activity's content view. Every value carries the 0x7f03 prefix, made of the
 * application package byte 0x7f and the layout type byte 0x03, followed by a 16-bit entry index.
 * Unlike the view ids, these entries are numbered contiguously in name order, from 0x0000 to
 * 0x007a. The fields are plain constants with no state and no call order.
 */
package com.example.lockup;

/**
 * The class holds constants only. Each static final int is copied into callers at compile time, so
 * a renumbered layout leaves classes compiled earlier pointing at the old index.
 */
public final class R$layout {
    /**
     * This is entry index 0, with value 0x7f030000, or 2130903040 in decimal. Each following line
     * is exactly one more, so a field's index equals its position counted from here, starting at
     * zero.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * Worked example of the numbering: activity_main is the 26th entry, so its index is 25, which
     * is 0x19. Its value is therefore 0x7f030019, or 2130903040 + 25 = 2130903065.
     */
    public static final int activity_main = 0x7f030019;
    public static final int activity_register = 0x7f03001a;
    public static final int activity_slider_rssi = 0x7f03001b;
    public static final int calendar_date_picker_dialog = 0x7f03001c;
    public static final int calendar_date_picker_header_view = 0x7f03001d;
    public static final int calendar_date_picker_selected_date = 0x7f03001e;
    public static final int calendar_date_picker_view_animator = 0x7f03001f;
    public static final int calendar_year_label_text_view = 0x7f030020;
    public static final int cardview_lista_notificaciones = 0x7f030021;
    public static final int cardview_lista_room_service = 0x7f030022;
    public static final int cardview_lista_servicios = 0x7f030023;
    public static final int cardview_lista_tipo_servicio = 0x7f030024;
    public static final int cardview_menu_servicios = 0x7f030025;
    public static final int cointainer_fragment = 0x7f030026;
    public static final int content_layout = 0x7f030027;
    public static final int country_picker = 0x7f030028;
    public static final int custom_alerta_dialog = 0x7f030029;
    public static final int custom_codigo_inicio_dialog = 0x7f03002a;
    public static final int custom_confirmacion_dialog = 0x7f03002b;
    public static final int custom_confirmacion_dialog_2 = 0x7f03002c;
    public static final int custom_service_info_dialog_buttons = 0x7f03002d;
    public static final int custom_tab = 0x7f03002e;
    /**
     * Names that differ only by suffix, such as date_picker_dialog and date_picker_view, are
     * separate layouts with the consecutive values 0x2f and 0x30. Passing one where the other is
     * expected inflates a different view tree, and the compiler cannot catch it because both are
     * plain ints.
     */
    public static final int date_picker_dialog = 0x7f03002f;
    public static final int date_picker_view = 0x7f030030;
    public static final int design_layout_snackbar = 0x7f030031;
    public static final int design_layout_snackbar_include = 0x7f030032;
    public static final int design_layout_tab_icon = 0x7f030033;
    public static final int design_layout_tab_text = 0x7f030034;
    public static final int design_menu_item_action_area = 0x7f030035;
    public static final int design_navigation_item = 0x7f030036;
    public static final int design_navigation_item_header = 0x7f030037;
    public static final int design_navigation_item_separator = 0x7f030038;
    public static final int design_navigation_item_subheader = 0x7f030039;
    public static final int design_navigation_menu = 0x7f03003a;
    public static final int design_navigation_menu_item = 0x7f03003b;
    public static final int dialog_list_devices = 0x7f03003c;
    public static final int empty_time_zone_item = 0x7f03003d;
    public static final int expiration_picker_dialog = 0x7f03003e;
    public static final int expiration_picker_view = 0x7f03003f;
    public static final int fragment_check_in_ask = 0x7f030040;
    public static final int fragment_check_in_form = 0x7f030041;
    public static final int fragment_inicio = 0x7f030042;
    public static final int fragment_lista_llaves = 0x7f030043;
    public static final int fragment_quick = 0x7f030044;
    public static final int fragment_registrar_codigo = 0x7f030045;
    public static final int fragment_registrar_inicio = 0x7f030046;
    public static final int fragment_registrar_telefono = 0x7f030047;
    public static final int fragment_service_info = 0x7f030048;
    public static final int hms_picker_dialog = 0x7f030049;
    public static final int hms_picker_view = 0x7f03004a;
    /**
     * Numbering follows name order with no gaps. Adding a layout whose name sorts before
     * item_list_mi_llave, while keeping the sequence contiguous, would move this entry and every
     * later one up by one. The constants and every class that reads them would then have to be
     * rebuilt together.
     */
    public static final int item_list_mi_llave = 0x7f03004b;
    public static final int item_list_seccion = 0x7f03004c;
    public static final int item_list_vacio = 0x7f03004d;
    public static final int item_lista_paises = 0x7f03004e;
    public static final int keyboard = 0x7f03004f;
    public static final int keyboard_right_drawable = 0x7f030050;
    public static final int keyboard_right_drawable_with_header = 0x7f030051;
    public static final int keyboard_text = 0x7f030052;
    public static final int keyboard_text_with_header = 0x7f030053;
    public static final int keyboard_with_header = 0x7f030054;
    public static final int layout_ok_cancel_buttons = 0x7f030055;
    public static final int lista_llaves = 0x7f030056;
    public static final int lista_notificaciones = 0x7f030057;
    public static final int lista_service = 0x7f030058;
    public static final int lista_servicios = 0x7f030059;
    public static final int navdrawer_layout = 0x7f03005a;
    public static final int notification_media_action = 0x7f03005b;
    public static final int notification_media_cancel_action = 0x7f03005c;
    public static final int notification_template_big_media = 0x7f03005d;
    public static final int notification_template_big_media_narrow = 0x7f03005e;
    public static final int notification_template_lines = 0x7f03005f;
    public static final int notification_template_media = 0x7f030060;
    public static final int notification_template_part_chronometer = 0x7f030061;
    public static final int notification_template_part_time = 0x7f030062;
    public static final int number_picker_dialog = 0x7f030063;
    public static final int number_picker_view = 0x7f030064;
    public static final int psts_tab = 0x7f030065;
    public static final int radial_time_header_label = 0x7f030066;
    public static final int radial_time_picker_dialog = 0x7f030067;
    public static final int recurrencepicker = 0x7f030068;
    public static final int recurrencepicker_end_text = 0x7f030069;
    public static final int recurrencepicker_freq_item = 0x7f03006a;
    public static final int select_dialog_item_material = 0x7f03006b;
    public static final int select_dialog_multichoice_material = 0x7f03006c;
    public static final int select_dialog_singlechoice_material = 0x7f03006d;
    public static final int splash_screen = 0x7f03006e;
    public static final int support_simple_spinner_dropdown_item = 0x7f03006f;
    public static final int three_keys_view = 0x7f030070;
    public static final int three_keys_view_leftright = 0x7f030071;
    public static final int three_keys_view_right_drawable = 0x7f030072;
    public static final int three_keys_view_text = 0x7f030073;
    public static final int time_picker_dialog = 0x7f030074;
    public static final int time_picker_view = 0x7f030075;
    public static final int time_zone_filter_item = 0x7f030076;
    public static final int time_zone_item = 0x7f030077;
    public static final int timezonepickerview = 0x7f030078;
    public static final int toolbar = 0x7f030079;
    /**
     * This is the last and highest entry, index 0x7a, which is 122, so the class covers 123
     * consecutive indexes. Its value is 2130903040 + 122 = 2130903162.
     */
    public static final int widget_layout = 0x7f03007a;
}
