/*
 * Static helpers shared by the screens: a connectivity check, a short toast, and a one-button
 * alert dialog. The two static fields hold the state for alternating interstitial networks between
 * taps.
 */
package techno.info.kurtidesignapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Utils {
    /**
     * Set and read by the gallery's click handlers, which alternate the interstitial networks.
     */
    public static SharedPreferences pref;
    public static boolean isAdmob;

    /**
     * Returns false both when the system reports no active network, where getActiveNetworkInfo
     * gives null, and when a network exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * OK is given no listener, so pressing it only dismisses the dialog and the caller is not
     * notified.
     */
    public static void showAlertDialog(Context context, String title, String message, Boolean status) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show();
    }
}
