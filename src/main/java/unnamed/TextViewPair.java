/*
 * Two public TextView fields, null until assigned, with no methods.
 */
package unnamed;

import android.widget.TextView;

/**
 * Clase auxiliar para mantener dos elementos de texto enlazado
 */
public class TextViewPair {
    public TextView primero;
    public TextView segundo;

}
