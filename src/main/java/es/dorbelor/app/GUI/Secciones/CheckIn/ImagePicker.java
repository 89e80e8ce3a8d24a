/*
 * Builds a chooser that offers each gallery and camera app found on the device, and turns the
 * activity result into a file path. For the camera, the photo goes to a temporary file in the
 * external cache, named from a timestamp. For the gallery, the returned content URI is resolved to
 * a path through the media _data column. getPickImageIntent must run before getImageFromResult,
 * because it sets the timestamp both of them use.
 */
package es.dorbelor.app.GUI.Secciones.CheckIn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import es.dorbelor.app.R;

public class ImagePicker {

    /**
     * Set when the chooser is built and reused when the result is read, so both refer to the same
     * temporary file name. It is kept in the preferences too, from where getTempImageFile takes it
     * back when the process was killed while the camera was open.
     */
    private static String timestamp;

    public static Intent getPickImageIntent(Context context) {

        // The format has one-second resolution, so two calls within the same second share a
        // temporary file name.
        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE).edit().putString("timestamp", timestamp).apply();

        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        // The camera writes the photo to this file, through the content URI the app's FileProvider
        // gives it, instead of returning it in the result intent, and getImageFromResult reads it
        // back from there.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getTempImageFile(context)));

        intentList = addResolvedIntents(context, intentList, pickIntent);
        intentList = addResolvedIntents(context, intentList, takePhotoIntent);

        // The last resolved intent becomes the chooser's main target and the rest become initial
        // intents. Three resolved apps give one target plus two extras, and none resolved returns
        // null.
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), context.getString(R.string.choose_way));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    private static List<Intent> addResolvedIntents(Context context, List<Intent> intentList, Intent intent){

        // One copy of the intent is made per resolving activity and pinned to its package, so each
        // app appears as its own chooser entry.
        for (ResolveInfo res : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = res.activityInfo.packageName;
            Intent resolvedIntent = new Intent(intent);
            resolvedIntent.setPackage(packageName);
            intentList.add(resolvedIntent);
            Log.d("ImagePicker", "Intent: " + intent.getAction() + " package: " + packageName);
        }

        return intentList;
    }

    public static String getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        Log.d("ImagePicker", "getImageFromResult, resultCode: " + resultCode);
        String selectedImage = null;

        if (resultCode == Activity.RESULT_OK) {
            // A result with no data URI is treated as a camera result, because the camera writes
            // to EXTRA_OUTPUT and may return no intent.
            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null);
            if (isCamera) {
                selectedImage = getTempImageFile(context).getPath();
            } else {
                selectedImage = getRealPathFromURI(imageReturnedIntent.getData(), context);
            }
            Log.d("ImagePicker", "selectedImage: " + selectedImage);
        }
        return selectedImage;
    }

    private static File getTempImageFile(Context context) {
        // If no timestamp was ever stored, string concatenation yields the file name
        // tempImagenull.
        if (timestamp == null) {
            timestamp = context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE).getString("timestamp", null);
        }
        File file = new File(context.getExternalCacheDir(), "tempImage" + timestamp);
        // mkdirs ensures the cache directory exists before the camera or the FileProvider uses the
        // path.
        file.getParentFile().mkdirs();
        return file;
    }


    public static String getRealPathFromURI(Uri contentUri, Context context) {
        String realUri = null;

        // Only content URIs are looked up; a file URI or any other scheme returns null.
        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            realUri = getDataColumn(context, contentUri, null, null);
        }

        return realUri;
    }

    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Returns null when the provider gives no cursor or no row, and the finally block
            // closes the cursor on every path.
            if (cursor == null )return null;

            if (!cursor.moveToFirst())return null;

            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
