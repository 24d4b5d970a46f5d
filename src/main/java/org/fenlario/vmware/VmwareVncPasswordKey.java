package org.fenlario.vmware;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.fenlario.header.exception.CloudRuntimeException;

/**
 * Builds the value of a VM's RemoteDisplay.vnc.key option: the VNC password encoded the way the
 * RFB protocol does it (the first 8 bytes, zero padded, DES-encrypted with the protocol's fixed key,
 * whose bits are reversed in each byte), then Base64.
 */
public class VmwareVncPasswordKey {
    private static final byte[] RFB_FIXED_KEY = {23, 82, 107, 6, 35, 78, 88, 7};

    public static String EncryptVncPassword(String password) {
        byte[] pwd = new byte[8];
        byte[] raw = password.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(raw, 0, pwd, 0, Math.min(raw.length, 8));

        byte[] key = new byte[8];
        for (int i = 0; i < 8; i++) {
            key[i] = (byte) (Integer.reverse(RFB_FIXED_KEY[i] & 0xff) >>> 24);
        }

        try {
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return Base64.getEncoder().encodeToString(des.doFinal(pwd));
        } catch (Exception e) {
            throw new CloudRuntimeException(e);
        }
    }
}
