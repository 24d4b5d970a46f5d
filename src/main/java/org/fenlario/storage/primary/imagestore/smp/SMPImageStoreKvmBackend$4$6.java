/*
 * Error handler that SMPImageStoreKvmBackend$4 registers for its commit chain. It puts the failing
 * step's error code on the reply and sends that reply for the original message through the owner
 * backend's bus. The data map is not read.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

/**
 * A failed step answers the original message with the error.
 */
class SMPImageStoreKvmBackend$4$6 extends FlowErrorHandler {
    final SMPImageStoreKvmBackend$4 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;

    SMPImageStoreKvmBackend$4$6(SMPImageStoreKvmBackend$4 owner, CommitVolumeAsImageOnPrimaryStorageMsg msg,
            CommitVolumeAsImageOnPrimaryStorageReply reply) {
        // The message is handed to FlowErrorHandler together with an empty AsyncBackup array.
        super(msg, new AsyncBackup[0]);
        this.owner = owner;
        this.msg = msg;
        this.reply = reply;
    }

    public void handle(ErrorCode errCode, Map data) {
        // This is the same reply object the done handler receives; it is created once per request
        // in SMPImageStoreKvmBackend.handle.
        reply.setError(errCode);
        owner.backend.bus.reply(msg, reply);
    }
}
