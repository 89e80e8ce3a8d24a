package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Clase que contiene un método con el que lograr cambiar la fuente
 * de toda la aplicación, de manera global.
 */
public final class FontsOverride {

    /**
     * Sobreescribe la fuente que se carga por defecto
     *
     * @param context AppCompatActivity context
     */
    public static void overrideDefaultFonts(Context context) {
        // The reflective replacement of DEFAULT, DEFAULT_BOLD and sDefaults runs first, then
        // MONOSPACE, SERIF and SANS_SERIF. All of them end up with the same asset, which is loaded
        // again on each call.
        overrideDefaultFontsForJellyBeanAndGreater(context);
        setDefaultFont(context, "MONOSPACE", "fonts/geosanslight.ttf");
        setDefaultFont(context, "SERIF", "fonts/geosanslight.ttf");
        setDefaultFont(context, "SANS_SERIF", "fonts/geosanslight.ttf");
    }

    /**
     * Reemplaza por reflexión las fuentes por defecto de android.graphics.Typeface
     * con la fuente establecida.
     *
     * @param context AppCompatActivity context
     */

    private static void overrideDefaultFontsForJellyBeanAndGreater(Context context) {
        // All four styles load the same asset, so bold and italic text use the same face as
        // regular text.
        try {
            Typeface regular = Typeface.createFromAsset(context.getAssets(),
                    "fonts/geosanslight.ttf");

            Typeface bold = Typeface.createFromAsset(context.getAssets(),
                    "fonts/geosanslight.ttf");

            Typeface italic = Typeface.createFromAsset(context.getAssets(),
                    "fonts/geosanslight.ttf");

            Typeface boldItalic = Typeface.createFromAsset(context.getAssets(),
                    "fonts/geosanslight.ttf");

            // Static fields are written with a null target. If any field name is missing on the
            // running platform, the exception is only printed and every later assignment in this
            // block is skipped.
            Field DEFAULT = Typeface.class.getDeclaredField("DEFAULT");
            DEFAULT.setAccessible(true);
            DEFAULT.set(null, regular);

            Field DEFAULT_BOLD = Typeface.class.getDeclaredField("DEFAULT_BOLD");
            DEFAULT_BOLD.setAccessible(true);
            DEFAULT_BOLD.set(null, bold);

            Field sDefaults = Typeface.class.getDeclaredField("sDefaults");
            sDefaults.setAccessible(true);
            // The order regular, bold, italic, boldItalic follows the style constants NORMAL 0,
            // BOLD 1, ITALIC 2 and BOLD_ITALIC 3, which index sDefaults.
            sDefaults.set(null, new Typeface[]{
                    //Establezco todos a la fuente principal
                    regular
                    , bold
                    , italic
                    , boldItalic

            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // Any other failure, including asset loading, is printed and ignored. Fields already
            // replaced stay replaced.
            throwable.printStackTrace();
        }
    }

    /**
     * Cambia la fuente.
     *
     * @param context   AppCompatActivity context.
     * @param staticTypefaceFieldName Nombre del campo estático de Typeface a reemplazar.
     * @param fontAssetName           Direccion de la fuente dentro de la estructura de archivos.
     */


    public static void setDefaultFont(Context context,
                                      String staticTypefaceFieldName, String fontAssetName) {
        // A failure while loading the asset is not caught here and reaches the caller.
        final Typeface regular = Typeface.createFromAsset(context.getAssets(),
                fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * Sustituye la fuente por defecto con la fuente que le mandemos como parametro.
     *
     * @param staticTypefaceFieldName Nombre del campo estático de Typeface a reemplazar.
     * @param newTypeface             El objeto de tipo Typeface.
     */
    protected static void replaceFont(String staticTypefaceFieldName,
                                      final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class
                    .getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The null target works only for static fields; an instance field name would throw an
            // uncaught NullPointerException.
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
