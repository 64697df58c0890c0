/*
 * Crypto primitive built from an EC private key, a salt, a hex OID string, an encoding and key
 * material.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdzg;

import java.security.interfaces.ECPrivateKey;

public final class EcKeyHolder implements CryptoPrimitive {
    public EcKeyHolder(ECPrivateKey privateKey, byte[] salt, String oidHex, zzdzg encoding, KeyMaterial keyMaterial) {}
}
