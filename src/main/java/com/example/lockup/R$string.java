/*
 * Holds a flat table of 343 named int constants whose values all share the upper half 0x7f07 and
 * differ only in the low 16 bits, from 0x0000 up to 0x0156. Nothing here computes anything or
 * keeps state that changes: other code reads a field by name, and because every field is static
 * final with a literal value, the Java compiler copies that value into each class that reads it.
 * Fields are listed in character-code order of their names, with uppercase before lowercase. That
 * is not the order of their values, so finding the next number means searching by value rather
 * than reading the next line.
 */
package com.example.lockup;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though an instance would carry nothing because every field is static.
 */
public final class R$string {
    /**
     * Opens the uppercase-named run, whose values go up by one per line in file order from 0x6f to
     * 0x8c: ACCESS_DENIED is 0x7f07006f, and the thirtieth entry, USER_VALIDATE_UNAUTHORIZED, is
     * 0x6f + 29 = 0x8c.
     */
    public static final int ACCESS_DENIED = 0x7f07006f;
    /**
     * As a constant variable, this value is copied into each class that reads it when that class
     * is compiled, so a changed number here reaches other classes only after they are recompiled
     * too; the same property lets these fields serve as case labels in a switch.
     */
    public static final int BAD_REQUEST = 0x7f070070;
    public static final int DELETE_PERMISSION_SUCCESSFULLY = 0x7f070071;
    public static final int GET_PERMISSION_SUCCESSFULLY = 0x7f070072;
    public static final int INCORRECT_CODE = 0x7f070073;
    public static final int INTERNAL_SERVER_ERROR = 0x7f070074;
    /**
     * Sorts here because names are compared by character code: INTERNAL_SERVER_ERROR and this name
     * both start with 'I', and then 'N' (78) comes before 'n' (110); its value 0x75 still follows
     * the run, since it is 0x6f plus its sixth place.
     */
    public static final int Introduce_tu_numero = 0x7f070075;
    public static final int MAX_PERMISSION_REACHED = 0x7f070076;
    public static final int PERMISSION_ALREADY_EXIST = 0x7f070077;
    public static final int PERMISSION_CREATED_SUCCESSFULLY = 0x7f070078;
    public static final int PERMISSION_CREATE_FAILED = 0x7f070079;
    public static final int PUSHID_UPDATED_SUCCESSFULLY = 0x7f07007a;
    public static final int PUSHID_UPDATE_FAILED = 0x7f07007b;
    public static final int PUSHID_UPDATE_UNAUTHORIZED = 0x7f07007c;
    public static final int REMOTEOPENER_CREATED_SUCCESSFULLY = 0x7f07007d;
    public static final int REMOTEOPENER_CREATE_FAILED = 0x7f07007e;
    public static final int SENDPUSH_FAILED = 0x7f07007f;
    /**
     * The mixed-case name comes after SENDPUSH_FAILED because 'E' (69) sorts before 'u' (117), and
     * the value 0x80 keeps the step of one per line in this run.
     */
    public static final int Su_hijo_ha_entrado = 0x7f070080;
    public static final int Su_mujer_esta_subiendo = 0x7f070081;
    public static final int USER_ALREADY_EXISTED = 0x7f070082;
    public static final int USER_BLOCKED = 0x7f070083;
    public static final int USER_CONNECTED_SUCCESSFULLY = 0x7f070084;
    public static final int USER_CONNECT_FAILED = 0x7f070085;
    public static final int USER_CONNECT_UNAUTHORIZED = 0x7f070086;
    public static final int USER_CREATED_SUCCESSFULLY = 0x7f070087;
    public static final int USER_CREATE_FAILED = 0x7f070088;
    public static final int USER_NOT_ACTIVE = 0x7f070089;
    public static final int USER_VALIDATED_SUCCESSFULLY = 0x7f07008a;
    public static final int USER_VALIDATE_FAILED = 0x7f07008b;
    public static final int USER_VALIDATE_UNAUTHORIZED = 0x7f07008c;
    /**
     * The value drops to 0x7f070000, the lowest in the table, as a second and lower series begins;
     * from here the names continue in lowercase order, but values below 0x6f are mixed in among
     * values that carry on upward from 0x8c.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * 0x8d follows directly after USER_VALIDATE_UNAUTHORIZED at 0x8c, so the upper series keeps
     * name order straight across the change from uppercase to lowercase names.
     */
    public static final int abriendo = 0x7f07008d;
    public static final int acceso_eliminado = 0x7f07008e;
    public static final int aceptar = 0x7f07008f;
    public static final int aceptar_y_continuar = 0x7f070090;
    /**
     * Belongs to the lower series: 0x33 sits between aceptar_y_continuar at 0x90 and
     * action_button_press at 0x91, so a value cannot be worked out from the lines around it.
     */
    public static final int acessibility_recurrence_choose_end_date_description = 0x7f070033;
    public static final int action_button_press = 0x7f070091;
    public static final int action_row_selected = 0x7f070092;
    public static final int action_settings = 0x7f070093;
    /**
     * Fields with similar names are not grouped by value: this one is 0x94,
     * circle_radius_multiplier is 0xa4 and selection_radius_multiplier is 0x123, each placed only
     * by where its name sorts.
     */
    public static final int ampm_circle_radius_multiplier = 0x7f070094;
    public static final int apellidos = 0x7f070095;
    public static final int aperture_envio_exito = 0x7f070096;
    public static final int aperture_envio_fail = 0x7f070097;
    public static final int app_name = 0x7f070098;
    public static final int appbar_scrolling_view_behavior = 0x7f070099;
    public static final int bienvenido_a_lockup = 0x7f07009a;
    public static final int birth_date = 0x7f07009b;
    public static final int ble_not_supported = 0x7f07009c;
    public static final int boton_ok = 0x7f07009d;
    public static final int cancelar = 0x7f07009e;
    public static final int cargando = 0x7f07009f;
    public static final int category_ui_action = 0x7f0700a0;
    public static final int character_counter_pattern = 0x7f0700a1;
    public static final int check_in = 0x7f0700a2;
    public static final int cif = 0x7f0700a3;
    public static final int circle_radius_multiplier = 0x7f0700a4;
    public static final int circle_radius_multiplier_24HourMode = 0x7f0700a5;
    public static final int closeDrawer = 0x7f0700a6;
    public static final int codigo_icompleto = 0x7f0700a7;
    public static final int codigo_incorrecto = 0x7f0700a8;
    public static final int codigo_incorrecto_mas = 0x7f0700a9;
    /**
     * Starts a block of 30 values that go up by one per line, from 0x13 here to 0x30 at
     * common_signin_button_text_long.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f070013;
    public static final int common_android_wear_update_text = 0x7f070014;
    public static final int common_android_wear_update_title = 0x7f070015;
    public static final int common_google_play_services_enable_button = 0x7f070016;
    public static final int common_google_play_services_enable_text = 0x7f070017;
    public static final int common_google_play_services_enable_title = 0x7f070018;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070019;
    public static final int common_google_play_services_install_button = 0x7f07001a;
    public static final int common_google_play_services_install_text_phone = 0x7f07001b;
    public static final int common_google_play_services_install_text_tablet = 0x7f07001c;
    public static final int common_google_play_services_install_title = 0x7f07001d;
    public static final int common_google_play_services_invalid_account_text = 0x7f07001e;
    public static final int common_google_play_services_invalid_account_title = 0x7f07001f;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070020;
    public static final int common_google_play_services_network_error_text = 0x7f070021;
    public static final int common_google_play_services_network_error_title = 0x7f070022;
    public static final int common_google_play_services_notification_needs_installation_title = 0x7f070023;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f070024;
    public static final int common_google_play_services_notification_ticker = 0x7f070025;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070026;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070027;
    public static final int common_google_play_services_unknown_issue = 0x7f070028;
    public static final int common_google_play_services_unsupported_text = 0x7f070029;
    public static final int common_google_play_services_unsupported_title = 0x7f07002a;
    public static final int common_google_play_services_update_button = 0x7f07002b;
    public static final int common_google_play_services_update_text = 0x7f07002c;
    public static final int common_google_play_services_update_title = 0x7f07002d;
    public static final int common_open_on_phone = 0x7f07002e;
    public static final int common_signin_button_text = 0x7f07002f;
    public static final int common_signin_button_text_long = 0x7f070030;
    /**
     * 0x31 extends the block above by one with no gap; the next lower-series value, 0x32, belongs
     * to status_bar_notification_info_overflow much further down.
     */
    public static final int commono_google_play_services_api_unavailable_text = 0x7f070031;
    /**
     * Back in the upper series: 0xaa follows codigo_incorrecto_mas at 0xa9, which comes just
     * before the block of 0x13 to 0x31.
     */
    public static final int conectando = 0x7f0700aa;
    public static final int configuracion = 0x7f0700ab;
    public static final int confirmacion_control_familiar = 0x7f0700ac;
    public static final int connected = 0x7f0700ad;
    public static final int continuar = 0x7f0700ae;
    public static final int contratar = 0x7f0700af;
    public static final int contratar_titulo = 0x7f0700b0;
    public static final int control_familiar = 0x7f0700b1;
    public static final int datos_de_facturacion = 0x7f0700b2;
    public static final int datos_personales = 0x7f0700b3;
    /**
     * 0x34 continues the lower series right after
     * acessibility_recurrence_choose_end_date_description at 0x33, which is listed well above.
     */
    public static final int day_c = 0x7f070034;
    public static final int day_of_week_label_typeface = 0x7f070035;
    public static final int day_picker_description = 0x7f070036;
    public static final int default_modo_bluetooth = 0x7f0700b4;
    public static final int default_string = 0x7f0700b5;
    public static final int default_version = 0x7f0700b6;
    public static final int deleted_key = 0x7f070037;
    public static final int desea_contratar = 0x7f0700b7;
    public static final int desea_eliminar_notificacion = 0x7f0700b8;
    public static final int desea_eliminar_permiso = 0x7f0700b9;
    public static final int desea_pedir = 0x7f0700ba;
    public static final int direccion = 0x7f0700bb;
    public static final int direccion_de_facturacion = 0x7f0700bc;
    public static final int disconnected = 0x7f0700bd;
    public static final int disfrute_de_lockup = 0x7f0700be;
    public static final int dni_nif = 0x7f0700bf;
    public static final int done_label = 0x7f070038;
    public static final int el_servicio_ha_sido_contratado = 0x7f0700c0;
    public static final int eliminar_notificacion = 0x7f0700c1;
    public static final int endByDate = 0x7f070039;
    public static final int error_bluetooth_not_supported = 0x7f0700c2;
    public static final int error_envio = 0x7f0700c3;
    public static final int error_registro = 0x7f0700c4;
    public static final int es_correcto = 0x7f0700c5;
    public static final int es_necesario_servicios = 0x7f0700c6;
    public static final int escoga_pais = 0x7f0700c7;
    public static final int event_abrir_puerta = 0x7f0700c8;
    public static final int event_llave_seleccionada = 0x7f0700c9;
    public static final int event_no_molestar = 0x7f0700ca;
    public static final int event_notificacion_seleccionada = 0x7f0700cb;
    public static final int event_servicio_seleccionado = 0x7f0700cc;
    public static final int every_weekday = 0x7f07003a;
    public static final int exito_check_in = 0x7f0700cd;
    public static final int expedition_date = 0x7f0700ce;
    public static final int expiration_picker_seperator = 0x7f07003b;
    public static final int expiry_date = 0x7f0700cf;
    public static final int fallo_borrar_pase = 0x7f0700d0;
    public static final int fallo_check_in = 0x7f0700d1;
    public static final int fallo_contratar_servicio = 0x7f0700d2;
    public static final int fallo_crear_pase = 0x7f0700d3;
    public static final int fallo_envio_pase = 0x7f0700d4;
    public static final int fallo_registro_gcm = 0x7f0700d5;
    public static final int fragment1 = 0x7f0700d6;
    public static final int habitacion = 0x7f0700d7;
    public static final int hello_blank_fragment = 0x7f0700d8;
    public static final int hello_world = 0x7f0700d9;
    public static final int hemos_enviado = 0x7f0700da;
    public static final int hint_time_zone_search = 0x7f07003c;
    public static final int hms_picker_hours_label = 0x7f07003d;
    public static final int hms_picker_minutes_label = 0x7f07003e;
    public static final int hms_picker_seconds_label = 0x7f07003f;
    public static final int hora_del_pase = 0x7f0700db;
    public static final int hora_no_automatico = 0x7f0700dc;
    public static final int hour_picker_description = 0x7f070040;
    public static final int hours_label = 0x7f070041;
    public static final int hours_label_description = 0x7f070042;
    public static final int identificacion = 0x7f0700dd;
    public static final int imagen_delantera = 0x7f0700de;
    public static final int imagen_trasera = 0x7f0700df;
    public static final int intentos = 0x7f0700e0;
    public static final int intro = 0x7f0700e1;
    public static final int introduccion_aplicacion = 0x7f0700e2;
    public static final int introduccion_aplicacion2 = 0x7f0700e3;
    public static final int introduzca_codigo_seguridad = 0x7f0700e4;
    public static final int introduzca_telefono = 0x7f0700e5;
    public static final int item_is_selected = 0x7f070043;
    public static final int label_data = 0x7f0700e6;
    public static final int label_device_address = 0x7f0700e7;
    public static final int label_state = 0x7f0700e8;
    public static final int limpieza_de_habitacion = 0x7f0700e9;
    public static final int llamada_a_recepcion = 0x7f0700ea;
    public static final int localidad = 0x7f0700eb;
    public static final int lockup_le_enviara = 0x7f0700ec;
    public static final int mas_info = 0x7f0700ed;
    /**
     * An example from inside the stretch of the lower series whose values follow name order from
     * day_c at 0x34 up to yearly_plain at 0x6c: max_error at 0x44 is followed by min_error at 0x45
     * and min_max_error at 0x46.
     */
    public static final int max_error = 0x7f070044;
    public static final int maximo_intentos_alcanzados = 0x7f0700ee;
    public static final int maximo_registros_alcanzados = 0x7f0700ef;
    public static final int mensaje_error_servidor = 0x7f0700f0;
    public static final int menu_connect = 0x7f0700f1;
    public static final int menu_disconnect = 0x7f0700f2;
    public static final int menu_scan = 0x7f0700f3;
    public static final int menu_stop = 0x7f0700f4;
    public static final int min_error = 0x7f070045;
    public static final int min_max_error = 0x7f070046;
    public static final int minute_picker_description = 0x7f070047;
    public static final int minutes_label = 0x7f070048;
    public static final int minutes_label_description = 0x7f070049;
    public static final int month_c = 0x7f07004a;
    public static final int monthly = 0x7f07004b;
    public static final int ningun_servicio = 0x7f0700f5;
    public static final int ninguna_notificacion = 0x7f0700f6;
    public static final int no_data = 0x7f0700f7;
    public static final int no_hay_bluetooth = 0x7f0700f8;
    public static final int no_hay_dispositivo = 0x7f0700f9;
    public static final int no_hay_nadie = 0x7f0700fa;
    public static final int no_molestar = 0x7f0700fb;
    public static final int no_recibido_pase = 0x7f0700fc;
    public static final int no_results_found = 0x7f07004c;
    public static final int no_tiene_contactos = 0x7f0700fd;
    public static final int no_tiene_habitaciones = 0x7f0700fe;
    public static final int no_tiene_llaves = 0x7f0700ff;
    public static final int nombre = 0x7f070100;
    public static final int nombre_compania = 0x7f070101;
    public static final int notificacion_bienvenido = 0x7f070102;
    public static final int notificacion_notificacion_nueva = 0x7f070103;
    public static final int nuevo_acceso = 0x7f070104;
    public static final int number_delete = 0x7f07004d;
    public static final int number_picker_minus_label = 0x7f07004e;
    public static final int number_picker_plus_minus = 0x7f07004f;
    public static final int number_picker_seperator = 0x7f070050;
    /**
     * The four number_ fields just above belong to the lower series, so the upper series skips
     * over them: nuevo_acceso is 0x104 and this field is 0x105.
     */
    public static final int numbers_radius_multiplier_inner = 0x7f070105;
    public static final int numbers_radius_multiplier_normal = 0x7f070106;
    public static final int numbers_radius_multiplier_outer = 0x7f070107;
    public static final int opcion_configurada_correctamente = 0x7f070108;
    public static final int opcion_configurada_fallo = 0x7f070109;
    public static final int openDrawer = 0x7f07010a;
    public static final int origin = 0x7f07010b;
    public static final int pais = 0x7f07010c;
    public static final int palestine_display_name = 0x7f070051;
    public static final int para_verificar = 0x7f07010d;
    public static final int pase_borrado_correctamente = 0x7f07010e;
    public static final int pase_creado_correctamente = 0x7f07010f;
    public static final int pedido_titulo = 0x7f070110;
    public static final int peticion_control_familiar = 0x7f070111;
    public static final int pick_image_intent_text = 0x7f070112;
    public static final int picker_cancel = 0x7f070052;
    public static final int picker_set = 0x7f070053;
    public static final int please_conecta = 0x7f070113;
    public static final int radial_numbers_typeface = 0x7f070054;
    public static final int recurrence_end_continously = 0x7f070055;
    public static final int recurrence_end_count_label = 0x7f070056;
    public static final int recurrence_end_date = 0x7f070057;
    public static final int recurrence_end_date_label = 0x7f070058;
    public static final int recurrence_month_pattern_by_day = 0x7f070059;
    public static final int rellene_datos_check_in = 0x7f070114;
    public static final int sans_serif = 0x7f07005a;
    public static final int save_label = 0x7f07005b;
    public static final int screen_check_in = 0x7f070115;
    public static final int screen_inicio = 0x7f070116;
    public static final int screen_llaves = 0x7f070117;
    public static final int screen_notificaciones = 0x7f070118;
    public static final int screen_servicios = 0x7f070119;
    public static final int se_le_ha_dado_nuevo_acceso = 0x7f07011a;
    public static final int se_le_ha_quitado_el_acceso = 0x7f07011b;
    public static final int search = 0x7f07011c;
    public static final int searchview_description_clear = 0x7f07005c;
    public static final int seconds_label = 0x7f07005d;
    public static final int seconds_label_description = 0x7f07005e;
    public static final int seguridad = 0x7f07011d;
    public static final int seguro_borrar_pase = 0x7f07011e;
    public static final int seguro_limpiar_habitacion = 0x7f07011f;
    public static final int seguro_llamar_recepcion = 0x7f070120;
    public static final int seguro_molestar = 0x7f070121;
    public static final int seguro_no_molestar = 0x7f070122;
    public static final int select_day = 0x7f07005f;
    public static final int select_hours = 0x7f070060;
    public static final int select_minutes = 0x7f070061;
    public static final int select_year = 0x7f070062;
    public static final int selection_radius_multiplier = 0x7f070123;
    public static final int sin_conexion = 0x7f070124;
    /**
     * 0x32 is the lower-series value between commono_google_play_services_api_unavailable_text at
     * 0x31 and acessibility_recurrence_choose_end_date_description at 0x33, yet its name places it
     * far from both.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070032;
    public static final int su_numero_es = 0x7f070125;
    /**
     * switch_off and switch_on hold 0x6d and 0x6e, the top of the lower series, even though the
     * names listed after them, from time_picker_00_label to yearly_plain, hold the lower numbers
     * 0x63 to 0x6c; these two are the only places in that stretch where value order and name order
     * disagree.
     */
    public static final int switch_off = 0x7f07006d;
    /**
     * 0x6e is one below ACCESS_DENIED at 0x6f, so the lower and upper series meet here with no
     * gap.
     */
    public static final int switch_on = 0x7f07006e;
    public static final int tab_checkIn = 0x7f070126;
    public static final int tab_inicio_hotel = 0x7f070127;
    public static final int tab_inicio_otros = 0x7f070128;
    public static final int tab_llaves = 0x7f070129;
    public static final int tab_mensajes = 0x7f07012a;
    public static final int tab_servicios = 0x7f07012b;
    public static final int telefono = 0x7f07012c;
    public static final int terminos_y_condiciones = 0x7f07012d;
    public static final int text_size_multiplier_inner = 0x7f07012e;
    public static final int text_size_multiplier_normal = 0x7f07012f;
    public static final int text_size_multiplier_outer = 0x7f070130;
    /**
     * Digits sort before letters by character code, '0' (48) and '3' (51) before 'a' (97), so this
     * field and time_picker_30_label come before time_picker_ampm_label, and their values 0x63,
     * 0x64 and 0x65 follow that order.
     */
    public static final int time_picker_00_label = 0x7f070063;
    public static final int time_picker_30_label = 0x7f070064;
    public static final int time_picker_ampm_label = 0x7f070065;
    public static final int time_picker_time_seperator = 0x7f070066;
    public static final int time_placeholder = 0x7f070067;
    public static final int time_separator = 0x7f070068;
    public static final int timer_delete = 0x7f070069;
    public static final int title_acercade = 0x7f070131;
    public static final int title_activity_actividad2 = 0x7f070132;
    public static final int title_activity_actividad3 = 0x7f070133;
    public static final int title_activity_actividad4 = 0x7f070134;
    public static final int title_activity_principal = 0x7f070135;
    public static final int title_activity_slider_rssi = 0x7f070136;
    public static final int title_activity_splash_screen = 0x7f070137;
    public static final int title_devices = 0x7f070138;
    public static final int title_section1 = 0x7f070139;
    public static final int title_section2 = 0x7f07013a;
    public static final int title_section3 = 0x7f07013b;
    public static final int titulo_abrele_boton = 0x7f07013c;
    public static final int titulo_borrar_notificacion = 0x7f07013d;
    public static final int titulo_borrar_permiso = 0x7f07013e;
    public static final int titulo_dialogo_dispositivos = 0x7f07013f;
    public static final int titulo_eliminar_pase = 0x7f070140;
    public static final int titulo_enviar_pase = 0x7f070141;
    public static final int titulo_error_servidor = 0x7f070142;
    public static final int titulo_lista_llaves = 0x7f070143;
    public static final int titulo_notificaciones = 0x7f070144;
    public static final int titulo_pases_boton = 0x7f070145;
    public static final int titulo_pases_contactos = 0x7f070146;
    public static final int titulo_pases_edificios = 0x7f070147;
    public static final int titulo_pases_hora = 0x7f070148;
    public static final int titulo_registro = 0x7f070149;
    public static final int titulo_seccion_mis_habitaciones = 0x7f07014a;
    public static final int titulo_seccion_mis_llaves = 0x7f07014b;
    public static final int titulo_seccion_pases_enviados = 0x7f07014c;
    public static final int titulo_seccion_pases_recibidos = 0x7f07014d;
    public static final int titulo_slider_rssi = 0x7f07014e;
    public static final int unknown_characteristic = 0x7f07014f;
    public static final int unknown_device = 0x7f070150;
    public static final int unknown_service = 0x7f070151;
    public static final int validado_exito = 0x7f070152;
    public static final int validar = 0x7f070153;
    public static final int varios_dispositivos = 0x7f070154;
    public static final int vivienda = 0x7f070155;
    /**
     * 0x7f070156 is the highest value in the table; with 0x7f070000 as the lowest, the span covers
     * 0x156 + 1 = 343 numbers, the same as the number of constants.
     */
    public static final int volver = 0x7f070156;
    public static final int year_c = 0x7f07006a;
    public static final int year_picker_description = 0x7f07006b;
    /**
     * 0x6c is the last lower-series value in name order; switch_off and switch_on, listed earlier,
     * hold the two numbers that come after it.
     */
    public static final int yearly_plain = 0x7f07006c;
}
