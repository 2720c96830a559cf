/*
 * Stand-in for strongSwan's VPN engine (native charon), which can't be had here: a plain VPN
 * service that takes the server to connect to and does no tunnelling.
 */
package org.strongswan.android.logic;

import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

public class CharonVpnService extends VpnService {
    public static final String EXTRA_ADDRESS = "address";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("CharonVpnService", "stand-in, no tunnel to " + intent.getStringExtra(EXTRA_ADDRESS));
        return START_NOT_STICKY;
    }
}
