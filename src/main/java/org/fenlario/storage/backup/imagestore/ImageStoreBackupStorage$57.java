/*
 * Workflow step named unpack-data that asks the image store agent to unpack data at the message's
 * source install path. It has no rollback, and the callback reports its outcome to the flow.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.UnpackBackupStorageMsg;

class ImageStoreBackupStorage$57 extends NoRollbackFlow {
    String __name__ = "unpack-data";
    final ImageStoreBackupStorage storage;
    private final UnpackBackupStorageMsg msg;

    ImageStoreBackupStorage$57(ImageStoreBackupStorage outer, UnpackBackupStorageMsg unpackBackupStorageMsg) {
        this.storage = outer;
        this.msg = unpackBackupStorageMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        ImageStoreBackupStorageCommands.UnpackStorageDataCmd cmd = new ImageStoreBackupStorageCommands.UnpackStorageDataCmd();
        cmd.srcInstallPath = this.msg.getSrcInstallPath();
        // The message is the callback's async backup, with an empty extra array. The trigger is
        // passed so the callback alone can end the step.
        this.storage.restf.asyncJsonPost(this.storage.buildUrl("/imagestore/unpackdata/"), cmd, new ImageStoreBackupStorage$57$1(this, this.msg, new AsyncBackup[0], trigger));
    }
}
