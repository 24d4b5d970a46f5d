/*
 * Callback for one bus reply that feeds a shared WhileCompletion: a failed reply adds its error,
 * and every reply, failed or not, then calls done() on the same WhileCompletion.
 */
package org.fenlario.license;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$1$2 extends CloudBusCallBack
{
    final LicenseManagerImpl$1 this$1;
    private final WhileCompletion val$whileComp;
    
    LicenseManagerImpl$1$2(final LicenseManagerImpl$1 outer, final AsyncBackup backup, final AsyncBackup[] backups, final WhileCompletion whileComp) {
        this.this$1 = outer;
        this.val$whileComp = whileComp;
        super(backup, backups);
    }
    
    public void run(final MessageReply reply) {
        if (!reply.isSuccess()) {
            // The error is added before done() is called, so it is already in the list when this
            // reply is reported finished.
            this.val$whileComp.addError(reply.getError());
        }
        this.val$whileComp.done();
    }
}
