/*
 * Sends the prepared ResetLicenseClientKeyStoreReply for msg over the node's bus once the
 * key-store reset finishes. success() sends the reply unchanged, while fail() first sets the error
 * code on that same reply object. Each outcome therefore sends exactly one reply, and on failure
 * the error travels inside it.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.message.server.ResetLicenseClientKeyStoreMsg;
import org.fenlario.license.message.server.ResetLicenseClientKeyStoreReply;

class NormalLicenseAuthorizedNode$30
extends Completion {
    final NormalLicenseAuthorizedNode node;
    private final ResetLicenseClientKeyStoreMsg msg;
    private final ResetLicenseClientKeyStoreReply reply;


    NormalLicenseAuthorizedNode$30(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, ResetLicenseClientKeyStoreMsg msg, ResetLicenseClientKeyStoreReply reply) {
        this.node = node;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
    }

    @Override
    public void success() {
        this.node.bus.reply(this.msg, this.reply);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.reply.setError(errorCode);
        this.node.bus.reply(this.msg, this.reply);
    }
}
