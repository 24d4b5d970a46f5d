package org.fenlario.license.message.server;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a node's license client to store (or, with null, remove) the public key of its license
 * server.
 */
public class ResetLicenseServerPublicKeyMsg extends NeedReplyMessage implements NormalLicenseAuthorizedNodeMessage {
    /**
     * PEM public key as Base64 text; null removes the stored key.
     */
    private String publicKeyBase64;

    public String getPublicKeyBase64() {
        return publicKeyBase64;
    }

    public void setPublicKeyBase64(String publicKeyBase64) {
        this.publicKeyBase64 = publicKeyBase64;
    }
}
