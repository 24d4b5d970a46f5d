/*
 * Flow that, for every volume being migrated, asks the volume service to create a matching volume
 * on its destination primary storage, and on rollback deletes the volumes held in createdVolumes.
 * run walks finalVolumes with a While loop; each item goes through lambda$0, which hands the work
 * to AsyncSafeAspect's around advice, and the closure then calls lambda$0_aroundBody0 to build and
 * send a CreateVolumeMsg. The reply callback receives the shared error slot, createdVolumes and
 * mapping dict, and the loop's completion object turns the error slot into next or fail. preClinit
 * runs in the static initializer so the join-point static part exists before any call.
 */
package org.fenlario.storage.migration;

import static java.util.Arrays.asList;
import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.migration.KvmStorageLiveMigrationExtensionPoint;
import org.fenlario.header.volume.CreateVolumeMsg;
import org.fenlario.header.volume.DeleteVolumeMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.PrimaryStorageProvisioningStrategyGetter;
import org.fenlario.storage.volume.VolumeSystemTags;

class KvmStorageLiveMigrationFlowChain$1 implements Flow {
    KvmStorageLiveMigrationFlowChain$1(KvmStorageLiveMigrationFlowChain chain, List<VolumeVO> finalVolumes, Map volToDst, Map sourceVolumeVirtualSizes, List<VolumeInventory> createdVolumes, Map volumeMappingDict) {
        this.chain = chain;
        this.finalVolumes = finalVolumes;
        this.volToDst = volToDst;
        this.sourceVolumeVirtualSizes = sourceVolumeVirtualSizes;
        this.createdVolumes = createdVolumes;
        this.volumeMappingDict = volumeMappingDict;
        // For example, a destination label of ps2 gives the name allocate-volume-on-ps-ps2.
        this.__name__ = "allocate-volume-on-ps-" + chain.dstPsLabel();
    }

    final KvmStorageLiveMigrationFlowChain chain;
    private final List<VolumeVO> finalVolumes;
    /**
     * Volume uuid to destination primary storage uuid, read once per volume in
     * lambda$0_aroundBody0.
     */
    private final Map volToDst;
    /**
     * Handed unchanged to each extension's preCreateTemporaryVolume.
     */
    private final Map sourceVolumeVirtualSizes;
    /**
     * Passed to the create-reply callback; rollback deletes every volume in this list at the
     * moment rollback runs.
     */
    private final List<VolumeInventory> createdVolumes;
    private final Map volumeMappingDict;

    String __name__;

    /**
     * Static description of lambda$0, built once by preClinit and reused by every call to make its
     * join point.
     */
    private static JoinPoint.StaticPart lambdaStaticPart;

    static {
        preClinit();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // One-element array so the lambda and callbacks can record an error that the done handler
        // reads later, since a local captured by a lambda cannot be reassigned; it stays null when
        // no iteration records an error.
        ErrorCode[] finalErr = new ErrorCode[1];

        // create a volume on the destination PS for each volume to migrate
        new While<>(finalVolumes).each((volToAllocate, completion) -> lambda$0(volToDst, sourceVolumeVirtualSizes,
                finalErr, createdVolumes, volumeMappingDict, volToAllocate, completion))
                .run(new KvmStorageLiveMigrationFlowChain$1$3(this, trigger, new AsyncBackup[0], finalErr, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        List<DeleteVolumeMsg> dmsgs = createdVolumes.stream()
            .map(v -> {
                // cleanup every created volume for a failed migration
                DeleteVolumeMsg dmsg = new DeleteVolumeMsg();
                dmsg.setDetachBeforeDeleting(false);
                dmsg.setUuid(v.getUuid());
                dmsg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.Direct.toString());
                chain.bus.makeTargetServiceIdByResourceUuid(dmsg, "volume", v.getUuid());
                return dmsg;
            }).collect(Collectors.toList());
        // An empty list, such as after a failure before any volume was created, skips the send; no
        // reply callback is attached, and trigger.rollback is called either way.
        if (!dmsgs.isEmpty()) {
            chain.bus.send(dmsgs);
        }
        trigger.rollback();
    }

    // runs the per-volume body through AsyncSafeAspect
    private void lambda$0(Map volToDstParam, Map sourceVolumeVirtualSizesParam, ErrorCode[] finalErrParam, List createdVolumesParam, Map volumeMappingDictParam, VolumeVO volToAllocate, WhileCompletion completion) {
        JoinPoint point = Factory.makeJP(lambdaStaticPart, this, this, new Object[]{
                volToDstParam,
                sourceVolumeVirtualSizesParam,
                finalErrParam,
                createdVolumesParam,
                volumeMappingDictParam,
                volToAllocate,
                completion
        });
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new KvmStorageLiveMigrationFlowChain$1$AjcClosure1(new Object[]{
                this,
                volToDstParam,
                sourceVolumeVirtualSizesParam,
                finalErrParam,
                createdVolumesParam,
                volumeMappingDictParam,
                volToAllocate,
                completion,
                point
        }), point);
    }

    /**
     * Builds a CreateVolumeMsg that copies owner account, size, name and type from the source
     * volume, targets the destination storage mapped to that volume's uuid and carries that
     * storage's provisioning strategy as a tag.
     */
    static final void lambda$0_aroundBody0(KvmStorageLiveMigrationFlowChain$1 flow, Map volToDstParam, Map sourceVolumeVirtualSizesParam, ErrorCode[] finalErrParam, List createdVolumesParam, Map volumeMappingDictParam, VolumeVO volToAllocate, WhileCompletion completion, JoinPoint point) {
        String dstPs = (String) volToDstParam.get(volToAllocate.getUuid());
        CreateVolumeMsg cmsg = new CreateVolumeMsg();
        cmsg.setAccountUuid(flow.chain.acntMngr.getOwnerAccountUuidOfResource(volToAllocate.getUuid()));
        cmsg.setSize(volToAllocate.getSize());
        cmsg.setVmInstanceUuid(flow.chain.msg.getVmInstanceUuid());
        cmsg.setPrimaryStorageUuid(dstPs);
        cmsg.setName(volToAllocate.getName());
        cmsg.setVolumeType(volToAllocate.getType().toString());

        String volumeProvisioningStrategy = PrimaryStorageProvisioningStrategyGetter.get(dstPs);
        // The list holds a single tag, whose token value is the strategy returned for dstPs.
        cmsg.setSystemTags(asList(
                VolumeSystemTags.VOLUME_PROVISIONING_STRATEGY.instantiateTag(
                        map(e(VolumeSystemTags.VOLUME_PROVISIONING_STRATEGY_TOKEN, volumeProvisioningStrategy))
                )
        ));

        // Each registered extension can veto: the first non-null ErrorCode is stored in the shared
        // slot, allDone ends the loop and the method returns without sending, so the done handler
        // fails the flow.
        for (KvmStorageLiveMigrationExtensionPoint ext : flow.chain.pluginRgty.getExtensionList(KvmStorageLiveMigrationExtensionPoint.class)) {
            ErrorCode allowed = ext.preCreateTemporaryVolume(cmsg, volToAllocate, sourceVolumeVirtualSizesParam);
            if (allowed != null) {
                finalErrParam[0] = allowed;
                completion.allDone();
                return;
            }
        }

        // Sent to the local volume service; the callback gets the error slot, completion, created
        // list, this volume and mapping dict to record the outcome and move the loop on.
        flow.chain.bus.makeLocalServiceId(cmsg, "volume");
        flow.chain.bus.send(cmsg, new KvmStorageLiveMigrationFlowChain$1$1(flow, completion, new AsyncBackup[0],
                finalErrParam, completion, createdVolumesParam, volToAllocate, volumeMappingDictParam));
    }

    private static void preClinit() {
        // Runs once from the static initializer; lambda$0 relies on lambdaStaticPart already being
        // set.
        Factory factory = new Factory("KvmStorageLiveMigrationFlowChain.java", KvmStorageLiveMigrationFlowChain$1.class);
        lambdaStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.migration.KvmStorageLiveMigrationFlowChain$1",
                        "java.util.Map:java.util.Map:[Lorg.fenlario.header.errorcode.ErrorCode;:java.util.List:java.util.Map:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:arg2:arg3:arg4:volumeVO:whileCompletion", "", "void"), 239);
    }
}
