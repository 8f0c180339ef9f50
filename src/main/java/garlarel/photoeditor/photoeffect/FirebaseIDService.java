/*
 * Logs each refreshed Firebase instance token at error level; nothing else is done with it.
 */
package garlarel.photoeditor.photoeffect;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // String concatenation logs a null token as the text null.
        Log.e("Token", "" + refreshedToken);
    }
}
