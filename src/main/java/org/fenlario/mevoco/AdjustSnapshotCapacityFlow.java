/*
 * A workflow step that makes the primary storage space reserved for each volume match the current
 * size of its new snapshot. run walks the message's snapshot jobs with While. Each job goes
 * through AsyncSafeAspect into adjustCapacityBody, which reserves the difference, releases it or
 * leaves it alone, and then signals the job's WhileCompletion, either directly or through
 * SnapshotCapacityReplyCallBack. The allocatedSize map is shared with the caller through the
 * constructor and updated as jobs finish. Its key is the value volumeVOS gives for a volume uuid.
 * When the While loop completes, SnapshotCapacityDoneCompletion moves the flow trigger on.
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
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

class AdjustSnapshotCapacityFlow extends NoRollbackFlow {
    String __name__ = "adjust-snapshot-capacity-on-primary-storage";

    final MevocoVolumeBase volumeBase;

    /**
     * Static part describing the execution of adjustCapacity. The static initializer builds it
     * once, before any instance can call adjustCapacity.
     */
    private static JoinPoint.StaticPart adjustCapacityPart;

    static {
        initJoinPoints();
    }
    
    AdjustSnapshotCapacityFlow(MevocoVolumeBase _volumeBase, CreateVolumesSnapshotOverlayInnerMsg msg, Map allocatedSize, Map volumeVOS, Map allocatedInstallUrls) {
        volumeBase = _volumeBase;
        this.msg = msg;
        this.allocatedSize = allocatedSize;
        this.volumeVOS = volumeVOS;
        this.allocatedInstallUrls = allocatedInstallUrls;
    }
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    private final Map allocatedSize;
    private final Map volumeVOS;
    private final Map allocatedInstallUrls;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(msg.getVolumeSnapshotJobs()).each((job, completion) -> {
            adjustCapacity(allocatedSize, volumeVOS, allocatedInstallUrls, job, completion);
        }).run(new SnapshotCapacityDoneCompletion(this, trigger, new AsyncBackup[0], trigger));
    }

    // Runs the capacity adjustment for one job under AsyncSafeAspect
    private void adjustCapacity(Map allocatedSize, Map volumeVOS, Map allocatedInstallUrls, CreateVolumesSnapshotsJobStruct job, WhileCompletion compl) {
        // The join point records this flow as both this and target, along with the five arguments
        // in the order registered in initJoinPoints.
        JoinPoint point = Factory.makeJP(adjustCapacityPart, this, this, new Object[] {allocatedSize, volumeVOS, allocatedInstallUrls, job, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
            new AdjustCapacityLambdaClosure(new Object[] {this, allocatedSize, volumeVOS, allocatedInstallUrls, job, compl, point}), point);
    }

    /**
     * Reached through AdjustCapacityLambdaClosure. Because the method is static, flow supplies the
     * bus. point is carried along but not read here.
     */
    static final void adjustCapacityBody(AdjustSnapshotCapacityFlow flow, Map allocatedSize, Map volumeVOS, Map allocatedInstallUrls, CreateVolumesSnapshotsJobStruct job, WhileCompletion compl, JoinPoint point) {
        // Example: a current snapshot size of 500 with 300 recorded for the volume gives 200 to
        // reserve. A current size of 300 against 500 recorded gives -200 to release. With no
        // recorded entry the default of 0 applies, so the whole current size is reserved. Recorded
        // values must be Long for the cast.
        long size = job.getVolumeSnapshotStruct().getCurrent().getSize() - (long) allocatedSize.getOrDefault(volumeVOS.get(job.getVolumeUuid()), 0L);
        // Nothing to change, so the job completes without sending any message.
        if (size == 0) {
            compl.done();
            return;
        }

        if (size > 0) {
            MevocoVolumeBase.logger.debug(String.format("reserve snapshot size[%s] on primary storage[%s] for volume[uuid:%s]", size, job.getPrimaryStorageUuid(), job.getVolumeUuid()));

            // The reservation goes to the volume's install URI on the job's primary storage. The
            // reply callback records the new size only if the allocation succeeds, but completes
            // the job either way.
            AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
            amsg.setRequiredPrimaryStorageUuid(job.getPrimaryStorageUuid());
            amsg.setSize(size);
            amsg.setRequiredInstallUri(String.format("volume://%s", job.getVolumeUuid()));
            amsg.setForce(true);
            amsg.setNoOverProvisioning(true);
            flow.volumeBase.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.primary", job.getPrimaryStorageUuid());
            flow.volumeBase.bus.send(amsg, new SnapshotCapacityReplyCallBack(flow, compl, new AsyncBackup[0], allocatedSize, volumeVOS, job, compl));
        } else {
            MevocoVolumeBase.logger.debug(String.format("release snapshot size[%s] on primary storage[%s] for volume[uuid:%s]", Math.abs(size), job.getPrimaryStorageUuid(), job.getVolumeUuid()));

            // The release is sent without a callback. The new size is therefore recorded and the
            // job completed at once, whatever the storage later replies.
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setPrimaryStorageUuid(job.getPrimaryStorageUuid());
            rmsg.setDiskSize(Math.abs(size));
            rmsg.setNoOverProvisioning(true);
            // The install URL is looked up under the same key that allocatedSize uses.
            rmsg.setAllocatedInstallUrl((String) allocatedInstallUrls.get(volumeVOS.get(job.getVolumeUuid())));
            flow.volumeBase.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", job.getPrimaryStorageUuid());
            flow.volumeBase.bus.send(rmsg);

            allocatedSize.put(volumeVOS.get(job.getVolumeUuid()), job.getVolumeSnapshotStruct().getCurrent().getSize());
            compl.done();
        }
    }

    /**
     * The signature strings list the parameter types and names of adjustCapacity in order, so they
     * must change with it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MevocoVolumeBase.java", AdjustSnapshotCapacityFlow.class);
        adjustCapacityPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1002", "adjustCapacity", "org.fenlario.mevoco.AdjustSnapshotCapacityFlow",
                "java.util.Map:java.util.Map:java.util.Map:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct:org.fenlario.header.core.WhileCompletion",
                "allocatedSize:volumeVOS:allocatedInstallUrls:job:compl", "", "void"), 1122);
    }
}
