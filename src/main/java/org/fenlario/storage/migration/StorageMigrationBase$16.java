/*
 * A workflow step that sends one MigrateVolumeOnPrimaryStorageMsg for each volume in toMigrateVols
 * and, on rollback, one RollbackVolumeOnPrimaryStorageMsg for each entry of succeededVolumes. Both
 * directions iterate with While.all. Each per-volume call goes through migrateVolume or
 * rollbackVolume, which hand a join point and a closure to AsyncSafeAspect's around advice before
 * the static body methods build and send the message. While migrating, the step also records each
 * volume's snapshot inventories into the shared srcSnapshots map. The static initializer fills
 * ajc$tjp_0 and ajc$tjp_1 at class initialization, so both are set before either wrapper runs.
 */
package org.fenlario.storage.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.VolumeSnapshotAO_;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg;

class StorageMigrationBase$16 implements Flow {
    String __name__ = "migrate volumes related to vm";

    /**
     * Rollback works only on the volumes in this list. When the list is empty, rollback sends no
     * messages and calls trigger.rollback() at once.
     */
    final List<VolumeInventory> succeededVolumes = new ArrayList<>();

    private final List<VolumeInventory> toMigrateVols;
    private final Map srcSnapshots;
    private final Function resolveDst;
    private final PrimaryStorageOfflineMigrateVmMsg msg;
    private final Map finalVolToWithSnapshots;
    private final StorageMigrationBase outer;
    private final VmInstanceVO vmInstanceVO;
    private final Map volumePathsToTrash;

    /**
     * Static join point descriptions for the migrate and rollback bodies, filled once by
     * ajc$preClinit and reused on every wrapper call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * The maps are stored by reference. Entries written here, such as srcSnapshots by volume UUID,
     * are visible to every other holder of the same map instance.
     */
    StorageMigrationBase$16(StorageMigrationBase outer, List<VolumeInventory> toMigrateVols, Map srcSnapshots, Function resolveDst, PrimaryStorageOfflineMigrateVmMsg msg, Map finalVolToWithSnapshots, VmInstanceVO vm, Map volumePathsToTrash) {
        this.outer = outer;
        this.toMigrateVols = toMigrateVols;
        this.srcSnapshots = srcSnapshots;
        this.resolveDst = resolveDst;
        this.msg = msg;
        this.finalVolToWithSnapshots = finalVolToWithSnapshots;
        this.vmInstanceVO = vm;
        this.volumePathsToTrash = volumePathsToTrash;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // A single error list is shared across all volumes. It is handed to each per-volume send
        // callback and to the completion that takes over after the loop.
        ErrorCodeList errList = new ErrorCodeList();
        List actualSizes = toMigrateVols.stream().map(VolumeInventory::getActualSize).collect(Collectors.toList());
        // Runs migrateVolume for every volume with progress reporting under the given key. It then
        // hands the trigger and errList to StorageMigrationBase$16$2. This method never calls the
        // trigger itself.
        new While(toMigrateVols).enableProgressReport("migrate-volumes-on-primary-storage")
                .all((vol, comp) -> migrateVolume(srcSnapshots, resolveDst, msg, finalVolToWithSnapshots, errList,
                        volumePathsToTrash, (VolumeInventory) vol, comp))
                .run(new StorageMigrationBase$16$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        // With nothing migrated there is nothing to undo, so the rollback is passed on immediately
        // instead of starting an empty While loop.
        if (succeededVolumes.isEmpty()) {
            trigger.rollback();
            return;
        }

        // Sends one rollback message per succeeded volume. The completion
        // StorageMigrationBase$16$4 receives the rollback trigger.
        new While(succeededVolumes)
                .all((volume, comp) -> rollbackVolume(resolveDst, vmInstanceVO, msg, finalVolToWithSnapshots, trigger,
                        (VolumeInventory) volume, comp))
                .run(new StorageMigrationBase$16$4(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the per-volume migration through AsyncSafeAspect
    private void migrateVolume(Map srcSnapshots, Function resolveDst, PrimaryStorageOfflineMigrateVmMsg msg,
            Map finalVolToWithSnapshots, ErrorCodeList errList, Map volumePathsToTrash, VolumeInventory vol,
            WhileCompletion comp) {
        // The join point records this instance and all eight arguments against ajc$tjp_0. The
        // closure carries the same arguments plus the join point into AsyncSafeAspect's around
        // advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{srcSnapshots, resolveDst, msg,
                finalVolToWithSnapshots, errList, volumePathsToTrash, vol, comp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StorageMigrationBase$16$AjcClosure1(new Object[]{this, srcSnapshots, resolveDst, msg,
                        finalVolToWithSnapshots, errList, volumePathsToTrash, vol, comp, point}),
                point);
    }

    // runs the per-volume rollback through AsyncSafeAspect
    private void rollbackVolume(Function resolveDst, VmInstanceVO vm, PrimaryStorageOfflineMigrateVmMsg msg,
            Map finalVolToWithSnapshots, FlowRollback trigger, VolumeInventory volume, WhileCompletion comp) {
        // Same pattern as migrateVolume, using ajc$tjp_1 and the seven rollback arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{resolveDst, vm, msg,
                finalVolToWithSnapshots, trigger, volume, comp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StorageMigrationBase$16$AjcClosure3(new Object[]{this, resolveDst, vm, msg,
                        finalVolToWithSnapshots, trigger, volume, comp, point}),
                point);
    }

    /**
     * Migrate body for one volume: capture snapshots, build the message, then send asynchronously.
     * The reply goes to StorageMigrationBase$16$1 together with comp, errList, volumePathsToTrash
     * and vol. comp is not completed here; it travels with that callback.
     */
    static final void lambda$0_aroundBody0(StorageMigrationBase$16 ajc$this, Map srcSnapshots, Function resolveDst,
            PrimaryStorageOfflineMigrateVmMsg msg, Map finalVolToWithSnapshots, ErrorCodeList errList,
            Map volumePathsToTrash, VolumeInventory vol, WhileCompletion comp, JoinPoint point) {
        // Stores the snapshot inventories looked up on VolumeSnapshotAO_.volumeUuid under this
        // volume's UUID, before the migrate message is sent. The discard flow in
        // StorageMigrationBase$17 reads srcSnapshots by the same UUID key.
        srcSnapshots.put(vol.getUuid(), VolumeSnapshotInventory.valueOf(Q.New(VolumeSnapshotVO.class)
                .eq(VolumeSnapshotAO_.volumeUuid, vol.getUuid()).list()));

        MigrateVolumeOnPrimaryStorageMsg mmsg = new MigrateVolumeOnPrimaryStorageMsg();
        // resolveDst maps a volume UUID to the destination primary storage UUID. The same value
        // feeds both the destination field and the migration type below.
        String dstPs = (String) resolveDst.apply(vol.getUuid());
        mmsg.setSrcPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        mmsg.setDstPrimaryStorageUuid(dstPs);
        mmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        mmsg.setVolumeUuid(vol.getUuid());
        // The migration type is derived from the source and destination pair by the enclosing
        // StorageMigrationBase.
        mmsg.setType(ajc$this.outer.judgeOfflineStorageMigrationType(vol.getPrimaryStorageUuid(), dstPs));
        // The source volume is left in place by this message. The rollback message correspondingly
        // sets sourceVolumeDiscarded to false, and discarding source data is done separately by
        // StorageMigrationBase$17 when the request asks for it.
        mmsg.setDiscardSourceVolume(false);
        // Volumes missing from finalVolToWithSnapshots default to migrating with snapshots. For
        // example, with the map {a: false}, volume a migrates without snapshots and volume b
        // migrates with them.
        mmsg.setMigrateWithSnapshots((Boolean) finalVolToWithSnapshots.getOrDefault(vol.getUuid(), true));
        mmsg.setSystemTags(msg.getSystemTags());

        // Sets the target service from the volume UUID. This must happen before send so the
        // message is routed by that volume.
        ajc$this.outer.bus.makeTargetServiceIdByResourceUuid(mmsg, "mevoco", vol.getUuid());
        ajc$this.outer.bus.send(mmsg, new StorageMigrationBase$16$1(ajc$this, comp, new AsyncBackup[0], errList,
                comp, volumePathsToTrash, vol));
    }

    /**
     * Rollback body for one volume. It sends a RollbackVolumeOnPrimaryStorageMsg that discards the
     * destination copy, and the reply goes to StorageMigrationBase$16$3 with the rollback trigger
     * and comp.
     */
    static final void lambda$1_aroundBody2(StorageMigrationBase$16 ajc$this, Function resolveDst, VmInstanceVO vm,
            PrimaryStorageOfflineMigrateVmMsg msg, Map finalVolToWithSnapshots, FlowRollback trigger,
            VolumeInventory volume, WhileCompletion comp, JoinPoint point) {
        RollbackVolumeOnPrimaryStorageMsg rmsg = new RollbackVolumeOnPrimaryStorageMsg();
        String dstPs = (String) resolveDst.apply(volume.getUuid());
        // The source primary storage is taken from the VM's disk volume whose UUID matches this
        // one, ignoring case. If no disk volume matches, get() throws NoSuchElementException.
        rmsg.setSrcPrimaryStorageUuid(vm.getAllDiskVolumes()
                .stream()
                .filter(v -> v.getUuid().equalsIgnoreCase(volume.getUuid()))
                .findFirst()
                .get()
                .getPrimaryStorageUuid());
        rmsg.setDstPrimaryStorageUuid(dstPs);
        rmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        rmsg.setVolumeUuid(volume.getUuid());
        // Unlike the source field above, the type uses the primary storage UUID carried in the
        // succeeded volume's own inventory.
        rmsg.setType(ajc$this.outer.judgeOfflineStorageMigrationType(volume.getPrimaryStorageUuid(), dstPs));
        rmsg.setSourceVolumeDiscarded(false);
        rmsg.setDiscardDestinationVolume(true);
        // Uses the same default as the migrate message: a volume absent from the map is treated as
        // migrated with snapshots.
        rmsg.setMigrateWithSnapshots((Boolean) finalVolToWithSnapshots.getOrDefault(volume.getUuid(), true));
        ajc$this.outer.bus.makeTargetServiceIdByResourceUuid(rmsg, "mevoco", volume.getUuid());
        ajc$this.outer.bus.send(rmsg, new StorageMigrationBase$16$3(ajc$this, trigger, new AsyncBackup[0], comp));
    }

    /**
     * Builds the static join point parts describing lambda$0 and lambda$1, including their
     * parameter types and names, for use by the two wrapper methods.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("StorageMigrationBase.java", StorageMigrationBase$16.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.migration.StorageMigrationBase$16",
                "java.util.Map:java.util.function.Function:org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg:java.util.Map:org.fenlario.header.errorcode.ErrorCodeList:java.util.Map:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:arg3:arg4:arg5:volumeVO:whileCompletion", "", "void"), 729);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.storage.migration.StorageMigrationBase$16",
                "java.util.function.Function:org.fenlario.header.vm.VmInstanceVO:org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg:java.util.Map:org.fenlario.header.core.workflow.FlowRollback:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:arg3:arg4:volume:whileCompletion", "", "void"), 783);
    }
}
