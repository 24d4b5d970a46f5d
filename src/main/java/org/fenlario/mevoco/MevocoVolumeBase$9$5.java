/*
 * Flow step that asks the volume service to resync a volume's recorded size after a resize. It
 * builds a SyncVolumeSizeMsg for the captured volume uuid and routes it by the primary storage
 * uuid. The reply goes to MevocoVolumeBase$9$5$1 together with the trigger and the requested
 * resize, and that callback decides how the flow continues.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;

class MevocoVolumeBase$9$5
extends NoRollbackFlow {
    String __name__;
    final MevocoVolumeBase$9 this$1;
    private final String val$volumeUuid;
    private final String val$primaryStorageUuid;
    private final long val$resize;

    MevocoVolumeBase$9$5(MevocoVolumeBase$9 mevocoVolumeBase$9, String string, String string2, long l) {
        this.this$1 = mevocoVolumeBase$9;
        this.val$volumeUuid = string;
        this.val$primaryStorageUuid = string2;
        this.val$resize = l;
        // The step name embeds the volume uuid: volume abc gives
        // sync-volume-abc-size-after-resize.
        this.__name__ = String.format("sync-volume-%s-size-after-resize", this.val$volumeUuid);
    }

    public void run(final FlowTrigger trigger, Map data) {
        SyncVolumeSizeMsg smsg = new SyncVolumeSizeMsg();
        smsg.setVolumeUuid(this.val$volumeUuid);
        // The "volume" service target is picked by the primary storage uuid, not by the volume
        // uuid.
        MevocoVolumeBase._access$0(this.this$1.this$0).makeTargetServiceIdByResourceUuid(smsg, "volume", this.val$primaryStorageUuid);
        // run itself never calls next or fail, so the flow moves on only when the callback signals
        // the trigger it is given.
        MevocoVolumeBase._access$0(this.this$1.this$0).send(smsg, new MevocoVolumeBase$9$5$1(this, trigger, new AsyncBackup[0], this.val$volumeUuid, trigger, this.val$resize));
    }
}
