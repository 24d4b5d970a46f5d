/*
 * Flow step that asks the image service to copy system tags from the source volume to the new
 * image record, then advances once any reply arrives.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.SyncSystemTagFromVolumeMsg;

class CopySystemTagFlow extends NoRollbackFlow {
    /**
     * Step name. The class extends NoRollbackFlow, so this step defines no rollback.
     */
    String __name__ = "copy-system-tag-to-image";
    final CommitVolumeAsImageFlowSetup setup;

    CopySystemTagFlow(CommitVolumeAsImageFlowSetup setup) {
        this.setup = setup;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SyncSystemTagFromVolumeMsg smsg = new SyncSystemTagFromVolumeMsg();
        smsg.setImageUuid(setup.imageVO.getUuid());
        smsg.setVolumeUuid(setup.chain.msg.getVolumeUuid());

        // Addresses the message to the local "image" service before it is sent.
        setup.chain.backend.bus.makeLocalServiceId(smsg, "image");
        // The trigger is passed both as the callback's backup and as the trigger it advances; the
        // backups array is empty.
        setup.chain.backend.bus.send(smsg, new CopySystemTagCallback(this, trigger, new AsyncBackup[0], trigger));
    }
}
