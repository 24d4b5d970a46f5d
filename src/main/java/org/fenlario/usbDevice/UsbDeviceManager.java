/*
 * Routes bus messages by type: API messages go to the attach, detach, candidate and update
 * handlers, local messages to the detach, reserve and sync handlers, and any other message to
 * dealWithUnknownMessage. Each advised method builds a JoinPoint from a static part made when the
 * class loads, then hands a closure over its aroundBody method to an around advice; the aroundBody
 * method holds the logic. Per-device and per-host ordering comes from chain tasks submitted to
 * ThreadFacade. Backends are looked up by the hypervisor type of a device's host, from the map
 * that start fills, so start must run before any attach or detach.
 */
package org.fenlario.usbDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsMsg;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.primary.local.APILocalStorageMigrateVolumeMsg;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the USB devices of hosts: attaches them to VMs (passed through on the VM's host or
 * redirected from another host by a usbredirect server), detaches them, lists candidates, keeps
 * them in sync with what the hosts report, reserves the devices a VM's attach-usb tags name while
 * a host is allocated for it, and refuses to migrate a VM or its volumes while a passed-through
 * device is attached. Work on the hypervisor goes to the UsbDeviceBackend of the host's type.
 */
public class UsbDeviceManager extends AbstractService implements GlobalApiMessageInterceptor, PreVmInstantiateResourceExtensionPoint {
    static final CLogger logger = Utils.getLogger(UsbDeviceManager.class);

    /**
     * Also used as the target service when DetachUsbDeviceMsg is routed by device uuid.
     */
    public static final String SERVICE_ID = "usbDevice";
    /** agent callback path on which hosts report plugged and unplugged devices */
    public static final String REPORT_HOST_DEVICE_EVENT_PATH = "/host/reportdeviceevent";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired(required = false)
    RESTFacade restf;

    /**
     * Backends keyed by hypervisor type, filled once in start; start throws when two backends
     * share a type, so each type maps to at most one. A host of an unregistered type yields null,
     * which attach and detach turn into an operr failure.
     */
    private final Map<String, UsbDeviceBackend> backends = new HashMap<>();

    /**
     * Static join point parts, one per advised method, set in ajc$preClinit; part 16 serves both
     * lambda$5 and lambda$7.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;

    static {
        // Runs at class load, so every static part exists before any handler builds its JoinPoint
        // from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UsbDeviceManager.java", UsbDeviceManager.class);
        // Each entry pairs a method name with its parameter types, separated by colons.
        ajc$tjp_0 = sjp(factory, "handle", "org.fenlario.usbDevice.APIAttachUsbDeviceToVmMsg");
        ajc$tjp_1 = sjp(factory, "doAttachUsbDeviceToVm", "org.fenlario.usbDevice.APIAttachUsbDeviceToVmMsg:org.fenlario.header.core.ReturnValueCompletion");
        ajc$tjp_2 = sjp(factory, "handle", "org.fenlario.usbDevice.APIDetachUsbDeviceFromVmMsg");
        ajc$tjp_3 = sjp(factory, "detachUsbDevice", "java.lang.String:org.fenlario.header.core.Completion");
        ajc$tjp_4 = sjp(factory, "handle", "org.fenlario.usbDevice.APIGetUsbDeviceCandidatesForAttachingVmMsg");
        ajc$tjp_5 = sjp(factory, "getUsbDeviceCandidatesForStoppedVm", "java.lang.String:org.fenlario.header.core.ReturnValueCompletion");
        ajc$tjp_6 = sjp(factory, "handle", "org.fenlario.usbDevice.APIUpdateUsbDeviceMsg");
        ajc$tjp_7 = sjp(factory, "handle", "org.fenlario.usbDevice.DetachUsbDeviceMsg");
        ajc$tjp_8 = sjp(factory, "handle", "org.fenlario.usbDevice.CheckAndReserveUsbDeviceMsg");
        ajc$tjp_9 = sjp(factory, "checkAndReserveUsbDevice", "org.fenlario.usbDevice.CheckAndReserveUsbDeviceMsg:org.fenlario.header.core.ReturnValueCompletion");
        ajc$tjp_10 = sjp(factory, "handle", "org.fenlario.usbDevice.SyncUsbDeviceMsg");
        ajc$tjp_11 = sjp(factory, "preInstantiateVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion");
        ajc$tjp_12 = sjp(factory, "preReleaseVmResource", "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion");
        // The access$ entries describe static methods whose first parameter is the manager itself.
        ajc$tjp_13 = sjp(factory, "access$4", "org.fenlario.usbDevice.UsbDeviceManager:java.lang.String:org.fenlario.header.core.ReturnValueCompletion");
        ajc$tjp_14 = sjp(factory, "access$7", "org.fenlario.usbDevice.UsbDeviceManager:java.lang.String:org.fenlario.header.core.Completion");
        ajc$tjp_15 = sjp(factory, "access$8", "org.fenlario.usbDevice.UsbDeviceManager:org.fenlario.usbDevice.CheckAndReserveUsbDeviceMsg:org.fenlario.header.core.ReturnValueCompletion");
        ajc$tjp_16 = sjp(factory, "lambda", "org.fenlario.usbDevice.UsbDeviceBackend:org.fenlario.usbDevice.UsbDeviceInventory:org.fenlario.header.core.WhileCompletion");
    }

    /**
     * Builds a method-execution static part for a method of this class that returns void, from the
     * method name and its colon-separated parameter types.
     */
    private static JoinPoint.StaticPart sjp(Factory factory, String name, String paramTypes) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("2", name, "org.fenlario.usbDevice.UsbDeviceManager", paramTypes, "", "", "void"), 0);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Each registered backend is keyed by getHypervisorType; a second backend for the same
        // type aborts start, and the error names both classes.
        for (UsbDeviceBackend backend : pluginRgty.getExtensionList(UsbDeviceBackend.class)) {
            UsbDeviceBackend old = backends.get(backend.getHypervisorType());
            if (old != null) {
                throw new RuntimeException(String.format("duplicate UsbDeviceBackend[%s, %s] for hypervisor type[%s]",
                        old.getClass().getName(), backend.getClass().getName(), backend.getHypervisorType()));
            }
            backends.put(backend.getHypervisorType(), backend);
        }
        // restf is optional; without it, no handler is registered for device events that hosts
        // report.
        if (restf != null) {
            // The handler only submits a $13 chain task carrying the command and then returns
            // null, so the report is processed after the HTTP call has returned.
            restf.registerSyncHttpCallHandler(REPORT_HOST_DEVICE_EVENT_PATH, KVMAgentCommands.ReportHostDeviceEventCmd.class, cmd -> {
                thdf.chainSubmit(new UsbDeviceManager$13(this, null, new AsyncBackup[0], cmd));
                return null;
            });
        }
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // APIMessage subtypes take the API branch; every other message, including the three local
        // types, takes the local branch.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof DetachUsbDeviceMsg) {
            handle((DetachUsbDeviceMsg) msg);
        } else if (msg instanceof CheckAndReserveUsbDeviceMsg) {
            handle((CheckAndReserveUsbDeviceMsg) msg);
        } else if (msg instanceof SyncUsbDeviceMsg) {
            handle((SyncUsbDeviceMsg) msg);
        } else {
            // DetachUsbDeviceMsg, CheckAndReserveUsbDeviceMsg and SyncUsbDeviceMsg are the only
            // local types this service handles.
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIAttachUsbDeviceToVmMsg) {
            handle((APIAttachUsbDeviceToVmMsg) msg);
        } else if (msg instanceof APIDetachUsbDeviceFromVmMsg) {
            handle((APIDetachUsbDeviceFromVmMsg) msg);
        } else if (msg instanceof APIGetUsbDeviceCandidatesForAttachingVmMsg) {
            handle((APIGetUsbDeviceCandidatesForAttachingVmMsg) msg);
        } else if (msg instanceof APIUpdateUsbDeviceMsg) {
            handle((APIUpdateUsbDeviceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }


    private void handle(APIAttachUsbDeviceToVmMsg msg) {
        // The join point is built from static part 0 and the arguments. It goes to the
        // LogSafeAspect around advice together with a closure over this, msg and point, and the
        // body handle_aroundBody0 runs when that advice proceeds through the closure. Every other
        // advised method below follows the same pattern.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    // attaches of one device run one at a time
    static final void handle_aroundBody0(UsbDeviceManager self, APIAttachUsbDeviceToVmMsg msg, JoinPoint point) {
        // The event takes the API message id. It is created here and handed to $2, so it is
        // published only when the queued attach ends.
        APIAttachUsbDeviceToVmEvent evt = new APIAttachUsbDeviceToVmEvent(msg.getId());
        // msg is passed both as the task's AsyncBackup and as the message to attach.
        self.thdf.chainSubmit(new UsbDeviceManager$2(self, msg, new AsyncBackup[0], msg, evt));
    }

    void doAttachUsbDeviceToVm(APIAttachUsbDeviceToVmMsg msg, ReturnValueCompletion<UsbDeviceInventory> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, msg, completion);
        // Same pattern as the message handlers, but with the AsyncSafeAspect around advice and
        // static part 1.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure3(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * Runs the attach steps ($4): the attachable check for a stopped VM, the per-version count,
     * the usbredirect server for a redirect, then the attach in the backend of the device's host.
     */
    static final void doAttachUsbDeviceToVm_aroundBody2(UsbDeviceManager self, APIAttachUsbDeviceToVmMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        // A missing attach type defaults to PassThrough and is written back into msg, so the flow
        // steps and the error handler $4$5 all read the same type.
        if (msg.getAttachType() == null) {
            msg.setAttachType(UsbAttachType.PassThrough.toString());
        }
        // Both uuids are expected to name existing rows; the getters below are called on the
        // results directly.
        UsbDeviceVO usb = self.dbf.findByUuid(msg.getUsbDeviceUuid(), UsbDeviceVO.class);
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // Checks run in this order: already attached, not Enabled, no backend. The first failing
        // check ends the attach before any flow starts.
        if (usb.getVmInstanceUuid() != null) {
            completion.fail(Platform.operr("the usb device[uuid:%s] is already attached to vm[uuid:%s]", usb.getUuid(), usb.getVmInstanceUuid()));
            return;
        }
        if (usb.getState() != UsbDeviceState.Enabled) {
            completion.fail(Platform.operr("the usb device[uuid:%s] is not enabled", usb.getUuid()));
            return;
        }
        UsbDeviceBackend backend = self.getUsbDeviceBackendByHostUuid(usb.getHostUuid());
        if (backend == null) {
            completion.fail(Platform.operr("no usb device backend for the host[uuid:%s] of usb device[uuid:%s]", usb.getHostUuid(), usb.getUuid()));
            return;
        }
        // The inventory copy is taken before the flow runs and is shared by $4$3, $4$4 and the
        // error handler $4$5.
        UsbDeviceManager$4 flow = new UsbDeviceManager$4(self, msg, vm, usb, backend, UsbDeviceInventory.valueOf(usb), completion);
        // Example: device u1 and VM v1 give the chain name attach-usb-device-u1-to-vm-v1.
        org.fenlario.core.workflow.FlowChainBuilder.newShareFlowChain()
                .setName(String.format("attach-usb-device-%s-to-vm-%s", usb.getUuid(), vm.getUuid()))
                .then(flow).start();
    }

    private void handle(APIDetachUsbDeviceFromVmMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    // the API detach goes through DetachUsbDeviceMsg, so it queues with the other detaches of the VM
    static final void handle_aroundBody4(UsbDeviceManager self, APIDetachUsbDeviceFromVmMsg msg, JoinPoint point) {
        APIDetachUsbDeviceFromVmEvent evt = new APIDetachUsbDeviceFromVmEvent(msg.getId());
        // Only the device uuid is carried over; the VM to detach from is read from the row when
        // the detach runs.
        DetachUsbDeviceMsg dmsg = new DetachUsbDeviceMsg();
        dmsg.setUsbDeviceUuid(msg.getUsbDeviceUuid());
        self.bus.makeTargetServiceIdByResourceUuid(dmsg, SERVICE_ID, msg.getUsbDeviceUuid());
        // The API message also serves as the AsyncBackup of the $5 callback, which publishes evt
        // from the reply.
        self.bus.send(dmsg, new UsbDeviceManager$5(self, msg, new AsyncBackup[0], msg, evt));
    }

    void detachUsbDevice(String usbUuid, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, usbUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure7(new Object[]{this, usbUuid, completion, point}), point);
    }

    /**
     * Detaches the device in the backend of its host; AttachUsbDeviceCompletion then clears the
     * VM link on the row. A device attached to no VM has nothing to detach.
     */
    static final void detachUsbDevice_aroundBody6(UsbDeviceManager self, String usbUuid, Completion completion, JoinPoint point) {
        UsbDeviceVO usb = self.dbf.findByUuid(usbUuid, UsbDeviceVO.class);
        // A second detach of the same device therefore succeeds without a backend call.
        if (usb.getVmInstanceUuid() == null) {
            completion.success();
            return;
        }
        UsbDeviceBackend backend = self.getUsbDeviceBackendByHostUuid(usb.getHostUuid());
        if (backend == null) {
            completion.fail(Platform.operr("no usb device backend for the host[uuid:%s] of usb device[uuid:%s]", usb.getHostUuid(), usb.getUuid()));
            return;
        }
        // The backend gets an inventory copy and the VM uuid read above. AttachUsbDeviceCompletion
        // gets the row itself, plus the caller's completion, which is also its AsyncBackup.
        backend.detachUsbDeviceFromVm(UsbDeviceInventory.valueOf(usb), usb.getVmInstanceUuid(),
                new AttachUsbDeviceCompletion(self, completion, new AsyncBackup[0], usb, completion));
    }

    private void handle(APIGetUsbDeviceCandidatesForAttachingVmMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    /**
     * A stopped VM may start on any of its candidate hosts, so it gets the devices of those hosts.
     * A VM on a host gets the devices of that host for a passthrough, of every host for a redirect.
     */
    static final void handle_aroundBody8(UsbDeviceManager self, APIGetUsbDeviceCandidatesForAttachingVmMsg msg, JoinPoint point) {
        APIGetUsbDeviceCandidatesForAttachingVmReply reply = new APIGetUsbDeviceCandidatesForAttachingVmReply();
        // Every path below ends in this completion, which fills the reply for msg.
        GetUsbDeviceCandidatesCompletion completion = new GetUsbDeviceCandidatesCompletion(self, msg, new AsyncBackup[0], reply, msg);
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // A Stopped VM asking for PassThrough, or for no type at all, goes to the candidate-hosts
        // lookup. A Stopped VM asking for Redirect falls through to the all-hosts list below.
        if (vm.getState() == VmInstanceState.Stopped && !UsbAttachType.Redirect.toString().equals(msg.getAttachType())) {
            self.getUsbDeviceCandidatesForStoppedVm(vm.getUuid(), completion);
            return;
        }
        List<String> hostUuids;
        if (UsbAttachType.Redirect.toString().equals(msg.getAttachType())) {
            // Redirect takes the uuid of every host, whatever the VM's state.
            hostUuids = Q.New(HostVO.class).select(ResourceVO_.uuid).listValues();
        } else {
            hostUuids = new ArrayList<>();
            // A VM that is not Stopped and has no host gets an empty host list, and so no
            // candidates.
            if (vm.getHostUuid() != null) {
                hostUuids.add(vm.getHostUuid());
            }
        }
        // The filtering by state and VM link happens in getEnabledUnattachedUsbDevices; this only
        // converts the rows.
        completion.success(UsbDeviceInventory.valueOf(self.getEnabledUnattachedUsbDevices(hostUuids)));
    }

    void getUsbDeviceCandidatesForStoppedVm(String vmInstanceUuid, ReturnValueCompletion<List<UsbDeviceInventory>> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, vmInstanceUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure11(new Object[]{this, vmInstanceUuid, completion, point}), point);
    }

    // asks the VM service for the hosts the VM could start on
    static final void getUsbDeviceCandidatesForStoppedVm_aroundBody10(UsbDeviceManager self, String vmInstanceUuid, ReturnValueCompletion completion, JoinPoint point) {
        GetVmStartingCandidateClustersHostsMsg gmsg = new GetVmStartingCandidateClustersHostsMsg();
        gmsg.setUuid(vmInstanceUuid);
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, VmInstanceConstant.SERVICE_ID, vmInstanceUuid);
        // VmStartingCandidatesCallBack gets both the VM uuid and the caller's completion, which
        // also serves as its AsyncBackup, and turns the reply into the device list.
        self.bus.send(gmsg, new VmStartingCandidatesCallBack(self, completion, new AsyncBackup[0], vmInstanceUuid, completion));
    }

    private void handle(APIUpdateUsbDeviceMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody12(UsbDeviceManager self, APIUpdateUsbDeviceMsg msg, JoinPoint point) {
        UsbDeviceVO vo = self.dbf.findByUuid(msg.getUuid(), UsbDeviceVO.class);
        // Each of name, description and state changes only when the message gives it; a null field
        // keeps the stored value.
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        if (msg.getState() != null) {
            // The string must match a UsbDeviceState constant name exactly, or valueOf throws
            // IllegalArgumentException.
            vo.setState(UsbDeviceState.valueOf(msg.getState()));
        }
        // The event carries the row that updateAndRefresh returns, not the object as it was before
        // the update.
        vo = self.dbf.updateAndRefresh(vo);
        APIUpdateUsbDeviceEvent evt = new APIUpdateUsbDeviceEvent(msg.getId());
        evt.setInventory(UsbDeviceInventory.valueOf(vo));
        self.bus.publish(evt);
    }

    private void handle(DetachUsbDeviceMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure15(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody14(UsbDeviceManager self, DetachUsbDeviceMsg msg, JoinPoint point) {
        // Detaches are queued as $9 chain tasks; the message is also the task's AsyncBackup.
        self.thdf.chainSubmit(new UsbDeviceManager$9(self, msg, new AsyncBackup[0], msg));
    }

    private void handle(CheckAndReserveUsbDeviceMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure17(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody16(UsbDeviceManager self, CheckAndReserveUsbDeviceMsg msg, JoinPoint point) {
        // Reserves are queued as $10 chain tasks in the same way.
        self.thdf.chainSubmit(new UsbDeviceManager$10(self, msg, new AsyncBackup[0], msg));
    }

    void checkAndReserve(CheckAndReserveUsbDeviceMsg msg, ReturnValueCompletion<List<String>> completion) {
        // Routed through the static access$8, so the work is wrapped by the AsyncSafeAspect advice
        // twice: once in access$8 and again in checkAndReserveUsbDevice.
        access$8(this, msg, completion);
    }

    void checkAndReserveUsbDevice(CheckAndReserveUsbDeviceMsg msg, ReturnValueCompletion<List<String>> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure19(new Object[]{this, msg, completion, point}), point);
    }

    // binds the devices of the VM's attach-usb tags in one batch ($11)
    static final void checkAndReserveUsbDevice_aroundBody18(UsbDeviceManager self, CheckAndReserveUsbDeviceMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        // One token map per attach-usb tag of the VM, read when this runs, so tags added
        // afterwards are not part of this reserve.
        List<Map<String, String>> tokens = VmSystemTags.VM_ATTACH_USB.getTokensOfTagsByResourceUuid(msg.getVmUuid());
        new UsbDeviceManager$11(self, tokens, msg, completion).execute();
    }

    private void handle(SyncUsbDeviceMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new UsbDeviceManager$AjcClosure21(new Object[]{this, msg, point}), point);
    }

    // the sync is queued per host; the sender is answered once it is queued
    static final void handle_aroundBody20(UsbDeviceManager self, SyncUsbDeviceMsg msg, JoinPoint point) {
        self.thdf.chainSubmit(new UsbDeviceManager$12(self, msg, new AsyncBackup[0], msg));
        // The reply is sent as soon as chainSubmit returns, so it carries no outcome of the sync
        // itself.
        self.bus.reply(msg, new MessageReply());
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Migrations of a VM or of one of its volumes are intercepted; only these four types reach
        // intercept from this list.
        List<Class> classes = new ArrayList<>();
        classes.add(APIMigrateVmMsg.class);
        classes.add(APILocalStorageMigrateVolumeMsg.class);
        classes.add(APIPrimaryStorageMigrateVolumeMsg.class);
        classes.add(APIPrimaryStorageMigrateVmMsg.class);
        return classes;
    }

    // the validate bodies run in their closures with no advice around them, so a refusal reaches
    // the caller as the API's error
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Each branch runs its closure directly with the array it was built with. When no check
        // throws, the message is returned unchanged.
        if (msg instanceof APIMigrateVmMsg) {
            new UsbDeviceManager$AjcClosure23(new Object[]{this, msg}).run(new Object[]{this, msg});
        } else if (msg instanceof APILocalStorageMigrateVolumeMsg) {
            new UsbDeviceManager$AjcClosure25(new Object[]{this, msg}).run(new Object[]{this, msg});
        } else if (msg instanceof APIPrimaryStorageMigrateVolumeMsg) {
            new UsbDeviceManager$AjcClosure27(new Object[]{this, msg}).run(new Object[]{this, msg});
        } else if (msg instanceof APIPrimaryStorageMigrateVmMsg) {
            new UsbDeviceManager$AjcClosure29(new Object[]{this, msg}).run(new Object[]{this, msg});
        }
        return msg;
    }

    static final void validate_aroundBody22(UsbDeviceManager self, APIMigrateVmMsg msg) {
        self.checkNoPassThroughUsbDevice(msg.getVmInstanceUuid());
    }

    static final void validate_aroundBody24(UsbDeviceManager self, APILocalStorageMigrateVolumeMsg msg) {
        // Volume migrations are checked against the VM that owns the volume; a missing volume, or
        // one with no VM, gives null.
        self.checkNoPassThroughUsbDevice(self.getVmUuidOfVolume(msg.getVolumeUuid()));
    }

    static final void validate_aroundBody26(UsbDeviceManager self, APIPrimaryStorageMigrateVolumeMsg msg) {
        self.checkNoPassThroughUsbDevice(self.getVmUuidOfVolume(msg.getVolumeUuid()));
    }

    static final void validate_aroundBody28(UsbDeviceManager self, APIPrimaryStorageMigrateVmMsg msg) {
        self.checkNoPassThroughUsbDevice(msg.getVmInstanceUuid());
    }

    private String getVmUuidOfVolume(String volumeUuid) {
        VolumeVO vol = dbf.findByUuid(volumeUuid, VolumeVO.class);
        return vol == null ? null : vol.getVmInstanceUuid();
    }

    // a passed-through device is bound to the host the VM runs on, so the VM cannot leave it
    private void checkNoPassThroughUsbDevice(String vmUuid) {
        // With no VM to check, the migration is allowed to proceed.
        if (vmUuid == null) {
            return;
        }
        // Only rows of this VM whose attach type is PassThrough block the migration; redirected
        // devices do not.
        List<String> usbUuids = Q.New(UsbDeviceVO.class).select(ResourceVO_.uuid)
                .eq(UsbDeviceVO_.vmInstanceUuid, vmUuid)
                .eq(UsbDeviceVO_.attachType, UsbAttachType.PassThrough.toString())
                .listValues();
        if (!usbUuids.isEmpty()) {
            // Example: VM v1 with devices u1 and u2 gives "usb devices[u1, u2] attached", since
            // the list prints through its toString.
            throw new ApiMessageInterceptionException(Platform.operr(
                    "the vm[uuid:%s] has usb devices%s attached by passthrough, detach them before migrating", vmUuid, usbUuids));
        }
    }

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure31(new Object[]{this, spec, completion, point}), point);
    }

    /**
     * Before a VM starts, the usbredirect server of each device redirected to it is started again
     * and its port stored ($14); all errors are merged ($15).
     */
    static final void preInstantiateVmResource_aroundBody30(UsbDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // Only rows attached to this VM by Redirect are walked; passthrough rows are not touched
        // here.
        List<UsbDeviceVO> usbs = self.getRedirectedUsbDevices(spec.getVmInventory().getUuid());
        // The backend is looked up for each device, because each row carries its own host uuid;
        // each device gets its own WhileCompletion.
        new While<>(usbs).each((usb, compl) -> {
            UsbDeviceBackend backend = self.getUsbDeviceBackendByHostUuid(usb.getHostUuid());
            self.lambda$5(backend, UsbDeviceInventory.valueOf(usb), compl);
        }).run(new UsbDeviceManager$15(self, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure33(new Object[]{this, spec, completion, point}), point);
    }

    // when a VM stops, the usbredirect servers of the devices redirected to it are closed
    static final void preReleaseVmResource_aroundBody32(UsbDeviceManager self, VmInstanceSpec spec, Completion completion, JoinPoint point) {
        // The same walk as preInstantiateVmResource, but each device's redirect port is closed,
        // with $16 as the completion.
        List<UsbDeviceVO> usbs = self.getRedirectedUsbDevices(spec.getVmInventory().getUuid());
        new While<>(usbs).each((usb, compl) -> {
            UsbDeviceBackend backend = self.getUsbDeviceBackendByHostUuid(usb.getHostUuid());
            self.lambda$7(backend, UsbDeviceInventory.valueOf(usb), compl);
        }).run(new UsbDeviceManager$17(self, completion, new AsyncBackup[0], completion));
    }

    /**
     * Used both before a VM starts and before it is released, so both walks select rows by the
     * same two conditions.
     */
    private List<UsbDeviceVO> getRedirectedUsbDevices(String vmUuid) {
        return Q.New(UsbDeviceVO.class)
                .eq(UsbDeviceVO_.vmInstanceUuid, vmUuid)
                .eq(UsbDeviceVO_.attachType, UsbAttachType.Redirect.toString())
                .list();
    }

    /**
     * Wraps the per-device server start in the AsyncSafeAspect advice, using the same static part
     * as lambda$7.
     */
    private void lambda$5(UsbDeviceBackend backend, UsbDeviceInventory usb, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{backend, usb, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure41(new Object[]{this, backend, usb, compl, point}), point);
    }

    static final void lambda$5_aroundBody40(UsbDeviceManager self, UsbDeviceBackend backend, UsbDeviceInventory usb, WhileCompletion compl, JoinPoint point) {
        // No port is passed (null); $14 gets the inventory and this device's While completion.
        backend.startUsbRedirectServer(usb, null, new UsbDeviceManager$14(self, compl, new AsyncBackup[0], usb, compl));
    }

    private void lambda$7(UsbDeviceBackend backend, UsbDeviceInventory usb, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{backend, usb, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure43(new Object[]{this, backend, usb, compl, point}), point);
    }

    static final void lambda$7_aroundBody42(UsbDeviceManager self, UsbDeviceBackend backend, UsbDeviceInventory usb, WhileCompletion compl, JoinPoint point) {
        // $16 holds only the While completion; its success and fail bodies run through
        // $16$AjcClosure1 to 7.
        backend.closeRedirectPortIfNeeded(usb, new UsbDeviceManager$16(self, compl, new AsyncBackup[0], compl));
    }

    /**
     * Static entry points that take the manager as their first argument; each builds its join
     * point with null this and target, and the target method then applies its own advice again.
     */
    static void access$4(UsbDeviceManager self, String vmInstanceUuid, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, null, null, new Object[]{self, vmInstanceUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure35(new Object[]{self, vmInstanceUuid, completion, point}), point);
    }

    static final void access$4_aroundBody34(UsbDeviceManager self, String vmInstanceUuid, ReturnValueCompletion completion, JoinPoint point) {
        self.getUsbDeviceCandidatesForStoppedVm(vmInstanceUuid, completion);
    }

    /**
     * Reaches detachUsbDevice through the same double advice.
     */
    static void access$7(UsbDeviceManager self, String usbUuid, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, null, null, new Object[]{self, usbUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure37(new Object[]{self, usbUuid, completion, point}), point);
    }

    static final void access$7_aroundBody36(UsbDeviceManager self, String usbUuid, Completion completion, JoinPoint point) {
        self.detachUsbDevice(usbUuid, completion);
    }

    /**
     * Used by checkAndReserve; reaches checkAndReserveUsbDevice through the same double advice.
     */
    static void access$8(UsbDeviceManager self, CheckAndReserveUsbDeviceMsg msg, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_15, null, null, new Object[]{self, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceManager$AjcClosure39(new Object[]{self, msg, completion, point}), point);
    }

    static final void access$8_aroundBody38(UsbDeviceManager self, CheckAndReserveUsbDeviceMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        self.checkAndReserveUsbDevice(msg, completion);
    }

    UsbDeviceBackend getUsbDeviceBackendByHostUuid(String hostUuid) {
        // Goes from host row to hypervisor type to backend; a missing host row and an unregistered
        // type both give null.
        HostVO host = dbf.findByUuid(hostUuid, HostVO.class);
        return host == null ? null : backends.get(host.getHypervisorType());
    }

    List<UsbDeviceVO> getEnabledUnattachedUsbDevices(List<String> hostUuids) {
        // A null or empty host list returns a new empty list without querying the database.
        if (hostUuids == null || hostUuids.isEmpty()) {
            return new ArrayList<>();
        }
        // Candidates are rows on one of the given hosts that are Enabled and linked to no VM.
        return Q.New(UsbDeviceVO.class)
                .in(UsbDeviceVO_.hostUuid, hostUuids)
                .eq(UsbDeviceVO_.state, UsbDeviceState.Enabled)
                .isNull(UsbDeviceVO_.vmInstanceUuid)
                .list();
    }

    // keeps one port tag per device: the port of its running usbredirect server
    void updateUsbPortTag(String usbUuid, String port) {
        // Deleting first means a call with a new port leaves the device with only the new tag,
        // never with both the old and the new one.
        UsbSystemTags.USB_REDIRECT_PORT.delete(usbUuid);
        SystemTagCreator creator = UsbSystemTags.USB_REDIRECT_PORT.newSystemTagCreator(usbUuid);
        Map<String, String> tokens = new HashMap<>();
        tokens.put(UsbSystemTags.USB_REDIRECT_PORT_TOKEN, port);
        creator.setTagByTokens(tokens);
        creator.recreate = true;
        creator.create();
    }
}
