/*
 * Dispatches messages for one VM. After the VM record is reloaded, API messages and internal
 * messages go by type to private handlers, and anything else goes to VmInstanceBase. Most handlers
 * either change the database and system tags directly, when the VM is not running on a host, or
 * send a command to the VM's host over the bus and answer from the host's reply in a numbered
 * callback class. Handlers that must not overlap with the VM's other work are submitted as chain
 * tasks through thdf.chainSubmit. Several API handlers are entered through the LogSafeAspect
 * around advice, using join point static parts that the static initializer sets up.
 */
package org.fenlario.compute.vm;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIChangeVmImageMsg;
import org.fenlario.header.vm.APIChangeVmPasswordEvent;
import org.fenlario.header.vm.APIChangeVmPasswordMsg;
import org.fenlario.header.vm.APIDeleteNicQosEvent;
import org.fenlario.header.vm.APIDeleteNicQosMsg;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlEvent;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptEvent;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptMsg;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlMsg;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeMsg;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeReply;
import org.fenlario.header.vm.APIGetNicQosMsg;
import org.fenlario.header.vm.APIGetNicQosReply;
import org.fenlario.header.vm.APIGetVmEmulatorPinningMsg;
import org.fenlario.header.vm.APIGetVmEmulatorPinningReply;
import org.fenlario.header.vm.APIGetVmInstanceFirstBootDeviceMsg;
import org.fenlario.header.vm.APIGetVmInstanceFirstBootDeviceReply;
import org.fenlario.header.vm.APIGetVmNumaMsg;
import org.fenlario.header.vm.APIGetVmNumaReply;
import org.fenlario.header.vm.APIGetVmXmlMsg;
import org.fenlario.header.vm.APIGetVmXmlReply;
import org.fenlario.header.vm.APIGetVmvNUMATopologyMsg;
import org.fenlario.header.vm.APIGetVmvNUMATopologyReply;
import org.fenlario.header.vm.APISetNicQosEvent;
import org.fenlario.header.vm.APISetNicQosMsg;
import org.fenlario.header.vm.APISetVmCleanTrafficEvent;
import org.fenlario.header.vm.APISetVmCleanTrafficMsg;
import org.fenlario.header.vm.APISetVmEmulatorPinningEvent;
import org.fenlario.header.vm.APISetVmEmulatorPinningMsg;
import org.fenlario.header.vm.APISetVmNumaEvent;
import org.fenlario.header.vm.APISetVmNumaMsg;
import org.fenlario.header.vm.APISetVmQgaMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlEvent;
import org.fenlario.header.vm.APIGetVmXmlHookScriptMsg;
import org.fenlario.header.vm.APIGetVmXmlHookScriptReply;
import org.fenlario.header.vm.APISetVmSecurityLevelEvent;
import org.fenlario.header.vm.APISetVmSecurityLevelMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptEvent;
import org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlMsg;
import org.fenlario.header.vm.APISyncVmClockEvent;
import org.fenlario.header.vm.APISyncVmClockMsg;
import org.fenlario.header.vm.APIUpdateVmNicMacEvent;
import org.fenlario.header.vm.APIUpdateVmNicMacMsg;
import org.fenlario.header.vm.ChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageReply;
import org.fenlario.header.vm.ChangeVmPasswordMsg;
import org.fenlario.header.vm.ChangeVmPasswordReply;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.GetImageCandidatesForVmToChangeMsg;
import org.fenlario.header.vm.GetImageCandidatesForVmToChangeReply;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskReply;
import org.fenlario.header.vm.SyncVmClockMsg;
import org.fenlario.header.vm.SyncVmClockReply;
import org.fenlario.header.vm.VmAccountPerference;
import org.fenlario.header.vm.VmErrors;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeState;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Handles the premium messages of one VM: guest clock sync and the guest agent, NIC QoS, the
 * guest password, changing the root image, the NIC MAC, the clean-traffic filter, emulator
 * pinning, NUMA, the user-defined libvirt XML and its hook script, and the first boot device. The
 * VM service hands it the messages that MevocoVmManagerImpl lists for it.
 */
public class MevocoVmInstanceBase extends VmInstanceBase {
    /**
     * Package visible so the numbered inner classes can log through it; $14$3$1, for example, logs
     * failed volume QoS syncs here.
     */
    static final CLogger logger = Utils.getLogger(MevocoVmInstanceBase.class);

    /**
     * The messages of one VM that this class handles; the VM service routes them here.
     */
    static final Class[] HANDLED_MESSAGES = {
            APISyncVmClockMsg.class, SyncVmClockMsg.class, SetVmQgaSyncClockTaskMsg.class, APISetVmQgaMsg.class,
            APISetNicQosMsg.class, SetVmNicQosMsg.class, APIGetNicQosMsg.class, GetVmNicQosMsg.class, APIDeleteNicQosMsg.class,
            APIChangeVmPasswordMsg.class, ChangeVmPasswordMsg.class,
            APIChangeVmImageMsg.class, ChangeVmImageMsg.class, APIGetImageCandidatesForVmToChangeMsg.class,
            APIUpdateVmNicMacMsg.class, APIGetVmInstanceFirstBootDeviceMsg.class, APISetVmCleanTrafficMsg.class,
            APIGetVmEmulatorPinningMsg.class, APISetVmEmulatorPinningMsg.class,
            APISetVmNumaMsg.class, APIGetVmNumaMsg.class, APIGetVmvNUMATopologyMsg.class,
            APISetVmUserDefinedXmlMsg.class, APIDeleteVmUserDefinedXmlMsg.class, APIGetVmXmlMsg.class,
            APISetVmUserDefinedXmlHookScriptMsg.class, APIDeleteVmUserDefinedXmlHookScriptMsg.class,
            APIGetVmXmlHookScriptMsg.class, APISetVmSecurityLevelMsg.class,
            CloneVmInstanceMsg.class, CloneVmSyncQosMsg.class
    };

    /**
     * The snapshot of one volume of a VM being cloned, the image made of it, and where the
     * volume sat on the VM.
     */
    static class VolumeImageSpec {
        /**
         * Set by putVolumeImageSpec in $13 when the volume's snapshot is taken.
         */
        VolumeSnapshotInventory snapshot;
        /**
         * Filled in by a later clone step; $13$9 reads the uuid and platform of the root volume's
         * image.
         */
        ImageInventory image;
        /**
         * Together with lastAttachDate, this lets the clones' data volumes keep the order they had
         * on the source VM.
         */
        int deviceId;
        Timestamp lastAttachDate;
        /**
         * $13 records Data when the volume record can no longer be found.
         */
        VolumeType type;
        /**
         * Copied from the volume record, or null when the record is gone.
         */
        String volumeQos;
    }

    @Autowired
    ErrorFacade errf;
    @Autowired
    AccountManager acntMgr;
    @Autowired
    TagManager tagMgr;
    @Autowired
    VmInstanceManager vmMgr;
    /**
     * Used only to look up the two clock-sync resource configs before the sync-task chain starts.
     */
    @Autowired
    private ResourceConfigFacade rcf;

    /**
     * One static part per handler that is entered through LogSafeAspect; all are set in
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;

    static {
        // Must run before any of the wrapped handlers, because each one passes its static part to
        // Factory.makeJP.
        ajc$preClinit();
    }

    public MevocoVmInstanceBase(VmInstanceVO vo) {
        super(vo);
    }

    @Override
    public void handleMessage(Message msg) {
        // refreshVO reloads self. A null result means the VM row is gone, so the message, API or
        // internal, gets an error reply by its type and no handler runs.
        if (refreshVO() == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("vm[uuid:%s] is not found, it may have been deleted", self.getUuid()));
            return;
        }
        // API messages and internal messages go through separate type chains; the same VM may
        // receive both.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof SyncVmClockMsg) {
            handle((SyncVmClockMsg) msg);
        } else if (msg instanceof SetVmQgaSyncClockTaskMsg) {
            handle((SetVmQgaSyncClockTaskMsg) msg);
        } else if (msg instanceof SetVmNicQosMsg) {
            handle((SetVmNicQosMsg) msg);
        } else if (msg instanceof GetVmNicQosMsg) {
            handle((GetVmNicQosMsg) msg);
        } else if (msg instanceof ChangeVmPasswordMsg) {
            handle((ChangeVmPasswordMsg) msg);
        } else if (msg instanceof ChangeVmImageMsg) {
            handle((ChangeVmImageMsg) msg);
        } else if (msg instanceof CloneVmInstanceMsg) {
            handle((CloneVmInstanceMsg) msg);
        } else if (msg instanceof CloneVmSyncQosMsg) {
            handle((CloneVmSyncQosMsg) msg);
        } else {
            // Internal messages not matched above fall through to VmInstanceBase.
            super.handleMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APISyncVmClockMsg) {
            handle((APISyncVmClockMsg) msg);
        } else if (msg instanceof APISetVmQgaMsg) {
            handle((APISetVmQgaMsg) msg);
        } else if (msg instanceof APISetNicQosMsg) {
            handle((APISetNicQosMsg) msg);
        } else if (msg instanceof APIGetNicQosMsg) {
            handle((APIGetNicQosMsg) msg);
        } else if (msg instanceof APIDeleteNicQosMsg) {
            handle((APIDeleteNicQosMsg) msg);
        } else if (msg instanceof APIChangeVmPasswordMsg) {
            handle((APIChangeVmPasswordMsg) msg);
        } else if (msg instanceof APIChangeVmImageMsg) {
            handle((APIChangeVmImageMsg) msg);
        } else if (msg instanceof APIGetImageCandidatesForVmToChangeMsg) {
            handle((APIGetImageCandidatesForVmToChangeMsg) msg);
        } else if (msg instanceof APIUpdateVmNicMacMsg) {
            handle((APIUpdateVmNicMacMsg) msg);
        } else if (msg instanceof APIGetVmInstanceFirstBootDeviceMsg) {
            handle((APIGetVmInstanceFirstBootDeviceMsg) msg);
        } else if (msg instanceof APISetVmCleanTrafficMsg) {
            handle((APISetVmCleanTrafficMsg) msg);
        } else if (msg instanceof APIGetVmEmulatorPinningMsg) {
            handle((APIGetVmEmulatorPinningMsg) msg);
        } else if (msg instanceof APISetVmEmulatorPinningMsg) {
            handle((APISetVmEmulatorPinningMsg) msg);
        } else if (msg instanceof APISetVmNumaMsg) {
            handle((APISetVmNumaMsg) msg);
        } else if (msg instanceof APIGetVmNumaMsg) {
            handle((APIGetVmNumaMsg) msg);
        } else if (msg instanceof APIGetVmvNUMATopologyMsg) {
            handle((APIGetVmvNUMATopologyMsg) msg);
        } else if (msg instanceof APISetVmUserDefinedXmlMsg) {
            handle((APISetVmUserDefinedXmlMsg) msg);
        } else if (msg instanceof APIDeleteVmUserDefinedXmlMsg) {
            handle((APIDeleteVmUserDefinedXmlMsg) msg);
        } else if (msg instanceof APIGetVmXmlMsg) {
            handle((APIGetVmXmlMsg) msg);
        } else if (msg instanceof APISetVmUserDefinedXmlHookScriptMsg) {
            handle((APISetVmUserDefinedXmlHookScriptMsg) msg);
        } else if (msg instanceof APIDeleteVmUserDefinedXmlHookScriptMsg) {
            handle((APIDeleteVmUserDefinedXmlHookScriptMsg) msg);
        } else if (msg instanceof APIGetVmXmlHookScriptMsg) {
            handle((APIGetVmXmlHookScriptMsg) msg);
        } else if (msg instanceof APISetVmSecurityLevelMsg) {
            handle((APISetVmSecurityLevelMsg) msg);
        } else {
            // API messages not matched above fall through to VmInstanceBase.
            super.handleMessage(msg);
        }
    }

    private ErrorCode notRunningError(String operation) {
        // Uses the state the VM has now, e.g. operation "sync the clock" on a Stopped VM gives
        // "unable to sync the clock of the vm[uuid:…], it is Stopped, not Running".
        return Platform.err(VmErrors.NOT_IN_CORRECT_STATE, "unable to %s of the vm[uuid:%s], it is %s, not Running",
                operation, self.getUuid(), self.getState());
    }

    private boolean isRunningOnHost() {
        // Both parts are needed: host commands are routed by host uuid, so a Running VM without a
        // host uuid is treated as not running.
        return self.getState() == VmInstanceState.Running && self.getHostUuid() != null;
    }

    /**
     * Sends an agent command to the host of the VM.
     */
    private void callAgent(String path, Object cmd, CloudBusCallBack callBack) {
        // Wraps an agent command for the VM's current host. Every caller here checks
        // isRunningOnHost first, so the host uuid is not null when this runs.
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(self.getHostUuid());
        kmsg.setPath(path);
        kmsg.setCommand(cmd);
        // Routes the message to the host service instance responsible for that host uuid.
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", self.getHostUuid());
        bus.send(kmsg, callBack);
    }

    // ---- guest clock ------------------------------------------------------------------------

    private void handle(APISyncVmClockMsg msg) {
        // The handler body runs inside LogSafeAspect's around advice;
        // MevocoVmInstanceBase$AjcClosure1 calls handle_aroundBody0 with this, msg and the join
        // point.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Instead of syncing directly, the API handler sends a SyncVmClockMsg to the VM service by VM
     * uuid, so the sync goes through the internal handler below.
     */
    static final void handle_aroundBody0(MevocoVmInstanceBase self, APISyncVmClockMsg msg, JoinPoint jp) {
        APISyncVmClockEvent evt = new APISyncVmClockEvent(msg.getId());
        // The inventory is taken before the sync and travels in the event, which
        // PublishVmClockEventCallBack receives along with the reply.
        evt.setInventory(VmInstanceInventory.valueOf(self.self));
        SyncVmClockMsg smsg = new SyncVmClockMsg();
        smsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        self.bus.makeTargetServiceIdByResourceUuid(smsg, VmInstanceConstant.SERVICE_ID, msg.getVmInstanceUuid());
        self.bus.send(smsg, new PublishVmClockEventCallBack(self, msg, new AsyncBackup[0], evt));
    }

    private void handle(SyncVmClockMsg msg) {
        SyncVmClockReply reply = new SyncVmClockReply();
        // ReplyCompletion turns success into a null error, so the reply is sent in both cases,
        // carrying the error only on failure.
        syncVmClock(new ReplyCompletion(msg, error -> {
            if (error != null) {
                reply.setError(error);
            }
            bus.reply(msg, reply);
        }));
    }

    /**
     * The guest agent of a running VM sets the guest clock from its host.
     */
    private void syncVmClock(ReturnValueCompletion completion) {
        // Fails before building any command when the VM is not Running on a host.
        if (!isRunningOnHost()) {
            completion.fail(notRunningError("sync the clock"));
            return;
        }
        MevocoKVMAgentCommands.SyncVmClockCmd cmd = new MevocoKVMAgentCommands.SyncVmClockCmd();
        cmd.setVmUuid(self.getUuid());
        // $2 gets the host's reply and completes the given completion.
        callAgent(MevocoKVMAgentCommands.SYNC_VM_CLOCK_PATH, cmd, new MevocoVmInstanceBase$2(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * The host is told the new clock-sync interval of the VM, then the interval and the
     * sync-after-resume choice are kept as resource configs of the VM.
     */
    private void handle(SetVmQgaSyncClockTaskMsg msg) {
        // Both resource configs are looked up before the chain starts, and $4 is handed both of
        // them.
        SetVmQgaSyncClockTaskReply reply = new SetVmQgaSyncClockTaskReply();
        ResourceConfig intervalConfig = rcf.getResourceConfig(VmClockSyncConstant.SYNC_INTERVAL_CONFIG);
        ResourceConfig syncAfterResumeConfig = rcf.getResourceConfig(VmClockSyncConstant.SYNC_AFTER_RESUME_CONFIG);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("set-vm-%s-qga-sync-clock-task", msg.getVmInstanceUuid()));
        // The simple chain runs $3 and then $4; $6 replies on success and $5 replies with the
        // error otherwise.
        chain.then(new MevocoVmInstanceBase$3(this, msg.getVmInstanceUuid(), msg));
        chain.then(new MevocoVmInstanceBase$4(this, msg, syncAfterResumeConfig, msg.getVmInstanceUuid(), intervalConfig));
        chain.done(new MevocoVmInstanceBase$6(this, msg, new AsyncBackup[0], msg, reply))
                .error(new MevocoVmInstanceBase$5(this, msg, new AsyncBackup[0], reply, msg))
                .start();
    }

    private void handle(APISetVmQgaMsg msg) {
        // Runs as chain task $18, which reaches the private setVmQga through access$8.
        thdf.chainSubmit(new MevocoVmInstanceBase$18(this, msg, new AsyncBackup[0], msg));
    }

    /**
     * A static bridge that lets code outside the class call the private setVmQga.
     */
    static void access$8(MevocoVmInstanceBase self, APISetVmQgaMsg msg, Completion completion) {
        self.setVmQga(msg, completion);
    }

    /**
     * The guest agent is marked on the VM by the qemuga system tag; a running VM gets it at its
     * next start.
     */
    private void setVmQga(APISetVmQgaMsg msg, Completion completion) {
        // Changes only the system tag; no command is sent to the host, and the completion succeeds
        // right after.
        if (msg.isEnable()) {
            SystemTagCreator creator = VmSystemTags.VM_INJECT_QEMUGA.newSystemTagCreator(msg.getVmInstanceUuid());
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        } else {
            VmSystemTags.VM_INJECT_QEMUGA.delete(msg.getVmInstanceUuid());
        }
        // Completes synchronously; there is no failure path here.
        completion.success();
    }

    // ---- NIC QoS ----------------------------------------------------------------------------

    private VmNicVO findNic(String nicUuid) {
        return dbf.findByUuid(nicUuid, VmNicVO.class);
    }

    /**
     * The host finds the NIC by its internal name on that host. Null passes through for a
     * direction; APIDeleteNicQosMsg uses null for the direction it leaves alone and -1 for the one
     * it removes.
     */
    private SetNicQosOnKVMHostMsg newSetNicQosMsg(VmNicVO nic, Long outbound, Long inbound) {
        SetNicQosOnKVMHostMsg hmsg = new SetNicQosOnKVMHostMsg();
        hmsg.setHostUuid(self.getHostUuid());
        hmsg.setVmUuid(self.getUuid());
        hmsg.setInternalName(nic.getInternalName());
        hmsg.setOutboundBandwidth(outbound);
        hmsg.setInboundBandwidth(inbound);
        bus.makeTargetServiceIdByResourceUuid(hmsg, "host", self.getHostUuid());
        return hmsg;
    }

    /**
     * The limits are kept as tags of the NIC; a running VM also gets them on its host at once.
     */
    private void handle(APISetNicQosMsg msg) {
        APISetNicQosEvent evt = new APISetNicQosEvent(msg.getId());
        VmNicVO nic = findNic(msg.getUuid());
        // A VM that is not running on a host gets only the tags, and the event is published at
        // once.
        if (!isRunningOnHost()) {
            setNicQosSystemTag(msg.getOutboundBandwidth(), msg.getInboundBandwidth(), nic.getUuid());
            bus.publish(evt);
            return;
        }
        // For a running VM the host is set first; $21 gets the event and the request to finish
        // from the host's reply.
        bus.send(newSetNicQosMsg(nic, msg.getOutboundBandwidth(), msg.getInboundBandwidth()),
                new MevocoVmInstanceBase$21(this, msg, new AsyncBackup[0], evt, msg));
    }

    private void handle(SetVmNicQosMsg msg) {
        VmNicVO nic = findNic(msg.getUuid());
        // Same split as the API handler above, but answers with a plain reply instead of
        // publishing an event.
        if (!isRunningOnHost()) {
            setNicQosSystemTag(msg.getOutboundBandwidth(), msg.getInboundBandwidth(), nic.getUuid());
            bus.reply(msg, new MessageReply());
            return;
        }
        // $20 answers msg from the host's reply.
        bus.send(newSetNicQosMsg(nic, msg.getOutboundBandwidth(), msg.getInboundBandwidth()),
                new MevocoVmInstanceBase$20(this, msg, new AsyncBackup[0], msg));
    }

    /**
     * A running VM is asked for the limits its host applies; a stopped one answers from the tags
     * of the NIC, -1 where none is set.
     */
    private void getNicQos(VmNicVO nic, ReturnValueCompletion<GetNicQosOnKVMHostReply> completion) {
        // When the VM is not running, the answer is built from the NIC's tags synchronously, with
        // no bus call.
        if (!isRunningOnHost()) {
            GetNicQosOnKVMHostReply r = new GetNicQosOnKVMHostReply();
            // Outbound is read first, then inbound; each falls back to -1 when there is no tag.
            r.setOutbound(nicQosTag(nic.getUuid(), false));
            r.setInbound(nicQosTag(nic.getUuid(), true));
            completion.success(r);
            return;
        }
        GetNicQosOnKVMHostMsg gmsg = new GetNicQosOnKVMHostMsg();
        gmsg.setHostUuid(self.getHostUuid());
        gmsg.setVmUuid(self.getUuid());
        gmsg.setInternalName(nic.getInternalName());
        bus.makeTargetServiceIdByResourceUuid(gmsg, "host", self.getHostUuid());
        // $22 hands the host's reply to the completion.
        bus.send(gmsg, new MevocoVmInstanceBase$22(this, completion, new AsyncBackup[0], completion));
    }

    private Long nicQosTag(String nicUuid, boolean inbound) {
        String v = inbound
                ? MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.getTokenByResourceUuid(nicUuid, MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH_TOKEN)
                : MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.getTokenByResourceUuid(nicUuid, MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH_TOKEN);
        // The tag token is text; for example, "1048576" becomes 1048576L and no tag becomes -1L. A
        // non-numeric token makes Long.valueOf throw.
        return v == null ? -1L : Long.valueOf(v);
    }

    private void handle(APIGetNicQosMsg msg) {
        APIGetNicQosReply reply = new APIGetNicQosReply();
        // The API reply uses int values while GetVmNicQosReply uses Long, so the -1 defaults are
        // written differently in the two handlers.
        reply.setInboundBandwidth(-1);
        reply.setOutboundBandwidth(-1);
        // $24 copies the values from getNicQos into the API reply and sends it.
        getNicQos(findNic(msg.getUuid()), new MevocoVmInstanceBase$24(this, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(GetVmNicQosMsg msg) {
        GetVmNicQosReply reply = new GetVmNicQosReply();
        reply.setInboundBandwidth(-1L);
        reply.setOutboundBandwidth(-1L);
        // $23 does the same for the internal reply.
        getNicQos(findNic(msg.getUuid()), new MevocoVmInstanceBase$23(this, msg, new AsyncBackup[0], reply, msg));
    }

    /**
     * The limit of one direction is removed: -1 on the host of a running VM, and the tag.
     */
    private void handle(APIDeleteNicQosMsg msg) {
        APIDeleteNicQosEvent evt = new APIDeleteNicQosEvent(msg.getId());
        VmNicVO nic = findNic(msg.getUuid());
        if (!isRunningOnHost()) {
            deleteNicQosSystemTag(msg, self.getUuid());
            bus.publish(evt);
            return;
        }
        // Only "in" means inbound; any other direction, null included, is treated as outbound. For
        // example, "out" sends outbound -1 and inbound null.
        boolean inbound = "in".equals(msg.getDirection());
        // $19 receives the event, the request and self to finish from the host's reply.
        bus.send(newSetNicQosMsg(nic, inbound ? null : -1L, inbound ? -1L : null),
                new MevocoVmInstanceBase$19(this, msg, new AsyncBackup[0], evt, msg, self));
    }

    /**
     * A null or negative limit removes the tag of that direction.
     */
    void setNicQosSystemTag(Long outbound, Long inbound, String nicUuid) {
        // A null value leaves that direction untouched. A non-null value first deletes the
        // existing tag and then creates a new one only when it is above 0. For example, outbound 0
        // or -1 just removes the tag, and outbound 2048 replaces it with 2048.
        if (outbound != null) {
            MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.delete(nicUuid, InstanceOfferingVO.class);
            if (outbound > 0) {
                SystemTagCreator creator = MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.newSystemTagCreator(nicUuid);
                creator.setTagByTokens(Collections.singletonMap(MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH_TOKEN, outbound));
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
        }
        if (inbound != null) {
            MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.delete(nicUuid, InstanceOfferingVO.class);
            if (inbound > 0) {
                SystemTagCreator creator = MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.newSystemTagCreator(nicUuid);
                creator.setTagByTokens(Collections.singletonMap(MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH_TOKEN, inbound));
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
        }
    }

    /**
     * Uses the message's uuid as the NIC uuid.
     */
    void setNicQosSystemTag(APISetNicQosMsg msg) {
        setNicQosSystemTag(msg.getOutboundBandwidth(), msg.getInboundBandwidth(), msg.getUuid());
    }

    void deleteNicQosSystemTag(APIDeleteNicQosMsg msg, String vmUuid) {
        // Uses the same direction rule as the API handler: only "in" picks the inbound tag.
        if ("in".equals(msg.getDirection())) {
            MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.delete(msg.getUuid(), InstanceOfferingVO.class);
        } else {
            MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.delete(msg.getUuid(), InstanceOfferingVO.class);
        }
    }

    // ---- cloning ---------------------------------------------------------------------------

    /**
     * A full clone copies the data volumes too, from a snapshot group of the VM; otherwise only
     * the root volume is cloned, through a temporary image of its snapshot.
     */
    private void handle(CloneVmInstanceMsg msg) {
        // A share flow chain whose single share flow, $13, adds the clone steps in its setup.
        // fastCreate is !msg.isFull(), so full=false takes the root-only path ($13$6) and
        // full=true takes the full path ($13$7). No reply is sent here; the done and error
        // handlers that $13 sets up answer msg.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("clone-vm-%s", self.getUuid()));
        chain.then(new MevocoVmInstanceBase$13(this, msg, self, !msg.isFull()));
        chain.start();
    }

    /**
     * The backup storage types that can keep an image of a volume of the primary storage.
     */
    List<String> getRequiredBackupStorageTypes(String primaryStorageUuid) {
        // Chooses by the storage type's prefix. For example, "Ceph" or any type starting with
        // "Ceph" gives ["Ceph"], any other type gives ["ImageStoreBackupStorage"], and a missing
        // storage or a null type gives an empty list. The two one-element lists are immutable,
        // while the empty list is a new ArrayList.
        org.fenlario.header.storage.primary.PrimaryStorageVO ps = dbf.findByUuid(primaryStorageUuid, org.fenlario.header.storage.primary.PrimaryStorageVO.class);
        if (ps == null || ps.getType() == null) {
            return new ArrayList<>();
        }
        if (ps.getType().startsWith("Ceph")) {
            return Collections.singletonList("Ceph");
        }
        return Collections.singletonList("ImageStoreBackupStorage");
    }

    /**
     * The clone gets the volume and NIC QoS of the source VM: the tags are copied, and a running
     * clone gets the limits on its host.
     */
    private void handle(CloneVmSyncQosMsg msg) {
        MessageReply reply = new MessageReply();
        // The source defaults to this VM when the message does not name one.
        VmInstanceInventory srcVm = msg.getSrcVm() != null ? msg.getSrcVm() : VmInstanceInventory.valueOf(self);
        // The destination uuid comes from dstVmUuid, falling back to the uuid of destVm, and is
        // null when neither is given.
        VmInstanceVO dest = dbf.findByUuid(msg.getDstVmUuid() != null ? msg.getDstVmUuid()
                : msg.getDestVm() == null ? null : msg.getDestVm().getUuid(), VmInstanceVO.class);
        // Without a destination record the error reply is sent and no chain is started.
        if (dest == null) {
            reply.setError(Platform.operr("the clone of vm[uuid:%s] to copy the qos to is not found", srcVm.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("sync-qos-from-vm-%s-to-%s", srcVm.getUuid(), dest.getUuid()));
        // The two fresh maps are the inbound and outbound NIC limits that $14$1 collects for the
        // later sync steps; $14 is also handed the reply to send.
        chain.then(new MevocoVmInstanceBase$14(this, msg, srcVm, VmInstanceInventory.valueOf(dest), new HashMap<>(), new HashMap<>(), reply));
        chain.start();
    }

    /**
     * Tells listeners that the QoS of a NIC changed.
     */
    void fireVmNicQosChangedEvent(VmNicVO nic) {
        logger.debug(String.format("qos of the nic[uuid:%s] of the vm[uuid:%s] changed", nic.getUuid(), nic.getVmInstanceUuid()));
    }

    // ---- guest password ---------------------------------------------------------------------

    private void handle(APIChangeVmPasswordMsg msg) {
        APIChangeVmPasswordEvent evt = new APIChangeVmPasswordEvent(msg.getId());
        // The API request is re-sent to the VM service as ChangeVmPasswordMsg, so it runs through
        // the chain task of the internal handler.
        ChangeVmPasswordMsg cmsg = new ChangeVmPasswordMsg();
        cmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        cmsg.setAccount(msg.getAccount());
        cmsg.setPassword(msg.getPassword());
        bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, msg.getVmInstanceUuid());
        // The request serves as the callback's backup.
        bus.send(cmsg, new ReplyCallBack(msg, reply -> {
            if (reply.isSuccess()) {
                // On success the inventory is reloaded from the database; on failure the event
                // carries no inventory. $26 then finishes with the reply in either case.
                evt.setInventory(VmInstanceInventory.valueOf(dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class)));
            }
            new MevocoVmInstanceBase$26(this, msg, new AsyncBackup[0], evt).run(reply);
        }));
    }

    /**
     * Password changes of a VM run one at a time with its other operations.
     */
    private void handle(ChangeVmPasswordMsg msg) {
        // Runs as chain task $25, which reaches the private changeVmPassword through access$11.
        thdf.chainSubmit(new MevocoVmInstanceBase$25(this, msg, new AsyncBackup[0], msg));
    }

    /**
     * A static bridge for the private changeVmPassword.
     */
    static void access$11(MevocoVmInstanceBase self, ChangeVmPasswordMsg msg, Completion completion) {
        self.changeVmPassword(msg, completion);
    }

    /**
     * The host of the running VM has its guest agent set the password of the account.
     */
    private void changeVmPassword(ChangeVmPasswordMsg msg, Completion completion) {
        if (!isRunningOnHost()) {
            completion.fail(notRunningError("change the password"));
            return;
        }
        // The account, password and VM uuid travel in VmAccountPerference inside the host-level
        // ChangeVmPasswordMsg, which is a different class from the VM-level one of the same name.
        VmAccountPerference account = new VmAccountPerference();
        account.setVmUuid(self.getUuid());
        account.setUserAccount(msg.getAccount());
        account.setAccountPassword(msg.getPassword());
        org.fenlario.header.host.ChangeVmPasswordMsg hmsg = new org.fenlario.header.host.ChangeVmPasswordMsg();
        hmsg.setHostUuid(self.getHostUuid());
        hmsg.setAccountPerference(account);
        bus.makeTargetServiceIdByResourceUuid(hmsg, "host", self.getHostUuid());
        // The completion also serves as the callback's backup; a failed host reply fails it with
        // the host's error.
        bus.send(hmsg, new ReplyCallBack(completion, reply -> {
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
            completion.success();
        }));
    }

    /**
     * Used by ChangePasswordChainTask: changes the password and publishes the API event.
     */
    void changePassword(APIChangeVmPasswordMsg msg, SyncTaskChain chain) {
        // The VM-level message is built only to carry account and password; changeVmPassword is
        // called directly, not over the bus. ChangePasswordCompletion is given the task chain so
        // the chain can move on once it finishes.
        ChangeVmPasswordMsg cmsg = new ChangeVmPasswordMsg();
        cmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        cmsg.setAccount(msg.getAccount());
        cmsg.setPassword(msg.getPassword());
        changeVmPassword(cmsg, new ChangePasswordCompletion(this, msg, new AsyncBackup[0], msg, chain));
    }

    // ---- root image ---------------------------------------------------------------------------

    private void handle(APIChangeVmImageMsg msg) {
        // Runs as chain task $31, so an image change waits for the VM's other queued tasks.
        thdf.chainSubmit(new MevocoVmInstanceBase$31(this, msg, new AsyncBackup[0], msg));
    }

    private void handle(ChangeVmImageMsg msg) {
        // ChangeVmImageChainTask is handed doChangeVmImage's inputs. Every path of doChangeVmImage
        // has to release the chain: the early exits call chain.next themselves, and the flow paths
        // pass the chain to $8 and $9.
        thdf.chainSubmit(new ChangeVmImageChainTask(this, msg, new AsyncBackup[0], msg));
    }

    /**
     * A stopped VM gets a new root volume from the image on the storage of its old one; the old
     * root volume is removed once the VM uses the new one.
     */
    void doChangeVmImage(ChangeVmImageMsg msg, SyncTaskChain chain) {
        ChangeVmImageReply reply = new ChangeVmImageReply();
        // The state is read fresh because the task may have waited in the chain while the VM
        // changed.
        refreshVO();
        // Only a Stopped VM may change image; any other state replies with an error and frees the
        // chain.
        if (self.getState() != VmInstanceState.Stopped) {
            reply.setError(Platform.err(VmErrors.NOT_IN_CORRECT_STATE, "unable to change the image of the vm[uuid:%s], it is %s, not Stopped",
                    self.getUuid(), self.getState()));
            bus.reply(msg, reply);
            chain.next();
            return;
        }
        ImageVO image = dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        if (image == null) {
            reply.setError(Platform.operr("image[uuid:%s] is not found", msg.getImageUuid()));
            bus.reply(msg, reply);
            chain.next();
            return;
        }
        // Taken before the change and passed to $8, so the done handler has the VM as it was
        // before the new root.
        VmInstanceInventory vmInv = VmInstanceInventory.valueOf(self);
        // May be null; both flows handle a missing old root.
        VolumeVO oldRoot = dbf.findByUuid(self.getRootVolumeUuid(), VolumeVO.class);
        // A resource uuid in the request fixes the new root volume's uuid; otherwise a fresh one
        // is made.
        String newRootUuid = msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid();

        FlowChain fchain = FlowChainBuilder.newSimpleFlowChain();
        fchain.setName(String.format("change-vm-%s-image-to-%s", self.getUuid(), image.getUuid()));
        // The new root is made before the old one is deleted, so if creating it fails the old root
        // is still intact and the rollback removes only the new volume.
        fchain.then(new CreateNewRootVolumeFlow(newRootUuid, image, oldRoot));
        fchain.then(new SwitchRootVolumeFlow(newRootUuid, image, oldRoot));
        fchain.done(new MevocoVmInstanceBase$8(this, msg, new AsyncBackup[0], msg, vmInv, reply, chain))
                .error(new MevocoVmInstanceBase$9(this, msg, new AsyncBackup[0], msg, reply, chain))
                .start();
    }

    /**
     * The candidates are the ready images of the VM's architecture that are not ISOs, and not
     * the image the VM has now.
     */
    private void handle(APIGetImageCandidatesForVmToChangeMsg msg) {
        APIGetImageCandidatesForVmToChangeReply apiReply = new APIGetImageCandidatesForVmToChangeReply();
        GetImageCandidatesForVmToChangeReply reply = new GetImageCandidatesForVmToChangeReply();
        List<ImageInventory> candidates = new ArrayList<>();
        // Reads every image and filters in memory.
        for (ImageVO image : Q.New(ImageVO.class).<ImageVO>list()) {
            // Skips the VM's current image, ISOs and system images.
            if (image.getUuid().equals(self.getImageUuid()) || image.getMediaType() == ImageConstant.ImageMediaType.ISO || image.isSystem()) {
                continue;
            }
            // An image with no status passes; any status other than Ready is skipped.
            if (image.getStatus() != null && image.getStatus() != org.fenlario.header.image.ImageStatus.Ready) {
                continue;
            }
            // The image is dropped only when both architectures are known and differ. For example,
            // VM x86_64 with image null is kept, and VM x86_64 with image aarch64 is dropped.
            if (self.getArchitecture() != null && image.getArchitecture() != null && !self.getArchitecture().equals(image.getArchitecture())) {
                continue;
            }
            candidates.add(ImageInventory.valueOf(image));
        }
        reply.setInventories(candidates);
        // $27 receives the internal reply with the candidates and builds the API reply from it.
        new MevocoVmInstanceBase$27(this, msg, new AsyncBackup[0], apiReply, msg).run(reply);
    }

    // ---- NIC MAC, clean traffic, first boot device -----------------------------------------

    /**
     * The MAC may be changed while the VM is stopped and no other NIC has it.
     */
    private void handle(APIUpdateVmNicMacMsg msg) {
        APIUpdateVmNicMacEvent evt = new APIUpdateVmNicMacEvent(msg.getId());
        // The MAC may change only while the VM is Stopped.
        if (self.getState() != VmInstanceState.Stopped) {
            evt.setError(Platform.err(VmErrors.NOT_IN_CORRECT_STATE, "unable to change the mac of a nic of the vm[uuid:%s], it is %s, not Stopped",
                    self.getUuid(), self.getState()));
            bus.publish(evt);
            return;
        }
        // The comparison ignores case, so "AA:BB:…" and "aa:bb:…" count as the same MAC.
        if (SQL.New("select nic.uuid from VmNicVO nic where lower(nic.mac) = :mac").param("mac", msg.getMac().toLowerCase()).find() != null) {
            evt.setError(Platform.argerr("the mac[%s] is used by another nic", msg.getMac()));
            bus.publish(evt);
            return;
        }
        // $28 applies the change and returns the updated NIC for the event.
        VmNicVO nic = new MevocoVmInstanceBase$28(this, msg).execute();
        evt.setInventory(org.fenlario.header.vm.VmNicInventory.valueOf(nic));
        bus.publish(evt);
    }

    private void handle(APISetVmCleanTrafficMsg msg) {
        APISetVmCleanTrafficEvent evt = new APISetVmCleanTrafficEvent(msg.getId());
        // Runs as chain task $30, which gets the event to publish.
        thdf.chainSubmit(new MevocoVmInstanceBase$30(this, msg, new AsyncBackup[0], msg, evt));
    }

    private void handle(APIGetVmInstanceFirstBootDeviceMsg msg) {
        APIGetVmInstanceFirstBootDeviceReply reply = new APIGetVmInstanceFirstBootDeviceReply();
        // The first boot device is read from the hypervisor, so a VM that is not running gets an
        // error reply.
        if (!isRunningOnHost()) {
            reply.setError(notRunningError("read the first boot device"));
            bus.reply(msg, reply);
            return;
        }
        GetVmFirstBootDeviceOnHypervisorMsg gmsg = new GetVmFirstBootDeviceOnHypervisorMsg();
        gmsg.setVmInstanceUuid(self.getUuid());
        gmsg.setHostUuid(self.getHostUuid());
        bus.makeTargetServiceIdByResourceUuid(gmsg, "host", self.getHostUuid());
        // $29 fills the reply from the host's answer.
        bus.send(gmsg, new MevocoVmInstanceBase$29(this, msg, new AsyncBackup[0], reply, msg));
    }

    // ---- emulator pinning and NUMA --------------------------------------------------------------

    private void handle(APIGetVmEmulatorPinningMsg msg) {
        // Enters the body through LogSafeAspect with static part ajc$tjp_5; the closure runs
        // handle_aroundBody10.
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody10(MevocoVmInstanceBase self, APIGetVmEmulatorPinningMsg msg, JoinPoint jp) {
        APIGetVmEmulatorPinningReply reply = new APIGetVmEmulatorPinningReply();
        // Reads the pinning tag of the VM named by msg.getUuid(); with no tag the value is
        // whatever the token lookup returns for a missing tag.
        reply.setEmulatorPinning(MevocoVmSystemTags.EMULATOR_PINNING.getTokenByResourceUuid(msg.getUuid(), MevocoVmSystemTags.EMULATOR_PINNING_TOKEN));
        self.bus.reply(msg, reply);
    }

    /**
     * A running VM gets the pinning on its host at once; the pinning is kept as a tag of the VM.
     */
    private void handle(APISetVmEmulatorPinningMsg msg) {
        APISetVmEmulatorPinningEvent evt = new APISetVmEmulatorPinningEvent(msg.getId());
        // When the VM is not running, only the tag is written.
        if (!isRunningOnHost()) {
            setEmulatorPinningSystemTag(msg.getEmulatorPinning());
            bus.publish(evt);
            return;
        }
        MevocoKVMAgentCommands.SetEmulatorPinningCmd cmd = new MevocoKVMAgentCommands.SetEmulatorPinningCmd();
        cmd.setVmUuid(self.getUuid());
        cmd.setEmulatorPinning(msg.getEmulatorPinning());
        // For a running VM the agent applies the pinning first; $7 gets the event and request to
        // finish from the agent's reply.
        callAgent(MevocoKVMAgentCommands.SET_EMULATOR_PINNING_PATH, cmd, new MevocoVmInstanceBase$7(this, msg, new AsyncBackup[0], evt, msg));
    }

    void setEmulatorPinningSystemTag(String emulatorPinning) {
        // Writes the tag on self's uuid, not on a uuid taken from a message.
        SystemTagCreator creator = MevocoVmSystemTags.EMULATOR_PINNING.newSystemTagCreator(self.getUuid());
        creator.setTagByTokens(Collections.singletonMap(MevocoVmSystemTags.EMULATOR_PINNING_TOKEN, emulatorPinning));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
    }

    private void handle(APISetVmNumaMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The NUMA setting is taken at the next start, so it may be changed only while the VM is
     * stopped.
     */
    static final void handle_aroundBody12(MevocoVmInstanceBase self, APISetVmNumaMsg msg, JoinPoint jp) {
        APISetVmNumaEvent evt = new APISetVmNumaEvent(msg.getId());
        // NUMA may be changed only while the VM is Stopped; otherwise the event carries the error.
        if (self.self.getState() != VmInstanceState.Stopped) {
            evt.setError(Platform.err(VmErrors.NOT_IN_CORRECT_STATE, "unable to change the numa setting of the vm[uuid:%s], it is %s, not Stopped",
                    self.self.getUuid(), self.self.getState()));
            self.bus.publish(evt);
            return;
        }
        SystemTagCreator creator = MevocoVmSystemTags.NUMA.newSystemTagCreator(msg.getUuid());
        // Stored as "true" or "false".
        creator.setTagByTokens(Collections.singletonMap(MevocoVmSystemTags.NUMA_TOKEN, String.valueOf(msg.isEnable())));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
        self.bus.publish(evt);
    }

    private void handle(APIGetVmNumaMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody14(MevocoVmInstanceBase self, APIGetVmNumaMsg msg, JoinPoint jp) {
        APIGetVmNumaReply reply = new APIGetVmNumaReply();
        // Boolean.parseBoolean turns a null or any value other than "true" (in any case) into
        // false, so a VM with no tag reads as disabled.
        reply.setEnable(Boolean.parseBoolean(MevocoVmSystemTags.NUMA.getTokenByResourceUuid(msg.getUuid(), MevocoVmSystemTags.NUMA_TOKEN)));
        self.bus.reply(msg, reply);
    }

    private void handle(APIGetVmvNUMATopologyMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure17(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The host of the running VM reports the virtual NUMA nodes it gave the VM.
     */
    static final void handle_aroundBody16(MevocoVmInstanceBase self, APIGetVmvNUMATopologyMsg msg, JoinPoint jp) {
        APIGetVmvNUMATopologyReply reply = new APIGetVmvNUMATopologyReply();
        // The reply echoes the VM uuid even on error.
        reply.setUuid(msg.getUuid());
        if (!self.isRunningOnHost()) {
            reply.setError(self.notRunningError("read the vNUMA topology"));
            self.bus.reply(msg, reply);
            return;
        }
        MevocoKVMAgentCommands.GetVmvNUMATopologyCmd cmd = new MevocoKVMAgentCommands.GetVmvNUMATopologyCmd();
        cmd.setVmUuid(msg.getUuid());
        self.callAgent(MevocoKVMAgentCommands.GET_VM_VNUMA_TOPOLOGY_PATH, cmd, new ReplyCallBack(msg, r -> {
            // Two layers of failure are checked: the bus reply itself, then the agent's response
            // inside it.
            if (!r.isSuccess()) {
                reply.setError(r.getError());
            } else {
                // Decodes the agent's response body into the topology response type.
                MevocoKVMAgentCommands.GetVmvNUMATopologyRsp rsp = ((KVMHostAsyncHttpCallReply) r).toResponse(MevocoKVMAgentCommands.GetVmvNUMATopologyRsp.class);
                if (!rsp.isSuccess()) {
                    reply.setError(Platform.operr("%s", rsp.getError()));
                } else {
                    reply.setTopology(rsp.getTopology());
                }
            }
            self.bus.reply(msg, reply);
        }));
    }

    // ---- user-defined XML and its hook script ---------------------------------------------------

    private void handle(APIDeleteVmUserDefinedXmlMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody18(MevocoVmInstanceBase self, APIDeleteVmUserDefinedXmlMsg msg, JoinPoint jp) {
        // Deletes the tag and publishes the event with no state check.
        MevocoVmSystemTags.USER_DEFINED_XML.delete(msg.getVmInstanceUuid());
        self.bus.publish(new APIDeleteVmUserDefinedXmlEvent(msg.getId()));
    }

    private void handle(APISetVmUserDefinedXmlMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The XML must be base64 of a libvirt domain document; the VM starts with it next time.
     */
    static final void handle_aroundBody20(MevocoVmInstanceBase self, APISetVmUserDefinedXmlMsg msg, JoinPoint jp) {
        APISetVmUserDefinedXmlEvent evt = new APISetVmUserDefinedXmlEvent(msg.getId());
        String xml;
        try {
            // Invalid base64 throws IllegalArgumentException, which becomes an argument error on
            // the event.
            xml = new String(java.util.Base64.getDecoder().decode(msg.getXmlBase64()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            evt.setError(Platform.argerr("xmlBase64 is not valid base64: %s", e.getMessage()));
            self.bus.publish(evt);
            return;
        }
        // Only the decoded text after leading whitespace is checked. For example, "  <domain
        // type='kvm'>" passes, but text beginning with an XML declaration such as "<?xml
        // …?><domain" is refused.
        if (!xml.trim().startsWith("<domain")) {
            evt.setError(Platform.argerr("the user-defined xml of the vm[uuid:%s] is not a libvirt domain", msg.getVmInstanceUuid()));
            self.bus.publish(evt);
            return;
        }
        SystemTagCreator creator = MevocoVmSystemTags.USER_DEFINED_XML.newSystemTagCreator(msg.getVmInstanceUuid());
        // Stores the original base64 text, not the decoded XML.
        creator.setTagByTokens(Collections.singletonMap(MevocoVmSystemTags.USER_DEFINED_XML_TOKEN, msg.getXmlBase64()));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
        self.bus.publish(evt);
    }

    private void handle(APIGetVmXmlMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The user-defined XML when there is one, else the XML the host of the running VM has.
     */
    static final void handle_aroundBody22(MevocoVmInstanceBase self, APIGetVmXmlMsg msg, JoinPoint jp) {
        APIGetVmXmlReply reply = new APIGetVmXmlReply();
        // A user-defined tag wins even when the VM is running.
        String userXml = MevocoVmSystemTags.USER_DEFINED_XML.getTokenByResourceUuid(msg.getVmInstanceUuid(), MevocoVmSystemTags.USER_DEFINED_XML_TOKEN);
        if (userXml != null) {
            // The token is the base64 text stored by the set handler, so the reply carries it
            // still encoded, with userDefined true.
            reply.setXml(userXml);
            reply.setUserDefined(true);
            self.bus.reply(msg, reply);
            return;
        }
        if (!self.isRunningOnHost()) {
            reply.setError(self.notRunningError("read the xml"));
            self.bus.reply(msg, reply);
            return;
        }
        MevocoKVMAgentCommands.GetVmXmlCmd cmd = new MevocoKVMAgentCommands.GetVmXmlCmd();
        cmd.setVmUuid(msg.getVmInstanceUuid());
        // Without a tag, the XML comes from the host of the running VM; failures come either from
        // the bus reply or from the agent's response.
        self.callAgent(MevocoKVMAgentCommands.GET_VM_XML_PATH, cmd, new ReplyCallBack(msg, r -> {
            if (!r.isSuccess()) {
                reply.setError(r.getError());
            } else {
                MevocoKVMAgentCommands.GetVmXmlRsp rsp = ((KVMHostAsyncHttpCallReply) r).toResponse(MevocoKVMAgentCommands.GetVmXmlRsp.class);
                if (!rsp.isSuccess()) {
                    reply.setError(Platform.operr("%s", rsp.getError()));
                } else {
                    reply.setXml(rsp.getXml());
                }
            }
            self.bus.reply(msg, reply);
        }));
    }

    private void handle(APIDeleteVmUserDefinedXmlHookScriptMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(MevocoVmInstanceBase self, APIDeleteVmUserDefinedXmlHookScriptMsg msg, JoinPoint jp) {
        // Deletes the tag and publishes the event with no state check.
        MevocoVmSystemTags.XML_HOOK_SCRIPT.delete(msg.getVmInstanceUuid());
        self.bus.publish(new APIDeleteVmUserDefinedXmlHookScriptEvent(msg.getId()));
    }

    /**
     * The hook script kept in the VM's tag, decoded; none when the VM has no hook script.
     */
    private void handle(APIGetVmXmlHookScriptMsg msg) {
        APIGetVmXmlHookScriptReply reply = new APIGetVmXmlHookScriptReply();
        String script = MevocoVmSystemTags.XML_HOOK_SCRIPT.getTokenByResourceUuid(msg.getVmInstanceUuid(), MevocoVmSystemTags.XML_HOOK_SCRIPT_TOKEN);
        if (script != null) {
            // Decodes the stored base64 back to UTF-8 text; with no tag the reply's hook script is
            // left unset.
            reply.setHookScript(new String(java.util.Base64.getDecoder().decode(script), java.nio.charset.StandardCharsets.UTF_8));
        }
        bus.reply(msg, reply);
    }

    private void handle(APISetVmSecurityLevelMsg msg) {
        // Written on the VM named by msg.getUuid(), with no state check and no host call.
        SystemTagCreator creator = MevocoVmSystemTags.SECURITY_LEVEL.newSystemTagCreator(msg.getUuid());
        creator.setTagByTokens(Collections.singletonMap(MevocoVmSystemTags.SECURITY_LEVEL_TOKEN, msg.getSecurityLevel()));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
        bus.publish(new APISetVmSecurityLevelEvent(msg.getId()));
    }

    private void handle(APISetVmUserDefinedXmlHookScriptMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmInstanceBase$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The hook script is kept base64 encoded as a tag of the VM and runs at the next start.
     */
    static final void handle_aroundBody26(MevocoVmInstanceBase self, APISetVmUserDefinedXmlHookScriptMsg msg, JoinPoint jp) {
        SystemTagCreator creator = MevocoVmSystemTags.XML_HOOK_SCRIPT.newSystemTagCreator(msg.getVmInstanceUuid());
        // Base64 of the UTF-8 bytes, which round-trips with the get handler; for example, "echo
        // hi" is stored as "ZWNobyBoaQ==".
        creator.setTagByTokens(Collections.singletonMap(MevocoVmSystemTags.XML_HOOK_SCRIPT_TOKEN,
                java.util.Base64.getEncoder().encodeToString(msg.getXmlHookScript().getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
        self.bus.publish(new APISetVmUserDefinedXmlHookScriptEvent(msg.getId()));
    }

    /**
     * A bus callback whose body is given as a function. (Named, since the numbered inner class
     * names of this class are taken.)
     */
    static class ReplyCallBack extends CloudBusCallBack {
        /**
         * The code to run on the reply; it receives failures as well as successes and has to check
         * isSuccess itself.
         */
        private final java.util.function.Consumer<MessageReply> body;

        ReplyCallBack(AsyncBackup backup, java.util.function.Consumer<MessageReply> body) {
            // The backup is handed to CloudBusCallBack unchanged.
            super(backup);
            this.body = body;
        }

        @Override
        public void run(MessageReply reply) {
            body.accept(reply);
        }
    }

    /**
     * A completion that hands its error, or null on success, to a function.
     */
    static class ReplyCompletion extends ReturnValueCompletion<Object> {
        /**
         * Receives null on success and the error on failure.
         */
        private final java.util.function.Consumer<ErrorCode> body;

        ReplyCompletion(AsyncBackup backup, java.util.function.Consumer<ErrorCode> body) {
            super(backup);
            this.body = body;
        }

        @Override
        public void success(Object returnValue) {
            // The return value is dropped; only the outcome matters to the callers here.
            body.accept(null);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            body.accept(errorCode);
        }
    }

    /**
     * The old root's storage makes the new root volume from the image; its record holds what the
     * storage answers.
     */
    class CreateNewRootVolumeFlow implements Flow {
        /**
         * The flow's name within the change-image chain.
         */
        String __name__ = "create-new-root-volume";
        private final String newRootUuid;
        private final ImageVO image;
        private final VolumeVO oldRoot;

        CreateNewRootVolumeFlow(String newRootUuid, ImageVO image, VolumeVO oldRoot) {
            this.newRootUuid = newRootUuid;
            this.image = image;
            this.oldRoot = oldRoot;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // The new root row is saved before the storage makes the volume. Its install path
            // stays null until the storage answers, and the rollback relies on that.
            VolumeVO root = new VolumeVO();
            root.setUuid(newRootUuid);
            root.setName(String.format("ROOT-for-%s", self.getName()));
            root.setType(VolumeType.Root);
            root.setRootImageUuid(image.getUuid());
            root.setFormat(image.getFormat());
            // Takes the image's size, or 0 when the image has none.
            root.setSize(image.getSize() == null ? 0 : image.getSize());
            // Put on the old root's primary storage, or null when there is no old root.
            root.setPrimaryStorageUuid(oldRoot == null ? null : oldRoot.getPrimaryStorageUuid());
            root.setStatus(VolumeStatus.Ready);
            root.setState(VolumeState.Enabled);
            root.setDeviceId(0);
            root.setCreateDate(new Timestamp(System.currentTimeMillis()));
            root.setLastOpDate(root.getCreateDate());
            dbf.persist(root);
            // Takes the first backup storage that holds the image; which one is first is not
            // specified.
            ImageBackupStorageRefVO ref = Q.New(ImageBackupStorageRefVO.class).eq(ImageBackupStorageRefVO_.imageUuid, image.getUuid()).limit(1).find();
            ImageBackupStorageRefInventory bs = new ImageBackupStorageRefInventory();
            bs.setImageUuid(image.getUuid());
            bs.setBackupStorageUuid(ref.getBackupStorageUuid());
            bs.setInstallPath(ref.getInstallPath());
            VmInstanceSpec.ImageSpec spec = new VmInstanceSpec.ImageSpec();
            spec.setInventory(ImageInventory.valueOf(image));
            spec.setSelectedBackupStorage(bs);
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg imsg = new InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
            imsg.setPrimaryStorageUuid(root.getPrimaryStorageUuid());
            imsg.setVolume(VolumeInventory.valueOf(root));
            imsg.setTemplateSpec(spec);
            // The destination host is the VM's last host, or null when it has none.
            imsg.setDestHost(self.getLastHostUuid() == null ? null : HostInventory.valueOf(dbf.findByUuid(self.getLastHostUuid(), HostVO.class)));
            bus.makeTargetServiceIdByResourceUuid(imsg, "storage.primary", root.getPrimaryStorageUuid());
            bus.send(imsg, new CloudBusCallBack(trigger) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        trigger.fail(reply.getError());
                        return;
                    }
                    // The storage's install path and format overwrite the values first taken from
                    // the image.
                    VolumeInventory made = ((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume();
                    root.setInstallPath(made.getInstallPath());
                    root.setFormat(made.getFormat());
                    dbf.update(root);
                    trigger.next();
                }
            });
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            VolumeVO root = dbf.findByUuid(newRootUuid, VolumeVO.class);
            // No install path means the storage never made the volume, so only the database row is
            // removed.
            if (root == null || root.getInstallPath() == null) {
                dbf.removeByPrimaryKey(newRootUuid, VolumeVO.class);
                trigger.rollback();
                return;
            }
            DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
            dmsg.setPrimaryStorageUuid(root.getPrimaryStorageUuid());
            dmsg.setVolume(VolumeInventory.valueOf(root));
            dmsg.setUuid(root.getUuid());
            bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", root.getPrimaryStorageUuid());
            bus.send(dmsg, new CloudBusCallBack(trigger) {
                @Override
                public void run(MessageReply reply) {
                    // A failed delete on storage is only logged; the row is removed and the
                    // rollback goes on either way.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("unable to delete the new root volume[uuid:%s] on its primary storage, %s",
                                newRootUuid, reply.getError()));
                    }
                    dbf.removeByPrimaryKey(newRootUuid, VolumeVO.class);
                    trigger.rollback();
                }
            });
        }
    }

    /**
     * The old root volume is deleted on its storage, then the VM gets the new root volume and image.
     */
    class SwitchRootVolumeFlow implements Flow {
        String __name__ = "switch-root-volume";
        private final String newRootUuid;
        private final ImageVO image;
        private final VolumeVO oldRoot;

        SwitchRootVolumeFlow(String newRootUuid, ImageVO image, VolumeVO oldRoot) {
            this.newRootUuid = newRootUuid;
            this.image = image;
            this.oldRoot = oldRoot;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // With no old root to delete, the VM is switched to the new root at once.
            if (oldRoot == null) {
                switchRoot(trigger);
                return;
            }
            // The old root is deleted on its storage first. If that fails, this flow fails, the
            // first flow's rollback removes the new volume, and the VM record is left as it was.
            DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
            dmsg.setPrimaryStorageUuid(oldRoot.getPrimaryStorageUuid());
            dmsg.setVolume(VolumeInventory.valueOf(oldRoot));
            dmsg.setUuid(oldRoot.getUuid());
            bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", oldRoot.getPrimaryStorageUuid());
            bus.send(dmsg, new CloudBusCallBack(trigger) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        trigger.fail(reply.getError());
                        return;
                    }
                    // The old root's row is removed only after the storage delete succeeds.
                    dbf.remove(oldRoot);
                    switchRoot(trigger);
                }
            });
        }

        private void switchRoot(FlowTrigger trigger) {
            // The new root is attached to the VM, and the VM record is pointed at it and at the
            // new image.
            VolumeVO root = dbf.findByUuid(newRootUuid, VolumeVO.class);
            root.setVmInstanceUuid(self.getUuid());
            dbf.update(root);
            VmInstanceVO vm = dbf.findByUuid(self.getUuid(), VmInstanceVO.class);
            vm.setRootVolumeUuid(newRootUuid);
            vm.setImageUuid(image.getUuid());
            // Platform and guest OS are taken from the image when it has them; for example, an
            // image with a null platform keeps the VM's current platform.
            vm.setPlatform(image.getPlatform() != null ? image.getPlatform() : vm.getPlatform());
            vm.setGuestOsType(image.getGuestOsType() != null ? image.getGuestOsType() : vm.getGuestOsType());
            dbf.update(vm);
            trigger.next();
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            // Does nothing on rollback and passes the rollback on.
            trigger.rollback();
        }
    }

    /**
     * Builds one static part for each handler entered through LogSafeAspect; each names the handle
     * method with its message type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase.class);
        String cls = "org.fenlario.compute.vm.MevocoVmInstanceBase";
        ajc$tjp_0 = handleSJP(factory, cls, "org.fenlario.header.vm.APISyncVmClockMsg");
        ajc$tjp_5 = handleSJP(factory, cls, "org.fenlario.header.vm.APIGetVmEmulatorPinningMsg");
        ajc$tjp_6 = handleSJP(factory, cls, "org.fenlario.header.vm.APISetVmNumaMsg");
        ajc$tjp_7 = handleSJP(factory, cls, "org.fenlario.header.vm.APIGetVmNumaMsg");
        ajc$tjp_8 = handleSJP(factory, cls, "org.fenlario.header.vm.APIGetVmvNUMATopologyMsg");
        ajc$tjp_9 = handleSJP(factory, cls, "org.fenlario.header.vm.APIDeleteVmUserDefinedXmlMsg");
        ajc$tjp_10 = handleSJP(factory, cls, "org.fenlario.header.vm.APISetVmUserDefinedXmlMsg");
        ajc$tjp_11 = handleSJP(factory, cls, "org.fenlario.header.vm.APIGetVmXmlMsg");
        ajc$tjp_12 = handleSJP(factory, cls, "org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptMsg");
        ajc$tjp_13 = handleSJP(factory, cls, "org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptMsg");
    }

    private static JoinPoint.StaticPart handleSJP(Factory factory, String cls, String msgClass) {
        // Each static part describes a method-execution join point of handle taking one parameter
        // named msg of the given type and returning void.
        return factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls, msgClass, "msg", "", "void"), 0);
    }
}
