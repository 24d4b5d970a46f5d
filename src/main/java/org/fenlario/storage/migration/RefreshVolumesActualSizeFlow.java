/*
 * Flow step, with no rollback, that asks the volume service to resync the actual size of each disk
 * volume of a VM. run walks the volumes with While.all and sends one SyncVolumeSizeMsg per volume
 * through the bus. Each reply reaches a RefreshVolumeSizeCallBack, which records any error in a
 * shared list and marks its item done. Once all items are done,
 * RefreshVolumesActualSizeDoneCompletion fails or advances the trigger. Each per-volume send runs
 * under AsyncSafeAspect, using a join point whose static part is prepared in the static
 * initializer.
 */
package org.fenlario.storage.migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.VolumeVO;

class RefreshVolumesActualSizeFlow extends NoRollbackFlow {

    String __name__;
    final StorageMigrationBase storageMigrationBase;
    private final VmInstanceVO vmInstanceVO;
    /**
     * Built once by the static initializer and reused for every refreshVolumeSize call, so it is
     * set before any instance runs.
     */
    private static JoinPoint.StaticPart refreshVolumeSizeStaticPart;

    static {
        initStaticParts();
    }

    RefreshVolumesActualSizeFlow(StorageMigrationBase storageMigrationBase, VmInstanceVO vmInstanceVO) {
        this.__name__ = "refresh volumes actual size";
        this.storageMigrationBase = storageMigrationBase;
        this.vmInstanceVO = vmInstanceVO;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // One list is shared by every per-volume callback and by the done completion; the
        // synchronized wrapper guards adds made from whichever thread handles each reply.
        final List errors = Collections.synchronizedList(new ArrayList());
        // The trigger also serves as the done completion's rollback argument; errors links the
        // per-volume callbacks to that completion.
        new While(this.vmInstanceVO.getAllDiskVolumes()).all((item, whileCompletion) -> {
            this.refreshVolumeSize(trigger, errors, (VolumeVO) item, whileCompletion);
        }).run(new RefreshVolumesActualSizeDoneCompletion(this, trigger, new AsyncBackup[0], errors, trigger));
    }

    private void refreshVolumeSize(FlowTrigger trigger, List errors, VolumeVO volumeVO, WhileCompletion completion) {
        // The join point carries the same four arguments, so AsyncSafeAspect sees this call as an
        // execution of refreshVolumeSize.
        JoinPoint passInUnsafe = Factory.makeJP(refreshVolumeSizeStaticPart, this, this,
                new Object[] {trigger, errors, volumeVO, completion});
        // the body runs through AsyncSafeAspect
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new RefreshVolumesActualSizeClosure(new Object[] {this, trigger, errors, volumeVO, completion, passInUnsafe}),
                passInUnsafe);
    }

    /**
     * Builds and sends the sync message for one volume; the While is told that this volume is
     * finished only when its reply arrives, through the callback's completion.
     */
    static final void refreshVolumeSizeImpl(RefreshVolumesActualSizeFlow AsyncSafe_this, FlowTrigger trigger, List errors,
            VolumeVO volumeVO, WhileCompletion completion, JoinPoint passInUnsafe) {
        SyncVolumeSizeMsg syncVolumeSizeMsg = new SyncVolumeSizeMsg();
        syncVolumeSizeMsg.setVolumeUuid(volumeVO.getUuid());
        // Sets the message's target service from the volume UUID, so the request goes to the
        // volume service handling that volume.
        AsyncSafe_this.storageMigrationBase.bus.makeTargetServiceIdByResourceUuid(syncVolumeSizeMsg, "volume", syncVolumeSizeMsg.getVolumeUuid());
        AsyncSafe_this.storageMigrationBase.bus.send(syncVolumeSizeMsg, new RefreshVolumeSizeCallBack(AsyncSafe_this, trigger, new AsyncBackup[0], errors, completion));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("StorageMigrationBase.java", RefreshVolumesActualSizeFlow.class);
        // Describes refreshVolumeSize by modifiers, name, declaring type, parameter types and
        // names, and return type, for the join point that AsyncSafeAspect receives.
        refreshVolumeSizeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "refreshVolumeSize", "org.fenlario.storage.migration.RefreshVolumesActualSizeFlow",
                "org.fenlario.header.core.workflow.FlowTrigger:java.util.List:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.WhileCompletion",
                "trigger:errors:volumeVO:completion", "", "void"), 402);
    }
}
