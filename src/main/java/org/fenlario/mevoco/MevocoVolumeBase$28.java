/*
 * Workflow step that runs after snapshots are taken. It first updates snapshot references for each
 * job that starts a new chain. It then builds one VolumeSnapshotInventory for each result matched
 * to a job and passes each inventory through a While loop. Each item goes through
 * runCreationExtensions, which wraps the call in AsyncSafeAspect advice and ends in
 * MevocoVolumeBase.access$12 with a $28$1 completion. The loop's final outcome reaches the trigger
 * through $28$2.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.snapshot.VolumeSnapshotCreationExtensionPoint;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

class MevocoVolumeBase$28 implements org.fenlario.header.core.workflow.Flow {
    MevocoVolumeBase$28(org.fenlario.mevoco.MevocoVolumeBase base, org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg msg) {
        this.base = base;
        this.msg = msg;
        __name__ = "save-volume-snapshot-integrity";
    }

    public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
        for (org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
            // The reference update runs before the extension check below, so it happens even when
            // no extensions are registered or no results exist.
            if (job.getVolumeSnapshotStruct().isNewChain()) {
                org.fenlario.header.storage.snapshot.VolumeSnapshotVO svo = base.dbf.findByUuid(job.getVolumeSnapshotStruct().getCurrent().getUuid(), org.fenlario.header.storage.snapshot.VolumeSnapshotVO.class);
                org.fenlario.storage.snapshot.reference.VolumeSnapshotReferenceUtils.updateReferenceAfterFirstSnapshot(svo);
            }
        }
        final java.util.List<org.fenlario.header.storage.snapshot.VolumeSnapshotCreationExtensionPoint> exts = base.pluginRgty.getExtensionList(VolumeSnapshotCreationExtensionPoint.class);
        // With no extensions there is nothing to run for each snapshot, so the step moves straight
        // on.
        if (exts.isEmpty()) {
            trigger.next();
            return;
        }
        java.util.List<org.fenlario.header.storage.snapshot.VolumeSnapshotInventory> inventories = new java.util.ArrayList<org.fenlario.header.storage.snapshot.VolumeSnapshotInventory>();
        org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply reply = (org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply) data.get("volumesSnapshotResults");
        // A missing reply or an empty result list also ends the step without error.
        if (reply == null || reply.getSnapshotsResults() == null || reply.getSnapshotsResults().isEmpty()) {
            trigger.next();
            return;
        }
        // Each result is matched to jobs by volume UUID, and each match adds the inventory of that
        // job's current snapshot. For example, results for volumes A and B with jobs for A, B and
        // C yield two inventories, in result order; a result with no matching job adds nothing.
        for (org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmResultStruct result : reply.getSnapshotsResults()) {
            for (org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
                if (job.getVolumeUuid().equals(result.getVolumeUuid())) {
                    org.fenlario.header.storage.snapshot.VolumeSnapshotVO svo = base.dbf.findByUuid(job.getVolumeSnapshotStruct().getCurrent().getUuid(), org.fenlario.header.storage.snapshot.VolumeSnapshotVO.class);
                    inventories.add(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory.valueOf(svo));
                }
            }
        }
        // The lambda sends each inventory through runCreationExtensions; $28$2 receives the
        // trigger and settles the flow from the loop's errors.
        new While<>(inventories).each((inv, compl) -> runCreationExtensions(exts, inv, compl))
                .run(new MevocoVolumeBase$28$2(this, trigger, new org.fenlario.header.core.AsyncBackup[]{  }, trigger));
    }

    public void rollback(org.fenlario.header.core.workflow.FlowRollback trigger, java.util.Map data) {
        // Nothing done in run is undone here; the rollback is only passed along.
        trigger.rollback();
    }

    // the body runs inside the woven AsyncSafeAspect advice
    private void runCreationExtensions(List extensions, VolumeSnapshotInventory inventory, WhileCompletion completion) {
        JoinPoint.StaticPart part = ajc$tjp_0;
        Object[] args = new Object[3];
        args[0] = extensions;
        args[1] = inventory;
        args[2] = completion;
        JoinPoint point = Factory.makeJP(part, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // This layout, with this at 0, the three arguments next and the join point at 4, is what
        // MevocoVolumeBase$28$AjcClosure1 reads back, so both must change together.
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = extensions;
        state[2] = inventory;
        state[3] = completion;
        state[4] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVolumeBase$28$AjcClosure1(state),
                point);
    }

    static final void lambda$0_aroundBody0(MevocoVolumeBase$28 flow, List extensions, VolumeSnapshotInventory inventory,
            WhileCompletion completion, JoinPoint point) {
        // A new iterator over the shared extension list is made for each inventory, so every
        // inventory starts from the first extension.
        MevocoVolumeBase.access$12(flow.base, extensions.iterator(), inventory,
                new MevocoVolumeBase$28$1(flow, completion, new AsyncBackup[0], completion));
    }

    final org.fenlario.mevoco.MevocoVolumeBase base;

    private final org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg msg;

    String __name__;

    /**
     * Static join-point description used by every runCreationExtensions call; it is built once in
     * the static initializer.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MevocoVolumeBase.java", MevocoVolumeBase$28.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$28", "java.util.List:org.fenlario.header.storage.snapshot.VolumeSnapshotInventory:org.fenlario.header.core.WhileCompletion", "arg0:inv:compl", "", "void"), 1226);
    }
}
