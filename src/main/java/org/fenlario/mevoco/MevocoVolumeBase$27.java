/*
 * Workflow step that runs after volumes have been snapshotted. It passes every registered
 * VolumeSnapshotCreationExtensionPoint to MevocoVolumeBase.access$8, together with the request and
 * the per-volume results stored earlier in the flow data.
 */
package org.fenlario.mevoco;

import org.fenlario.header.storage.snapshot.VolumeSnapshotCreationExtensionPoint;

class MevocoVolumeBase$27 extends org.fenlario.header.core.workflow.NoRollbackFlow {
    String __name__ = "run-extension-point-after-take-volumes-snapshot";

    MevocoVolumeBase$27(org.fenlario.mevoco.MevocoVolumeBase base, org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg msg) {
        super();
        this.base = base;
        this.msg = msg;
    }

    public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
        java.util.List<org.fenlario.header.storage.snapshot.VolumeSnapshotCreationExtensionPoint> exts = base.pluginRgty.getExtensionList(VolumeSnapshotCreationExtensionPoint.class);
        // The results are read from the flow data key volumesSnapshotResults, so they are null if
        // no earlier step stored them. The trigger is handed on inside a TriggerCompletion.
        org.fenlario.mevoco.MevocoVolumeBase.access$8(base, exts.iterator(), msg, (org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply) data.get("volumesSnapshotResults"), new TriggerCompletion(this, trigger, new org.fenlario.header.core.AsyncBackup[]{  }, trigger));
    }

    final org.fenlario.mevoco.MevocoVolumeBase base;

    private final org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg msg;
}
