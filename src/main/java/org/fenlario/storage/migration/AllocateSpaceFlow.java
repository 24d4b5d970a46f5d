/*
 * Reserves space on the destination primary storage for each volume created for a KVM storage live
 * migration, as one step of a workflow chain. run walks createdVolumes with a While and sends one
 * allocation message per volume over the chain's bus. Each reply either records the allocated
 * install URL or stores its error in a shared one-slot array and ends the loop;
 * AllocateSpaceDoneCompletion then advances or fails the trigger. rollback releases every URL
 * recorded so far. volumeMappingDict maps a created volume uuid to its source uuid, and volToDst
 * maps a source uuid to a destination storage uuid.
 */
package org.fenlario.storage.migration;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;
import org.fenlario.header.storage.primary.PrimaryStorageAllocationPurpose;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class AllocateSpaceFlow implements Flow {
    /**
     * Step name built in the constructor, for example a label "x" gives
     * "allocate-space-for-volume-on-ps-x".
     */
    String __name__;
    final KvmStorageLiveMigrationFlowChain chain;
    private final List createdVolumes;
    private final Map volumeMappingDict;
    private final Map volToDst;
    /**
     * Maps a created volume uuid to its allocated install URL and gains one entry per successful
     * reply, so rollback releases only allocations that succeeded.
     */
    private final Map volumeAllocatedUrlDict;
    /**
     * Set once when the class loads, then reused by each allocateSpace call to make that call's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart allocateSpaceJoinPoint;

    static {
        initJoinPoints();
    }

    AllocateSpaceFlow(KvmStorageLiveMigrationFlowChain chain, List createdVolumes, Map volumeMappingDict, Map volToDst, Map volumeAllocatedUrlDict) {
        this.chain = chain;
        this.createdVolumes = createdVolumes;
        this.volumeMappingDict = volumeMappingDict;
        this.volToDst = volToDst;
        this.volumeAllocatedUrlDict = volumeAllocatedUrlDict;
        __name__ = "allocate-space-for-volume-on-ps-" + chain.dstPsLabel();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A one-slot array lets the reply callbacks hand an error to the done completion; it stays
        // null while every reply succeeds.
        ErrorCode[] err = new ErrorCode[1];

        new While<>(createdVolumes).each(((item, completion) -> {
            allocateSpace(volumeMappingDict, volToDst, err, volumeAllocatedUrlDict, (VolumeInventory) item, completion);
        })).run(new AllocateSpaceDoneCompletion(this, trigger, new AsyncBackup[]{}, err, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        List<ReleasePrimaryStorageSpaceMsg> rmsgs = Lists.newArrayList();

        // Issues one release per recorded URL. For example, entry v2 -> url, v2 -> v1 in
        // volumeMappingDict and v1 -> ps-b in volToDst give a release of url on ps-b, sized from
        // v2's row.
        for (Object o : volumeAllocatedUrlDict.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // Reads the created volume's size from its database row by uuid, since the map itself
            // holds only URLs.
            long size = Q.New(VolumeVO.class).select(VolumeAO_.size).eq(ResourceVO_.uuid, e.getKey()).findValue();
            String srcUuid = (String) volumeMappingDict.get(e.getKey());
            String dstPs = (String) volToDst.get(srcUuid);

            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setAllocatedInstallUrl((String) e.getValue());
            rmsg.setPrimaryStorageUuid(dstPs);
            rmsg.setDiskSize(size);
            // Targets the storage.primary service by the destination storage uuid, so the release
            // reaches the storage that made the reservation.
            chain.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", dstPs);
            rmsgs.add(rmsg);
        }

        // Sends nothing when no allocation succeeded; the rollback trigger is called either way,
        // and no callback is passed to the send.
        if (!rmsgs.isEmpty()) {
            chain.bus.send(rmsgs);
        }

        trigger.rollback();
    }

    // the allocation runs inside AsyncSafeAspect
    private void allocateSpace(Map volumeMappingDict, Map volToDst, ErrorCode[] err, Map volumeAllocatedUrlDict, VolumeInventory volumeInventory, WhileCompletion whileCompletion) {
        // Builds a JoinPoint carrying the six arguments and hands AllocateSpaceClosure, which
        // holds the flow, those arguments and the join point, to AsyncSafeAspect's around advice;
        // the closure's run is what reaches allocateSpaceBody.
        JoinPoint point = Factory.makeJP(allocateSpaceJoinPoint, this, this,
                new Object[]{volumeMappingDict, volToDst, err, volumeAllocatedUrlDict, volumeInventory, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AllocateSpaceClosure(new Object[]{this, volumeMappingDict, volToDst, err, volumeAllocatedUrlDict, volumeInventory, whileCompletion, point}),
                point);
    }

    static final void allocateSpaceBody(AllocateSpaceFlow flow, Map volumeMappingDict, Map volToDst, ErrorCode[] err, Map volumeAllocatedUrlDict, VolumeInventory volumeInventory, WhileCompletion whileCompletion, JoinPoint point) {

        // Resolves the destination in two hops: created volume uuid to source uuid, then source
        // uuid to destination storage uuid.
        String srcUuid = (String) volumeMappingDict.get(volumeInventory.getUuid());
        String dstPs = (String) volToDst.get(srcUuid);

        AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
        amsg.setRequiredPrimaryStorageUuid(dstPs);
        amsg.setSize(volumeInventory.getSize());
        // Pins the allocation to the destination host in the chain's parameters and copies the
        // system tags of the chain's message.
        amsg.setRequiredHostUuid(flow.chain.paramIn.getDstHostInventory().getUuid());
        amsg.setSystemTags(flow.chain.msg.getSystemTags());
        // A Root-type volume asks for root-volume placement; every other type is treated as a data
        // volume.
        if (volumeInventory.getType().equals(VolumeType.Root.toString())) {
            amsg.setPurpose(PrimaryStorageAllocationPurpose.CreateRootVolume.toString());
        } else {
            amsg.setPurpose(PrimaryStorageAllocationPurpose.CreateDataVolume.toString());
        }

        flow.chain.bus.makeLocalServiceId(amsg, "storage.primary");
        // The callback is constructed with whileCompletion, and every reply path ends by calling
        // done or allDone on it so the loop can finish.
        flow.chain.bus.send(amsg, new CloudBusCallBack(whileCompletion) {

            @Override
            public void run(MessageReply reply) {
                // On failure the error is stored and allDone ends the loop; no URL is recorded, so
                // rollback does not release this volume.
                if (!reply.isSuccess()) {
                    err[0] = reply.getError();
                    whileCompletion.allDone();
                    return;
                }

                AllocatePrimaryStorageSpaceReply r = reply.castReply();
                // The URL is recorded before done so that rollback can see it even if a later
                // volume fails.
                volumeAllocatedUrlDict.put(volumeInventory.getUuid(), r.getAllocatedInstallUrl());
                whileCompletion.done();
            }
        });
    }

    /**
     * Describes allocateSpace's signature as parameter types, parameter names and a void return,
     * in the same order as its parameters.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AllocateSpaceFlow.java", AllocateSpaceFlow.class);
        allocateSpaceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "allocateSpace",
                "org.fenlario.storage.migration.AllocateSpaceFlow",
                "java.util.Map:java.util.Map:[Lorg.fenlario.header.errorcode.ErrorCode;:java.util.Map:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                "volumeMappingDict:volToDst:err:volumeAllocatedUrlDict:volumeInventory:whileCompletion", "", "void"), 325);
    }
}
