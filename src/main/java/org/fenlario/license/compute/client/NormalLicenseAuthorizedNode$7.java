/*
 * Handles the bus reply to a reload request sent to a peer, as the log text shows. run() applies
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice with a closure
 * that calls handleRun. A failed reply only produces a warning, and a successful one does nothing,
 * so the caller is never told the outcome.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class NormalLicenseAuthorizedNode$7
extends CloudBusCallBack {
    final NormalLicenseAuthorizedNode node;

    NormalLicenseAuthorizedNode$7(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup ... backups) {
        this.node = node;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // actual body of run(): only logs a failed reply
    static final void handleRun(NormalLicenseAuthorizedNode$7 self, MessageReply reply) {
        // A failure is logged with the error's readable details and not rethrown or passed on.
        if (!reply.isSuccess()) {
            NormalLicenseAuthorizedNode.logger.warn(String.format("failed to ask peer MN to reload server license from snapshot: %s", reply.getError().getReadableDetails()));
        }
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new NormalLicenseAuthorizedNode$7$AjcClosure1(new Object[]{this, reply}));
    }
}
