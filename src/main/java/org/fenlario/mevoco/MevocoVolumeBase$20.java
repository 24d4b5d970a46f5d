/*
 * Syncs the size of each volume in a map and records the size each one needs, as a workflow step
 * with no rollback. run walks the values of volumeVOS with a While loop. Each volume passes
 * through syncVolumeSize, which hands the per-volume body to AsyncSafeAspect with a join point
 * built from the static part prepared at class load. Memory volumes are answered locally from the
 * VM's memory size. Every other volume sends a SyncVolumeSizeOnPrimaryStorageMsg, and its reply
 * goes to MevocoVolumeBase$20$1 together with requireSize. When the loop ends,
 * MevocoVolumeBase$20$2 receives the outcome and the trigger.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$20 extends NoRollbackFlow {
    String __name__ = "sync-root-volume-size";

    final MevocoVolumeBase volumeBase;
    /**
     * Volumes to sync, iterated by value only; the keys of this map are never read here.
     */
    private final Map volumeVOS;
    /**
     * Output map from VolumeVO to required size, filled in place. Memory volumes are written here
     * directly; for other volumes the map is handed on to the reply callback.
     */
    private final Map requireSize;
    private final VmInstanceVO vmInstanceVO;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    /**
     * Static join point part for the per-volume body. preClinit sets it once in the static
     * initialiser, and every makeJP call reuses it.
     */
    private static JoinPoint.StaticPart lambdaStaticPart;

    static {
        preClinit();
    }

    MevocoVolumeBase$20(MevocoVolumeBase volumeBase, Map volumeVOS, Map requireSize, VmInstanceVO vmInstanceVO, CreateVolumesSnapshotOverlayInnerMsg msg) {
        this.volumeBase = volumeBase;
        this.volumeVOS = volumeVOS;
        this.requireSize = requireSize;
        this.vmInstanceVO = vmInstanceVO;
        this.msg = msg;
    }

    /**
     * The trigger is passed twice to MevocoVolumeBase$20$2, once as its AsyncBackup and once as
     * the trigger it holds. The data map is not used.
     */
    public void run(FlowTrigger trigger, Map data) {
        (new While(this.volumeVOS.values())).each((item, whileCompletion) -> syncVolumeSize(this.requireSize, this.vmInstanceVO, this.msg, (VolumeVO) item, whileCompletion))
                .run(new MevocoVolumeBase$20$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // executes the per-volume body through AsyncSafeAspect
    private void syncVolumeSize(Map requireSize, VmInstanceVO vmInstanceVO, CreateVolumesSnapshotOverlayInnerMsg msg, VolumeVO volumeVO, WhileCompletion whileCompletion) {
        JoinPoint point = Factory.makeJP(lambdaStaticPart, this, this, new Object[]{requireSize, vmInstanceVO, msg, volumeVO, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoVolumeBase$20$AjcClosure1(new Object[]{this, requireSize, vmInstanceVO, msg, volumeVO, whileCompletion, point}), point);
    }

    /**
     * Per-volume body run inside the aspect. The memory path ends this iteration itself with
     * whileCompletion.done(). The storage path does not call whileCompletion and leaves it to the
     * bus callback.
     */
    static final void lambda$0_aroundBody0(MevocoVolumeBase$20 flow, Map requireSize, VmInstanceVO vmInstanceVO,
            CreateVolumesSnapshotOverlayInnerMsg msg, VolumeVO volumeVO, WhileCompletion whileCompletion, JoinPoint point) {
        // Memory volumes skip the storage query: a VM whose getMemorySize returns 2048 puts 2048
        // under its memory volume, and the loop moves on without sending any message.
        if (VolumeType.Memory.equals(volumeVO.getType())) {
            requireSize.put(volumeVO, vmInstanceVO.getMemorySize());
            whileCompletion.done();
            return;
        }

        // Other volumes ask the primary storage that holds them, naming the volume by uuid and
        // install path.
        SyncVolumeSizeOnPrimaryStorageMsg smsg = new SyncVolumeSizeOnPrimaryStorageMsg();
        smsg.setPrimaryStorageUuid(volumeVO.getPrimaryStorageUuid());
        smsg.setVolumeUuid(volumeVO.getUuid());
        smsg.setInstallPath(volumeVO.getInstallPath());
        // The service id comes from volumeVO's own primary storage uuid, the same one the message
        // body carries.
        flow.volumeBase.bus.makeTargetServiceIdByResourceUuid(smsg, "storage.primary", volumeVO.getPrimaryStorageUuid());
        // msg serves as the callback's AsyncBackup. whileCompletion, requireSize and the volume go
        // to the callback too, so finishing this iteration is left to it.
        flow.volumeBase.bus.send(smsg, new MevocoVolumeBase$20$1(flow, msg, new AsyncBackup[0], whileCompletion, requireSize, volumeVO));
    }

    /**
     * Builds the static join point that describes the per-volume method: its name, declaring type,
     * parameter types and names, and void return. The other constant arguments pass through
     * unchanged.
     */
    private static void preClinit() {
        Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase$20.class);
        lambdaStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$20",
                "java.util.Map:org.fenlario.header.vm.VmInstanceVO:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:volumeVO:whileCompleteion", "", "void"), 859);
    }
}
