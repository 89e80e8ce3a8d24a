/*
 * Gives each view identifier name a fixed int constant, so Java code can find views and other
 * id-tagged elements by number instead of by string. Every value starts with 0x7f0f. Under the
 * standard Android resource ID layout, the top byte 0x7f marks the application package, the next
 * byte 0x0f marks the id resource type, and the low 16 bits hold the entry index. The values span
 * 0x7f0f0000 through 0x7f0f015c. The fields are independent constants with no shared state and no
 * required call order.
 */
package com.example.lockup;

/**
 * The class holds constants only: it declares no methods and no instance fields, and final stops
 * subclassing. Every field is a static final int with a literal initializer, so each is a
 * compile-time constant. The compiler copies it into any class that uses it, and it can serve as a
 * case label in a switch on a view id. Changing a value here without recompiling every class that
 * reads it leaves those classes using the old number.
 */
public final class R$id {
    /**
     * Worked example: 0x7f0f00e2 splits into package 0x7f, type 0x0f and entry 0x00e2, which is
     * 226. As a signed int, the base 0x7f0f0000 is 2131689472, so this id is 2131689472 + 226 =
     * 2131689698, the decimal form seen when an id is printed or logged. The top byte is below
     * 0x80, so no value in this class is negative.
     */
    public static final int TextView01 = 0x7f0f00e2;
    /**
     * Entries are ordered by name in plain character order, not by value. TextView01 comes first
     * because uppercase letters sort before lowercase ones, and abrirW precedes
     * abrir_puerta_maestra because 'W' sorts before '_'. A new entry belongs at its name's place,
     * and its position says nothing about its number.
     */
    public static final int abrirW = 0x7f0f0157;
    public static final int abrir_puerta_maestra = 0x7f0f007d;
    public static final int aceptarButton = 0x7f0f00a4;
    public static final int aceptar_datos = 0x7f0f00da;
    public static final int aceptar_y_continuar = 0x7f0f00e8;
    /**
     * Neighbours by name can be far apart by value: action0 is entry 0x0112, while the following
     * action_bar is entry 0x0062. Code must therefore never work out one id from another by offset
     * or range.
     */
    public static final int action0 = 0x7f0f0112;
    public static final int action_bar = 0x7f0f0062;
    /**
     * This is the lowest value, entry index 0, yet the whole int is still 0x7f0f0000 and so
     * nonzero. No id here equals 0, which the Android resource APIs reserve to mean no resource. A
     * check for a missing id must test the full value, never the low 16 bits alone.
     */
    public static final int action_bar_activity_content = 0x7f0f0000;
    public static final int action_bar_container = 0x7f0f0061;
    public static final int action_bar_root = 0x7f0f005d;
    public static final int action_bar_spinner = 0x7f0f0001;
    public static final int action_bar_subtitle = 0x7f0f0043;
    public static final int action_bar_title = 0x7f0f0042;
    public static final int action_cancel = 0x7f0f015a;
    public static final int action_context_bar = 0x7f0f0063;
    public static final int action_divider = 0x7f0f0116;
    public static final int action_edit = 0x7f0f0159;
    public static final int action_menu_divider = 0x7f0f0002;
    public static final int action_menu_presenter = 0x7f0f0003;
    public static final int action_mode_bar = 0x7f0f005f;
    public static final int action_mode_bar_stub = 0x7f0f005e;
    public static final int action_mode_close_button = 0x7f0f0044;
    public static final int action_save = 0x7f0f015b;
    /**
     * This is the highest value in this class: entry 0x015c, which is 348, giving 2131689472 + 348
     * = 2131689820 in decimal. Every other constant here has a smaller entry index.
     */
    public static final int action_shop = 0x7f0f015c;
    public static final int activity_chooser_view_content = 0x7f0f0045;
    public static final int adjust_height = 0x7f0f0036;
    public static final int adjust_width = 0x7f0f0037;
    public static final int alertTitle = 0x7f0f0051;
    public static final int always = 0x7f0f0038;
    public static final int ampm_hitspace = 0x7f0f0130;
    public static final int ampm_label = 0x7f0f0131;
    public static final int animator = 0x7f0f0087;
    public static final int apellido = 0x7f0f00c4;
    public static final int appbar = 0x7f0f0154;
    public static final int beginning = 0x7f0f0034;
    public static final int birth_date = 0x7f0f00c5;
    public static final int birth_date_text = 0x7f0f00c6;
    public static final int bold = 0x7f0f003d;
    public static final int boton_abrir = 0x7f0f00db;
    public static final int bottom = 0x7f0f0020;
    public static final int btn_call_reception = 0x7f0f00df;
    public static final int btn_clean_room = 0x7f0f00de;
    public static final int btn_not_disturb = 0x7f0f00dd;
    public static final int buttonPanel = 0x7f0f004c;
    public static final int buttons = 0x7f0f00a5;
    public static final int cancel_action = 0x7f0f0113;
    public static final int cancel_button = 0x7f0f0109;
    public static final int cancelarButton = 0x7f0f00a3;
    public static final int card_view = 0x7f0f0089;
    public static final int center = 0x7f0f0021;
    public static final int center_horizontal = 0x7f0f0022;
    public static final int center_vertical = 0x7f0f0023;
    public static final int center_view = 0x7f0f012a;
    public static final int check_image = 0x7f0f0090;
    public static final int check_in_button = 0x7f0f00c1;
    public static final int checkbox = 0x7f0f005a;
    /**
     * These checkbox ids fill the consecutive entries 0x79 to 0x7c, yet their value order differs
     * from their name order. checkbox_ble_ble_2_0 is 0x79 and checkbox_ble_ble is 0x7a, so code
     * that handles the group must list each constant by name rather than step by one from either
     * end.
     */
    public static final int checkbox_ble_ble = 0x7f0f007a;
    public static final int checkbox_ble_ble_2_0 = 0x7f0f0079;
    public static final int checkbox_ble_spp = 0x7f0f007b;
    public static final int checkbox_clasico_spp = 0x7f0f007c;
    public static final int chronometer = 0x7f0f0119;
    public static final int cif = 0x7f0f00ce;
    public static final int clear_search = 0x7f0f0152;
    public static final int clip_horizontal = 0x7f0f002f;
    public static final int clip_vertical = 0x7f0f0030;
    public static final int codigo = 0x7f0f00e5;
    public static final int collapseActionView = 0x7f0f0039;
    public static final int container_framelayout = 0x7f0f0099;
    public static final int contentPanel = 0x7f0f0052;
    public static final int contratar_servicio = 0x7f0f0098;
    public static final int country_code = 0x7f0f0106;
    public static final int country_code_picker_listview = 0x7f0f009f;
    public static final int country_code_picker_search = 0x7f0f009e;
    public static final int currency_icon = 0x7f0f0092;
    public static final int custom = 0x7f0f0058;
    public static final int customPanel = 0x7f0f0057;
    public static final int dataBinding = 0x7f0f0004;
    public static final int date = 0x7f0f00ad;
    public static final int date_keyboard = 0x7f0f0005;
    public static final int date_month_int = 0x7f0f0006;
    public static final int date_picker = 0x7f0f00aa;
    public static final int date_picker_day = 0x7f0f0085;
    public static final int date_picker_header = 0x7f0f0081;
    public static final int date_picker_month = 0x7f0f0084;
    public static final int date_picker_month_and_day = 0x7f0f0083;
    public static final int date_picker_year = 0x7f0f0086;
    public static final int date_text = 0x7f0f00ab;
    public static final int day_picker_selected_date_layout = 0x7f0f0082;
    public static final int decimal = 0x7f0f0125;
    public static final int decimal_separator = 0x7f0f0124;
    public static final int decor_content_parent = 0x7f0f0060;
    public static final int default_activity_button = 0x7f0f0048;
    /**
     * Each field name must be a legal Java identifier, so a name that is a Java keyword cannot
     * appear here. Short generic names such as delete, text or title are ordinary identifiers and
     * compile as they are.
     */
    public static final int delete = 0x7f0f00af;
    public static final int design_menu_item_action_area = 0x7f0f00b9;
    public static final int design_menu_item_action_area_stub = 0x7f0f00b8;
    public static final int design_menu_item_text = 0x7f0f00b7;
    public static final int design_navigation_view = 0x7f0f00b6;
    public static final int dialog_messgae = 0x7f0f00a0;
    public static final int dialog_tittle = 0x7f0f009c;
    public static final int direccion = 0x7f0f00c8;
    public static final int direccion_facturacion = 0x7f0f00cf;
    public static final int disableHome = 0x7f0f0012;
    public static final int disccount_icon = 0x7f0f0096;
    public static final int disccount_number = 0x7f0f0095;
    public static final int disccount_text = 0x7f0f0097;
    public static final int divider = 0x7f0f00b0;
    public static final int dni_nif = 0x7f0f00d1;
    public static final int done_button = 0x7f0f010a;
    public static final int drawer_layout = 0x7f0f0071;
    public static final int edificio = 0x7f0f0075;
    public static final int edificioW = 0x7f0f0158;
    public static final int editTextCodigo = 0x7f0f00a2;
    public static final int edit_query = 0x7f0f0064;
    public static final int editar_numero = 0x7f0f00e4;
    public static final int effect_layout = 0x7f0f00fe;
    public static final int empty_item = 0x7f0f00bc;
    public static final int empty_text = 0x7f0f00e1;
    public static final int end = 0x7f0f0024;
    public static final int endCount = 0x7f0f0143;
    public static final int endDate = 0x7f0f0145;
    public static final int endGroup = 0x7f0f0141;
    public static final int endSpinner = 0x7f0f0142;
    public static final int end_padder = 0x7f0f011e;
    public static final int enterAlways = 0x7f0f0019;
    public static final int enterAlwaysCollapsed = 0x7f0f001a;
    public static final int enviar_datos_servidor = 0x7f0f007e;
    public static final int error = 0x7f0f0128;
    public static final int exitUntilCollapsed = 0x7f0f001b;
    public static final int expand_activities_button = 0x7f0f0046;
    public static final int expanded_menu = 0x7f0f0059;
    public static final int expedition_date = 0x7f0f00d2;
    public static final int expedition_date_text = 0x7f0f00d3;
    public static final int expiration_picker = 0x7f0f00bd;
    public static final int expiration_seperator = 0x7f0f00be;
    public static final int expiry_date = 0x7f0f00d4;
    public static final int expiry_date_text = 0x7f0f00d5;
    public static final int fecha_entrada = 0x7f0f0101;
    public static final int fecha_salida = 0x7f0f0102;
    public static final int fill = 0x7f0f0031;
    public static final int fill_horizontal = 0x7f0f0032;
    public static final int fill_vertical = 0x7f0f0025;
    public static final int first = 0x7f0f00fa;
    public static final int fixed = 0x7f0f003f;
    public static final int fourth = 0x7f0f00fd;
    public static final int fragment_container = 0x7f0f0072;
    public static final int freqSpinner = 0x7f0f0135;
    public static final int front = 0x7f0f008a;
    public static final int header = 0x7f0f0107;
    public static final int hms_picker = 0x7f0f00f0;
    public static final int hms_text = 0x7f0f00f1;
    public static final int home = 0x7f0f0007;
    public static final int homeAsUp = 0x7f0f0013;
    public static final int horizontal_scroll_view = 0x7f0f0121;
    public static final int hour_space = 0x7f0f012b;
    public static final int hours = 0x7f0f012d;
    public static final int hours_label = 0x7f0f00f3;
    public static final int hours_ones = 0x7f0f00f2;
    public static final int hours_seperator = 0x7f0f014c;
    public static final int hours_tens = 0x7f0f014b;
    /**
     * A generic id such as icon can tag views in more than one layout. View.findViewById with this
     * constant returns a view only from the hierarchy it searches, and null when that hierarchy
     * has no view carrying the id. Callers must search the right root and handle the null case.
     */
    public static final int icon = 0x7f0f004a;
    public static final int ifRoom = 0x7f0f003a;
    public static final int image = 0x7f0f0047;
    public static final int imageView = 0x7f0f00e7;
    public static final int image_connecting_spin = 0x7f0f00dc;
    public static final int imagen_check_in = 0x7f0f00c0;
    public static final int imagen_dni_delantera = 0x7f0f00d7;
    public static final int imagen_dni_trasera = 0x7f0f00d9;
    public static final int info = 0x7f0f011d;
    public static final int interval = 0x7f0f013a;
    public static final int intervalGroup = 0x7f0f0138;
    public static final int intervalPostText = 0x7f0f013b;
    public static final int intervalPreText = 0x7f0f0139;
    public static final int italic = 0x7f0f003e;
    public static final int item_touch_helper_previous_elevation = 0x7f0f0008;
    public static final int key_left = 0x7f0f0147;
    public static final int key_middle = 0x7f0f0148;
    public static final int key_right = 0x7f0f0149;
    public static final int keyboard_indicator = 0x7f0f00b1;
    public static final int keyboard_pager = 0x7f0f00b2;
    public static final int label = 0x7f0f0126;
    public static final int layout = 0x7f0f0156;
    public static final int layout_llaves = 0x7f0f00e0;
    public static final int left = 0x7f0f0026;
    public static final int line1 = 0x7f0f0117;
    public static final int line3 = 0x7f0f011b;
    public static final int linearLayout = 0x7f0f0077;
    public static final int listMode = 0x7f0f000f;
    public static final int list_devices_boton = 0x7f0f00bb;
    public static final int list_item = 0x7f0f0049;
    public static final int llaves_recycler_view = 0x7f0f010b;
    public static final int localidad = 0x7f0f00c9;
    public static final int location = 0x7f0f0150;
    public static final int mas_info = 0x7f0f0094;
    public static final int media_actions = 0x7f0f0115;
    public static final int mensaje_check_in = 0x7f0f00bf;
    public static final int middle = 0x7f0f0035;
    public static final int mini = 0x7f0f0033;
    public static final int minus_label = 0x7f0f0127;
    public static final int minutes = 0x7f0f012f;
    public static final int minutes_label = 0x7f0f00f6;
    public static final int minutes_ones = 0x7f0f00f5;
    public static final int minutes_space = 0x7f0f012e;
    public static final int minutes_tens = 0x7f0f00f4;
    public static final int modos_escaneo = 0x7f0f0078;
    public static final int month = 0x7f0f00ac;
    public static final int monthGroup = 0x7f0f013e;
    public static final int month_text_view = 0x7f0f0088;
    public static final int multiply = 0x7f0f002a;
    public static final int navdrawerlist = 0x7f0f0111;
    public static final int navheader_image = 0x7f0f0110;
    public static final int navigationView = 0x7f0f010f;
    public static final int navigation_header_container = 0x7f0f00b5;
    public static final int never = 0x7f0f003b;
    public static final int nombre = 0x7f0f00c3;
    public static final int nombre_compania = 0x7f0f00cd;
    public static final int none = 0x7f0f0014;
    public static final int normal = 0x7f0f0010;
    public static final int notificaciones_recycler_view = 0x7f0f010c;
    public static final int notification_description = 0x7f0f008d;
    public static final int notification_image = 0x7f0f008b;
    public static final int notification_title = 0x7f0f008c;
    public static final int number = 0x7f0f0123;
    public static final int number_picker = 0x7f0f011f;
    public static final int number_text = 0x7f0f0122;
    public static final int number_view_container = 0x7f0f0120;
    public static final int numbers_key = 0x7f0f0009;
    public static final int numero_pais = 0x7f0f00ed;
    public static final int numero_tlf = 0x7f0f00ee;
    public static final int okButton = 0x7f0f00a1;
    public static final int ok_cancel_buttons_layout = 0x7f0f0108;
    public static final int ok_codigo = 0x7f0f00e6;
    public static final int ok_tlf = 0x7f0f00ef;
    public static final int options = 0x7f0f0137;
    public static final int origin = 0x7f0f00cb;
    public static final int pager = 0x7f0f009b;
    public static final int pais = 0x7f0f00ca;
    public static final int paises_spinner = 0x7f0f00eb;
    public static final int parallax = 0x7f0f001e;
    public static final int parentPanel = 0x7f0f004e;
    public static final int pin = 0x7f0f001f;
    public static final int postEndCount = 0x7f0f0144;
    public static final int price_text = 0x7f0f0091;
    public static final int progress_circular = 0x7f0f000a;
    public static final int progress_horizontal = 0x7f0f000b;
    public static final int psts_tab_title = 0x7f0f00a9;
    public static final int puerta_nombre = 0x7f0f0100;
    public static final int radio = 0x7f0f005c;
    public static final int repeatMonthlyByNthDayOfMonth = 0x7f0f013f;
    public static final int repeatMonthlyByNthDayOfTheWeek = 0x7f0f0140;
    public static final int repeat_switch = 0x7f0f0136;
    public static final int right = 0x7f0f0027;
    public static final int ripple_wrap = 0x7f0f00a8;
    public static final int row_title = 0x7f0f0105;
    public static final int screen = 0x7f0f002b;
    public static final int scroll = 0x7f0f001c;
    public static final int scrollIndicatorDown = 0x7f0f0056;
    public static final int scrollIndicatorUp = 0x7f0f0053;
    public static final int scrollView = 0x7f0f0054;
    public static final int scrollView2 = 0x7f0f00a7;
    public static final int scrollable = 0x7f0f0040;
    public static final int searchBox = 0x7f0f0151;
    public static final int search_badge = 0x7f0f0066;
    public static final int search_bar = 0x7f0f0065;
    public static final int search_button = 0x7f0f0067;
    public static final int search_close_btn = 0x7f0f006c;
    public static final int search_edit_frame = 0x7f0f0068;
    public static final int search_go_btn = 0x7f0f006e;
    public static final int search_mag_icon = 0x7f0f0069;
    public static final int search_plate = 0x7f0f006a;
    public static final int search_src_text = 0x7f0f006b;
    public static final int search_voice_btn = 0x7f0f006f;
    public static final int seccion_nombre = 0x7f0f0103;
    public static final int second = 0x7f0f00fb;
    public static final int seconds_label = 0x7f0f00f9;
    public static final int seconds_ones = 0x7f0f00f8;
    public static final int seconds_tens = 0x7f0f00f7;
    /**
     * seekBarRssi (entry 0x74) and textoValorRssi (entry 0x73) are adjacent in value but far apart
     * in name order. Code that pairs the two views must refer to both constants by name instead of
     * assuming a fixed offset between them.
     */
    public static final int seekBarRssi = 0x7f0f0074;
    public static final int select_dialog_listview = 0x7f0f0070;
    public static final int separador_tittle = 0x7f0f009d;
    public static final int separator = 0x7f0f012c;
    public static final int service_description = 0x7f0f0093;
    public static final int service_image = 0x7f0f008e;
    public static final int service_recycler_view = 0x7f0f010d;
    public static final int service_title = 0x7f0f008f;
    public static final int servicios_recycler_view = 0x7f0f010e;
    public static final int shortcut = 0x7f0f005b;
    public static final int showCustom = 0x7f0f0015;
    public static final int showHome = 0x7f0f0016;
    public static final int showTitle = 0x7f0f0017;
    public static final int snackbar_action = 0x7f0f00b4;
    public static final int snackbar_text = 0x7f0f00b3;
    public static final int snap = 0x7f0f001d;
    public static final int spacer = 0x7f0f004d;
    public static final int spinner_item = 0x7f0f0146;
    public static final int split_action_bar = 0x7f0f000c;
    public static final int src_atop = 0x7f0f002c;
    public static final int src_in = 0x7f0f002d;
    public static final int src_over = 0x7f0f002e;
    public static final int start = 0x7f0f0028;
    public static final int status_bar_latest_event_content = 0x7f0f0114;
    public static final int submit_area = 0x7f0f006d;
    public static final int tabMode = 0x7f0f0011;
    public static final int tabs = 0x7f0f009a;
    public static final int telefono_codigo = 0x7f0f00e3;
    public static final int terminos_y_condiciones = 0x7f0f00e9;
    public static final int text = 0x7f0f011c;
    public static final int text2 = 0x7f0f011a;
    public static final int textSpacerNoButtons = 0x7f0f0055;
    public static final int textView1 = 0x7f0f00ea;
    public static final int textView2 = 0x7f0f007f;
    public static final int textView3 = 0x7f0f00ec;
    public static final int textoValorRssi = 0x7f0f0073;
    public static final int textoconfiguracion = 0x7f0f0076;
    public static final int third = 0x7f0f00fc;
    public static final int time = 0x7f0f0118;
    public static final int time_display = 0x7f0f0129;
    public static final int time_display_background = 0x7f0f0133;
    public static final int time_offset = 0x7f0f014f;
    public static final int time_picker = 0x7f0f0134;
    public static final int time_picker_dialog = 0x7f0f0132;
    public static final int time_zone = 0x7f0f014e;
    public static final int timer_time_text = 0x7f0f014a;
    public static final int timezonelist = 0x7f0f0153;
    public static final int title = 0x7f0f004b;
    public static final int title_template = 0x7f0f0050;
    public static final int tituloListaDispositivos = 0x7f0f00ba;
    public static final int tituloSeccion1 = 0x7f0f00c2;
    public static final int tituloSeccion2 = 0x7f0f00c7;
    public static final int tituloSeccion3 = 0x7f0f00cc;
    public static final int tituloSeccion4 = 0x7f0f00d0;
    public static final int tituloSeccion5 = 0x7f0f00d6;
    public static final int tituloSeccion6 = 0x7f0f00d8;
    public static final int toolbar_image = 0x7f0f0155;
    public static final int top = 0x7f0f0029;
    public static final int topPanel = 0x7f0f004f;
    public static final int tv_tiempo_conexion = 0x7f0f0080;
    public static final int up = 0x7f0f000d;
    public static final int useLogo = 0x7f0f0018;
    public static final int vacio_nombre = 0x7f0f0104;
    public static final int value = 0x7f0f014d;
    public static final int view_offset_helper = 0x7f0f000e;
    public static final int vivienda_nombre = 0x7f0f00ff;
    public static final int volver = 0x7f0f00a6;
    public static final int weekGroup = 0x7f0f013c;
    public static final int weekGroup2 = 0x7f0f013d;
    public static final int withText = 0x7f0f003c;
    public static final int wrap_content = 0x7f0f0041;
    /**
     * This is the last entry by name, yet it carries entry 0x00ae, well below the maximum held by
     * action_shop. Name order and value order are independent throughout this class.
     */
    public static final int year_label = 0x7f0f00ae;
}
