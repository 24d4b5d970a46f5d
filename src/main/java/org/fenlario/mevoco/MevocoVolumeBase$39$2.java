/*
 * A non-rollback workflow step that may snapshot a volume before it is resized. skip decides using
 * a caller flag held in a one-element Boolean array, the global auto-snapshot setting and the
 * resize extension points. run sends a snapshot creation message to the local snapshot service. It
 * hands the flow trigger to a reply callback that advances or fails the flow.
 */
package org.fenlario.mevoco;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.VolumeGlobalConfig;
import org.fenlario.utils.data.SizeUnit;

class MevocoVolumeBase$39$2 extends NoRollbackFlow {
    String __name__;

    final MevocoVolumeBase$39 this$0;
    /**
     * One-element holder: null means follow the global setting, true means take a snapshot, and
     * false means skip it.
     */
    private final Boolean[] hasTakeSnapshot;
    private final VolumeVO vvo;
    private final long resize;
    private final String accountUuid;

    MevocoVolumeBase$39$2(MevocoVolumeBase$39 outer, VolumeVO vvo, Boolean[] hasTakeSnapshot, long resize, String accountUuid) {
        this.this$0 = outer;
        this.vvo = vvo;
        this.hasTakeSnapshot = hasTakeSnapshot;
        this.resize = resize;
        this.accountUuid = accountUuid;
        this.__name__ = String.format("create-snapshot-for-volume-%s", vvo.getUuid());
    }

    @Override
    public boolean skip(Map data) {
        // For example, null with the global setting off skips the step; null with it on, or true,
        // falls through to the extension check.
        if (hasTakeSnapshot[0] == null) {
            boolean autoCreate = VolumeGlobalConfig.AUTO_SNAPSHOT_BEFORE_CHANGE_OPERATION.value(Boolean.class);
            if (!autoCreate) {
                return true;
            }
        } else if (!hasTakeSnapshot[0]) {
            return true;
        }

        // every extension must agree to a snapshot before resizing
        List<ResizeVolumeExtensionPoint> exts = this.this$0.this$0.pluginRgty.getExtensionList(ResizeVolumeExtensionPoint.class);
        // With no registered extensions the loop finds no objection and the snapshot is taken.
        for (ResizeVolumeExtensionPoint ext : exts) {
            if (!ext.snapshotBeforeResizeVolume(vvo.getInstallPath(), vvo.getType())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        // The name embeds the local date-time at the moment the message is built.
        cmsg.setName(String.format("snapshot-auto-created-%s", LocalDateTime.now().toString()));
        // resize is in bytes and is shown in the description converted to gigabytes.
        cmsg.setDescription(Platform.i18n("this snapshot recording the volume state before resize to %fG is created automatically", SizeUnit.BYTE.toGigaByte((double) resize)));
        cmsg.setAccountUuid(this.accountUuid);
        cmsg.setVolumeUuid(this.vvo.getUuid());
        this.this$0.this$0.bus.makeLocalServiceId(cmsg, "snapshot.volume");
        this.this$0.this$0.bus.send(cmsg, new MevocoVolumeBase$39$2$1(this, trigger, new AsyncBackup[0], trigger, this.vvo));
    }
}
