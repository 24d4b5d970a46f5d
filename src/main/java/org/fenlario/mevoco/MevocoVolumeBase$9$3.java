/*
 * Workflow step, with no rollback, that takes a snapshot of the volume before it is resized. skip
 * decides whether a snapshot is wanted from a caller-supplied flag, the global auto-snapshot
 * setting and every resize extension. run sends the snapshot request to the local snapshot
 * service, and MevocoVolumeBase$9$3$1 handles the reply.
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

class MevocoVolumeBase$9$3 extends NoRollbackFlow {
    String __name__;
    final MevocoVolumeBase$9 owner;
    /**
     * Single-element array holding the caller's choice: null defers to the global setting, false
     * skips, and true asks for a snapshot subject to the extension check.
     */
    private final Boolean[] hasTakeSnapshot;
    private final VolumeVO vo;
    private final long resize;
    private final String accountUuid;

    MevocoVolumeBase$9$3(MevocoVolumeBase$9 owner, VolumeVO vo, Boolean[] hasTakeSnapshot, long resize, String accountUuid) {
        this.owner = owner;
        this.vo = vo;
        this.hasTakeSnapshot = hasTakeSnapshot;
        this.resize = resize;
        this.accountUuid = accountUuid;
        this.__name__ = "create-snapshot-for-volume-" + vo.getUuid();
    }

    public boolean skip(Map data) {
        // For example, a null flag with the global setting off skips; a true flag still goes on to
        // the extension check below.
        if (hasTakeSnapshot[0] == null) {
            boolean autoCreate = VolumeGlobalConfig.AUTO_SNAPSHOT_BEFORE_CHANGE_OPERATION.value(Boolean.class);
            if (!autoCreate) {
                return true;
            }
        } else if (!hasTakeSnapshot[0]) {
            return true;
        }

        // skip as soon as one extension does not want a snapshot before resizing
        List<ResizeVolumeExtensionPoint> exts = owner.volumeBase.pluginRgty.getExtensionList(ResizeVolumeExtensionPoint.class);
        for (ResizeVolumeExtensionPoint ext : exts) {
            if (!ext.snapshotBeforeResizeVolume(vo.getInstallPath(), vo.getType())) {
                return true;
            }
        }

        return false;
    }

    public void run(FlowTrigger trigger, Map data) {
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        // The name embeds the current local time, so each automatic snapshot can be told apart by
        // when it was taken.
        cmsg.setName(String.format("snapshot-auto-created-%s", LocalDateTime.now().toString()));
        // The target size is shown in gigabytes, converted from resize in bytes.
        cmsg.setDescription(Platform.i18n("this snapshot recording the volume state before resize to %fG is created automatically", SizeUnit.BYTE.toGigaByte((double) resize)));
        cmsg.setAccountUuid(accountUuid);
        cmsg.setVolumeUuid(vo.getUuid());
        owner.volumeBase.bus.makeLocalServiceId(cmsg, "snapshot.volume");
        owner.volumeBase.bus.send(cmsg, new MevocoVolumeBase$9$3$1(this, trigger, new AsyncBackup[0], trigger, vo));
    }
}
