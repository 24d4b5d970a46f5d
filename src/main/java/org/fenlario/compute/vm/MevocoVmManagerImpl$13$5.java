/*
 * Rewrites the backing-file prefix of disk images on the primary storage when the path replacement
 * computed earlier uses a different prefix. It collects the current install paths of non-memory
 * volumes and snapshots, translating each metadata path through metadataToCurrentPathMap. It then
 * sends a single RebaseVolumeBackingFileOnPrimaryStorageMsg routed to that primary storage's
 * service. The flow continues on a successful reply and fails with the reply's error otherwise.
 */
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.vm.metadata.VolumeResourceMetadata;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.gson.JSONObjectUtil;

class MevocoVmManagerImpl$13$5 extends NoRollbackFlow {
    String __name__ = "rebase-backing-file-prefixes";
    final MevocoVmManagerImpl$13 outer;
    private final String primaryStorageUuid;
    private final String hostUuid;

    MevocoVmManagerImpl$13$5(final MevocoVmManagerImpl$13 outer, final String primaryStorageUuid, final String hostUuid) {
        super();
        this.outer = outer;
        this.primaryStorageUuid = primaryStorageUuid;
        this.hostUuid = hostUuid;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        // The flow is skipped when there is no replacement, when either prefix is missing, or when
        // both prefixes are equal. For example, old "/a" with new "/a" needs no rebase, while old
        // "/a" with new "/b" goes on.
        if (outer.replacement == null || outer.replacement.getOldPrefix() == null || outer.replacement.getNewPrefix() == null || outer.replacement.getOldPrefix().equals(outer.replacement.getNewPrefix())) {
            trigger.next();
            return;
        }
        final List<String> installPaths = new ArrayList<String>();
        if (outer.dto.getVolumes() != null) {
            for (final VolumeResourceMetadata volMeta : outer.dto.getVolumes()) {
                final VolumeVO vol = (VolumeVO)JSONObjectUtil.toObject(volMeta.getVo(), VolumeVO.class);
                // Memory volumes are left out, as are memory-type snapshots below, so their files
                // never appear in the rebase request.
                if (vol.isMemoryVolume()) {
                    continue;
                }
                final String p = vol.getInstallPath();
                if (p == null) {
                    continue;
                }
                // getOrDefault keeps the metadata path when no mapping exists. For example,
                // "/old/v1" mapped to "/new/v1" is sent as "/new/v1", and an unmapped path is sent
                // unchanged.
                installPaths.add(outer.metadataToCurrentPathMap.getOrDefault(p, p));
            }
        }
        if (outer.dto.getSnapshots() != null) {
            for (final String snapJson : outer.dto.getSnapshots()) {
                final VolumeSnapshotVO snap = (VolumeSnapshotVO)JSONObjectUtil.toObject(snapJson, VolumeSnapshotVO.class);
                if (VolumeType.Memory.toString().equals(snap.getVolumeType())) {
                    continue;
                }
                final String p = snap.getPrimaryStorageInstallPath();
                if (p == null) {
                    continue;
                }
                installPaths.add(outer.metadataToCurrentPathMap.getOrDefault(p, p));
            }
        }
        // No message is sent when nothing qualifies, for example when the metadata holds only a
        // memory volume or only paths that are null.
        if (installPaths.isEmpty()) {
            trigger.next();
            return;
        }
        final RebaseVolumeBackingFileOnPrimaryStorageMsg rmsg = new RebaseVolumeBackingFileOnPrimaryStorageMsg();
        rmsg.setPrimaryStorageUuid(this.primaryStorageUuid);
        rmsg.setInstallPaths(installPaths);
        rmsg.setOldPrefix(outer.replacement.getOldPrefix());
        rmsg.setNewPrefix(outer.replacement.getNewPrefix());
        rmsg.setHostUuid(this.hostUuid);
        // The target service id is set from the primary storage uuid before sending, so the
        // message reaches the handler for that storage.
        MevocoVmManagerImpl._access$1(MevocoVmManagerImpl$13._access$0(outer)).makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", this.primaryStorageUuid);
        MevocoVmManagerImpl._access$1(MevocoVmManagerImpl$13._access$0(outer)).send(rmsg, new CloudBusCallBack(trigger) {
            public void run(final MessageReply reply) {
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }
                trigger.next();
            }
        });
    }
}
