/*
 * A no-rollback workflow step that looks up every registered BeforeTakeLiveSnapshotsOnVolumes
 * extension and passes them as an iterator to MevocoVolumeBase.access$7. It also passes the
 * snapshot request, the KVM message and the chain's shared data. The flow trigger goes into a
 * MevocoVolumeBase$22$1 completion that receives the outcome of that walk.
 */
package org.fenlario.mevoco;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.BeforeTakeLiveSnapshotsOnVolumes;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

class MevocoVolumeBase$22 extends NoRollbackFlow {
    String __name__ = "run-extension-point-before-take-volumes-snapshot";
    final MevocoVolumeBase outer;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    private final TakeVolumesSnapshotOnKvmMsg tmsg;
    private final FlowChain chain;

    MevocoVolumeBase$22(MevocoVolumeBase outer, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg tmsg, FlowChain chain) {
        this.outer = outer;
        this.msg = msg;
        this.tmsg = tmsg;
        this.chain = chain;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The list is fetched on every run, not cached, so it holds whatever extensions the
        // registry has when the step executes.
        List<BeforeTakeLiveSnapshotsOnVolumes> exts = this.outer.pluginRgty.getExtensionList(BeforeTakeLiveSnapshotsOnVolumes.class);
        // The trigger is handed over twice, once as the async backup and once as the target; the
        // empty AsyncBackup array adds no further backups.
        MevocoVolumeBase.access$7(this.outer, exts.iterator(), this.msg, this.tmsg, this.chain.getData(), new MevocoVolumeBase$22$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
