package es.dorbelor.app.BaseDatos.TiposObjetos;

/**
 * Building and device categories sent by the server; TEST marks the built-in master door.
 */
public enum Categoria {HOTEL, VIVIENDA, OFICINA, TEST}
