/*
 * One callback per card button; the handler uses the position to find the card's item in its list.
 */
package es.dorbelor.app.GUI.Secciones.Servicios;

/**
 * Botones de las tarjetas de servicio. position is the adapter position of the card.
 */
public interface OnCardButtonsClickListener {
    void onInfoButtonPressed(int position);
    void onContratarButtonPressed(int position);
}
