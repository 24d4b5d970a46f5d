/*
 * Removes the metadata left on primary storage under the original VM uuid when registration gave
 * the VM a new uuid. It does nothing unless outer.regeneratedVmUuid is set. It reads the root
 * volume uuid of the registered VM and sends a CleanupVmInstanceMetadataOnPrimaryStorageMsg
 * carrying the old uuid (metadataVmUuid), that root volume, the host and the request's metadata
 * path. A failed reply fails the flow with the reply's error attached as cause. On success it logs
 * the path and both uuids before continuing.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;

class MevocoVmManagerImpl$13$8 extends NoRollbackFlow {
    String __name__ = "cleanup-original-metadata-after-regenerate-uuid";
    final MevocoVmManagerImpl$13 outer;
    private final String primaryStorageUuid;
    private final String hostUuid;
    private final APIRegisterVmInstanceFromMetadataMsg msg;

    MevocoVmManagerImpl$13$8(final MevocoVmManagerImpl$13 outer, final String primaryStorageUuid, final String hostUuid, final APIRegisterVmInstanceFromMetadataMsg msg) {
        super();
        this.outer = outer;
        this.primaryStorageUuid = primaryStorageUuid;
        this.hostUuid = hostUuid;
        this.msg = msg;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        if (!outer.regeneratedVmUuid) {
            trigger.next();
            return;
        }
        // The root volume uuid is read from the row under the new vmUuid, while the cleanup
        // message below names the old metadataVmUuid whose metadata is removed.
        final String rootVolumeUuid = (String)Q.New(VmInstanceVO.class).select(VmInstanceVO_.rootVolumeUuid).eq(VmInstanceVO_.uuid, outer.vmUuid).findValue();
        final CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg = new CleanupVmInstanceMetadataOnPrimaryStorageMsg();
        cmsg.setPrimaryStorageUuid(this.primaryStorageUuid);
        cmsg.setVmInstanceUuid(outer.metadataVmUuid);
        cmsg.setRootVolumeUuid(rootVolumeUuid);
        cmsg.setHostUuid(this.hostUuid);
        cmsg.setMetadataPath(this.msg.getMetadataPath());
        // The message is routed to the primary storage's service by its uuid, in the same way as
        // the rebase message.
        MevocoVmManagerImpl._access$1(MevocoVmManagerImpl$13._access$0(outer)).makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", this.primaryStorageUuid);
        MevocoVmManagerImpl._access$1(MevocoVmManagerImpl$13._access$0(outer)).send(cmsg, new CloudBusCallBack(trigger) {
            public void run(final MessageReply reply) {
                if (!reply.isSuccess()) {
                    // withCause keeps the reply's error attached, so the storage-side reason stays
                    // visible alongside the path and both uuids.
                    trigger.fail(Platform.operr("failed to cleanup original metadata[path:%s] for regenerated vm[oldUuid:%s, newUuid:%s]", MevocoVmManagerImpl$13$8.this.msg.getMetadataPath(), outer.metadataVmUuid, outer.vmUuid).withCause(reply.getError()));
                    return;
                }
                MevocoVmManagerImpl._access$4().info(String.format("[MetadataRegistration] cleaned up original metadata[path:%s] after regenerated vm uuid registration[oldUuid:%s, newUuid:%s]", MevocoVmManagerImpl$13$8.this.msg.getMetadataPath(), outer.metadataVmUuid, outer.vmUuid));
                trigger.next();
            }
        });
    }
}
