/*
 * Receives every message addressed to the mevoco service and routes it by type through two
 * instanceof chains, one for API messages and one for local ones, with anything unmatched handed
 * to the storage migration handler. Most handlers follow the same pattern: handle(X) builds a
 * closure and a join point and runs the static handle_aroundBodyN body inside AsyncSafeAspect.
 * Each body either forwards the message to the VM or volume service that owns the uuid it names,
 * or builds flow chains and While loops whose callbacks reply or publish events. The join point
 * static parts are filled once by ajc$preClinit in the static initializer and must exist before
 * any wrapper runs. The create-from-templated-VM flows share one
 * CreateVmInstanceFromTemplatedVmInstanceChunk per request.
 */
package org.fenlario.mevoco;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.APIIsOpensourceVersionMsg;
import org.fenlario.header.APIIsOpensourceVersionReply;
import org.fenlario.header.AbstractService;
import org.fenlario.header.cluster.APICreateMiniClusterEvent;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.image.APIGetImageQgaMsg;
import org.fenlario.header.image.APIGetImageQgaReply;
import org.fenlario.header.image.APISetImageQgaEvent;
import org.fenlario.header.image.APISetImageQgaMsg;
import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.APIGetFactoryModeStateMsg;
import org.fenlario.header.managementnode.APIGetFactoryModeStateReply;
import org.fenlario.header.managementnode.APIUpdateFactoryModeStateEvent;
import org.fenlario.header.managementnode.APIUpdateFactoryModeStateMsg;
import org.fenlario.header.managementnode.GetFactoryModeStateMsg;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.UpdateFactoryModeStateMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageOverProvisioningManager;
import org.fenlario.header.storage.snapshot.APICreateVolumesSnapshotMsg;
import org.fenlario.header.vm.APIChangeVmImageMsg;
import org.fenlario.header.vm.APIChangeVmPasswordMsg;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.APICreateTemplatedVmInstanceFromVmInstanceEvent;
import org.fenlario.header.vm.APICreateTemplatedVmInstanceFromVmInstanceMsg;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceEvent;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptMsg;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlMsg;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeMsg;
import org.fenlario.header.vm.APIGetNicQosMsg;
import org.fenlario.header.vm.APIGetVirtualizerInfoMsg;
import org.fenlario.header.vm.APIGetVirtualizerInfoReply;
import org.fenlario.header.vm.APIGetVmEmulatorPinningMsg;
import org.fenlario.header.vm.APIGetVmNumaMsg;
import org.fenlario.header.vm.APIGetVmXmlHookScriptMsg;
import org.fenlario.header.vm.APIGetVmXmlMsg;
import org.fenlario.header.vm.APIGetVmvNUMATopologyMsg;
import org.fenlario.header.vm.APISetNicQosMsg;
import org.fenlario.header.vm.APISetVmCleanTrafficMsg;
import org.fenlario.header.vm.APISetVmEmulatorPinningMsg;
import org.fenlario.header.vm.APISetVmNumaMsg;
import org.fenlario.header.vm.APISetVmSecurityLevelMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlMsg;
import org.fenlario.header.vm.APISyncVmClockMsg;
import org.fenlario.header.vm.ChangeVmPasswordMsg;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.header.vm.SyncVmClockMsg;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO;
import org.fenlario.header.vm.TemplatedVmInstanceCacheVO_;
import org.fenlario.header.vm.VirtualizerInfoInventory;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;
import org.fenlario.header.volume.APIGetVolumeIoThreadPinMsg;
import org.fenlario.header.volume.APIGetVolumeQosMsg;
import org.fenlario.header.volume.APIResizeDataVolumeMsg;
import org.fenlario.header.volume.APIResizeRootVolumeMsg;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;
import org.fenlario.header.volume.APISetVolumeQosMsg;
import org.fenlario.header.volume.APIValidateVolumeSnapshotChainMsg;
import org.fenlario.header.volume.ResizeVolumeMsg;
import org.fenlario.header.volume.VolumeConstant;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeState;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.block.APICreateBlockVolumeEvent;
import org.fenlario.header.volume.block.APICreateBlockVolumeMsg;
import org.fenlario.header.volume.block.APIGetAccessPathMsg;
import org.fenlario.header.volume.block.APIGetAccessPathReply;
import org.fenlario.header.volume.block.BlockVolumeVO;
import org.fenlario.header.volume.block.GetAccessPathMsg;
import org.fenlario.kvm.AddKVMHostMsg;
import org.fenlario.license.compute.usage.LicenseCapability;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Bash;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service of the premium compute API messages. Messages that belong to one VM or one volume are
 * passed on to that resource's service; clone, templated VM, mini cluster, block volume, image
 * QGA and factory mode requests are carried out here. It also joins the clone quota validator,
 * two licence capabilities, the over-provisioning ratio listener and the shareable-volume clean-up
 * on VM destruction and volume detach.
 */
public class MevocoManagerImpl extends AbstractService implements MevocoManager, VmReleaseResourceExtensionPoint,
        AddImageExtensionPoint, HostAfterConnectedExtensionPoint {
    /**
     * Static, so the static handler bodies, which have no instance of their own, can log through
     * it.
     */
    static final CLogger logger = Utils.getLogger(MevocoManagerImpl.class);

    /**
     * Used by getId and as the target service on every management node in the factory-mode loops,
     * so this id must name the same service on each node.
     */
    public static final String SERVICE_ID = "mevoco";

    /**
     * Takes every message that neither instanceof chain recognises, API or local, so unknown types
     * are its concern rather than this class's.
     */
    @Autowired
    private org.fenlario.storage.migration.StorageMigrationBase storageMigration;
    /**
     * Carries all forwarding, replies and event publishes; every handler body reaches it through
     * self because the bodies are static.
     */
    @Autowired
    CloudBus bus;
    /**
     * Used to persist block volume and cache rows and to look up VMs, hosts and NICs by uuid.
     */
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ErrorFacade errf;
    @Autowired
    PluginRegistry pluginRgty;
    /**
     * Used here only to add the image QGA system tag.
     */
    @Autowired
    TagManager tagMgr;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PrimaryStorageOverProvisioningManager ratioMgr;

    /**
     * Shared state of one create-from-templated-VM request: the chain's flows fill and read it.
     */
    static class CreateVmInstanceFromTemplatedVmInstanceChunk {
        /**
         * The API request every flow in the chain reads, including the templated VM uuid and the
         * session.
         */
        final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;
        /**
         * Starts as an empty result object, so flows and handlers can add to or read it without a
         * null check.
         */
        final CloneVmInstanceResults results = new CloneVmInstanceResults();
        /**
         * Left null until a flow in the chain assigns it; code that runs earlier in the chain sees
         * null.
         */
        List<DiskAO> newVolumeDiskAOs;
        /**
         * Set either to the existing cache row found by createCacheForTemplatedVm or to the row
         * MevocoManagerImpl$59 persists after cloning; the rollback of $59 reads it.
         */
        TemplatedVmInstanceCacheVO templatedCache;

        CreateVmInstanceFromTemplatedVmInstanceChunk(APICreateVmInstanceFromTemplatedVmInstanceMsg msg) {
            this.msg = msg;
        }
    }

    /**
     * Static join point parts, one per wrapped method, all assigned in ajc$preClinit;
     * ajc$tjp_handle is shared by every handle overload through jp().
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_handle;
    private static JoinPoint.StaticPart ajc$tjp_doAddHost;
    private static JoinPoint.StaticPart ajc$tjp_access12;
    private static JoinPoint.StaticPart ajc$tjp_doCloneVmInstance;
    private static JoinPoint.StaticPart ajc$tjp_access16;
    private static JoinPoint.StaticPart ajc$tjp_createCache;
    private static JoinPoint.StaticPart ajc$tjp_access15;
    private static JoinPoint.StaticPart ajc$tjp_afterDetachVolume;
    private static JoinPoint.StaticPart ajc$tjp_lambda22;
    private static JoinPoint.StaticPart ajc$tjp_lambda23;

    static {
        // Must run before any wrapper calls Factory.makeJP; the static part fields stay null until
        // ajc$preClinit has assigned them.
        ajc$preClinit();
    }

    @Override
    public String getId() {
        // A local service id, so this node's bus delivers mevoco messages to this instance.
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    /**
     * Keys into LicenseCapability.capabilities; start tests them before building each capability.
     */
    static final String HOST_CAPACITY_CAPABILITY = "mevoco.hostCapacity";
    static final String NOT_COMMUNITY_CAPABILITY = "mevoco.notCommunity";

    /**
     * Registers the licence capabilities and the over-provisioning ratio listener. A capability
     * registers itself by name once per process, so a second start does not build it again.
     */
    @Override
    public boolean start() {
        if (!LicenseCapability.capabilities.containsKey(HOST_CAPACITY_CAPABILITY)) {
            new MevocoManagerImpl$1(this, HOST_CAPACITY_CAPABILITY);
        }
        if (!LicenseCapability.capabilities.containsKey(NOT_COMMUNITY_CAPABILITY)) {
            new MevocoManagerImpl$2(this, NOT_COMMUNITY_CAPABILITY);
        }
        // Installed on every call of start, unlike the two capabilities, which are guarded by the
        // key check above.
        MevocoGlobalConfig.PRIMARY_STORAGE_OVER_PROVISIONING_RATIO.installUpdateExtension(new MevocoManagerImpl$22(this));
        return true;
    }

    @Override
    public boolean stop() {
        // Nothing registered in start is removed here.
        return true;
    }

    /**
     * Static accessor that returns the bus of a given instance.
     */
    static CloudBus _access$0(MevocoManagerImpl self) {
        return self.bus;
    }

    @Override
    public void handleMessage(Message msg) {
        // API and local messages go through separate chains, so a type is reachable only from its
        // own chain; APIChangeVmPasswordMsg takes the API chain while ChangeVmPasswordMsg takes
        // the local one.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * The factory-mode messages handled here arrive from the API handlers of this class on any
     * management node, sent to each node with makeServiceIdByManagementNodeId.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof SyncVmClockMsg) {
            handle((SyncVmClockMsg) msg);
        } else if (msg instanceof SetVmQgaSyncClockTaskMsg) {
            handle((SetVmQgaSyncClockTaskMsg) msg);
        } else if (msg instanceof ResizeVolumeMsg) {
            handle((ResizeVolumeMsg) msg);
        } else if (msg instanceof ChangeVmPasswordMsg) {
            handle((ChangeVmPasswordMsg) msg);
        } else if (msg instanceof UpdateFactoryModeStateMsg) {
            handle((UpdateFactoryModeStateMsg) msg);
        } else if (msg instanceof GetFactoryModeStateMsg) {
            handle((GetFactoryModeStateMsg) msg);
        } else {
            // Fallback for local messages of any other type.
            storageMigration.handleMessage(msg);
        }
    }

    /**
     * Each branch casts to the exact type tested and calls the matching handle overload.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateBlockVolumeMsg) {
            handle((APICreateBlockVolumeMsg) msg);
        } else if (msg instanceof APIGetAccessPathMsg) {
            handle((APIGetAccessPathMsg) msg);
        } else if (msg instanceof APIGetVolumeIoThreadPinMsg) {
            handle((APIGetVolumeIoThreadPinMsg) msg);
        } else if (msg instanceof APISetVolumeIoThreadPinMsg) {
            handle((APISetVolumeIoThreadPinMsg) msg);
        } else if (msg instanceof APIGetVirtualizerInfoMsg) {
            handle((APIGetVirtualizerInfoMsg) msg);
        } else if (msg instanceof APISyncVmClockMsg) {
            handle((APISyncVmClockMsg) msg);
        } else if (msg instanceof APIGetVmEmulatorPinningMsg) {
            handle((APIGetVmEmulatorPinningMsg) msg);
        } else if (msg instanceof APISetVmEmulatorPinningMsg) {
            handle((APISetVmEmulatorPinningMsg) msg);
        } else if (msg instanceof APIGetVmNumaMsg) {
            handle((APIGetVmNumaMsg) msg);
        } else if (msg instanceof APISetVmNumaMsg) {
            handle((APISetVmNumaMsg) msg);
        } else if (msg instanceof APIGetVmvNUMATopologyMsg) {
            handle((APIGetVmvNUMATopologyMsg) msg);
        } else if (msg instanceof APIDeleteVmUserDefinedXmlMsg) {
            handle((APIDeleteVmUserDefinedXmlMsg) msg);
        } else if (msg instanceof APISetVmUserDefinedXmlMsg) {
            handle((APISetVmUserDefinedXmlMsg) msg);
        } else if (msg instanceof APIGetVmXmlMsg) {
            handle((APIGetVmXmlMsg) msg);
        } else if (msg instanceof APIDeleteVmUserDefinedXmlHookScriptMsg) {
            handle((APIDeleteVmUserDefinedXmlHookScriptMsg) msg);
        } else if (msg instanceof APISetVmUserDefinedXmlHookScriptMsg) {
            handle((APISetVmUserDefinedXmlHookScriptMsg) msg);
        } else if (msg instanceof APIGetVmXmlHookScriptMsg) {
            handle((APIGetVmXmlHookScriptMsg) msg);
        } else if (msg instanceof APISetVmSecurityLevelMsg) {
            handle((APISetVmSecurityLevelMsg) msg);
        } else if (msg instanceof APISetVmCleanTrafficMsg) {
            handle((APISetVmCleanTrafficMsg) msg);
        } else if (msg instanceof APIChangeVmImageMsg) {
            handle((APIChangeVmImageMsg) msg);
        } else if (msg instanceof APIGetImageCandidatesForVmToChangeMsg) {
            handle((APIGetImageCandidatesForVmToChangeMsg) msg);
        } else if (msg instanceof APIIsOpensourceVersionMsg) {
            handle((APIIsOpensourceVersionMsg) msg);
        } else if (msg instanceof APICreateVolumesSnapshotMsg) {
            handle((APICreateVolumesSnapshotMsg) msg);
        } else if (msg instanceof APICreateMiniClusterMsg) {
            handle((APICreateMiniClusterMsg) msg);
        } else if (msg instanceof APIGetImageQgaMsg) {
            handle((APIGetImageQgaMsg) msg);
        } else if (msg instanceof APISetImageQgaMsg) {
            handle((APISetImageQgaMsg) msg);
        } else if (msg instanceof APISetNicQosMsg) {
            handle((APISetNicQosMsg) msg);
        } else if (msg instanceof APIGetNicQosMsg) {
            handle((APIGetNicQosMsg) msg);
        } else if (msg instanceof APIDeleteVolumeQosMsg) {
            handle((APIDeleteVolumeQosMsg) msg);
        } else if (msg instanceof APIResizeRootVolumeMsg) {
            handle((APIResizeRootVolumeMsg) msg);
        } else if (msg instanceof APIResizeDataVolumeMsg) {
            handle((APIResizeDataVolumeMsg) msg);
        } else if (msg instanceof APISetVolumeQosMsg) {
            handle((APISetVolumeQosMsg) msg);
        } else if (msg instanceof APIGetVolumeQosMsg) {
            handle((APIGetVolumeQosMsg) msg);
        } else if (msg instanceof APIValidateVolumeSnapshotChainMsg) {
            handle((APIValidateVolumeSnapshotChainMsg) msg);
        } else if (msg instanceof APIChangeVmPasswordMsg) {
            handle((APIChangeVmPasswordMsg) msg);
        } else if (msg instanceof APICloneVmInstanceMsg) {
            handle((APICloneVmInstanceMsg) msg);
        } else if (msg instanceof APICreateTemplatedVmInstanceFromVmInstanceMsg) {
            handle((APICreateTemplatedVmInstanceFromVmInstanceMsg) msg);
        } else if (msg instanceof APICreateVmInstanceFromTemplatedVmInstanceMsg) {
            handle((APICreateVmInstanceFromTemplatedVmInstanceMsg) msg);
        } else if (msg instanceof APIUpdateFactoryModeStateMsg) {
            handle((APIUpdateFactoryModeStateMsg) msg);
        } else if (msg instanceof APIGetFactoryModeStateMsg) {
            handle((APIGetFactoryModeStateMsg) msg);
        } else {
            // Fallback for API messages not listed above.
            storageMigration.handleMessage(msg);
        }
    }

    /**
     * Runs a message handler body inside AsyncSafeAspect: an exception it throws answers the
     * message (the join point's argument) with the error.
     */
    private void messageSafe(org.aspectj.runtime.internal.AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    /**
     * Builds a join point on ajc$tjp_handle with this instance as both this and target and the
     * message as its argument; every handle(X) calls it twice, once for the closure state and once
     * for the advice.
     */
    private JoinPoint jp(Object msg) {
        return Factory.makeJP(ajc$tjp_handle, this, this, msg);
    }

    /**
     * Hands a message to the service of the VM it names.
     */
    private void passToVm(Message msg, String vmUuid) {
        // The service instance is picked from the VM uuid, so the message reaches whichever
        // service owns that VM; no reply is sent here, leaving the answer to the receiver.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, vmUuid);
        bus.send(msg);
    }

    /**
     * Hands a message to the service of the volume it names.
     */
    private void passToVolume(Message msg, String volumeUuid) {
        // Same routing keyed on the volume uuid; this service sends no reply of its own.
        bus.makeTargetServiceIdByResourceUuid(msg, VolumeConstant.SERVICE_ID, volumeUuid);
        bus.send(msg);
    }

    // ---- VM resource release, shareable volumes, images and hosts --------------------------

    @Override
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        // The closure carries this, spec, completion and the join point, and the aspect runs
        // releaseVmResource_aroundBody0 from it.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure1(new Object[]{this, spec, completion, point}), point);
    }

    /**
     * A destroyed VM leaves its shareable data volumes; other operations release nothing here.
     */
    static final void releaseVmResource_aroundBody0(MevocoManagerImpl self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Only destruction triggers the detach; every operation, Destroy included, ends in
        // completion.success.
        if (spec.getCurrentVmOperation() == VmInstanceConstant.VmOperation.Destroy) {
            // Runs before success is called, so the reference rows are gone by the time the
            // release completes.
            self.detachShareableDataVolumeOnVmDestroyed(spec.getVmInventory().getUuid());
        }
        completion.success();
    }

    void detachShareableDataVolumeOnVmDestroyed(String vmUuid) {
        // No completion is involved, and this wrapper goes through LogSafeAspect rather than
        // AsyncSafeAspect.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, vmUuid);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoManagerImpl$AjcClosure3(new Object[]{this, vmUuid, point}), point);
    }

    static final void detachShareableDataVolumeOnVmDestroyed_aroundBody2(MevocoManagerImpl self, String vmUuid) {
        // The volume uuids are read first so the log line can list them; the delete then removes
        // every reference row of this VM in one statement, so a VM that shares volumes A and B
        // loses both rows and the log shows [A, B].
        List<String> volUuids = Q.New(ShareableVolumeVmInstanceRefVO.class)
                .select(ShareableVolumeVmInstanceRefVO_.volumeUuid)
                .eq(ShareableVolumeVmInstanceRefVO_.vmInstanceUuid, vmUuid).listValues();
        // With no reference rows, neither the delete nor the log line runs.
        if (volUuids.isEmpty()) {
            return;
        }
        SQL.New(ShareableVolumeVmInstanceRefVO.class).eq(ShareableVolumeVmInstanceRefVO_.vmInstanceUuid, vmUuid).delete();
        logger.debug(String.format("detached shareable volumes%s from the destroyed vm[uuid:%s]", volUuids, vmUuid));
    }

    public void afterDetachVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion) {
        // Wraps the detach hook in AsyncSafeAspect with vm, volume and completion as the join
        // point arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_afterDetachVolume, this, this, new Object[]{vm, volume, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure137(new Object[]{this, vm, volume, completion, point}), point);
    }

    /**
     * A shareable volume keeps one reference row per VM; detaching removes this VM's row only.
     */
    static final void afterDetachVolume_aroundBody136(MevocoManagerImpl self, VmInstanceInventory vm, VolumeInventory volume, Completion completion, JoinPoint point) {
        // A volume that is not shareable has no reference rows, so nothing is deleted; the
        // completion succeeds in both cases.
        if (volume.isShareable()) {
            SQL.New(ShareableVolumeVmInstanceRefVO.class)
                    .eq(ShareableVolumeVmInstanceRefVO_.volumeUuid, volume.getUuid())
                    .eq(ShareableVolumeVmInstanceRefVO_.vmInstanceUuid, vm.getUuid()).delete();
        }
        completion.success();
    }

    /**
     * Logs the new image: it has no cache on any host yet.
     */
    @Override
    public void afterAddImage(ImageInventory img) {
        // Wrapped in LogSafeAspect, like the other extension hooks that take no completion.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, img);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoManagerImpl$AjcClosure5(new Object[]{this, img, point}), point);
    }

    static final void afterAddImage_aroundBody4(MevocoManagerImpl self, ImageInventory img) {
        logger.debug(String.format("image[uuid:%s, name:%s] added, not cached on any host yet", img.getUuid(), img.getName()));
    }

    /**
     * Lists the Ready templates and ISOs that the connected host has not cached yet.
     */
    @Override
    public void afterHostConnected(HostInventory host) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, host);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoManagerImpl$AjcClosure7(new Object[]{this, host, point}), point);
    }

    static final void afterHostConnected_aroundBody6(MevocoManagerImpl self, HostInventory host) {
        // The list is only counted for the log line and is not used further; an empty list logs
        // nothing.
        List<ImageInventory> images = new MevocoManagerImpl$42(self, host.getUuid()).call();
        if (!images.isEmpty()) {
            logger.debug(String.format("host[uuid:%s] has no cache of %d ready images", host.getUuid(), images.size()));
        }
    }

    // ---- block volumes -----------------------------------------------------------------------

    private void handle(APICreateBlockVolumeMsg msg) {
        // Wraps the body in messageSafe with a join point built on the shared handle signature.
        messageSafe(new MevocoManagerImpl$AjcClosure11(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * The block volume row is written first; BlockVolumeCreateCallBack removes it again when the
     * primary storage fails to instantiate it.
     */
    static final void handle_aroundBody10(MevocoManagerImpl self, APICreateBlockVolumeMsg msg, JoinPoint point) {
        APICreateBlockVolumeEvent evt = new APICreateBlockVolumeEvent(msg.getId());
        BlockVolumeVO vo = new BlockVolumeVO();
        // The caller may choose the uuid through resourceUuid; if it is null, a fresh one comes
        // from Platform.getUuid().
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setSize(msg.getSize());
        vo.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        vo.setType(VolumeType.Data);
        // The row is written in Creating status before the storage is asked, so the inventory sent
        // below already carries the uuid and size.
        vo.setStatus(VolumeStatus.Creating);
        vo.setState(VolumeState.Enabled);
        // vo is replaced by the refreshed entity, so the inventory built from it reflects what the
        // database stored.
        vo = self.dbf.persistAndRefresh(vo);

        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        imsg.setVolume(VolumeInventory.valueOf(vo));
        // Routed to the primary storage service chosen by the storage uuid in the request.
        self.bus.makeTargetServiceIdByResourceUuid(imsg, "storage.primary", msg.getPrimaryStorageUuid());
        // The event is only created here; this body returns before the storage answers, and
        // BlockVolumeCreateCallBack receives both the row and the event.
        self.bus.send(imsg, new BlockVolumeCreateCallBack(self, msg, new AsyncBackup[0], vo, evt));
    }

    private void handle(APIGetAccessPathMsg msg) {
        // The reply is made before sending and handed, together with the API message, to
        // AccessPathReplyCallBack, which answers once the primary storage replies.
        APIGetAccessPathReply reply = new APIGetAccessPathReply();
        GetAccessPathMsg gmsg = new GetAccessPathMsg();
        gmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.primary", msg.getPrimaryStorageUuid());
        bus.send(gmsg, new AccessPathReplyCallBack(this, msg, new AsyncBackup[0], reply, msg));
    }

    // ---- messages of one volume --------------------------------------------------------------

    private void handle(APIGetVolumeIoThreadPinMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure13(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody12(MevocoManagerImpl self, APIGetVolumeIoThreadPinMsg msg, JoinPoint point) {
        // IO thread pinning is read from the volume's own service, found by the volume uuid.
        self.passToVolume(msg, msg.getVolumeUuid());
    }

    private void handle(APISetVolumeIoThreadPinMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure15(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody14(MevocoManagerImpl self, APISetVolumeIoThreadPinMsg msg, JoinPoint point) {
        self.passToVolume(msg, msg.getVolumeUuid());
    }

    private void handle(ResizeVolumeMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure35(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody34(MevocoManagerImpl self, ResizeVolumeMsg msg, JoinPoint point) {
        // The local resize message is routed exactly like the API resize messages, by volume uuid.
        self.passToVolume(msg, msg.getVolumeUuid());
    }

    private void handle(APICreateVolumesSnapshotMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure61(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * The group snapshot is taken by the service of the first volume named, which locks the VM
     * for the others.
     */
    static final void handle_aroundBody60(MevocoManagerImpl self, APICreateVolumesSnapshotMsg msg, JoinPoint point) {
        self.passToVolume(msg, msg.getVolumeUuid());
    }

    private void handle(APIDeleteVolumeQosMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure103(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody102(MevocoManagerImpl self, APIDeleteVolumeQosMsg msg, JoinPoint point) {
        // In the volume QoS, resize and QoS-query messages below, getUuid names the volume.
        self.passToVolume(msg, msg.getUuid());
    }

    private void handle(APIResizeRootVolumeMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure105(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody104(MevocoManagerImpl self, APIResizeRootVolumeMsg msg, JoinPoint point) {
        self.passToVolume(msg, msg.getUuid());
    }

    private void handle(APIResizeDataVolumeMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure107(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody106(MevocoManagerImpl self, APIResizeDataVolumeMsg msg, JoinPoint point) {
        self.passToVolume(msg, msg.getUuid());
    }

    private void handle(APISetVolumeQosMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure109(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody108(MevocoManagerImpl self, APISetVolumeQosMsg msg, JoinPoint point) {
        self.passToVolume(msg, msg.getUuid());
    }

    private void handle(APIValidateVolumeSnapshotChainMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure111(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody110(MevocoManagerImpl self, APIValidateVolumeSnapshotChainMsg msg, JoinPoint point) {
        // Snapshot chain validation is done by the volume's service; the VM is not involved in the
        // routing.
        self.passToVolume(msg, msg.getVolumeUuid());
    }

    private void handle(APIGetVolumeQosMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure115(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody114(MevocoManagerImpl self, APIGetVolumeQosMsg msg, JoinPoint point) {
        self.passToVolume(msg, msg.getUuid());
    }

    // ---- messages of one VM ------------------------------------------------------------------

    private void handle(APIGetVirtualizerInfoMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure17(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * Answers from the records: each VM or host named reports the hypervisor it runs on. Unknown
     * uuids are left out.
     */
    static final void handle_aroundBody16(MevocoManagerImpl self, APIGetVirtualizerInfoMsg msg, JoinPoint point) {
        // For example, uuids [vm1, host1, unknown] give two inventories, vm1 with the VM's
        // hypervisor type and host1 with the host's, in request order.
        APIGetVirtualizerInfoReply reply = new APIGetVirtualizerInfoReply();
        List<VirtualizerInfoInventory> infos = new ArrayList<>();
        for (String uuid : msg.getUuids()) {
            // The VM lookup comes first; a uuid found as a VM skips the host lookup through the
            // continue below.
            VmInstanceVO vm = self.dbf.findByUuid(uuid, VmInstanceVO.class);
            if (vm != null) {
                VirtualizerInfoInventory inv = new VirtualizerInfoInventory();
                inv.setUuid(uuid);
                inv.setVirtualizer(vm.getHypervisorType());
                infos.add(inv);
                continue;
            }
            org.fenlario.header.host.HostVO host = self.dbf.findByUuid(uuid, org.fenlario.header.host.HostVO.class);
            if (host != null) {
                VirtualizerInfoInventory inv = new VirtualizerInfoInventory();
                inv.setUuid(uuid);
                inv.setVirtualizer(host.getHypervisorType());
                infos.add(inv);
            }
        }
        // A request whose uuids match nothing still gets a reply, with an empty list.
        reply.setInventories(infos);
        self.bus.reply(msg, reply);
    }

    private void handle(APISyncVmClockMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure19(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody18(MevocoManagerImpl self, APISyncVmClockMsg msg, JoinPoint point) {
        // The API clock sync, the local clock sync and the QGA clock task all go to the same VM
        // service, keyed by the VM uuid.
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(SyncVmClockMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure21(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody20(MevocoManagerImpl self, SyncVmClockMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(SetVmQgaSyncClockTaskMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure23(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody22(MevocoManagerImpl self, SetVmQgaSyncClockTaskMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APIGetVmEmulatorPinningMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure25(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody24(MevocoManagerImpl self, APIGetVmEmulatorPinningMsg msg, JoinPoint point) {
        // For the emulator pinning, NUMA and topology messages below, getUuid names the VM.
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(APISetVmEmulatorPinningMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure27(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody26(MevocoManagerImpl self, APISetVmEmulatorPinningMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(APIGetVmNumaMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure29(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody28(MevocoManagerImpl self, APIGetVmNumaMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(APISetVmNumaMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure31(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody30(MevocoManagerImpl self, APISetVmNumaMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(APIGetVmvNUMATopologyMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure33(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody32(MevocoManagerImpl self, APIGetVmvNUMATopologyMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(ChangeVmPasswordMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure37(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody36(MevocoManagerImpl self, ChangeVmPasswordMsg msg, JoinPoint point) {
        // The local password message takes the same route as its API counterpart.
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APIDeleteVmUserDefinedXmlMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure39(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody38(MevocoManagerImpl self, APIDeleteVmUserDefinedXmlMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APISetVmUserDefinedXmlMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure41(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody40(MevocoManagerImpl self, APISetVmUserDefinedXmlMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APIGetVmXmlMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure43(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody42(MevocoManagerImpl self, APIGetVmXmlMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APIDeleteVmUserDefinedXmlHookScriptMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure45(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody44(MevocoManagerImpl self, APIDeleteVmUserDefinedXmlHookScriptMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APISetVmUserDefinedXmlHookScriptMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure47(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody46(MevocoManagerImpl self, APISetVmUserDefinedXmlHookScriptMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APIGetVmXmlHookScriptMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure49(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody48(MevocoManagerImpl self, APIGetVmXmlHookScriptMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APISetVmSecurityLevelMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure51(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody50(MevocoManagerImpl self, APISetVmSecurityLevelMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(APISetVmCleanTrafficMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure53(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody52(MevocoManagerImpl self, APISetVmCleanTrafficMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getUuid());
    }

    private void handle(APIChangeVmImageMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure55(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody54(MevocoManagerImpl self, APIChangeVmImageMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APIGetImageCandidatesForVmToChangeMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure57(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody56(MevocoManagerImpl self, APIGetImageCandidatesForVmToChangeMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    private void handle(APISetNicQosMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure101(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * NIC QoS is kept by the VM that owns the NIC.
     */
    static final void handle_aroundBody100(MevocoManagerImpl self, APISetNicQosMsg msg, JoinPoint point) {
        // The NIC row only supplies the owning VM's uuid; the message then goes to that VM's
        // service, not to any NIC-level service.
        VmNicVO nic = self.dbf.findByUuid(msg.getUuid(), VmNicVO.class);
        self.passToVm(msg, nic.getVmInstanceUuid());
    }

    private void handle(APIGetNicQosMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure113(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody112(MevocoManagerImpl self, APIGetNicQosMsg msg, JoinPoint point) {
        // Same owner lookup as the NIC QoS update.
        VmNicVO nic = self.dbf.findByUuid(msg.getUuid(), VmNicVO.class);
        self.passToVm(msg, nic.getVmInstanceUuid());
    }

    private void handle(APIChangeVmPasswordMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure117(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody116(MevocoManagerImpl self, APIChangeVmPasswordMsg msg, JoinPoint point) {
        self.passToVm(msg, msg.getVmInstanceUuid());
    }

    // ---- version, image QGA --------------------------------------------------------------------

    private void handle(APIIsOpensourceVersionMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure59(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * This service ships only with the premium modules, so whoever answers here is not the open
     * source version.
     */
    static final void handle_aroundBody58(MevocoManagerImpl self, APIIsOpensourceVersionMsg msg, JoinPoint point) {
        APIIsOpensourceVersionReply reply = new APIIsOpensourceVersionReply();
        reply.setOpensource(false);
        self.bus.reply(msg, reply);
    }

    private void handle(APIGetImageQgaMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure71(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody70(MevocoManagerImpl self, APIGetImageQgaMsg msg, JoinPoint point) {
        APIGetImageQgaReply reply = new APIGetImageQgaReply();
        // Tag presence is the whole answer: an image without the tag reports false.
        reply.setEnable(MevocoSystemTags.IMAGE_INJECT_QEMUGA.hasTag(msg.getUuid(), ImageVO.class));
        self.bus.reply(msg, reply);
    }

    private void handle(APISetImageQgaMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure73(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * The QGA flag of an image is its inject-qemuga system tag: present means enabled.
     */
    static final void handle_aroundBody72(MevocoManagerImpl self, APISetImageQgaMsg msg, JoinPoint point) {
        APISetImageQgaEvent evt = new APISetImageQgaEvent(msg.getId());
        if (msg.isEnable()) {
            // The check keeps a second identical tag from being created when the feature is
            // enabled twice.
            if (!MevocoSystemTags.IMAGE_INJECT_QEMUGA.hasTag(msg.getUuid(), ImageVO.class)) {
                // The tag is created from the tag format and typed by the ImageVO simple name, the
                // same resource type that hasTag checks above.
                self.tagMgr.createNonInherentSystemTag(msg.getUuid(), MevocoSystemTags.IMAGE_INJECT_QEMUGA.getTagFormat(), ImageVO.class.getSimpleName());
            }
        } else {
            // Disabling deletes the tag without first checking that it exists.
            MevocoSystemTags.IMAGE_INJECT_QEMUGA.delete(msg.getUuid(), ImageVO.class);
        }
        // The event is published in both branches and carries no error from this body.
        self.bus.publish(evt);
    }

    // ---- mini cluster -------------------------------------------------------------------------

    private void handle(APICreateMiniClusterMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure65(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * One chain creates the cluster, then adds a host at each distinct management IP; a failure
     * deletes what was created.
     */
    static final void handle_aroundBody64(MevocoManagerImpl self, APICreateMiniClusterMsg msg, JoinPoint point) {
        APICreateMiniClusterEvent evt = new APICreateMiniClusterEvent(msg.getId());
        // The HashSet drops repeated addresses and does not keep their order; three entries with
        // one repeated give two hosts.
        Set<String> ips = new HashSet<>(msg.getHostManagementIps());
        // A share flow chain; the flow receives the request, the address set and the event, so
        // publishing the event is left to the flow.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-mini-cluster-%s", msg.getName()));
        chain.then(new MevocoManagerImpl$49(self, msg, ips, evt)).start();
    }

    static void access$12(MevocoManagerImpl self, String ip, String clusterUuid, APICreateMiniClusterMsg msg,
                          ConcurrentLinkedQueue queue, ErrorCodeList errList, WhileCompletion completion) {
        // A method-call join point with no this or target, because the entry is static; the self
        // instance travels in the argument array.
        JoinPoint point = Factory.makeJP(ajc$tjp_access12, null, null, new Object[]{self, ip, clusterUuid, msg, queue, errList, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure139(new Object[]{self, ip, clusterUuid, msg, queue, errList, completion, point}), point);
    }

    static final void access$12_aroundBody138(MevocoManagerImpl self, String ip, String clusterUuid, APICreateMiniClusterMsg msg,
                                              ConcurrentLinkedQueue queue, ErrorCodeList errList, WhileCompletion completion, JoinPoint point) {
        // doAddHost is itself wrapped, so this body runs inside two AsyncSafeAspect arounds, one
        // for the call and one for the execution.
        self.doAddHost(ip, clusterUuid, msg, queue, errList, completion);
    }

    private void doAddHost(String ip, String clusterUuid, APICreateMiniClusterMsg msg, ConcurrentLinkedQueue queue,
                           ErrorCodeList errList, WhileCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_doAddHost, this, this, new Object[]{ip, clusterUuid, msg, queue, errList, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure63(new Object[]{this, ip, clusterUuid, msg, queue, errList, completion, point}), point);
    }

    /**
     * Adds the KVM host at ip to the new cluster with the request's SSH credentials.
     */
    static final void doAddHost_aroundBody62(MevocoManagerImpl self, String ip, String clusterUuid, APICreateMiniClusterMsg msg,
                                            ConcurrentLinkedQueue queue, ErrorCodeList errList, WhileCompletion completion, JoinPoint point) {
        AddKVMHostMsg amsg = new AddKVMHostMsg();
        // The host's name is its management address.
        amsg.setName(ip);
        amsg.setManagementIp(ip);
        amsg.setClusterUuid(clusterUuid);
        amsg.setUsername(msg.getUsername());
        amsg.setPassword(msg.getPassword());
        amsg.setSshPort(msg.getSshPort());
        // The caller's account uuid is passed on to the host message, taken from the mini-cluster
        // request's session.
        amsg.setAccountUuid(msg.getSession().getAccountUuid());
        // Sent to this node's host service by local service id; no host uuid exists yet to route
        // by.
        self.bus.makeLocalServiceId(amsg, "host");
        // AddHostCallBack receives the queue, the error list and the loop completion, so each
        // host's outcome is recorded there and the loop advances from its reply.
        self.bus.send(amsg, new AddHostCallBack(self, completion, new AsyncBackup[0], queue, completion, errList));
    }

    // ---- clone and templated VMs --------------------------------------------------------------

    private void handle(APICloneVmInstanceMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure119(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    static final void handle_aroundBody118(MevocoManagerImpl self, APICloneVmInstanceMsg msg, JoinPoint point) {
        // The API fields are copied into an internal CloneVmInstanceMsg, so doCloneVmInstance
        // serves API clones, templated VM creation and cache clones from MevocoManagerImpl$59
        // alike.
        CloneVmInstanceMsg cmsg = new CloneVmInstanceMsg();
        cmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        cmsg.setNames(msg.getNames());
        cmsg.setStrategy(msg.getStrategy());
        cmsg.setHostUuid(msg.getHostUuid());
        cmsg.setSystemTags(msg.getSystemTags());
        cmsg.setSession(msg.getSession());
        // MevocoManagerImpl$50 receives the clone results and answers the API message.
        self.doCloneVmInstance(cmsg, new MevocoManagerImpl$50(self, msg, new AsyncBackup[0], msg));
    }

    static void access$16(MevocoManagerImpl self, CloneVmInstanceMsg msg, ReturnValueCompletion completion) {
        // Static entry to doCloneVmInstance, used by MevocoManagerImpl$59; like access$12 it adds
        // a call join point ahead of the execution one.
        JoinPoint point = Factory.makeJP(ajc$tjp_access16, null, null, new Object[]{self, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure143(new Object[]{self, msg, completion, point}), point);
    }

    static final void access$16_aroundBody142(MevocoManagerImpl self, CloneVmInstanceMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        self.doCloneVmInstance(msg, completion);
    }

    private void doCloneVmInstance(CloneVmInstanceMsg msg, ReturnValueCompletion<CloneVmInstanceResults> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_doCloneVmInstance, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure121(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The clone runs as one share-flow chain: clone, stop the paused clones, delete the temporary
     * images, flatten.
     */
    static final void doCloneVmInstance_aroundBody120(MevocoManagerImpl self, CloneVmInstanceMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("clone-vm-instance-%s", msg.getVmInstanceUuid()));
        // MevocoManagerImpl$51 holds the request and the completion; the completion receives the
        // CloneVmInstanceResults when the chain ends.
        chain.then(new MevocoManagerImpl$51(self, msg, completion)).start();
    }

    private void handle(APICreateTemplatedVmInstanceFromVmInstanceMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure123(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * A templated VM is one stopped clone of the VM, recorded under the clone's uuid.
     */
    static final void handle_aroundBody122(MevocoManagerImpl self, APICreateTemplatedVmInstanceFromVmInstanceMsg msg, JoinPoint point) {
        APICreateTemplatedVmInstanceFromVmInstanceEvent evt = new APICreateTemplatedVmInstanceFromVmInstanceEvent(msg.getId());
        CloneVmInstanceMsg cmsg = new CloneVmInstanceMsg();
        cmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        // A singleton list asks for exactly one clone, named after the requested templated VM
        // name.
        cmsg.setNames(Collections.singletonList(msg.getName()));
        cmsg.setStrategy(VmCreationStrategy.CreateStopped.toString());
        // System tags pass through, but no host uuid is set, unlike the API clone path.
        cmsg.setSystemTags(msg.getSystemTags());
        cmsg.setSession(msg.getSession());
        // MevocoManagerImpl$52 receives the event and the request and publishes the outcome.
        self.doCloneVmInstance(cmsg, new MevocoManagerImpl$52(self, msg, new AsyncBackup[0], evt, msg));
    }

    private void handle(APICreateVmInstanceFromTemplatedVmInstanceMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure125(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * Flows in order: make sure the templated VM has a cache, clone the new VMs, add their extra
     * disks, start them when asked.
     */
    static final void handle_aroundBody124(MevocoManagerImpl self, APICreateVmInstanceFromTemplatedVmInstanceMsg msg, JoinPoint point) {
        APICreateVmInstanceFromTemplatedVmInstanceEvent evt = new APICreateVmInstanceFromTemplatedVmInstanceEvent(msg.getId());
        // One chunk per request, so concurrent requests on the same templated VM never share
        // state.
        CreateVmInstanceFromTemplatedVmInstanceChunk chunk = new CreateVmInstanceFromTemplatedVmInstanceChunk(msg);
        // A simple flow chain, so flows pass data only through the chunk they are given.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-vm-from-templated-vm-%s", msg.getTemplatedVmInstanceUuid()));
        // The done handler gets the chunk to read the results, while the error handler gets only
        // the event, since a failed run has nothing to report.
        chain.then(new MevocoManagerImpl$53(self, msg, chunk))
                .then(new MevocoManagerImpl$54(self, msg, chunk))
                .then(new MevocoManagerImpl$55(self, chunk))
                .then(new StartVmInstanceFlow(self, msg, chunk))
                .done(new VmInstanceCreatedHandler(self, msg, new AsyncBackup[0], evt, chunk))
                .error(new VmInstanceCreateFailedHandler(self, msg, new AsyncBackup[0], evt))
                .start();
    }

    /**
     * Static entry that reaches the private createCacheForTemplatedVm with an extra call join
     * point.
     */
    static void access$15(MevocoManagerImpl self, CreateVmInstanceFromTemplatedVmInstanceChunk chunk, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_access15, null, null, new Object[]{self, chunk, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure141(new Object[]{self, chunk, completion, point}), point);
    }

    static final void access$15_aroundBody140(MevocoManagerImpl self, CreateVmInstanceFromTemplatedVmInstanceChunk chunk, Completion completion, JoinPoint point) {
        self.createCacheForTemplatedVm(chunk, completion);
    }

    private void createCacheForTemplatedVm(CreateVmInstanceFromTemplatedVmInstanceChunk chunk, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_createCache, this, this, chunk, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure127(new Object[]{this, chunk, completion, point}), point);
    }

    /**
     * A templated VM gets one cache VM, made on first use; later requests find its row and go
     * on.
     */
    static final void createCacheForTemplatedVm_aroundBody126(MevocoManagerImpl self, CreateVmInstanceFromTemplatedVmInstanceChunk chunk, Completion completion, JoinPoint point) {
        // limit(1).find yields one row or null; if more rows exist for the templated VM, any one
        // of them is used.
        TemplatedVmInstanceCacheVO cache = Q.New(TemplatedVmInstanceCacheVO.class)
                .eq(TemplatedVmInstanceCacheVO_.templatedVmInstanceUuid, chunk.msg.getTemplatedVmInstanceUuid())
                .limit(1).find();
        // An existing cache row is taken as is; no clone is made and the outer completion succeeds
        // at once.
        if (cache != null) {
            chunk.templatedCache = cache;
            completion.success();
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-cache-for-templated-vm-%s", chunk.msg.getTemplatedVmInstanceUuid()));
        // A nested chain with a single flow; its done and error handlers hand the outcome to the
        // outer completion.
        chain.then(new MevocoManagerImpl$59(self, chunk))
                .done(new CacheCreatedHandler(completion))
                .error(new CacheFailedHandler(completion))
                .start();
    }

    // ---- factory mode -------------------------------------------------------------------------

    private void handle(APIUpdateFactoryModeStateMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure129(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * Every management node applies the state; the first failure is the event's error.
     */
    static final void handle_aroundBody128(MevocoManagerImpl self, APIUpdateFactoryModeStateMsg msg, JoinPoint point) {
        APIUpdateFactoryModeStateEvent evt = new APIUpdateFactoryModeStateEvent(msg.getId());
        ErrorCodeList errList = new ErrorCodeList();
        // Every management node row is read, this node included; each node applies the state to
        // itself.
        List<ManagementNodeVO> nodes = Q.New(ManagementNodeVO.class).list();
        // While.all calls lambda$22 for each node; FactoryModeUpdatedCompletion runs once every
        // node's completion has been called.
        new While<>(nodes).all((node, completion) -> self.lambda$22(msg, errList, node, completion))
                .run(new FactoryModeUpdatedCompletion(self, msg, evt, errList));
    }

    private void lambda$22(APIUpdateFactoryModeStateMsg msg, ErrorCodeList errList, ManagementNodeVO node, WhileCompletion completion) {
        // The lambda body is wrapped in AsyncSafeAspect with the request, error list, node and
        // completion as arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_lambda22, this, this, new Object[]{msg, errList, node, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure145(new Object[]{this, msg, errList, node, completion, point}), point);
    }

    static final void lambda$22_aroundBody144(MevocoManagerImpl self, APIUpdateFactoryModeStateMsg msg, ErrorCodeList errList,
                                             ManagementNodeVO node, WhileCompletion completion, JoinPoint point) {
        UpdateFactoryModeStateMsg umsg = new UpdateFactoryModeStateMsg();
        umsg.setFactoryModeState(msg.isFactoryModeState());
        // Routed to the mevoco service on that management node, where
        // handle(UpdateFactoryModeStateMsg) applies it.
        self.bus.makeServiceIdByManagementNodeId(umsg, SERVICE_ID, node.getUuid());
        // FactoryModeUpdateCallBack shares errList with the other nodes' callbacks, so all
        // failures gather in one list.
        self.bus.send(umsg, new FactoryModeUpdateCallBack(errList, completion));
    }

    private void handle(UpdateFactoryModeStateMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure131(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * Factory mode on this node is the route to 100.66.66.66: adding it turns the mode on,
     * deleting it turns it off.
     */
    static final void handle_aroundBody130(MevocoManagerImpl self, UpdateFactoryModeStateMsg msg, JoinPoint point) {
        MessageReply reply = new MessageReply();
        // true adds the route, false deletes it.
        boolean on = msg.isFactoryModeState();
        try {
            // A failing script surfaces as an exception whose message goes into the error text.
            new FactoryModeRouteBash(on).execute();
        } catch (Exception e) {
            reply.setError(Platform.operr("failed to %s factory mode on management node[uuid:%s], %s",
                    on ? "enable" : "disable", Platform.getManagementServerId(), e.getMessage()));
        }
        // The reply is sent on both paths, with the error set only when the script failed.
        self.bus.reply(msg, reply);
    }

    private void handle(APIGetFactoryModeStateMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure133(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * Asks every management node; MevocoManagerImpl$68 answers once all have replied.
     */
    static final void handle_aroundBody132(MevocoManagerImpl self, APIGetFactoryModeStateMsg msg, JoinPoint point) {
        // The reply is filled and sent by MevocoManagerImpl$68 once the loop ends, not by this
        // body.
        APIGetFactoryModeStateReply reply = new APIGetFactoryModeStateReply();
        List<ManagementNodeVO> nodes = Q.New(ManagementNodeVO.class).list();
        new While<>(nodes).all((node, completion) -> self.lambda$23(node, completion))
                .run(new MevocoManagerImpl$68(self, msg, new AsyncBackup[0], nodes, reply, msg));
    }

    private void lambda$23(ManagementNodeVO node, WhileCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_lambda23, this, this, node, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$AjcClosure147(new Object[]{this, node, completion, point}), point);
    }

    static final void lambda$23_aroundBody146(MevocoManagerImpl self, ManagementNodeVO node, WhileCompletion completion, JoinPoint point) {
        GetFactoryModeStateMsg gmsg = new GetFactoryModeStateMsg();
        // Same per-node routing as the update loop, to handle(GetFactoryModeStateMsg) on that
        // node.
        self.bus.makeServiceIdByManagementNodeId(gmsg, SERVICE_ID, node.getUuid());
        // MevocoManagerImpl$67 gets the loop completion; MevocoManagerImpl$67$AjcClosure1 runs its
        // reply body with the node's reply.
        self.bus.send(gmsg, new MevocoManagerImpl$67(self, completion, new AsyncBackup[0], completion));
    }

    private void handle(GetFactoryModeStateMsg msg) {
        messageSafe(new MevocoManagerImpl$AjcClosure135(new Object[]{this, msg, jp(msg)}), jp(msg));
    }

    /**
     * Succeeds when this node has the factory-mode route, fails otherwise.
     */
    static final void handle_aroundBody134(MevocoManagerImpl self, GetFactoryModeStateMsg msg, JoinPoint point) {
        MessageReply reply = new MessageReply();
        try {
            // Any exception from execute, whatever its cause, produces the same factory-mode-off
            // error.
            new MevocoManagerImpl$69(self).execute();
        } catch (Exception e) {
            reply.setError(Platform.operr("factory mode is off on management node[uuid:%s]", Platform.getManagementServerId()));
        }
        self.bus.reply(msg, reply);
    }

    /**
     * Ends the nested cache chain's success into the outer flow's completion.
     */
    static class CacheCreatedHandler extends FlowDoneHandler {
        private final Completion completion;

        CacheCreatedHandler(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void handle(Map data) {
            completion.success();
        }
    }

    /**
     * Passes the nested chain's error unchanged to the outer completion, failing the outer flow.
     */
    static class CacheFailedHandler extends FlowErrorHandler {
        private final Completion completion;

        CacheFailedHandler(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            completion.fail(errCode);
        }
    }

    /**
     * Publishes the factory-mode update once every management node has answered; the first
     * failure is the event's error.
     */
    static class FactoryModeUpdatedCompletion extends WhileDoneCompletion {
        private final MevocoManagerImpl manager;
        private final APIUpdateFactoryModeStateEvent evt;
        private final ErrorCodeList errList;

        FactoryModeUpdatedCompletion(MevocoManagerImpl manager, APIUpdateFactoryModeStateMsg msg, APIUpdateFactoryModeStateEvent evt, ErrorCodeList errList) {
            super(msg);
            this.manager = manager;
            this.evt = evt;
            this.errList = errList;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // The list passed to done is not read; the shared errList decides. With three nodes of
            // which the second fails, the event carries that error; with two failures, the one
            // added first wins.
            if (!errList.getCauses().isEmpty()) {
                evt.setError(errList.getCauses().get(0));
            }
            manager.bus.publish(evt);
        }
    }

    static class FactoryModeUpdateCallBack extends CloudBusCallBack {
        private final ErrorCodeList errList;
        private final WhileCompletion completion;

        FactoryModeUpdateCallBack(ErrorCodeList errList, WhileCompletion completion) {
            super(completion);
            this.errList = errList;
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            // A failing node only adds its error; done is called on both paths, so the loop never
            // waits on a failed node.
            if (!reply.isSuccess()) {
                errList.getCauses().add(reply.getError());
            }
            completion.done();
        }
    }

    /**
     * Adds (on) or deletes (off) this node's route to 100.66.66.66, the mark of factory mode.
     */
    static class FactoryModeRouteBash extends Bash {
        private final boolean on;

        FactoryModeRouteBash(boolean on) {
            this.on = on;
        }

        @Override
        protected void scripts() {
            setE();
            if (on) {
                // The add runs only when grep -w finds no whole-word match in the route table, so
                // enabling twice does not fail on an existing route.
                sudoRun("ip r | grep -w 100.66.66.66 || ip r add 100.66.66.66/32 dev lo");
            } else {
                // The delete runs only when the route is listed, and the trailing || true makes
                // the line's exit status zero either way, so disabling an absent route does not
                // fail.
                sudoRun("ip r | grep -w 100.66.66.66 && ip r del 100.66.66.66/32 dev lo || true");
            }
        }
    }

    /**
     * Builds every static join point part from a method signature string; instance methods get
     * method-execution parts and the static access entries get method-call parts. ajc$tjp_handle
     * declares a Message parameter and serves every handle overload.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl.class);
        String cls = "org.fenlario.mevoco.MevocoManagerImpl";
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "releaseVmResource", cls,
                "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion", "spec:completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "detachShareableDataVolumeOnVmDestroyed", cls,
                "java.lang.String", "vmUuid", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterAddImage", cls,
                "org.fenlario.header.image.ImageInventory", "img", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterHostConnected", cls,
                "org.fenlario.header.host.HostInventory", "host", "", "void"), 0);
        ajc$tjp_handle = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.message.Message", "msg", "", "void"), 0);
        ajc$tjp_doAddHost = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doAddHost", cls,
                "java.lang.String:java.lang.String:org.fenlario.header.cluster.APICreateMiniClusterMsg:java.util.concurrent.ConcurrentLinkedQueue:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.core.WhileCompletion",
                "ip:clusterUuid:msg:queue:errList:completion", "", "void"), 0);
        ajc$tjp_access12 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$12", cls,
                "org.fenlario.mevoco.MevocoManagerImpl:java.lang.String:java.lang.String:org.fenlario.header.cluster.APICreateMiniClusterMsg:java.util.concurrent.ConcurrentLinkedQueue:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.core.WhileCompletion",
                "self:ip:clusterUuid:msg:queue:errList:completion", "", "void"), 0);
        ajc$tjp_doCloneVmInstance = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doCloneVmInstance", cls,
                "org.fenlario.header.vm.CloneVmInstanceMsg:org.fenlario.header.core.ReturnValueCompletion", "msg:completion", "", "void"), 0);
        ajc$tjp_access16 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$16", cls,
                "org.fenlario.mevoco.MevocoManagerImpl:org.fenlario.header.vm.CloneVmInstanceMsg:org.fenlario.header.core.ReturnValueCompletion",
                "self:msg:completion", "", "void"), 0);
        ajc$tjp_createCache = factory.makeSJP("method-execution", factory.makeMethodSig("2", "createCacheForTemplatedVm", cls,
                "org.fenlario.mevoco.MevocoManagerImpl$CreateVmInstanceFromTemplatedVmInstanceChunk:org.fenlario.header.core.Completion",
                "chunk:completion", "", "void"), 0);
        ajc$tjp_access15 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$15", cls,
                "org.fenlario.mevoco.MevocoManagerImpl:org.fenlario.mevoco.MevocoManagerImpl$CreateVmInstanceFromTemplatedVmInstanceChunk:org.fenlario.header.core.Completion",
                "self:chunk:completion", "", "void"), 0);
        ajc$tjp_afterDetachVolume = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterDetachVolume", cls,
                "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.Completion",
                "vm:volume:completion", "", "void"), 0);
        ajc$tjp_lambda22 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$22", cls,
                "org.fenlario.header.managementnode.APIUpdateFactoryModeStateMsg:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.managementnode.ManagementNodeVO:org.fenlario.header.core.WhileCompletion",
                "msg:errList:node:completion", "", "void"), 0);
        ajc$tjp_lambda23 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$23", cls,
                "org.fenlario.header.managementnode.ManagementNodeVO:org.fenlario.header.core.WhileCompletion",
                "node:completion", "", "void"), 0);
    }
}
