// Stand-in for the profile installer's broadcast receiver. No profile can be installed here, so
// onReceive does nothing; setResultCode is BroadcastReceiver's own.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {

    /**
     * The library's version acts on the intent's action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
