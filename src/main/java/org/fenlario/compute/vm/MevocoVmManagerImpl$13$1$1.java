/*
 * Callback for the metadata fetch from primary storage. It stores the returned JSON in the
 * metadataJson field of the share flow two levels out. It advances the flow only when that string
 * is non-empty.
 */
package org.fenlario.compute.vm;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

class MevocoVmManagerImpl$13$1$1 extends CloudBusCallBack {
    final MevocoVmManagerImpl$13$1 outer;
    private final FlowTrigger trigger;
    private final String primaryStorageUuid;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$13$1$1(MevocoVmManagerImpl$13$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, String primaryStorageUuid, APIRegisterVmInstanceFromMetadataMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        this.primaryStorageUuid = primaryStorageUuid;
        this.msg = msg;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // A storage or bus error is passed through unchanged and metadataJson is left as it
            // was.
            this.trigger.fail(reply.getError());
            return;
        }
        GetVmInstanceMetadataFromPrimaryStorageReply metadataReply = (GetVmInstanceMetadataFromPrimaryStorageReply) reply.castReply();
        // The value is stored before the check, so an empty result is still written to the shared
        // field even though the flow then fails.
        this.outer.outer.metadataJson = metadataReply.getMetadata();
        // StringUtils.isEmpty is true for both null and a zero-length string; either fails with
        // the storage uuid and requested path in the message.
        if (StringUtils.isEmpty(this.outer.outer.metadataJson)) {
            this.trigger.fail(Platform.operr("agent returned empty metadata for primaryStorage[uuid:%s] path[%s]", this.primaryStorageUuid, this.msg.getMetadataPath()));
        } else {
            this.trigger.next();
        }
    }
}
