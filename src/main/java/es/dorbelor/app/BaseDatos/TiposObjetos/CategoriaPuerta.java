/*
 * Nine fixed door category constants; declaration order fixes each ordinal.
 */
package es.dorbelor.app.BaseDatos.TiposObjetos;

public enum CategoriaPuerta {PUERTA, HABITACION, PARKING, PISCINA, GIMNASIO, BUFFET, HALL, DESPACHO, GARAJE}
