/*
 * Completion that moves a workflow on: success calls trigger.next, and a failure goes to
 * trigger.fail with the same ErrorCode. It also holds the ImageStoreBackupStorage$3 instance
 * passed in as outer.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$3$1 extends Completion {
    private final FlowTrigger trigger;

    ImageStoreBackupStorage$3$1(final ImageStoreBackupStorage$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);

        this.handler = (outer);
        this.trigger = trigger;
    }

    final ImageStoreBackupStorage$3 handler;

    public void success() {
        trigger.next();
    }
    @Override
    public void fail(final ErrorCode errorCode) {
        trigger.fail((errorCode));
    }
}
