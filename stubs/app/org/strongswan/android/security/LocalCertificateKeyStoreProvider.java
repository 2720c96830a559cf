/*
 * Stand-in for strongSwan's key store provider, whose library can't be had here: a plain security
 * provider with no services, so that App can register it.
 */
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {
    public LocalCertificateKeyStoreProvider() {
        super("LocalCertificateKeyStoreProvider", 1.0, "stand-in with no services");
    }
}
