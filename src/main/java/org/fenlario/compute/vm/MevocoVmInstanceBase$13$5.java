/*
 * Workflow step named allocate-bs that picks a backup storage for each volume being cloned; the
 * step is skipped when the outer flow's fastCreate is set. run sends one SelectBackupStorageMsg
 * per volume in volumesToClone through a While each loop, and each send is wrapped by
 * AsyncSafeAspect's around advice. Replies fill the outer selectedBackupStorageUuids map, and the
 * loop completion moves the trigger on or fails it. The requested size comes from the outer
 * volumeActualSize map, and a primary storage named in the clone request narrows the allowed
 * backup storage types.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.header.volume.VolumeVO;

class MevocoVmInstanceBase$13$5 extends NoRollbackFlow {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MevocoVmInstanceBase$13 outer;
    private final CloneVmInstanceMsg val$msg;
    String __name__ = "allocate-bs";

    static {
        ajc$preClinit();
    }

    MevocoVmInstanceBase$13$5(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg cloneVmInstanceMsg) {
        this.outer = outer;
        this.val$msg = cloneVmInstanceMsg;
        super();
    }

    public boolean skip(Map data) {
        // When fastCreate is true, this step sends no selection messages, so it adds no entries to
        // selectedBackupStorageUuids.
        return this.outer.fastCreate;
    }

    public void run(FlowTrigger trigger, Map data) {
        // This loop uses each, while the size-sync flow uses step. As in that flow, the trigger
        // serves both as the completion's audit backup and as the trigger it will finish.
        new While(this.outer.volumesToClone).each((volume, completion) -> allocateBackupStorage(val$msg, trigger, (VolumeVO) volume, completion)).run(new MevocoVmInstanceBase$13$5$2(this, trigger, new AsyncBackup[0], trigger));
    }

    private void allocateBackupStorage(CloneVmInstanceMsg msg, FlowTrigger trigger, VolumeVO vol, WhileCompletion compl) {
        // the body runs under AsyncSafeAspect's around advice
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, trigger, vol, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$5$AjcClosure1(new Object[]{this, msg, trigger, vol, compl, joinPoint}), joinPoint);
    }

    static final void allocateBackupStorageBody(MevocoVmInstanceBase$13$5 outerThis, CloneVmInstanceMsg msg, FlowTrigger trigger, VolumeVO vol, WhileCompletion compl, JoinPoint thisJoinPoint) {
        SelectBackupStorageMsg smsg = new SelectBackupStorageMsg();
        smsg.setVolumeUuid(vol.getUuid());
        // A volume with no recorded actual size asks for 0 bytes. For example, if volumeActualSize
        // has no entry for the volume's UUID, getOrDefault yields 0L.
        smsg.setRequiredSize(outerThis.outer.volumeActualSize.getOrDefault(smsg.getVolumeUuid(), 0L).longValue());
        smsg.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        String requiredPsUuid = null;
        // The clone request may map a DiskAO to each volume UUID. A volume with no DiskAO, or one
        // without a primary storage UUID, is sent with no required backup storage types.
        DiskAO diskAO = (DiskAO) msg.getDiskAOsByVolumeUuid().get(vol.getUuid());
        if (diskAO != null && diskAO.getPrimaryStorageUuid() != null) {
            requiredPsUuid = diskAO.getPrimaryStorageUuid();
            smsg.setRequiredBackupStorageTypes(outerThis.outer.this$0.getRequiredBackupStorageTypes(requiredPsUuid));
        }
        // The message goes to the local primary-storage service, whereas size sync targets the
        // volume service chosen by resource UUID.
        outerThis.outer.this$0.bus.makeLocalServiceId(smsg, "storage.primary");
        // This stays null when no destination primary storage was given; the reply handler uses it
        // only in its error message.
        String finalRequiredPsUuid = requiredPsUuid;
        outerThis.outer.this$0.bus.send(smsg, new MevocoVmInstanceBase$13$5$1(outerThis, trigger, new AsyncBackup[0], compl, vol, finalRequiredPsUuid, smsg));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$5.class);
        // The signature's parameter types follow the order of the Object array built in
        // allocateBackupStorage, so the join point's arguments line up with them.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$5", "org.fenlario.header.vm.CloneVmInstanceMsg:org.fenlario.header.core.workflow.FlowTrigger:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.WhileCompletion", "arg0:arg1:vol:compl", "", "void"), 998);
    }
}
