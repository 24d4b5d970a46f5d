/*
 * Final completion for an update-license request. On success it fills the reply with the context's
 * results, and on failure it sets the error instead. In both cases it sends the reply on the bus
 * for the original message and then advances the sync task chain.
 */
package org.fenlario.license;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class UpdateLicenseDoneCompletion extends Completion {
    final UpdateLicenseDoneHandler handler;
    
    UpdateLicenseDoneCompletion(UpdateLicenseDoneHandler handler, AsyncBackup backup, AsyncBackup[] bkps,
            UpdateLicenseReply reply, LicenseManagerImpl.UpdateLicenseContext context, UpdateLicenseMsg msg,
            SyncTaskChain chain) {
        super(backup, bkps);
        this.handler = handler;
        this.reply = reply;
        this.context = context;
        this.msg = msg;
        this.chain = chain;
    }

    private final UpdateLicenseReply reply;
    private final LicenseManagerImpl.UpdateLicenseContext context;
    private final UpdateLicenseMsg msg;
    private final SyncTaskChain chain;
    @Override
    public  void success() {
        // The results come from the update context as it stands when the completion runs.
        reply.setResults(context.toResults());
        handler.manager.bus.reply(msg, reply);
        // Both success and fail reply to the message first and only then call chain.next.
        chain.next();
    }

    @Override
    public  void fail(ErrorCode errorCode) {
        reply.setError(errorCode);
        handler.manager.bus.reply(msg, reply);
        chain.next();
    }

}
