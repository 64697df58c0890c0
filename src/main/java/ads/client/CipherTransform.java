/*
 * Single-method contract that turns one byte array into another and may fail with
 * GeneralSecurityException.
 */
package ads.client;

import java.security.GeneralSecurityException;

public interface CipherTransform {
    byte[] transform(byte[] data) throws GeneralSecurityException;
}
