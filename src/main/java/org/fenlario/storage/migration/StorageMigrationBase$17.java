/*
 * A flow step with no rollback that discards source data for each volume in toMigrateVols when the
 * request asks for it, sending one DiscardVolumeDataOnPrimaryStorageMsg per volume. Each iteration
 * goes through discardVolume, which hands a join point and a closure to AsyncSafeAspect's around
 * advice. lambda$0_aroundBody0 then builds the message from the shared srcSnapshots,
 * volumePathsToTrash and finalVolToWithSnapshots maps. Replies go to StorageMigrationBase$17$1,
 * and StorageMigrationBase$17$2 calls trigger.next() after the loop.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;

class StorageMigrationBase$17 extends NoRollbackFlow {
    String __name__ = "discard data on source ps";

    private final PrimaryStorageOfflineMigrateVmMsg msg;
    private final List toMigrateVols;
    private final Function resolveDst;
    private final Map srcSnapshots;
    private final Map volumePathsToTrash;
    private final Map finalVolToWithSnapshots;
    private final StorageMigrationBase outer;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    StorageMigrationBase$17(StorageMigrationBase outer, PrimaryStorageOfflineMigrateVmMsg msg, List toMigrateVols, Function resolveDst, Map srcSnapshots, Map volumePathsToTrash, Map finalVolToWithSnapshots) {
        this.outer = outer;
        this.msg = msg;
        this.toMigrateVols = toMigrateVols;
        this.resolveDst = resolveDst;
        this.srcSnapshots = srcSnapshots;
        this.volumePathsToTrash = volumePathsToTrash;
        this.finalVolToWithSnapshots = finalVolToWithSnapshots;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // When isDiscardSourceVolume is false, the step sends nothing and passes straight to the
        // next flow.
        if (!msg.isDiscardSourceVolume()) {
            trigger.next();
            return;
        }

        // Unlike the migrate loop in StorageMigrationBase$16, no progress reporting is enabled
        // here. The completion calls trigger.next() without reading any errors.
        new While(toMigrateVols)
                .all((vol, comp) -> discardVolume(resolveDst, srcSnapshots, volumePathsToTrash,
                        finalVolToWithSnapshots, (VolumeInventory) vol, comp))
                .run(new StorageMigrationBase$17$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the per-volume discard through AsyncSafeAspect
    private void discardVolume(Function resolveDst, Map srcSnapshots, Map volumePathsToTrash,
            Map finalVolToWithSnapshots, VolumeInventory vol, WhileCompletion comp) {
        // Builds the join point from ajc$tjp_0, which the static initializer sets. The closure
        // array order must match the indices that StorageMigrationBase$17$AjcClosure1 reads.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{resolveDst, srcSnapshots,
                volumePathsToTrash, finalVolToWithSnapshots, vol, comp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StorageMigrationBase$17$AjcClosure1(new Object[]{this, resolveDst, srcSnapshots,
                        volumePathsToTrash, finalVolToWithSnapshots, vol, comp, point}),
                point);
    }

    static final void lambda$0_aroundBody0(StorageMigrationBase$17 ajc$this, Function resolveDst, Map srcSnapshots,
            Map volumePathsToTrash, Map finalVolToWithSnapshots, VolumeInventory vol, WhileCompletion comp,
            JoinPoint point) {
        DiscardVolumeDataOnPrimaryStorageMsg dmsg = new DiscardVolumeDataOnPrimaryStorageMsg();
        // The destination is resolved only to pick the migration type and to name the storage in
        // failure logs.
        String dstPs = (String) resolveDst.apply(vol.getUuid());
        dmsg.setSrcVolume(vol);
        // The snapshot list and install paths are looked up by volume UUID. A volume absent from
        // either map leaves null in that field.
        dmsg.setSrcVolumeSnapshots((List) srcSnapshots.get(vol.getUuid()));
        dmsg.setSrcVolumeInstallPaths((Set) volumePathsToTrash.get(vol.getUuid()));
        dmsg.setType(ajc$this.outer.judgeOfflineStorageMigrationType(vol.getPrimaryStorageUuid(), dstPs));
        // Missing entries default to true, matching the migrate and rollback messages in
        // StorageMigrationBase$16.
        dmsg.setMigrateWithSnapshots((Boolean) finalVolToWithSnapshots.getOrDefault(vol.getUuid(), true));
        ajc$this.outer.bus.makeTargetServiceIdByResourceUuid(dmsg, "mevoco", vol.getUuid());
        // The same comp is passed both as the callback's AsyncBackup and as its whileCompletion.
        // The callback, not this method, ends the iteration.
        ajc$this.outer.bus.send(dmsg, new StorageMigrationBase$17$1(ajc$this, comp, new AsyncBackup[0], vol, dstPs, comp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("StorageMigrationBase.java", StorageMigrationBase$17.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.migration.StorageMigrationBase$17",
                "java.util.function.Function:java.util.Map:java.util.Map:java.util.Map:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:arg3:vol:whileCompletion", "", "void"), 819);
    }
}
