package com.google.android.gms.gcm;

/*
 * Stand-in for GoogleCloudMessaging (Google Play services' push client on the phone; not
 * served): register() returns a registration id computed from the sender id and the app's
 * package, the same for the same app and sender. getMessageType() reads the "message_type" extra
 * of a received push intent; a push without it is a plain message, as with GCM.
 */

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_SEND_EVENT = "send_event";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No sender id");
        }
        // No server is contacted here. GCM's register() is a blocking network call that throws
        // IOException when registration fails.
        StringBuilder key = new StringBuilder(context.getPackageName());
        for (String senderId : senderIds) {
            key.append(':').append(senderId);
        }
        return "gcm-" + UUID.nameUUIDFromBytes(key.toString().getBytes("UTF-8"));
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
