/*
 * CloudBus reply callback with no aspect wrapping that maps the reply onto a Completion: a failed
 * reply fails it with the reply's error, and any other reply succeeds it.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class LicenseClientManager$7 extends CloudBusCallBack {
    final /* synthetic */ LicenseClientManager this$0;
    private final Completion val$completion;

    LicenseClientManager$7(LicenseClientManager licenseClientManager,
            AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = licenseClientManager;
        this.val$completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        // Exactly one of fail or success is called per reply, so the completion is never left
        // unanswered or answered twice here.
        if (!reply.isSuccess()) {
            val$completion.fail(reply.getError());
            return;
        }

        val$completion.success();
    }
}
