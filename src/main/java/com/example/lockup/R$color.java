/*
 * Holds integer identifiers for the app's color resources, one public static final int per color
 * name, so that other code can name a color with a constant and let Android's resource system
 * resolve the real color value at run time. Each identifier uses the packed Android resource ID
 * layout: the top byte 0x7f marks the application package, the next byte 0x0e is the type slot
 * shared by every field here, and the low 16 bits pick the entry within that type. No state,
 * methods or call order are involved; the class is only a table of constants.
 */
package com.example.lockup;

/**
 * Declared final and given only static members, so it cannot be subclassed and is used through its
 * fields alone; Java still supplies an implicit public no-argument constructor, but an instance
 * would carry nothing the static fields do not already expose.
 */
public final class R$color {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it when that class is compiled; changing a number here does not reach already-built callers
     * until they are recompiled. The number must also equal the identifier the loaded resource
     * table gives this name, or a lookup resolves a different color or throws
     * Resources.NotFoundException.
     */
    public static final int Black = 0x7f0e0000;
    public static final int DarkGrey = 0x7f0e0001;
    public static final int Grey = 0x7f0e0002;
    public static final int TransparentGrey = 0x7f0e0003;
    public static final int White = 0x7f0e0004;
    /**
     * Fields run in name order, not number order, so entry numbers jump around: this one has low
     * half 0x0099, entry 153, while the field three lines further down has 0x0005. Position in
     * this list says nothing about position in the resource table.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e0099;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e009a;
    public static final int abc_color_highlight_material = 0x7f0e009b;
    /**
     * Worked split of one identifier: 0x7f0e0005 breaks into package byte 0x7f, type byte 0x0e and
     * entry 0x0005, so this is entry 5 of the color type. Every field in this class shares those
     * two high bytes and differs only in the low 16 bits.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0005;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e009c;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e009d;
    public static final int abc_primary_text_material_dark = 0x7f0e009e;
    public static final int abc_primary_text_material_light = 0x7f0e009f;
    public static final int abc_search_url_text = 0x7f0e00a0;
    public static final int abc_search_url_text_normal = 0x7f0e0006;
    public static final int abc_search_url_text_pressed = 0x7f0e0007;
    public static final int abc_search_url_text_selected = 0x7f0e0008;
    public static final int abc_secondary_text_material_dark = 0x7f0e00a1;
    public static final int abc_secondary_text_material_light = 0x7f0e00a2;
    public static final int accent_material_dark = 0x7f0e0009;
    public static final int accent_material_light = 0x7f0e000a;
    public static final int ampm_text_color = 0x7f0e000b;
    public static final int background_app = 0x7f0e000c;
    public static final int background_floating_material_dark = 0x7f0e000d;
    public static final int background_floating_material_light = 0x7f0e000e;
    public static final int background_list_back = 0x7f0e000f;
    public static final int background_list_front = 0x7f0e0010;
    public static final int background_material_dark = 0x7f0e0011;
    public static final int background_material_light = 0x7f0e0012;
    public static final int background_new_tag = 0x7f0e0013;
    /**
     * The bp-prefixed group takes fourteen consecutive entries, 0x0014 through 0x0021, one for
     * each color name in the group, because the group's names sort next to each other.
     */
    public static final int bpBlue = 0x7f0e0014;
    public static final int bpBlue_focused = 0x7f0e0015;
    public static final int bpDark_gray = 0x7f0e0016;
    public static final int bpDarker_blue = 0x7f0e0017;
    public static final int bpDarker_red = 0x7f0e0018;
    public static final int bpLight_gray = 0x7f0e0019;
    public static final int bpLine_background = 0x7f0e001a;
    public static final int bpLine_dark = 0x7f0e001b;
    public static final int bpRed = 0x7f0e001c;
    public static final int bpRed_focused = 0x7f0e001d;
    public static final int bpTransparent = 0x7f0e001e;
    public static final int bpTransparent_black = 0x7f0e001f;
    public static final int bpWhite = 0x7f0e0020;
    public static final int bpblack = 0x7f0e0021;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e0022;
    public static final int bright_foreground_disabled_material_light = 0x7f0e0023;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e0024;
    public static final int bright_foreground_inverse_material_light = 0x7f0e0025;
    public static final int bright_foreground_material_dark = 0x7f0e0026;
    public static final int bright_foreground_material_light = 0x7f0e0027;
    public static final int button_material_dark = 0x7f0e0028;
    public static final int button_material_light = 0x7f0e0029;
    public static final int calendar_header = 0x7f0e002a;
    public static final int calendar_selected_date_text = 0x7f0e002b;
    public static final int cardview_dark_background = 0x7f0e002c;
    public static final int cardview_light_background = 0x7f0e002d;
    public static final int cardview_shadow_end_color = 0x7f0e002e;
    public static final int cardview_shadow_start_color = 0x7f0e002f;
    public static final int circle_background = 0x7f0e0030;
    /**
     * These are plain ints, so the compiler cannot tell a color identifier from a literal ARGB
     * color. Passed straight to a setter that expects a color, this constant would be drawn as its
     * own bits: 0x7f0e0031 read as ARGB has alpha 0x7f, roughly half opacity, instead of the
     * resolved color.
     */
    public static final int color_accent = 0x7f0e0031;
    public static final int color_backgroud_tab = 0x7f0e0032;
    public static final int color_background_fragment = 0x7f0e0033;
    public static final int color_primary = 0x7f0e0034;
    public static final int color_primary_dark = 0x7f0e0035;
    public static final int common_action_bar_splitter = 0x7f0e0036;
    public static final int common_signin_btn_dark_text_default = 0x7f0e0037;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0e0038;
    public static final int common_signin_btn_dark_text_focused = 0x7f0e0039;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0e003a;
    public static final int common_signin_btn_default_background = 0x7f0e003b;
    public static final int common_signin_btn_light_text_default = 0x7f0e003c;
    public static final int common_signin_btn_light_text_disabled = 0x7f0e003d;
    public static final int common_signin_btn_light_text_focused = 0x7f0e003e;
    public static final int common_signin_btn_light_text_pressed = 0x7f0e003f;
    /**
     * Low halves in this class range from 0x0000 up to 0x00af, that is 0 to 175, across 176
     * fields; this one, at 0x00a3, belongs to the upper group that is spread through the
     * alphabetical list among lower numbers.
     */
    public static final int common_signin_btn_text_dark = 0x7f0e00a3;
    public static final int common_signin_btn_text_light = 0x7f0e00a4;
    public static final int date_picker_selector = 0x7f0e00a5;
    public static final int date_picker_text_disabled = 0x7f0e0040;
    public static final int date_picker_text_normal = 0x7f0e0041;
    public static final int date_picker_view_animator = 0x7f0e0042;
    public static final int date_picker_year_selector = 0x7f0e00a6;
    public static final int default_button_background_dark = 0x7f0e0043;
    public static final int default_button_background_light = 0x7f0e0044;
    public static final int default_button_background_pressed_dark = 0x7f0e0045;
    public static final int default_button_background_pressed_light = 0x7f0e0046;
    public static final int default_divider_color_dark = 0x7f0e0047;
    public static final int default_divider_color_light = 0x7f0e0048;
    public static final int default_keyboard_indicator_color_dark = 0x7f0e0049;
    public static final int default_keyboard_indicator_color_light = 0x7f0e004a;
    public static final int default_text_color_holo_dark = 0x7f0e004b;
    public static final int default_text_color_holo_dark_disabled = 0x7f0e004c;
    public static final int default_text_color_holo_light = 0x7f0e004d;
    public static final int default_text_color_holo_light_disabled = 0x7f0e004e;
    public static final int design_fab_shadow_end_color = 0x7f0e004f;
    public static final int design_fab_shadow_mid_color = 0x7f0e0050;
    public static final int design_fab_shadow_start_color = 0x7f0e0051;
    public static final int design_fab_stroke_end_inner_color = 0x7f0e0052;
    public static final int design_fab_stroke_end_outer_color = 0x7f0e0053;
    public static final int design_fab_stroke_top_inner_color = 0x7f0e0054;
    public static final int design_fab_stroke_top_outer_color = 0x7f0e0055;
    public static final int design_snackbar_background_color = 0x7f0e0056;
    public static final int design_textinput_error_color = 0x7f0e0057;
    public static final int dialog_text_color_holo_dark = 0x7f0e00a7;
    public static final int dialog_text_color_holo_light = 0x7f0e00a8;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0058;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0059;
    public static final int dim_foreground_material_dark = 0x7f0e005a;
    public static final int dim_foreground_material_light = 0x7f0e005b;
    public static final int disabled_text = 0x7f0e005c;
    public static final int disabled_text_color = 0x7f0e00a9;
    public static final int done_disabled_dark = 0x7f0e005d;
    public static final int done_text_color = 0x7f0e00aa;
    public static final int done_text_color_dark = 0x7f0e00ab;
    public static final int done_text_color_dark_disabled = 0x7f0e005e;
    public static final int done_text_color_dark_normal = 0x7f0e005f;
    public static final int done_text_color_disabled = 0x7f0e0060;
    public static final int done_text_color_normal = 0x7f0e0061;
    public static final int foreground_material_dark = 0x7f0e0062;
    public static final int foreground_material_light = 0x7f0e0063;
    /**
     * Lookups use only the number: for 0x7f0e0064 the resource system reads entry 100 of type 0x0e
     * in package 0x7f. The Java field name plays no part at run time and must be spelled exactly
     * as declared wherever it is referenced.
     */
    public static final int gris = 0x7f0e0064;
    public static final int gris2 = 0x7f0e0065;
    public static final int gris_letras = 0x7f0e0066;
    public static final int highlighted_text_material_dark = 0x7f0e0067;
    public static final int highlighted_text_material_light = 0x7f0e0068;
    public static final int hint_foreground_material_dark = 0x7f0e0069;
    public static final int hint_foreground_material_light = 0x7f0e006a;
    public static final int line = 0x7f0e006b;
    public static final int material_blue_grey_800 = 0x7f0e006c;
    public static final int material_blue_grey_900 = 0x7f0e006d;
    public static final int material_blue_grey_950 = 0x7f0e006e;
    public static final int material_deep_teal_200 = 0x7f0e006f;
    public static final int material_deep_teal_500 = 0x7f0e0070;
    public static final int material_grey_100 = 0x7f0e0071;
    public static final int material_grey_300 = 0x7f0e0072;
    public static final int material_grey_50 = 0x7f0e0073;
    public static final int material_grey_600 = 0x7f0e0074;
    public static final int material_grey_800 = 0x7f0e0075;
    public static final int material_grey_850 = 0x7f0e0076;
    public static final int material_grey_900 = 0x7f0e0077;
    public static final int negro = 0x7f0e0078;
    public static final int neutral_pressed = 0x7f0e0079;
    public static final int numbers_text_color = 0x7f0e007a;
    public static final int primary_dark_material_dark = 0x7f0e007b;
    public static final int primary_dark_material_light = 0x7f0e007c;
    public static final int primary_material_dark = 0x7f0e007d;
    public static final int primary_material_light = 0x7f0e007e;
    public static final int primary_text_default_material_dark = 0x7f0e007f;
    public static final int primary_text_default_material_light = 0x7f0e0080;
    public static final int primary_text_disabled_material_dark = 0x7f0e0081;
    public static final int primary_text_disabled_material_light = 0x7f0e0082;
    public static final int psts_background_tab_pressed = 0x7f0e0083;
    public static final int psts_background_tab_pressed_ripple = 0x7f0e0084;
    public static final int recurrence_bubble_text_color = 0x7f0e00ac;
    public static final int recurrence_bubble_text_normal = 0x7f0e0085;
    public static final int recurrence_picker_background = 0x7f0e0086;
    public static final int recurrence_spinner_text_color = 0x7f0e00ad;
    public static final int ripple_material_dark = 0x7f0e0087;
    public static final int ripple_material_light = 0x7f0e0088;
    public static final int secondary_text_default_material_dark = 0x7f0e0089;
    public static final int secondary_text_default_material_light = 0x7f0e008a;
    public static final int secondary_text_disabled_material_dark = 0x7f0e008b;
    public static final int secondary_text_disabled_material_light = 0x7f0e008c;
    public static final int service_buttton_green = 0x7f0e008d;
    public static final int service_buttton_yellow = 0x7f0e008e;
    public static final int service_text_background = 0x7f0e008f;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e0090;
    public static final int switch_thumb_disabled_material_light = 0x7f0e0091;
    /**
     * A static final int with a constant initializer can stand as a case label in a switch over a
     * resource identifier, since its value is fixed when the switch is compiled.
     */
    public static final int switch_thumb_material_dark = 0x7f0e00ae;
    public static final int switch_thumb_material_light = 0x7f0e00af;
    public static final int switch_thumb_normal_material_dark = 0x7f0e0092;
    public static final int switch_thumb_normal_material_light = 0x7f0e0093;
    public static final int text_description = 0x7f0e0094;
    public static final int text_new_tag = 0x7f0e0095;
    public static final int text_title = 0x7f0e0096;
    public static final int underline_tab = 0x7f0e0097;
    /**
     * Last field in name order but not the highest number: its entry is 0x0098, 152, while fields
     * such as switch_thumb_material_light reach 0x00af.
     */
    public static final int verde_lockup = 0x7f0e0098;
}
