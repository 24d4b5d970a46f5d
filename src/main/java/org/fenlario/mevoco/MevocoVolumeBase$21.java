/*
 * Reserves primary storage capacity for each volume listed in a required-size map, and releases it
 * again on rollback, as one workflow step. run iterates the keys of requireSize with a While. Each
 * volume goes through allocateSpace, which hands the body to AsyncSafeAspect. The body sends an
 * AllocatePrimaryStorageSpaceMsg, and its reply callback fills allocatedSize and
 * allocatedInstallUrls. MevocoVolumeBase$21$2 then moves the trigger on or fails it. rollback
 * reads the same two maps, so space is released for exactly the volumes whose allocation replies
 * were recorded there.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$21 implements Flow {
    String __name__;

    final MevocoVolumeBase volumeBase;
    /**
     * Required size per volume. Its keys decide which volumes get allocated, so it must be filled
     * before run is called.
     */
    private final Map requireSize;
    /**
     * Filled by the reply callback with the size granted for each volume; rollback releases these
     * amounts.
     */
    private final Map allocatedSize;
    private final Map allocatedInstallUrls;
    private static JoinPoint.StaticPart lambdaStaticPart;

    static {
        preClinit();
    }

    MevocoVolumeBase$21(MevocoVolumeBase volumeBase, Map requireSize, Map allocatedSize, Map allocatedInstallUrls) {
        this.volumeBase = volumeBase;
        this.requireSize = requireSize;
        this.allocatedSize = allocatedSize;
        this.allocatedInstallUrls = allocatedInstallUrls;
        this.__name__ = "pre-allocate-primary-storage-capacity";
    }

    public void run(FlowTrigger trigger, Map data) {
        (new While(this.requireSize.keySet())).each((item, whileCompletion) -> allocateSpace(this.requireSize, this.allocatedSize, this.allocatedInstallUrls, (VolumeVO) item, whileCompletion))
                .run(new MevocoVolumeBase$21$2(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // Once volumesSnapshotResults is in the flow data, no space is released here and the
        // rollback simply continues.
        if (data.containsKey("volumesSnapshotResults")) {
            trigger.rollback();
        } else {
            // The release uses the granted size, not the requested one, so a request of 100 that
            // was granted 120 releases 120. Each release is sent without a callback, and
            // trigger.rollback() runs without waiting for any reply.
            this.allocatedSize.keySet().forEach((item) -> {
                VolumeVO vol = (VolumeVO) item;
                ReleasePrimaryStorageSpaceMsg dmsg = new ReleasePrimaryStorageSpaceMsg();
                dmsg.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
                dmsg.setDiskSize((Long)this.allocatedSize.get(vol));
                dmsg.setNoOverProvisioning(true);
                dmsg.setAllocatedInstallUrl((String)this.allocatedInstallUrls.get(vol));
                this.volumeBase.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", vol.getPrimaryStorageUuid());
                this.volumeBase.bus.send(dmsg);
            });
            trigger.rollback();
        }
    }

    // executes the per-volume body through AsyncSafeAspect
    private void allocateSpace(Map requireSize, Map allocatedSize, Map allocatedInstallUrls, VolumeVO vol, WhileCompletion completion) {
        JoinPoint point = Factory.makeJP(lambdaStaticPart, this, this, new Object[]{requireSize, allocatedSize, allocatedInstallUrls, vol, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoVolumeBase$21$AjcClosure1(new Object[]{this, requireSize, allocatedSize, allocatedInstallUrls, vol, completion, point}), point);
    }

    static final void lambda$0_aroundBody0(MevocoVolumeBase$21 flow, Map requireSize, Map allocatedSize, Map allocatedInstallUrls, VolumeVO vol,
            WhileCompletion completion, JoinPoint point) {
        AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
        amsg.setRequiredPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        amsg.setSize((Long)requireSize.get(vol));
        amsg.setRequiredInstallUri(String.format("volume://%s", vol.getUuid()));
        amsg.setNoOverProvisioning(true);
        flow.volumeBase.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.primary", vol.getPrimaryStorageUuid());
        // completion is passed both as the callback's AsyncBackup and as the loop handle it will
        // signal.
        flow.volumeBase.bus.send(amsg, new MevocoVolumeBase$21$1(flow, completion, new AsyncBackup[0], completion, allocatedSize, vol, allocatedInstallUrls));
    }

    /**
     * Builds the static join point for the per-volume method once at class load; allocateSpace
     * reuses it for every volume.
     */
    private static void preClinit() {
        Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase$21.class);
        lambdaStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$21",
                "java.util.Map:java.util.Map:java.util.Map:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:vol:compl", "", "void"), 901);
    }
}
