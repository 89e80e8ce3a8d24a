/*
 * Shared date format patterns and task delays, the delays all given in seconds.
 */
package es.dorbelor.app;

public class Constantes {


        public static final String FORMATEO_EUROPEO_FECHA_DATE = "dd-MM-yyyy";
        public static final String FORMATEO_EUROPEO_FECHA_DATE_TIME = "dd-MM-yyyy HH:mm";
        public static final String FORMATEO_FECHA_TIME = " HH:mm";
        public static final String FORMATEO_AMERICANO_FECHA_DATE_TIME = "y-MM-dd HH:mm:ss";
        public static final int DELAY_SECONDS_TAREA_TEMPOS_BT = 5;
        /**
         * 86400 seconds, one day; the update delay below is 3600 seconds, one hour.
         */
        public static final int DELAY_SECONDS_TAREA_ELIMINAR_PASES = 24 * 60 * 60;
        public static final int DELAY_SECONDS_TAREA_UPDATE_AGENDA = 60 * 60;
        public static final int DELAY_SECONDS_BLUETOOTH_CHECKER = 60;
        public static final int INIT_DELAY_SECONDS_TAREA_UPDATE_PERMISOS = 30;
        public static final int MAX_TIME_NO_SCAN = 10;
}
