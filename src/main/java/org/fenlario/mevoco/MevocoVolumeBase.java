/*
 * Extends VolumeBase with premium volume operations. handleApiMessage and handleLocalMessage pick
 * a handler by message type and pass every other type to VolumeBase. Each handler is a thin
 * wrapper that builds an AspectJ join point and runs a static body through the AsyncSafeAspect
 * around-advice; longer operations then run as flow chains, bus requests or tasks submitted to
 * thdf. The bodies share the volume record in self: QoS bodies call refreshVO before reading it
 * and write it back with updateAndRefresh. A group snapshot passes through three messages sent to
 * this same volume, from the API request to CreateVolumesSnapshotMsg to the inner message, before
 * the online or offline path runs.
 */
package org.fenlario.mevoco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.BlockStreamVolumeMsg;
import org.fenlario.header.host.DeleteVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.InstantiateRootVolumeForRecoveryMsg;
import org.fenlario.header.storage.snapshot.APICreateVolumesSnapshotEvent;
import org.fenlario.header.storage.snapshot.APICreateVolumesSnapshotMsg;
import org.fenlario.header.storage.snapshot.BeforeTakeLiveSnapshotsOnVolumes;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;
import org.fenlario.header.storage.snapshot.ValidateVolumeSnapshotChainMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotCreationExtensionPoint;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.APIDeleteVolumeQosEvent;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;
import org.fenlario.header.volume.APIGetVolumeIoThreadPinMsg;
import org.fenlario.header.volume.APIGetVolumeIoThreadPinReply;
import org.fenlario.header.volume.APIGetVolumeQosMsg;
import org.fenlario.header.volume.APIGetVolumeQosReply;
import org.fenlario.header.volume.APIResizeDataVolumeEvent;
import org.fenlario.header.volume.APIResizeDataVolumeMsg;
import org.fenlario.header.volume.APIResizeRootVolumeEvent;
import org.fenlario.header.volume.APIResizeRootVolumeMsg;
import org.fenlario.header.volume.APISetVolumeIoThreadPinEvent;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;
import org.fenlario.header.volume.APISetVolumeQosEvent;
import org.fenlario.header.volume.APISetVolumeQosMsg;
import org.fenlario.header.volume.APIValidateVolumeSnapshotChainEvent;
import org.fenlario.header.volume.APIValidateVolumeSnapshotChainMsg;
import org.fenlario.header.volume.InstantiateRootVolumeMsg;
import org.fenlario.header.volume.ResizeVolumeMsg;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.SetVolumeQosMsg;
import org.fenlario.header.volume.SetVolumeQosReply;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeQos;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;
import org.fenlario.storage.volume.MevocoVolumeSystemTags;
import org.fenlario.storage.volume.VolumeBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The premium volume: on top of the host's VolumeBase it resizes volumes, keeps their QoS and IO
 * thread pin, validates snapshot chains, takes group snapshots of a VM's volumes and detaches a
 * shareable volume from all its VMs before deleting it. Work that changes the volume runs on the
 * volume's sync queue (syncThreadId).
 */
public class MevocoVolumeBase extends VolumeBase {
    static final CLogger logger = Utils.getLogger(MevocoVolumeBase.class);

    /**
     * Results of one group snapshot: the snapshots taken and the VM host files backed up with
     * them.
     */
    static class CreateVolumesSnapshotOverlayInnerContext {
        /**
         * Both lists start empty; they are filled only by handlers that receive this context.
         */
        List<VolumeSnapshotInventory> volumeSnapshotList = new ArrayList<>();
        List<String> hostBackupFileUuidList = new ArrayList<>();
    }

    /**
     * Both descriptors are made once in ajc$preClinit. ajc$tjp_handle describes handleApiMessage
     * only. ajc$tjp_method is one generic handle(Object) signature reused by jp and every static
     * entry point, so their join points differ only in their argument arrays.
     */
    private static JoinPoint.StaticPart ajc$tjp_handle;
    private static JoinPoint.StaticPart ajc$tjp_method;

    static {
        // Runs when the class is initialised. jp and handleApiMessage read the two static parts,
        // which stay null until this call sets them.
        ajc$preClinit();
    }

    public MevocoVolumeBase(VolumeVO self) {
        super(self);
    }

    /**
     * These static accessors return the bus, self and dbf fields to the numbered helper classes.
     * MevocoVolumeBase$39$7 uses _access$10 to reach the volume record for its uuid.
     */
    static CloudBus _access$0(MevocoVolumeBase base) {
        return base.bus;
    }

    static VolumeVO _access$10(MevocoVolumeBase base) {
        return base.self;
    }

    static DatabaseFacade _access$4(MevocoVolumeBase base) {
        return base.dbf;
    }

    /**
     * Lets the host's volume handle a message after the premium part is done with it.
     */
    void callSuper(Message msg) {
        // Calls VolumeBase's handler directly and skips this class's override. Going through
        // handleLocalMessage instead would send a VolumeDeletionMsg back into the shareable-volume
        // branch.
        super.handleLocalMessage(msg);
    }

    /**
     * The join point has this as both this and target, and the wrapped method's own arguments as
     * its argument array.
     */
    private JoinPoint jp(Object... args) {
        return Factory.makeJP(ajc$tjp_method, this, this, args);
    }

    /**
     * messageSafe and asyncSafe run the same AsyncSafeAspect around-advice with the closure and
     * the join point, so every body wrapped by either one runs inside that advice.
     */
    private void messageSafe(AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    private void asyncSafe(AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    @Override
    protected void handleApiMessage(APIMessage msg) {
        // The join point is put inside the closure's argument array and is also passed to the
        // advice beside it.
        JoinPoint point = Factory.makeJP(ajc$tjp_handle, this, this, msg);
        messageSafe(new MevocoVolumeBase$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * Types are tested in order with instanceof and the first match wins; an unmatched type falls
     * through to VolumeBase. A new API message type has to be added to this chain, or VolumeBase
     * receives it.
     */
    static final void handle_aroundBody0(MevocoVolumeBase self, APIMessage msg, JoinPoint point) {
        if (msg instanceof APIGetVolumeIoThreadPinMsg) {
            self.handle((APIGetVolumeIoThreadPinMsg) msg);
        } else if (msg instanceof APISetVolumeIoThreadPinMsg) {
            self.handle((APISetVolumeIoThreadPinMsg) msg);
        } else if (msg instanceof APIValidateVolumeSnapshotChainMsg) {
            self.handle((APIValidateVolumeSnapshotChainMsg) msg);
        } else if (msg instanceof APICreateVolumesSnapshotMsg) {
            self.handle((APICreateVolumesSnapshotMsg) msg);
        } else if (msg instanceof APIResizeDataVolumeMsg) {
            self.handle((APIResizeDataVolumeMsg) msg);
        } else if (msg instanceof APIResizeRootVolumeMsg) {
            self.handle((APIResizeRootVolumeMsg) msg);
        } else if (msg instanceof APIDeleteVolumeQosMsg) {
            self.handle((APIDeleteVolumeQosMsg) msg);
        } else if (msg instanceof APISetVolumeQosMsg) {
            self.handle((APISetVolumeQosMsg) msg);
        } else if (msg instanceof APIGetVolumeQosMsg) {
            self.handle((APIGetVolumeQosMsg) msg);
        } else {
            self.superHandleApiMessage(msg);
        }
    }

    /**
     * Needed because the static body cannot call super on self.
     */
    private void superHandleApiMessage(APIMessage msg) {
        super.handleApiMessage(msg);
    }

    @Override
    protected void handleLocalMessage(Message msg) {
        // Internal messages use the same first-match dispatch. VolumeDeletionMsg is caught here so
        // a shareable volume is detached before VolumeBase deletes it.
        if (msg instanceof InstantiateRootVolumeForRecoveryMsg) {
            handle((InstantiateRootVolumeForRecoveryMsg) msg);
        } else if (msg instanceof ResizeVolumeMsg) {
            handle((ResizeVolumeMsg) msg);
        } else if (msg instanceof CreateVolumesSnapshotOverlayInnerMsg) {
            handle((CreateVolumesSnapshotOverlayInnerMsg) msg);
        } else if (msg instanceof CreateVolumesSnapshotMsg) {
            handle((CreateVolumesSnapshotMsg) msg);
        } else if (msg instanceof SetVolumeQosMsg) {
            handle((SetVolumeQosMsg) msg);
        } else if (msg instanceof VolumeDeletionMsg) {
            handle((VolumeDeletionMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    // ---- IO thread pin -------------------------------------------------------------------------

    private void handle(APIGetVolumeIoThreadPinMsg msg) {
        JoinPoint point = jp(msg);
        // Like every private handle wrapper, this one builds a join point from the message, then
        // hands the advice a closure that holds this, the message and that join point.
        messageSafe(new MevocoVolumeBase$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    /**
     * The pin is kept in the volume's IO_THREAD_PIN tag as "ioThreadId:pin".
     */
    static final void handle_aroundBody2(MevocoVolumeBase self, APIGetVolumeIoThreadPinMsg msg, JoinPoint point) {
        APIGetVolumeIoThreadPinReply reply = new APIGetVolumeIoThreadPinReply();
        // The token must hold a colon with an integer before it. For a stored value "2:0-3",
        // indexOf gives 1, the id parses as 2 and the pin is "0-3".
        String info = MevocoVolumeSystemTags.IO_THREAD_PIN.getTokenByResourceUuid(msg.getVolumeUuid(), MevocoVolumeSystemTags.IO_THREAD_PIN_TOKEN);
        if (info != null) {
            int sep = info.indexOf(':');
            reply.setIoThreadId(Integer.parseInt(info.substring(0, sep)));
            reply.setPin(info.substring(sep + 1));
        }
        // With no tag the reply carries only the volume uuid, and the thread id and pin stay
        // unset.
        reply.setVolumeUuid(msg.getVolumeUuid());
        self.bus.reply(msg, reply);
    }

    private void handle(APISetVolumeIoThreadPinMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /**
     * An empty pin removes the saved pin; otherwise the pin is checked against the CPUs of the
     * VM's host, when it has one, and saved.
     */
    static final void handle_aroundBody4(MevocoVolumeBase self, APISetVolumeIoThreadPinMsg msg, JoinPoint point) {
        APISetVolumeIoThreadPinEvent evt = new APISetVolumeIoThreadPinEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("set-iothread-pin-on-volume-%s", msg.getVolumeUuid()));
        // A null pin and an empty pin are handled alike: the chain holds MevocoVolumeBase$1 alone,
        // and no host lookup is made.
        if (msg.getPin() == null || msg.getPin().isEmpty()) {
            chain.then(new MevocoVolumeBase$1(self, msg));
        } else {
            // The VM's host is looked up only when a VM uuid is given. A null result leaves
            // MevocoVolumeBase$2 out of the chain, so MevocoVolumeBase$5 runs without a host check
            // first.
            String hostUuid = msg.getVmUuid() == null ? null : Q.New(VmInstanceVO.class)
                    .select(org.fenlario.header.vm.VmInstanceAO_.hostUuid)
                    .eq(org.fenlario.header.vo.ResourceVO_.uuid, msg.getVmUuid()).findValue();
            if (hostUuid != null) {
                chain.then(new MevocoVolumeBase$2(self, hostUuid, msg));
            }
            // Added after any host check, so MevocoVolumeBase$5 runs only once that check has
            // passed.
            chain.then(new MevocoVolumeBase$5(self, msg));
        }
        // The done handler gets msg twice plus evt, and the error handler gets evt. Each outcome
        // therefore has the event to fill.
        chain.done(new MevocoVolumeBase$6(self, msg, new AsyncBackup[0], msg, evt))
                .error(new MevocoVolumeBase$7(self, msg, new AsyncBackup[0], evt))
                .start();
    }

    // ---- snapshot chain validation -------------------------------------------------------------

    private void handle(APIValidateVolumeSnapshotChainMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    /**
     * The primary storage holding the volume checks the chain of its snapshot files.
     */
    static final void handle_aroundBody6(MevocoVolumeBase self, APIValidateVolumeSnapshotChainMsg msg, JoinPoint point) {
        APIValidateVolumeSnapshotChainEvent evt = new APIValidateVolumeSnapshotChainEvent(msg.getId());
        ValidateVolumeSnapshotChainMsg vmsg = new ValidateVolumeSnapshotChainMsg();
        vmsg.setVolumeUuid(msg.getVolumeUuid());
        // The storage uuid comes from the record in self, not from msg. The check therefore goes
        // to the primary storage of the volume that this base holds, and MevocoVolumeBase$8
        // answers with evt.
        vmsg.setPrimaryStorageUuid(self.self.getPrimaryStorageUuid());
        self.bus.makeTargetServiceIdByResourceUuid(vmsg, "storage.primary", self.self.getPrimaryStorageUuid());
        self.bus.send(vmsg, new MevocoVolumeBase$8(self, msg, new AsyncBackup[0], evt));
    }

    // ---- root volume for recovery --------------------------------------------------------------

    private void handle(InstantiateRootVolumeForRecoveryMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    /**
     * Instantiates the root volume as usual; MevocoVolumeBase$9 then points its install path at the
     * backup to recover from.
     */
    static final void handle_aroundBody8(MevocoVolumeBase self, InstantiateRootVolumeForRecoveryMsg msg, JoinPoint point) {
        // Only these four fields are copied from the recovery message. The new message is routed
        // to the volume service by the volume uuid, and MevocoVolumeBase$9 receives its reply
        // together with the original msg.
        InstantiateRootVolumeMsg imsg = new InstantiateRootVolumeMsg();
        imsg.setVolumeUuid(msg.getVolumeUuid());
        imsg.setHostUuid(msg.getHostUuid());
        imsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        imsg.setTemplateSpec(msg.getTemplateSpec());
        self.bus.makeTargetServiceIdByResourceUuid(imsg, "volume", msg.getVolumeUuid());
        self.bus.send(imsg, new MevocoVolumeBase$9(self, msg, new AsyncBackup[0], msg));
    }

    // ---- resize --------------------------------------------------------------------------------

    private void handle(ResizeVolumeMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody10(MevocoVolumeBase self, ResizeVolumeMsg msg, JoinPoint point) {
        // No resize work happens here. MevocoVolumeBase$10 is submitted through thdf.chainSubmit
        // and runs when the queue reaches it.
        self.thdf.chainSubmit(new MevocoVolumeBase$10(self, msg, new AsyncBackup[0], msg));
    }

    private void handle(APIResizeDataVolumeMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure35(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody34(MevocoVolumeBase self, APIResizeDataVolumeMsg msg, JoinPoint point) {
        // The event carries the API message id. MevocoVolumeBase$40$1 fills it with the inventory
        // or the error, publishes it, and then frees the queue.
        APIResizeDataVolumeEvent event = new APIResizeDataVolumeEvent(msg.getId());
        self.thdf.chainSubmit(new MevocoVolumeBase$40(self, msg, new AsyncBackup[0], msg, event));
    }

    private void handle(APIResizeRootVolumeMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure37(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody36(MevocoVolumeBase self, APIResizeRootVolumeMsg msg, JoinPoint point) {
        // Same shape as the data-volume case, with a root-volume event and MevocoVolumeBase$41 as
        // the queued task.
        APIResizeRootVolumeEvent event = new APIResizeRootVolumeEvent(msg.getId());
        self.thdf.chainSubmit(new MevocoVolumeBase$41(self, msg, new AsyncBackup[0], msg, event));
    }

    /**
     * Entry of the API resize tasks.
     */
    void resize(Message msg, VolumeVO vvo, ReturnValueCompletion<VolumeInventory> completion) {
        // The tasks reach the resize either through this method or through access$4; both paths
        // end in resizeVolume and then in its advised body.
        resizeVolume(msg, vvo, completion);
    }

    static void access$4(MevocoVolumeBase self, Message msg, VolumeVO vvo, ReturnValueCompletion completion) {
        // Unlike jp, this join point has null this and target, and its argument array starts with
        // self.
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, msg, vvo, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure61(new Object[]{self, msg, vvo, completion, point}), point);
    }

    static final void access$4_aroundBody60(MevocoVolumeBase self, Message msg, VolumeVO vvo, ReturnValueCompletion completion, JoinPoint point) {
        self.resizeVolume(msg, vvo, completion);
    }

    private void resizeVolume(Message msg, VolumeVO vvo, ReturnValueCompletion completion) {
        JoinPoint point = jp(msg, vvo, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure33(new Object[]{this, msg, vvo, completion, point}), point);
    }

    /**
     * The new size comes from the message; a volume of a running VM is resized through its host.
     */
    static final void resizeVolume_aroundBody32(MevocoVolumeBase self, Message msg, VolumeVO vvo, ReturnValueCompletion completion, JoinPoint point) {
        // Only a data-volume request or an internal ResizeVolumeMsg carries force, so a root
        // resize always runs with force false. Any other message type fails the cast in the last
        // branch.
        long size;
        boolean force = false;
        String accountUuid = null;
        if (msg instanceof APIResizeDataVolumeMsg) {
            APIResizeDataVolumeMsg amsg = (APIResizeDataVolumeMsg) msg;
            size = amsg.getSize();
            force = amsg.isForce();
            accountUuid = amsg.getSession().getAccountUuid();
        } else if (msg instanceof APIResizeRootVolumeMsg) {
            APIResizeRootVolumeMsg amsg = (APIResizeRootVolumeMsg) msg;
            size = amsg.getSize();
            accountUuid = amsg.getSession().getAccountUuid();
        } else {
            ResizeVolumeMsg rmsg = (ResizeVolumeMsg) msg;
            size = rmsg.getSize();
            force = rmsg.isForce();
        }
        // An internal ResizeVolumeMsg carries no session, so the volume's owner account is used
        // instead of the caller's.
        if (accountUuid == null) {
            accountUuid = self.acntMgr.getOwnerAccountUuidOfResource(vvo.getUuid());
        }

        ResizeVolumeStruct struct = new ResizeVolumeStruct();
        if (vvo.getVmInstanceUuid() != null) {
            // The VM is used without a null check, so a volume that names a VM needs that VM's
            // record to exist. The host uuid is set only in the Running state; a Paused VM's
            // volume is therefore resized on primary storage.
            VmInstanceVO vm = self.dbf.findByUuid(vvo.getVmInstanceUuid(), VmInstanceVO.class);
            struct.setVmInstanceUuid(vm.getUuid());
            if (VmInstanceState.Running == vm.getState()) {
                struct.setVmHostUuid(vm.getHostUuid());
            }
        }

        // A new task is built for each call, with force wrapped in an AtomicBoolean and the
        // snapshot flag array starting as null.
        new MevocoVolumeBase$39(self, vvo, size, new AtomicBoolean(force), new Boolean[]{null}, accountUuid, struct, completion).start();
    }

    // ---- group snapshots -----------------------------------------------------------------------

    private void handle(APICreateVolumesSnapshotMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure31(new Object[]{this, msg, point}), point);
    }

    /**
     * One job per volume named; the volumes' VM stays locked while the snapshots are taken.
     */
    static final void handle_aroundBody30(MevocoVolumeBase self, APICreateVolumesSnapshotMsg msg, JoinPoint point) {
        APICreateVolumesSnapshotEvent event = new APICreateVolumesSnapshotEvent(msg.getId());
        CreateVolumesSnapshotMsg cmsg = new CreateVolumesSnapshotMsg();
        List<CreateVolumesSnapshotsJobStruct> jobs = new ArrayList<>();
        List<String> vmUuids = new ArrayList<>();
        // Each named volume gives one job with a fresh resource uuid, and all jobs share the
        // request's name and description. vol is used without a null check, so every uuid must
        // name an existing volume.
        for (String volUuid : msg.getVolumeUuids()) {
            VolumeVO vol = self.dbf.findByUuid(volUuid, VolumeVO.class);
            CreateVolumesSnapshotsJobStruct job = new CreateVolumesSnapshotsJobStruct();
            job.setVolumeUuid(volUuid);
            job.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
            job.setName(msg.getName());
            job.setDescription(msg.getDescription());
            job.setResourceUuid(Platform.getUuid());
            jobs.add(job);
            // VM uuids are kept once each, in first-seen order. Volumes on VMs A, A and B give [A,
            // B], and a volume with no VM adds nothing.
            if (vol.getVmInstanceUuid() != null && !vmUuids.contains(vol.getVmInstanceUuid())) {
                vmUuids.add(vol.getVmInstanceUuid());
            }
        }
        cmsg.setVolumeSnapshotJobs(jobs);
        cmsg.setLockedVmInstanceUuids(vmUuids);
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The whole group is sent to this volume's own service, even when the jobs name other
        // volumes. This volume therefore drives every job, and MevocoVolumeBase$38 turns the reply
        // into the event.
        cmsg.setVolumeUuid(self.self.getUuid());
        self.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", self.self.getUuid());
        self.bus.send(cmsg, new MevocoVolumeBase$38(self, msg, new AsyncBackup[0], event));
    }

    private void handle(CreateVolumesSnapshotMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure29(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody28(MevocoVolumeBase self, CreateVolumesSnapshotMsg msg, JoinPoint point) {
        CreateVolumesSnapshotReply reply = new CreateVolumesSnapshotReply();
        CreateVolumesSnapshotOverlayInnerMsg imsg = new CreateVolumesSnapshotOverlayInnerMsg();
        // Jobs, locked VMs and account are forwarded unchanged as an inner message to this same
        // volume. MevocoVolumeBase$37 receives the inner reply together with reply and msg.
        imsg.setVolumeSnapshotJobs(msg.getVolumeSnapshotJobs());
        imsg.setLockedVmInstanceUuids(msg.getLockedVmInstanceUuids());
        imsg.setAccountUuid(msg.getAccountUuid());
        imsg.setVolumeUuid(self.self.getUuid());
        self.bus.makeTargetServiceIdByResourceUuid(imsg, "volume", self.self.getUuid());
        self.bus.send(imsg, new MevocoVolumeBase$37(self, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(CreateVolumesSnapshotOverlayInnerMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    /**
     * A running VM snapshots its volumes live on its host; otherwise each volume is snapshotted
     * on its own.
     */
    static final void handle_aroundBody12(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg, JoinPoint point) {
        CreateVolumesSnapshotOverlayInnerReply innerReply = new CreateVolumesSnapshotOverlayInnerReply();
        CreateVolumesSnapshotOverlayInnerContext context = new CreateVolumesSnapshotOverlayInnerContext();
        boolean snapshotOffline = true;
        // Only the first locked VM decides. Running and Paused count as online; a null or empty
        // list, a missing VM, or any other state means offline.
        if (msg.getLockedVmInstanceUuids() != null && !msg.getLockedVmInstanceUuids().isEmpty()) {
            VmInstanceVO vm = self.dbf.findByUuid(msg.getLockedVmInstanceUuids().get(0), VmInstanceVO.class);
            snapshotOffline = vm == null || (vm.getState() != VmInstanceState.Running && vm.getState() != VmInstanceState.Paused);
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-volumes-snapshot-of-volume-%s", self.self.getUuid()));
        // All three flows get the same snapshotOffline flag. $13 and $14 also share context and
        // innerReply, so anything one of them puts there is visible to the next; $16 handles
        // success and $15 failure.
        chain.then(new MevocoVolumeBase$12(self, snapshotOffline, msg))
                .then(new MevocoVolumeBase$13(self, snapshotOffline, msg, context, innerReply))
                .then(new MevocoVolumeBase$14(self, snapshotOffline, msg, context, innerReply))
                .done(new MevocoVolumeBase$16(self, msg, new AsyncBackup[0], msg, innerReply))
                .error(new MevocoVolumeBase$15(self, msg, new AsyncBackup[0], innerReply, msg))
                .start();
    }

    void vmDoTakeSnapshots(CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion) {
        // Each entry goes through access$5 or access$6, which wrap the call in AsyncSafeAspect
        // before the private method wraps its own body a second time.
        access$5(this, msg, context, completion);
    }

    void vmTakeSnapshotsForOfflineVm(CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion) {
        access$6(this, msg, context, completion);
    }

    static void access$5(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, msg, context, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure63(new Object[]{self, msg, context, completion, point}), point);
    }

    static final void access$5_aroundBody62(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion, JoinPoint point) {
        self.createVolumesSnapshotOnline(msg, context, completion);
    }

    static void access$6(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, msg, context, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure65(new Object[]{self, msg, context, completion, point}), point);
    }

    static final void access$6_aroundBody64(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion, JoinPoint point) {
        self.createVolumesSnapshotOffline(msg, context, completion);
    }

    private void createVolumesSnapshotOnline(CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion) {
        JoinPoint point = jp(msg, context, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure19(new Object[]{this, msg, context, completion, point}), point);
    }

    /**
     * Live snapshots: install paths from the primary storages, space reserved for the volumes'
     * current size, the BeforeTakeLiveSnapshotsOnVolumes extensions, block stream for full
     * snapshots, the snapshot on the host, then the capacity settled and the creation extensions
     * run. On failure the snapshots being created are dropped.
     */
    static final void createVolumesSnapshotOnline_aroundBody18(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg,
                                                             CreateVolumesSnapshotOverlayInnerContext context, Completion completion, JoinPoint point) {
        // Reached only on the online path, so this is the first locked VM, found earlier in the
        // Running or Paused state. Its host receives the host message.
        VmInstanceVO vm = self.dbf.findByUuid(msg.getLockedVmInstanceUuids().get(0), VmInstanceVO.class);
        TakeVolumesSnapshotOnKvmMsg tmsg = new TakeVolumesSnapshotOnKvmMsg();
        tmsg.setHostUuid(vm.getHostUuid());
        List<TakeSnapshotsOnKvmJobStruct> snapshotJobs = new ArrayList<>();
        Map<String, VolumeVO> volumeVOS = new HashMap<>();
        boolean needBlockStream = false;
        for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
            VolumeVO vol = self.dbf.findByUuid(job.getVolumeUuid(), VolumeVO.class);
            volumeVOS.put(job.getVolumeUuid(), vol);
            TakeSnapshotsOnKvmJobStruct tjob = new TakeSnapshotsOnKvmJobStruct();
            tjob.setVolumeUuid(job.getVolumeUuid());
            tjob.setVolume(VolumeInventory.valueOf(vol));
            // Each job's snapshot struct and its current snapshot must already be set, because
            // they are read here without null checks.
            tjob.setSnapshotUuid(job.getVolumeSnapshotStruct().getCurrent().getUuid());
            tjob.setFull(job.getVolumeSnapshotStruct().isFullSnapshot());
            snapshotJobs.add(tjob);
            // needBlockStream is true when any job asks for a full snapshot. Jobs with full set to
            // false, true and false give true.
            needBlockStream = needBlockStream || job.getVolumeSnapshotStruct().isFullSnapshot();
        }
        tmsg.setSnapshotJobs(snapshotJobs);
        tmsg.setVmInstanceUuid(vm.getUuid());

        // The same three map objects are handed to $20, $21 and AdjustSnapshotCapacityFlow, so
        // sizes and install URLs stored by one flow are visible to the later ones.
        Map requireSize = new HashMap();
        Map allocatedSize = new HashMap();
        Map allocatedInstallUrls = new HashMap();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("take-volumes-snapshot-of-vm-%s", vm.getUuid()));
        // Both keys are set before start, so every flow and extension finds a value. The
        // block-stream key is true only when some job is full.
        chain.getData().put("needTakeSnapshotOnHypervisor", true);
        chain.getData().put("needBlockStreamOnHypervisor", needBlockStream);
        chain.then(new MevocoVolumeBase$19(self, msg, tmsg))
                .then(new MevocoVolumeBase$20(self, volumeVOS, requireSize, vm, msg))
                .then(new MevocoVolumeBase$21(self, requireSize, allocatedSize, allocatedInstallUrls))
                .then(new MevocoVolumeBase$22(self, msg, tmsg, chain))
                .then(new MevocoVolumeBase$23(self, msg))
                .then(new MevocoVolumeBase$24(self, tmsg, msg))
                .then(new BackupVmHostFileFlow(self, tmsg))
                .then(new AdjustSnapshotCapacityFlow(self, msg, allocatedSize, volumeVOS, allocatedInstallUrls))
                .then(new MevocoVolumeBase$27(self, msg))
                .then(new MevocoVolumeBase$28(self, msg))
                .done(new SnapshotsTakenHandler(completion, msg, context))
                .error(new SnapshotsFailedHandler(self, completion, msg))
                .start();
    }

    /**
     * Done handler of the live group snapshot: the context gets the snapshot of each job.
     */
    static class SnapshotsTakenHandler extends FlowDoneHandler {
        private final Completion completion;
        private final CreateVolumesSnapshotOverlayInnerMsg msg;
        private final CreateVolumesSnapshotOverlayInnerContext context;

        SnapshotsTakenHandler(Completion completion, CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context) {
            super(completion);
            this.completion = completion;
            this.msg = msg;
            this.context = context;
        }

        @Override
        public void handle(Map data) {
            // One snapshot is added per job, in job order, from each job's current snapshot; the
            // caller's context thus holds the results when success is signalled.
            for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
                context.volumeSnapshotList.add(job.getVolumeSnapshotStruct().getCurrent());
            }
            completion.success();
        }
    }

    /**
     * Error handler of the live group snapshot: the snapshot records being made are removed.
     */
    static class SnapshotsFailedHandler extends FlowErrorHandler {
        private final MevocoVolumeBase base;
        private final Completion completion;
        private final CreateVolumesSnapshotOverlayInnerMsg msg;

        SnapshotsFailedHandler(MevocoVolumeBase base, Completion completion, CreateVolumesSnapshotOverlayInnerMsg msg) {
            super(completion);
            this.base = base;
            this.completion = completion;
            this.msg = msg;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            // Jobs without a struct or a current snapshot are skipped. Every remaining snapshot is
            // removed before fail reports the error code.
            for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
                if (job.getVolumeSnapshotStruct() != null && job.getVolumeSnapshotStruct().getCurrent() != null) {
                    base.rollbackSnapshot(job.getVolumeSnapshotStruct().getCurrent().getUuid());
                }
            }
            completion.fail(errCode);
        }
    }

    /**
     * The wrapper passes the snapshot uuid and the join point through messageSafe, like a message
     * handler.
     */
    void rollbackSnapshot(String snapshotUuid) {
        JoinPoint point = jp(snapshotUuid);
        messageSafe(new MevocoVolumeBase$AjcClosure27(new Object[]{this, snapshotUuid, point}), point);
    }

    static final void rollbackSnapshot_aroundBody26(MevocoVolumeBase self, String snapshotUuid) {
        // The row is removed only if it exists, so rolling back the same uuid twice, or a uuid
        // that was never saved, changes nothing.
        if (self.dbf.isExist(snapshotUuid, VolumeSnapshotVO.class)) {
            self.dbf.removeByPrimaryKey(snapshotUuid, VolumeSnapshotVO.class);
        }
    }

    private void createVolumesSnapshotOffline(CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context, Completion completion) {
        JoinPoint point = jp(msg, context, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure25(new Object[]{this, msg, context, completion, point}), point);
    }

    /**
     * Offline: one CreateVolumeSnapshotMsg per job, all at once; then the VM's host files are
     * backed up with them when the VM has a host.
     */
    static final void createVolumesSnapshotOffline_aroundBody24(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerMsg msg,
                                                              CreateVolumesSnapshotOverlayInnerContext context, Completion completion, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-volumes-snapshot-offline-%s", self.self.getUuid()));
        chain.then(new OfflineSnapshotsFlow(self, msg, context));
        // Only the first locked VM is considered. With no locked VM, or none found, the chain
        // holds the snapshot flow alone.
        String vmUuid = msg.getLockedVmInstanceUuids() == null || msg.getLockedVmInstanceUuids().isEmpty() ? null : msg.getLockedVmInstanceUuids().get(0);
        VmInstanceVO vm = vmUuid == null ? null : self.dbf.findByUuid(vmUuid, VmInstanceVO.class);
        // The backup step is added only when the VM has a current or a last host, so
        // OfflineHostFileBackupFlow always finds a host uuid to use.
        if (vm != null && (vm.getHostUuid() != null || vm.getLastHostUuid() != null)) {
            chain.then(new OfflineHostFileBackupFlow(self, vm, context));
        }
        chain.done(new OfflineDoneHandler(completion)).error(new OfflineErrorHandler(completion)).start();
    }

    static class OfflineSnapshotsFlow extends NoRollbackFlow {
        String __name__ = "create-volume-snapshots-offline";
        private final MevocoVolumeBase base;
        private final CreateVolumesSnapshotOverlayInnerMsg msg;
        private final CreateVolumesSnapshotOverlayInnerContext context;

        OfflineSnapshotsFlow(MevocoVolumeBase base, CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerContext context) {
            this.base = base;
            this.msg = msg;
            this.context = context;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // Every message is built before any is sent. Each one reuses its job's pre-made
            // resource uuid and takes the account from the inner message.
            List<CreateVolumeSnapshotMsg> cmsgs = new ArrayList<>();
            for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
                CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
                cmsg.setVolumeUuid(job.getVolumeUuid());
                cmsg.setName(job.getName());
                cmsg.setDescription(job.getDescription());
                cmsg.setResourceUuid(job.getResourceUuid());
                cmsg.setAccountUuid(msg.getAccountUuid());
                cmsgs.add(cmsg);
            }
            // Each message goes to lambda$11 with the shared context. MevocoVolumeBase$34 holds
            // the trigger that lets the chain continue or fail once While has finished the batch.
            new While<>(cmsgs).all((cmsg, compl) -> base.lambda$11(context, cmsg, compl))
                    .run(new MevocoVolumeBase$34(base, trigger, new AsyncBackup[0], trigger));
        }
    }

    static class OfflineHostFileBackupFlow extends NoRollbackFlow {
        String __name__ = "backup-vm-hostfile-of-stopped-vm";
        private final MevocoVolumeBase base;
        private final VmInstanceVO vm;
        private final CreateVolumesSnapshotOverlayInnerContext context;

        OfflineHostFileBackupFlow(MevocoVolumeBase base, VmInstanceVO vm, CreateVolumesSnapshotOverlayInnerContext context) {
            this.base = base;
            this.vm = vm;
            this.context = context;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            BackupVmHostFileOnHypervisorMsg bmsg = new BackupVmHostFileOnHypervisorMsg();
            // The current host is preferred and the last host is the fallback. The same test
            // guards the adding of this flow, so the uuid set here is not null.
            bmsg.setHostUuid(vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid());
            bmsg.setVmInstanceUuid(vm.getUuid());
            // Routed by the local service id "secureBoot", not by the host uuid.
            // MevocoVolumeBase$36 receives the trigger and the context.
            base.bus.makeLocalServiceId(bmsg, "secureBoot");
            base.bus.send(bmsg, new MevocoVolumeBase$36(base, trigger, new AsyncBackup[0], trigger, context));
        }
    }

    /**
     * These two handlers only pass the outcome on to the caller; the result of the offline path is
     * whatever the flows put into the context.
     */
    static class OfflineDoneHandler extends FlowDoneHandler {
        private final Completion completion;

        OfflineDoneHandler(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void handle(Map data) {
            completion.success();
        }
    }

    static class OfflineErrorHandler extends FlowErrorHandler {
        private final Completion completion;

        OfflineErrorHandler(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            completion.fail(errCode);
        }
    }

    private void lambda$11(CreateVolumesSnapshotOverlayInnerContext context, CreateVolumeSnapshotMsg cmsg, WhileCompletion completion) {
        JoinPoint point = jp(context, cmsg, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure79(new Object[]{this, context, cmsg, completion, point}), point);
    }

    static final void lambda$11_aroundBody78(MevocoVolumeBase self, CreateVolumesSnapshotOverlayInnerContext context,
                                            CreateVolumeSnapshotMsg cmsg, WhileCompletion completion, JoinPoint point) {
        // Each snapshot message goes to the local "snapshot.volume" service. MevocoVolumeBase$33
        // holds both the context and the While completion for this one item.
        self.bus.makeLocalServiceId(cmsg, "snapshot.volume");
        self.bus.send(cmsg, new MevocoVolumeBase$33(self, completion, new AsyncBackup[0], context, completion));
    }

    static void access$7(MevocoVolumeBase self, Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg tmsg, Map data, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, it, msg, tmsg, data, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure67(new Object[]{self, it, msg, tmsg, data, completion, point}), point);
    }

    static final void access$7_aroundBody66(MevocoVolumeBase self, Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg tmsg, Map data, Completion completion, JoinPoint point) {
        self.beforeTakeVolumesSnapshot(it, msg, tmsg, data, completion);
    }

    private void beforeTakeVolumesSnapshot(Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg tmsg, Map data, Completion completion) {
        JoinPoint point = jp(it, msg, tmsg, data, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure15(new Object[]{this, it, msg, tmsg, data, completion, point}), point);
    }

    /**
     * Runs the BeforeTakeLiveSnapshotsOnVolumes extensions one after another; each may change the
     * host message or the chain's data (whether the host still has to snapshot or block stream).
     */
    static final void beforeTakeVolumesSnapshot_aroundBody14(MevocoVolumeBase self, Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg,
                                                           TakeVolumesSnapshotOnKvmMsg tmsg, Map data, Completion completion, JoinPoint point) {
        // The extensions are walked recursively over one shared iterator, and an empty or spent
        // iterator ends the walk with success. MevocoVolumeBase$17 holds the same iterator and
        // arguments; with extensions X and Y the order is X, then Y, then success.
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        BeforeTakeLiveSnapshotsOnVolumes ext = (BeforeTakeLiveSnapshotsOnVolumes) it.next();
        ext.beforeTakeLiveSnapshotsOnVolumes(msg, tmsg, data,
                new MevocoVolumeBase$17(self, completion, new AsyncBackup[0], it, msg, tmsg, data, completion));
    }

    static void access$8(MevocoVolumeBase self, Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmReply treply, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, it, msg, treply, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure69(new Object[]{self, it, msg, treply, completion, point}), point);
    }

    static final void access$8_aroundBody68(MevocoVolumeBase self, Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmReply treply, Completion completion, JoinPoint point) {
        self.afterTakeVolumesSnapshot(it, msg, treply, completion);
    }

    private void afterTakeVolumesSnapshot(Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmReply treply, Completion completion) {
        JoinPoint point = jp(it, msg, treply, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure17(new Object[]{this, it, msg, treply, completion, point}), point);
    }

    /**
     * The same walk as beforeTakeVolumesSnapshot, but over VolumeSnapshotCreationExtensionPoint
     * and with the host's reply instead of the host message and chain data.
     */
    static final void afterTakeVolumesSnapshot_aroundBody16(MevocoVolumeBase self, Iterator it, CreateVolumesSnapshotOverlayInnerMsg msg,
                                                          TakeVolumesSnapshotOnKvmReply treply, Completion completion, JoinPoint point) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        VolumeSnapshotCreationExtensionPoint ext = (VolumeSnapshotCreationExtensionPoint) it.next();
        ext.afterTakeLiveSnapshotsOnVolumes(msg, treply,
                new MevocoVolumeBase$18(self, completion, new AsyncBackup[0], it, msg, treply, completion));
    }

    static void access$12(MevocoVolumeBase self, Iterator it, VolumeSnapshotInventory inv, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, it, inv, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure73(new Object[]{self, it, inv, completion, point}), point);
    }

    static final void access$12_aroundBody72(MevocoVolumeBase self, Iterator it, VolumeSnapshotInventory inv, Completion completion, JoinPoint point) {
        self.afterVolumeSnapshotCreated(it, inv, completion);
    }

    private void afterVolumeSnapshotCreated(Iterator it, VolumeSnapshotInventory inv, Completion completion) {
        JoinPoint point = jp(it, inv, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure21(new Object[]{this, it, inv, completion, point}), point);
    }

    static final void afterVolumeSnapshotCreated_aroundBody20(MevocoVolumeBase self, Iterator it, VolumeSnapshotInventory inv, Completion completion, JoinPoint point) {
        // One snapshot is walked through every creation extension in turn. Each step waits for the
        // previous extension's completion through NextCreationExtension.
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        VolumeSnapshotCreationExtensionPoint ext = (VolumeSnapshotCreationExtensionPoint) it.next();
        ext.afterVolumeSnapshotCreated(inv, new NextCreationExtension(self, it, inv, completion));
    }

    /**
     * Moves on to the next creation extension once one has finished; a failure ends the walk.
     */
    static class NextCreationExtension extends Completion {
        private final MevocoVolumeBase base;
        private final Iterator it;
        private final VolumeSnapshotInventory inv;
        private final Completion completion;

        NextCreationExtension(MevocoVolumeBase base, Iterator it, VolumeSnapshotInventory inv, Completion completion) {
            super(completion);
            this.base = base;
            this.it = it;
            this.inv = inv;
            this.completion = completion;
        }

        @Override
        public void success() {
            // Re-enters through access$12, so each step runs under the advice again. The iterator
            // is shared, so this call takes the extension after the one that just finished.
            access$12(base, it, inv, completion);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failing extension ends the walk; the remaining extensions are not called, and the
            // caller gets this error code.
            completion.fail(errorCode);
        }
    }

    static void access$11(MevocoVolumeBase self, CreateVolumesSnapshotsJobStruct job, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, job, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure71(new Object[]{self, job, completion, point}), point);
    }

    static final void access$11_aroundBody70(MevocoVolumeBase self, CreateVolumesSnapshotsJobStruct job, Completion completion, JoinPoint point) {
        self.blockStreamVolume(job, completion);
    }

    private void blockStreamVolume(CreateVolumesSnapshotsJobStruct job, Completion completion) {
        JoinPoint point = jp(job, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure23(new Object[]{this, job, completion, point}), point);
    }

    /**
     * A full snapshot first flattens the volume's backing chain on the host of its VM.
     */
    static final void blockStreamVolume_aroundBody22(MevocoVolumeBase self, CreateVolumesSnapshotsJobStruct job, Completion completion, JoinPoint point) {
        // The volume and its VM are used without null checks, so the volume must be attached to a
        // VM that has a host. The request is routed to that host by its uuid.
        VolumeVO vol = self.dbf.findByUuid(job.getVolumeUuid(), VolumeVO.class);
        VmInstanceVO vm = self.dbf.findByUuid(vol.getVmInstanceUuid(), VmInstanceVO.class);
        BlockStreamVolumeMsg bmsg = new BlockStreamVolumeMsg();
        bmsg.setVolume(VolumeInventory.valueOf(vol));
        bmsg.setVmInstanceUuid(vm.getUuid());
        bmsg.setHostUuid(vm.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(bmsg, "host", vm.getHostUuid());
        self.bus.send(bmsg, new MevocoVolumeBase$32(self, completion, new AsyncBackup[0], completion));
    }

    // ---- QoS -----------------------------------------------------------------------------------

    private void handle(APIDeleteVolumeQosMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure39(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody38(MevocoVolumeBase self, APIDeleteVolumeQosMsg msg, JoinPoint point) {
        APIDeleteVolumeQosEvent evt = new APIDeleteVolumeQosEvent(msg.getId());
        // QoS deletion runs as MevocoVolumeBase$42 on the queue, with the event already made for
        // that task's completion to fill.
        self.thdf.chainSubmit(new MevocoVolumeBase$42(self, msg, new AsyncBackup[0], msg, evt));
    }

    static void access$19(MevocoVolumeBase self, APIDeleteVolumeQosMsg msg, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, msg, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure75(new Object[]{self, msg, completion, point}), point);
    }

    static final void access$19_aroundBody74(MevocoVolumeBase self, APIDeleteVolumeQosMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        self.deleteVolumeQos(msg, completion);
    }

    void deleteVolumeQos(APIDeleteVolumeQosMsg msg, ReturnValueCompletion completion) {
        JoinPoint point = jp(msg, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure43(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The stored QoS is cleared; a volume of a running VM also loses its limits on the host.
     */
    static final void deleteVolumeQos_aroundBody42(MevocoVolumeBase self, APIDeleteVolumeQosMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        // The record is refreshed first, so the VM uuid and install path read below are the stored
        // ones.
        self.refreshVO();
        VmInstanceVO vm = self.self.getVmInstanceUuid() == null ? null : self.dbf.findByUuid(self.self.getVmInstanceUuid(), VmInstanceVO.class);
        // Only a Running VM is contacted. No VM, or any other state, leaves the record as the only
        // place to clear.
        if (vm == null || vm.getState() != VmInstanceState.Running) {
            self.deleteVolumeQosOnPrimaryStorage(msg, completion);
            return;
        }
        // Cleared on self in memory only; this body does not write the record to the database, and
        // the host reply goes to MevocoVolumeBase$43.
        self.self.setVolumeQos(null);
        DeleteVolumeQosOnKVMHostMsg hmsg = new DeleteVolumeQosOnKVMHostMsg();
        hmsg.setHostUuid(vm.getHostUuid());
        hmsg.setVmUuid(vm.getUuid());
        hmsg.setInstallPath(self.self.getInstallPath());
        self.bus.makeTargetServiceIdByResourceUuid(hmsg, "host", vm.getHostUuid());
        self.bus.send(hmsg, new MevocoVolumeBase$43(self, completion, new AsyncBackup[0], completion));
    }

    private void deleteVolumeQosOnPrimaryStorage(APIDeleteVolumeQosMsg msg, ReturnValueCompletion completion) {
        JoinPoint point = jp(msg, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure41(new Object[]{this, msg, completion, point}), point);
    }

    static final void deleteVolumeQosOnPrimaryStorage_aroundBody40(MevocoVolumeBase self, APIDeleteVolumeQosMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        self.self.setVolumeQos(null);
        // updateAndRefresh's result replaces self, so later reads in this base see the stored row
        // without a QoS string.
        self.self = self.dbf.updateAndRefresh(self.self);
        completion.success(VolumeInventory.valueOf(self.self));
    }

    private void handle(APISetVolumeQosMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure53(new Object[]{this, msg, point}), point);
    }

    /**
     * The limits go through this volume's queue as a SetVolumeQosMsg.
     */
    static final void handle_aroundBody52(MevocoVolumeBase self, APISetVolumeQosMsg msg, JoinPoint point) {
        APISetVolumeQosEvent evt = new APISetVolumeQosEvent(msg.getId());
        SetVolumeQosMsg smsg = new SetVolumeQosMsg();
        // Every limit and the mode are copied as given, null values included. The message is
        // routed to the volume named by msg.getUuid(), and MevocoVolumeBase$48 turns the reply
        // into evt.
        smsg.setUuid(msg.getUuid());
        smsg.setVolumeBandwidth(msg.getVolumeBandwidth());
        smsg.setReadBandwidth(msg.getReadBandwidth());
        smsg.setWriteBandwidth(msg.getWriteBandwidth());
        smsg.setTotalIops(msg.getTotalIops());
        smsg.setReadIops(msg.getReadIops());
        smsg.setWriteIops(msg.getWriteIops());
        smsg.setMode(msg.getMode());
        self.bus.makeTargetServiceIdByResourceUuid(smsg, "volume", msg.getUuid());
        self.bus.send(smsg, new MevocoVolumeBase$48(self, msg, new AsyncBackup[0], evt));
    }

    private void handle(SetVolumeQosMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure51(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody50(MevocoVolumeBase self, SetVolumeQosMsg msg, JoinPoint point) {
        SetVolumeQosReply reply = new SetVolumeQosReply();
        // The work runs as MevocoVolumeBase$47 on the queue, with reply ready for it.
        self.thdf.chainSubmit(new MevocoVolumeBase$47(self, msg, new AsyncBackup[0], msg, reply));
    }

    static void access$20(MevocoVolumeBase self, SetVolumeQosMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_method, null, null, new Object[]{self, msg, completion});
        self.asyncSafe(new MevocoVolumeBase$AjcClosure77(new Object[]{self, msg, completion, point}), point);
    }

    static final void access$20_aroundBody76(MevocoVolumeBase self, SetVolumeQosMsg msg, Completion completion, JoinPoint point) {
        self.setVolumeQos(msg, completion);
    }

    private void setVolumeQos(SetVolumeQosMsg msg, Completion completion) {
        JoinPoint point = jp(msg, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure49(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The limits are stored on the volume; a running VM's host applies them at once.
     */
    static final void setVolumeQos_aroundBody48(MevocoVolumeBase self, SetVolumeQosMsg msg, Completion completion, JoinPoint point) {
        self.refreshVO();
        // For both bandwidth and IOPS the arguments run total, write, read, so the order has to
        // match the helper's parameters when this call is changed.
        VolumeQos qos = VolumeQosHelper.getVolumeQos(msg.getVolumeBandwidth(), msg.getWriteBandwidth(), msg.getReadBandwidth(),
                msg.getTotalIops(), msg.getWriteIops(), msg.getReadIops());
        // Set before the branch because setVolumeQosOnKvm builds the host's limits by parsing this
        // string back from self.
        self.self.setVolumeQos(VolumeQosHelper.getVolumeQosString(qos));
        VmInstanceVO vm = self.self.getVmInstanceUuid() == null ? null : self.dbf.findByUuid(self.self.getVmInstanceUuid(), VmInstanceVO.class);
        // Only Running counts; a Paused or stopped VM's volume takes the primary-storage branch.
        if (vm != null && vm.getState() == VmInstanceState.Running) {
            self.setVolumeQosOnKvm(msg, vm.getHostUuid(), completion);
        } else {
            self.setVolumeQosOnPrimaryStorage(msg, completion);
        }
    }

    private void setVolumeQosOnKvm(SetVolumeQosMsg msg, String hostUuid, Completion completion) {
        JoinPoint point = jp(msg, hostUuid, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure47(new Object[]{this, msg, hostUuid, completion, point}), point);
    }

    static final void setVolumeQosOnKvm_aroundBody46(MevocoVolumeBase self, SetVolumeQosMsg msg, String hostUuid, Completion completion, JoinPoint point) {
        SetVolumeQosOnKVMHostMsg hmsg = new SetVolumeQosOnKVMHostMsg();
        hmsg.setHostUuid(hostUuid);
        hmsg.setVmUuid(self.self.getVmInstanceUuid());
        hmsg.setInstallPath(self.self.getInstallPath());
        hmsg.setVolume(VolumeInventory.valueOf(self.self));
        // The host receives the limits parsed from the stored string, while the mode and total
        // bandwidth come straight from msg; the VM uuid and install path name the disk.
        hmsg.setMode(msg.getMode());
        hmsg.setMsgQos(VolumeQosHelper.getVolumeQos(self.self.getVolumeQos()));
        hmsg.setTotalBandWidth(msg.getVolumeBandwidth());
        self.bus.makeTargetServiceIdByResourceUuid(hmsg, "host", hostUuid);
        self.bus.send(hmsg, new MevocoVolumeBase$45(self, completion, new AsyncBackup[0], completion));
    }

    private void setVolumeQosOnPrimaryStorage(SetVolumeQosMsg msg, Completion completion) {
        JoinPoint point = jp(msg, completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure45(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * A volume whose VM is not running keeps the limits in its record only; they are applied when
     * the VM starts.
     */
    static final void setVolumeQosOnPrimaryStorage_aroundBody44(MevocoVolumeBase self, SetVolumeQosMsg msg, Completion completion, JoinPoint point) {
        // setVolumeQos already put the new string on self; this write stores it, and the refreshed
        // row replaces self.
        self.self = self.dbf.updateAndRefresh(self.self);
        completion.success();
    }

    private void handle(APIGetVolumeQosMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure57(new Object[]{this, msg, point}), point);
    }

    /**
     * A running VM's host reports the live limits (and the record follows them); otherwise the
     * stored limits are returned.
     */
    static final void handle_aroundBody56(MevocoVolumeBase self, APIGetVolumeQosMsg msg, JoinPoint point) {
        APIGetVolumeQosReply reply = new APIGetVolumeQosReply();
        // One completion serves both branches. It is fed either later by the host query or at once
        // with the stored limits.
        MevocoVolumeBase$50 completion = new MevocoVolumeBase$50(self, msg, new AsyncBackup[0], reply, msg);
        self.refreshVO();
        VmInstanceVO vm = self.self.getVmInstanceUuid() == null ? null : self.dbf.findByUuid(self.self.getVmInstanceUuid(), VmInstanceVO.class);
        if (vm != null && vm.getState() == VmInstanceState.Running) {
            self.getVolumeQosFromHost(completion);
        } else {
            // The stored string is parsed by the same helper that setVolumeQosOnKvm uses.
            completion.success(VolumeQosHelper.getVolumeQos(self.self.getVolumeQos()));
        }
    }

    private void getVolumeQosFromHost(ReturnValueCompletion completion) {
        JoinPoint point = jp(completion);
        asyncSafe(new MevocoVolumeBase$AjcClosure55(new Object[]{this, completion, point}), point);
    }

    static final void getVolumeQosFromHost_aroundBody54(MevocoVolumeBase self, ReturnValueCompletion completion, JoinPoint point) {
        // The VM is read again instead of being passed in; the caller has just found it in the
        // Running state. The VM uuid and install path name the disk on that host.
        VmInstanceVO vm = self.dbf.findByUuid(self.self.getVmInstanceUuid(), VmInstanceVO.class);
        GetVolumeQosOnKVMHostMsg gmsg = new GetVolumeQosOnKVMHostMsg();
        gmsg.setHostUuid(vm.getHostUuid());
        gmsg.setVmUuid(vm.getUuid());
        gmsg.setInstallPath(self.self.getInstallPath());
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, "host", vm.getHostUuid());
        self.bus.send(gmsg, new MevocoVolumeBase$49(self, completion, new AsyncBackup[0], completion));
    }

    // ---- deletion ------------------------------------------------------------------------------

    private void handle(VolumeDeletionMsg msg) {
        JoinPoint point = jp(msg);
        messageSafe(new MevocoVolumeBase$AjcClosure59(new Object[]{this, msg, point}), point);
    }

    /**
     * A shareable volume is first detached from every VM it is attached to.
     */
    static final void handle_aroundBody58(MevocoVolumeBase self, VolumeDeletionMsg msg, JoinPoint point) {
        VolumeInventory inv = self.getSelfInventory();
        // An empty list hands the message straight to VolumeBase through callSuper.
        List<String> vmUuids = new ShareableVolumeAttachedJudger().getAttachedVmUuids(inv);
        if (vmUuids.isEmpty()) {
            self.callSuper(msg);
            return;
        }
        // MevocoVolumeBase$51 gets the VM uuids, msg and the inventory taken before any detach
        // begins.
        new MevocoVolumeBase$51(self, msg, new AsyncBackup[0], vmUuids, msg, inv).start();
    }

    /**
     * Builds the handleApiMessage descriptor and the generic handle(Object) descriptor that jp and
     * the static entry points share.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase.class);
        ajc$tjp_handle = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handleApiMessage",
                "org.fenlario.mevoco.MevocoVolumeBase", "org.fenlario.header.message.APIMessage", "msg", "", "void"), 0);
        ajc$tjp_method = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.mevoco.MevocoVolumeBase", "java.lang.Object", "arg", "", "void"), 0);
    }
}
