/*
 * Stateless helper for two-step decryption: rsaDecrypt yields raw key bytes that are then passed
 * as the key to aesDecrypt.
 */
package org.fenlario.license;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

/**
 * Decrypts an encrypted license body: the AES key is RSA-encrypted for the node's private key
 * (PEM), the body is AES-encrypted with that key. Both inputs are Base64 text.
 */
public class CipherUtil {
    /**
     * Accepts a PEM key pair or a PKCS#8 private key; any other object, including null at end of
     * input, ends in LicenseException. Closing the parser also closes the caller's stream.
     */
    private static PrivateKey readPrivateKey(InputStream key) throws Exception {
        try (PEMParser parser = new PEMParser(new InputStreamReader(key, StandardCharsets.UTF_8))) {
            Object obj = parser.readObject();
            JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
            if (obj instanceof PEMKeyPair) {
                return converter.getKeyPair((PEMKeyPair) obj).getPrivate();
            } else if (obj instanceof PrivateKeyInfo) {
                return converter.getPrivateKey((PrivateKeyInfo) obj);
            }

            throw new LicenseException("unsupported private key format");
        }
    }

    public byte[] rsaDecrypt(InputStream key, String b64data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, readPrivateKey(key));
        // The MIME decoder skips line breaks and other non-Base64 characters, so wrapped text
        // decodes.
        return cipher.doFinal(Base64.getMimeDecoder().decode(b64data));
    }

    public byte[] aesDecrypt(byte[] key, String b64data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // ECB needs no IV; the key must be 16, 24 or 32 bytes or init throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(Base64.getMimeDecoder().decode(b64data));
    }
}
