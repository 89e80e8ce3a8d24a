/*
 * Watches incoming SMS broadcasts. When a message body starts with the expected prefix, it passes
 * the four characters after that prefix to the code fragment's callback, as if the user had
 * confirmed that code. Each PDU in the broadcast is parsed and checked on its own.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroCodigo;

public class SmsCodeReceiver extends BroadcastReceiver {

    final FragmentRegistroCodigo fragment;

    public SmsCodeReceiver(FragmentRegistroCodigo fragmentRegistroCodigo) {
        super();
        this.fragment = fragmentRegistroCodigo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
        if (SMS_RECEIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            if (bundle != null) {
                // recuperar sms recibido
                try {
                    // A missing pdus entry or a short body throws inside this try, and the empty
                    // catch drops it, so the remaining parts are skipped too.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    // aqui tienes los mensajes si viene mas de uno
                    for (int i = 0; i < msgs.length; i++) {

                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                        // recuperar origen y contenido del mensaje
                        String origen = msgs[i].getDisplayOriginatingAddress();
                        String contenido = msgs[i].getDisplayMessageBody();

                        // The log line fires only when both values are non-null, while the code
                        // check below needs only the body.
                        if (origen != null && contenido != null)
                            Log.d("FragmentRegistroCodigo", "SMS recibido -> Numero:" + origen);
                        //Buscamos el prefijo
                        if (contenido != null && contenido.startsWith("Lock Up: ")) {
                            // The prefix is nine characters long, so substring(9, 13) takes the
                            // next four: a body of the prefix followed by "1234 more" yields
                            // "1234". A body shorter than 13 characters throws.
                            fragment.callback.onOkCodigoPressed(contenido.substring(9, 13));
                        }
                    }
                } catch (Exception e) {
                }


            }
        }
    }


}
