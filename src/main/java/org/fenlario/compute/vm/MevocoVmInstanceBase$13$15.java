/*
 * A no-rollback workflow step that clones every data volume of the source VM for each cloned VM
 * whose result has no error. run walks the successful clone inventories with While.each, and for
 * each VM the body fans out with While.all, one create message per data VolumeImageSpec built by
 * buildCreateDataVolMsg. The per-VM and per-volume bodies each run inside AsyncSafeAspect's around
 * advice, through a closure that carries their arguments in a state array. Replies land in a
 * per-VM array indexed by device id, a map from original to new volume shared by all VMs, and one
 * shared ErrorCodeList.
 */
package org.fenlario.compute.vm;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeSnapshotMsg;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.VolumeSystemTags;
import org.fenlario.utils.gson.JSONObjectUtil;

class MevocoVmInstanceBase$13$15 extends NoRollbackFlow {
    String __name__;
    /**
     * Enclosing flow instance; supplies fastCreate, volumeImages, results and the message bus.
     */
    final MevocoVmInstanceBase$13 this$1;
    /**
     * Source VM record, searched by volume uuid for each original volume and used in the new
     * volume's description.
     */
    private final VmInstanceVO vivo;
    /**
     * The clone request: supplies per-volume DiskAO overrides, the session and the source VM uuid.
     */
    private final CloneVmInstanceMsg msg;
    /**
     * Static join point parts filled in by ajc$preClinit; makeJP needs them non-null, so the
     * static initializer must run first.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    MevocoVmInstanceBase$13$15(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this$1 = outer;
        this.msg = msg;
        this.vivo = vivo;
        // Flow name built from the source VM uuid, e.g. "attach-data-volumes-for-cloning-vm-"
        // followed by that uuid.
        this.__name__ = String.format("attach-data-volumes-for-cloning-vm-%s", msg.getVmInstanceUuid());
    }

    /**
     * Builds the create message for one data volume: a snapshot-based message when fastCreate is
     * set, otherwise a template-based one using spec.image.
     */
    NeedReplyMessage buildCreateDataVolMsg(MevocoVmInstanceBase.VolumeImageSpec spec, VmInstanceInventory vm) {
        // The original volume is matched by the snapshot's volume uuid; its name seeds the clone's
        // name, and in the template branch its primary storage is the fallback.
        VolumeVO originVol = vivo.getVolume(it -> it.getUuid().equals(spec.snapshot.getVolumeUuid()));
        // Optional per-volume override from the request, keyed by original volume uuid; null means
        // no tags, size, storage or encryption are taken from the request.
        DiskAO diskAO = msg.getDiskAOsByVolumeUuid().get(spec.snapshot.getVolumeUuid());

        if (this$1.fastCreate) {
            CreateDataVolumeFromVolumeSnapshotMsg cmsg = new CreateDataVolumeFromVolumeSnapshotMsg();
            // A volume named "data1" gives a clone named "data1-clone".
            cmsg.setName(originVol.getName() + "-clone");
            cmsg.setDescription(String.format("for-clone-vm-%s-volume-%s", vivo.getUuid(), spec.snapshot.getVolumeUuid()));
            cmsg.setVolumeSnapshotUuid(spec.snapshot.getUuid());
            cmsg.setSystemTags(diskAO != null ? diskAO.getSystemTags() : null);
            cmsg.setEncrypted(diskAO == null ? null : diskAO.getEncrypted());
            // Added after setSystemTags, so the FAST_CREATE tag goes in alongside whatever tags
            // the request carried.
            cmsg.addSystemTag(VolumeSystemTags.FAST_CREATE.getTagFormat());
            cmsg.setSession(msg.getSession());
            // set size which was defined in the request of clone vm
            if (diskAO != null && diskAO.getSize() != 0L) {
                cmsg.setSize(diskAO.getSize());
            }
            return cmsg;
        } else {
            CreateDataVolumeFromVolumeTemplateMsg cmsg = new CreateDataVolumeFromVolumeTemplateMsg();
            // The new volume's uuid is fixed here, before the message is sent.
            cmsg.setResourceUuid(Platform.getUuid());
            cmsg.setAccountUuid(msg.getSession().getAccountUuid());
            // Uses the VM's current host, or its last host when it has none.
            cmsg.setHostUuid(vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid());
            cmsg.setImageUuid(spec.image.getUuid());
            cmsg.setName(originVol.getName() + "-clone");
            cmsg.setDescription(String.format("for-clone-vm-%s-volume-%s", vivo.getUuid(), spec.snapshot.getVolumeUuid()));

            if (diskAO != null) {
                cmsg.setSystemTags(diskAO.getSystemTags() != null ? diskAO.getSystemTags() : null);
                // Primary storage from the request wins; without one the clone goes to the
                // original volume's primary storage.
                cmsg.setPrimaryStorageUuid(diskAO.getPrimaryStorageUuid() != null ? diskAO.getPrimaryStorageUuid() : originVol.getPrimaryStorageUuid());
                cmsg.setEncrypted(diskAO.getEncrypted());
            }

            return cmsg;
        }
    }

    public void run(FlowTrigger trigger, Map data) {
        ErrorCodeList errList = new ErrorCodeList();
        // Highest device id over all volume specs, root included; ids 0, 1 and 3 give 3, so each
        // per-VM array has 4 slots. Collections.max throws NoSuchElementException when
        // volumeImages is empty.
        int maxDeviceId = Collections.max(this$1.volumeImages.values(),
                Comparator.comparing((MevocoVmInstanceBase.VolumeImageSpec it) -> it.deviceId)).deviceId;

        // One map shared by every VM iteration, filled by the per-volume reply callbacks.
        Map newVolumeByOriginVolume = new HashMap<String, VolumeInventory>();
        // Only clone results without an error get data volumes; each element is cast to
        // CloneVmInstanceInventory.
        new While(this$1.results.getInventoriesWithoutError())
                .each((inventory, whileCompletion) -> cloneDataVolumes(maxDeviceId, errList, newVolumeByOriginVolume,
                        (CloneVmInstanceInventory) inventory, whileCompletion))
                .run(new MevocoVmInstanceBase$13$15$3(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    // runs the per-vm body through AsyncSafeAspect
    private void cloneDataVolumes(int maxDeviceId, ErrorCodeList errList, Map newVolumeByOriginVolume,
            CloneVmInstanceInventory vmInstanceInventory, WhileCompletion whileCompletion) {
        // args is what the join point exposes; state is what the closure reads back: self at 0,
        // the five arguments, then the join point last.
        Object[] args = new Object[5];
        args[0] = Conversions.intObject(maxDeviceId);
        args[1] = errList;
        args[2] = newVolumeByOriginVolume;
        args[3] = vmInstanceInventory;
        args[4] = whileCompletion;
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[7];
        state[0] = this;
        state[1] = Conversions.intObject(maxDeviceId);
        state[2] = errList;
        state[3] = newVolumeByOriginVolume;
        state[4] = vmInstanceInventory;
        state[5] = whileCompletion;
        state[6] = point;
        // The advice receives the closure, which calls lambda$1_aroundBody0 with the values from
        // state.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$15$AjcClosure1(state), point);
    }

    // runs the per-volume body through AsyncSafeAspect
    private void createDataVolume(CloneVmInstanceInventory vmInstanceInventory, ErrorCodeList errList,
            VolumeInventory[] dataVolumesIndexByDeviceId, Map newVolumeByOriginVolume,
            MevocoVmInstanceBase.VolumeImageSpec spec, WhileCompletion whileCompletion) {
        Object[] args = new Object[6];
        args[0] = vmInstanceInventory;
        args[1] = errList;
        args[2] = dataVolumesIndexByDeviceId;
        args[3] = newVolumeByOriginVolume;
        args[4] = spec;
        args[5] = whileCompletion;
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[8];
        state[0] = this;
        state[1] = vmInstanceInventory;
        state[2] = errList;
        state[3] = dataVolumesIndexByDeviceId;
        state[4] = newVolumeByOriginVolume;
        state[5] = spec;
        state[6] = whileCompletion;
        state[7] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$15$AjcClosure3(state), point);
    }

    /**
     * Per-VM body: gives this VM its own device-id array and creates all its data volumes, then
     * hands the results to the completion passed to While.run.
     */
    static final void lambda$1_aroundBody0(MevocoVmInstanceBase$13$15 self, int maxDeviceId, ErrorCodeList errList,
            Map newVolumeByOriginVolume, CloneVmInstanceInventory vmInstanceInventory, WhileCompletion whileCompletion,
            JoinPoint point) {
        MevocoVmInstanceBase.logger.debug("volumeImages here: " + JSONObjectUtil.toJsonString(self.this$1.volumeImages));

        // Sized maxDeviceId + 1 so any spec's deviceId indexes the array directly; maxDeviceId
        // comes from the same volumeImages, so no index goes out of range.
        VolumeInventory[] dataVolumesIndexByDeviceId = new VolumeInventory[maxDeviceId + 1];
        // Only Data volumes are cloned here; the root volume spec is filtered out.
        List dataVolImageSpecs = self.this$1.volumeImages.values().stream()
                .filter(it -> it.type == VolumeType.Data)
                .collect(Collectors.toList());
        new While(dataVolImageSpecs)
                .all((spec, whileCompletion1) -> self.createDataVolume(vmInstanceInventory, errList,
                        dataVolumesIndexByDeviceId, newVolumeByOriginVolume,
                        (MevocoVmInstanceBase.VolumeImageSpec) spec, whileCompletion1))
                .run(new MevocoVmInstanceBase$13$15$2(self, whileCompletion, new AsyncBackup[0], errList,
                        whileCompletion, dataVolumesIndexByDeviceId, vmInstanceInventory, dataVolImageSpecs,
                        newVolumeByOriginVolume));
    }

    /**
     * Per-volume body: builds the create message against this cloned VM's inventory, whose host
     * the template branch uses, and sends it to the local volume service.
     */
    static final void lambda$4_aroundBody2(MevocoVmInstanceBase$13$15 self, CloneVmInstanceInventory vmInstanceInventory,
            ErrorCodeList errList, VolumeInventory[] dataVolumesIndexByDeviceId, Map newVolumeByOriginVolume,
            MevocoVmInstanceBase.VolumeImageSpec spec, WhileCompletion whileCompletion1, JoinPoint point) {
        NeedReplyMessage cmsg = self.buildCreateDataVolMsg(spec, vmInstanceInventory.getInventory());

        // Routes the message to the local "volume" service before it is sent.
        self.this$1.this$0.bus.makeLocalServiceId(cmsg, "volume");
        self.this$1.this$0.bus.send(cmsg, new MevocoVmInstanceBase$13$15$1(self, whileCompletion1, new AsyncBackup[0],
                errList, whileCompletion1, spec, dataVolumesIndexByDeviceId, newVolumeByOriginVolume));
    }

    /**
     * Describes the signatures of lambda$1 and lambda$4; the parameter types are listed in the
     * same order as the args arrays passed to makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$15.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$15",
                "int:org.fenlario.header.errorcode.ErrorCodeList:java.util.Map:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:vmInstanceInventory:whileCompleteion", "", "void"), 1603);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$4", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$15",
                "org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.errorcode.ErrorCodeList:[Lorg.fenlario.header.volume.VolumeInventory;:java.util.Map:org.fenlario.compute.vm.MevocoVmInstanceBase$VolumeImageSpec:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:arg3:spec:whileCompleteion1", "", "void"), 1611);
    }
}
