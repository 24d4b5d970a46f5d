/*
 * Request message that expects a reply and carries one Base64 text field; it also implements
 * NormalLicenseAuthorizedNodeMessage as a marker.
 */
package org.fenlario.license.message.server;

import org.fenlario.header.message.NeedReplyMessage;

public class ResetLicenseClientKeyStoreMsg extends NeedReplyMessage implements NormalLicenseAuthorizedNodeMessage {
    /**
     * Key store content as Base64 text; it is stored and returned as given, with no decoding or
     * checks here.
     */
    private String keyStoreBase64;

    public String getKeyStoreBase64() {
        return keyStoreBase64;
    }

    public void setKeyStoreBase64(String keyStoreBase64) {
        this.keyStoreBase64 = keyStoreBase64;
    }
}
