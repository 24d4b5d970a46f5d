/*
 * Carries out attach, detach, redirect-server and sync operations for KVM hosts. Each one wraps a
 * command in a KVMHostAsyncHttpCallMsg addressed to one host and sends it on the cloud bus;
 * numbered inner classes take the replies. Each public operation builds an AspectJ JoinPoint and
 * hands its arguments to the around advice of AsyncSafeAspect, while the work itself lives in the
 * matching static _aroundBody method. The target host follows the attach type: the VM's host for a
 * redirect attach or detach, and the device's host otherwise. syncUsbDeviceWithDb reconciles the
 * stored devices of a host with the agent's list.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.usbDevice.UsbAttachType;
import org.fenlario.usbDevice.UsbDeviceBackend;
import org.fenlario.usbDevice.UsbDeviceInventory;
import org.fenlario.usbDevice.UsbDeviceState;
import org.fenlario.usbDevice.UsbDeviceVO;
import org.fenlario.usbDevice.UsbDeviceVO_;
import org.fenlario.usbDevice.UsbSystemTags;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * USB devices on KVM hosts: each operation is an agent command posted to the host
 * (KVMHostAsyncHttpCallMsg). A passed-through device is attached on its own host; a redirected
 * one is served by a usbredirect server on its host and attached, by that host's address and the
 * server's port, to the VM on the VM's host. When a host connects, its devices are synced ($2) and
 * the usbredirect servers of the devices redirected from it are checked and restarted ($10).
 */
public class UsbDeviceKvmBackend implements UsbDeviceBackend, KVMHostConnectExtensionPoint, HostAfterConnectedExtensionPoint {
    static final CLogger logger = Utils.getLogger(UsbDeviceKvmBackend.class);

    public static final String KVM_HYPERVISOR_TYPE = "KVM";

    /**
     * These are agent endpoint paths. The /host paths act on devices and redirect servers of the
     * host they are posted to; the /vm paths change a VM's devices.
     */
    public static final String ATTACH_USB_DEVICE_PATH = "/vm/usbdevice/attach";
    public static final String DETACH_USB_DEVICE_PATH = "/vm/usbdevice/detach";
    public static final String RELOAD_REDIRECT_USB_PATH = "/vm/usbdevice/redirect/reload";
    public static final String GET_USB_DEVICES_PATH = "/host/usbdevice/get";
    public static final String START_USB_REDIRECT_SERVER_PATH = "/host/usbredirect/start";
    public static final String STOP_USB_REDIRECT_SERVER_PATH = "/host/usbredirect/stop";
    public static final String CHECK_USB_REDIRECT_SERVER_PATH = "/host/usbredirect/check";

    /**
     * Injected by Spring. The flow classes in this package also reach bus and dbf through their
     * backend reference.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;

    /**
     * Wire form of a device for the agent. valueOf leaves ip and port null; only toRedirectTO
     * fills them.
     */
    public static class UsbDeviceTO {
        public String uuid;
        public String busNum;
        public String devNum;
        public String idVendor;
        public String idProduct;
        public String attachType;
        /** for a redirect: the address of the device's host and the port of its usbredirect server */
        public String ip;
        public String port;

        /**
         * Copies the identity fields and attach type only; the redirect fields stay null.
         */
        static UsbDeviceTO valueOf(UsbDeviceInventory inv) {
            UsbDeviceTO to = new UsbDeviceTO();
            to.uuid = inv.getUuid();
            to.busNum = inv.getBusNum();
            to.devNum = inv.getDevNum();
            to.idVendor = inv.getIdVendor();
            to.idProduct = inv.getIdProduct();
            to.attachType = inv.getAttachType();
            return to;
        }
    }

    /**
     * Attach and detach commands share one shape: the VM uuid and a single device.
     */
    public static class KvmAttachUsbDeviceCmd extends KVMAgentCommands.AgentCommand {
        public String vmUuid;
        public UsbDeviceTO usbDevice;
    }

    public static class KvmAttachUsbDeviceRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class KvmDetachUsbDeviceCmd extends KVMAgentCommands.AgentCommand {
        public String vmUuid;
        public UsbDeviceTO usbDevice;
    }

    public static class KvmDetachUsbDeviceRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class StartUsbServerCmd extends KVMAgentCommands.AgentCommand {
        public UsbDeviceTO usbDevice;
        /** the port to listen on; the agent picks a free one when null */
        public String port;
    }

    /**
     * The port the server really listens on. The caller of startUsbRedirectServer gets it back and
     * may store it in the port tag.
     */
    public static class StartUsbServerRsp extends KVMAgentCommands.AgentResponse {
        public String port;
    }

    public static class StopUsbServerCmd extends KVMAgentCommands.AgentCommand {
        public UsbDeviceTO usbDevice;
        public String port;
    }

    public static class CheckUsbServerCmd extends KVMAgentCommands.AgentCommand {
        /** device uuid -> port of its usbredirect server */
        public Map<String, String> portMap = new HashMap<>();
    }

    public static class CheckUsbServerRsp extends KVMAgentCommands.AgentResponse {
        /** the devices whose usbredirect server is not running */
        public List<String> uuids = new ArrayList<>();
    }

    /**
     * Holds one VM and all of its redirected devices, built per VM in $10$3.
     */
    public static class ReloadRedirectUsbCmd extends KVMAgentCommands.AgentCommand {
        public String vmUuid;
        public List<UsbDeviceTO> usbDevices = new ArrayList<>();
    }

    public static class GetUsbDevicesCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class GetUsbDevicesRsp extends KVMAgentCommands.AgentResponse {
        /**
         * One line a device: busNum:devNum:idVendor:idProduct:iManufacturer:iProduct:iSerial:usbVersion
         */
        public String usbDevicesInfo;
    }

    /**
     * Static join point descriptors, one per wrapped method. They are made once when the class is
     * initialised and reused on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        ajc$preClinit();
    }

    /**
     * Each descriptor is keyed by method name plus parameter type list. syncUsbDeviceFromHost gets
     * two entries, one per overload, told apart only by the parameter list.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("UsbDeviceKvmBackend.java", UsbDeviceKvmBackend.class);
        ajc$tjp_0 = sjp(factory, "attachUsbDeviceToVm", "org.fenlario.usbDevice.UsbDeviceInventory:java.lang.String:java.lang.String:org.fenlario.header.core.Completion");
        ajc$tjp_1 = sjp(factory, "closeRedirectPortIfNeeded", "org.fenlario.usbDevice.UsbDeviceInventory:org.fenlario.header.core.Completion");
        ajc$tjp_2 = sjp(factory, "detachUsbDeviceFromVm", "org.fenlario.usbDevice.UsbDeviceInventory:java.lang.String:org.fenlario.header.core.Completion");
        ajc$tjp_3 = sjp(factory, "syncUsbDeviceFromHost", "java.lang.String:org.fenlario.header.core.NoErrorCompletion");
        ajc$tjp_4 = sjp(factory, "startUsbRedirectServer", "org.fenlario.usbDevice.UsbDeviceInventory:java.lang.String:org.fenlario.header.core.ReturnValueCompletion");
        ajc$tjp_5 = sjp(factory, "syncUsbDeviceFromHost", "java.lang.String:boolean:org.fenlario.header.core.NoErrorCompletion");
        ajc$tjp_6 = sjp(factory, "lambda$1", "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.kvm.KVMHostAsyncHttpCallMsg:org.fenlario.header.core.WhileCompletion");
    }

    /**
     * Every descriptor shares the same kind, declaring type and void return type; only the name
     * and parameter types vary.
     */
    private static JoinPoint.StaticPart sjp(Factory factory, String name, String paramTypes) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", name, "org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend", paramTypes, "", "", "void"), 0);
    }

    @Override
    public String getHypervisorType() {
        return KVM_HYPERVISOR_TYPE;
    }

    /**
     * Routes the message by hostUuid to the host service. The path selects the agent endpoint and
     * cmd is the body; the caller still has to send the result.
     */
    KVMHostAsyncHttpCallMsg makeAgentCall(String hostUuid, String path, Object cmd) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        return msg;
    }

    /**
     * Returns null when the host record is gone, and the device TO then carries a null ip.
     */
    private String getHostIp(String hostUuid) {
        org.fenlario.header.host.HostVO host = dbf.findByUuid(hostUuid, org.fenlario.header.host.HostVO.class);
        return host == null ? null : host.getManagementIp();
    }

    /**
     * Prefers the current host and falls back to the last host, so a stopped VM still resolves.
     * Returns null only when the VM record is missing.
     */
    private String getVmHostUuid(String vmUuid) {
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        return vm == null ? null : (vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid());
    }

    /**
     * For a Redirect device, ip is the address of the device's own host, where its usbredirect
     * server runs, not the VM's host. port comes from the device's port tag. Any other attach type
     * returns the plain valueOf copy.
     */
    UsbDeviceTO toRedirectTO(UsbDeviceInventory inv) {
        UsbDeviceTO to = UsbDeviceTO.valueOf(inv);
        if (UsbAttachType.Redirect.toString().equals(inv.getAttachType())) {
            to.ip = getHostIp(inv.getHostUuid());
            to.port = UsbSystemTags.USB_REDIRECT_PORT.getTokenByResourceUuid(inv.getUuid(), UsbSystemTags.USB_REDIRECT_PORT_TOKEN);
        }
        return to;
    }

    @Override
    public void attachUsbDeviceToVm(UsbDeviceInventory usb, String vmInstanceUuid, String attachType, Completion completion) {
        // The same wrapping as every public operation here: the arguments, this and the join point
        // are packed for the AsyncSafeAspect around advice, which stands before
        // attachUsbDeviceToVm_aroundBody0.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{usb, vmInstanceUuid, attachType, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure1(new Object[]{this, usb, vmInstanceUuid, attachType, completion, point}), point);
    }

    /**
     * A passthrough attaches the device on its own host; a redirect attaches, on the VM's host,
     * the usbredirect server of the device's host.
     */
    static final void attachUsbDeviceToVm_aroundBody0(UsbDeviceKvmBackend self, UsbDeviceInventory usb, String vmInstanceUuid, String attachType, Completion completion, JoinPoint point) {
        // The requested type is written onto the inventory first, because toRedirectTO reads it to
        // decide whether to add ip and port.
        usb.setAttachType(attachType);
        KvmAttachUsbDeviceCmd cmd = new KvmAttachUsbDeviceCmd();
        cmd.vmUuid = vmInstanceUuid;
        cmd.usbDevice = self.toRedirectTO(usb);
        // Example: redirecting a device on host H1 to a VM on H2 posts to H2 with H1's ip.
        // PassThrough posts to H1 itself.
        String hostUuid = UsbAttachType.Redirect.toString().equals(attachType) ? self.getVmHostUuid(vmInstanceUuid) : usb.getHostUuid();
        self.bus.send(self.makeAgentCall(hostUuid, ATTACH_USB_DEVICE_PATH, cmd), new UsbDeviceKvmBackend$3(self, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void closeRedirectPortIfNeeded(UsbDeviceInventory usb, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, usb, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure3(new Object[]{this, usb, completion, point}), point);
    }

    // only a redirect has a usbredirect server; $4 drops its port tag once it is stopped
    static final void closeRedirectPortIfNeeded_aroundBody2(UsbDeviceKvmBackend self, UsbDeviceInventory usb, Completion completion, JoinPoint point) {
        if (!UsbAttachType.Redirect.toString().equals(usb.getAttachType())) {
            completion.success();
            return;
        }
        StopUsbServerCmd cmd = new StopUsbServerCmd();
        cmd.usbDevice = UsbDeviceTO.valueOf(usb);
        // The port sent is the one in the tag, so the agent is told which server of the device to
        // stop.
        cmd.port = UsbSystemTags.USB_REDIRECT_PORT.getTokenByResourceUuid(usb.getUuid(), UsbSystemTags.USB_REDIRECT_PORT_TOKEN);
        // Stop goes to the device's own host, where the server runs, whatever host the VM is on.
        self.bus.send(self.makeAgentCall(usb.getHostUuid(), STOP_USB_REDIRECT_SERVER_PATH, cmd),
                new UsbDeviceKvmBackend$4(self, completion, new AsyncBackup[0], usb, completion));
    }

    @Override
    public void detachUsbDeviceFromVm(UsbDeviceInventory usb, String vmInstanceUuid, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{usb, vmInstanceUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure5(new Object[]{this, usb, vmInstanceUuid, completion, point}), point);
    }

    // detached on the host it was attached on; $5 then closes the usbredirect server of a redirect
    static final void detachUsbDeviceFromVm_aroundBody4(UsbDeviceKvmBackend self, UsbDeviceInventory usb, String vmInstanceUuid, Completion completion, JoinPoint point) {
        KvmDetachUsbDeviceCmd cmd = new KvmDetachUsbDeviceCmd();
        cmd.vmUuid = vmInstanceUuid;
        // A redirect detach carries ip and port just like the attach did.
        cmd.usbDevice = self.toRedirectTO(usb);
        // Uses the attach rule for the host, but here the attach type stored on usb decides, since
        // no type is passed in.
        String hostUuid = UsbAttachType.Redirect.toString().equals(usb.getAttachType()) ? self.getVmHostUuid(vmInstanceUuid) : usb.getHostUuid();
        self.bus.send(self.makeAgentCall(hostUuid, DETACH_USB_DEVICE_PATH, cmd),
                new UsbDeviceKvmBackend$5(self, completion, new AsyncBackup[0], usb, completion));
    }

    @Override
    public void syncUsbDeviceFromHost(String hostUuid, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure7(new Object[]{this, hostUuid, completion, point}), point);
    }

    /**
     * Goes through the public three-argument overload, so this call passes through the advice a
     * second time with noStatusCheck false.
     */
    static final void syncUsbDeviceFromHost_aroundBody6(UsbDeviceKvmBackend self, String hostUuid, NoErrorCompletion completion, JoinPoint point) {
        self.syncUsbDeviceFromHost(hostUuid, false, completion);
    }

    @Override
    public void startUsbRedirectServer(UsbDeviceInventory usb, String port, ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, new Object[]{usb, port, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure9(new Object[]{this, usb, port, completion, point}), point);
    }

    static final void startUsbRedirectServer_aroundBody8(UsbDeviceKvmBackend self, UsbDeviceInventory usb, String port, ReturnValueCompletion completion, JoinPoint point) {
        StartUsbServerCmd cmd = new StartUsbServerCmd();
        cmd.usbDevice = UsbDeviceTO.valueOf(usb);
        // The port is passed on as given, including null.
        cmd.port = port;
        // The server starts on the device's own host, the address toRedirectTO later sends as ip.
        self.bus.send(self.makeAgentCall(usb.getHostUuid(), START_USB_REDIRECT_SERVER_PATH, cmd),
                new UsbDeviceKvmBackend$6(self, completion, new AsyncBackup[0], completion, usb));
    }

    @Override
    public void syncUsbDeviceFromHost(String hostUuid, boolean noStatusCheck, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{hostUuid, Conversions.booleanObject(noStatusCheck), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure11(new Object[]{this, hostUuid, Conversions.booleanObject(noStatusCheck), completion, point}), point);
    }

    // $8 stores what the agent reports (syncUsbDeviceWithDb)
    static final void syncUsbDeviceFromHost_aroundBody10(UsbDeviceKvmBackend self, String hostUuid, boolean noStatusCheck, NoErrorCompletion completion, JoinPoint point) {
        KVMHostAsyncHttpCallMsg msg = self.makeAgentCall(hostUuid, GET_USB_DEVICES_PATH, new GetUsbDevicesCmd());
        // The flag only changes the message; the command sent to the agent is the same either way.
        msg.setNoStatusCheck(noStatusCheck);
        self.bus.send(msg, new UsbDeviceKvmBackend$8(self, completion, new AsyncBackup[0], hostUuid, completion));
    }

    /**
     * Identifies a device on a host when matching agent lines to records. iManufacturer, iProduct,
     * iSerial and usbVersion play no part, so a change in them alone neither adds nor removes a
     * record.
     */
    private static String key(String busNum, String devNum, String idVendor, String idProduct) {
        return String.join(":", busNum, devNum, idVendor, idProduct);
    }

    /**
     * Adds the reported devices not known yet, and removes the known devices no longer reported;
     * one still attached to a VM is detached first ($9 removes it then).
     */
    void syncUsbDeviceWithDb(String usbDevicesInfo, String hostUuid) {
        // Maps key -> all fields of the line. After the loop over known records, only devices with
        // no record are left in it.
        Map<String, String[]> reported = new HashMap<>();
        // Null info counts as no devices reported, so every known device of the host is removed or
        // detached.
        if (usbDevicesInfo != null) {
            for (String line : usbDevicesInfo.split("\n")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                // The line is trimmed first. Limit -1 keeps empty trailing fields, so
                // "001:004:abcd:ef01:M:P::" still yields 8 fields, with f[6] and f[7] empty.
                // Fields past the eighth are ignored.
                String[] f = line.trim().split(":", -1);
                if (f.length < 8) {
                    logger.warn(String.format("skip the usb device info[%s] of host[uuid:%s] in an unknown format", line, hostUuid));
                    continue;
                }
                // A later line with the same bus, dev, vendor and product replaces the earlier
                // one, so only one record is made for it.
                reported.put(key(f[0], f[1], f[2], f[3]), f);
            }
        }

        // Only records of this host are read, so devices on other hosts are untouched.
        List<UsbDeviceVO> known = Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.hostUuid, hostUuid).list();
        for (UsbDeviceVO vo : known) {
            String k = key(vo.getBusNum(), vo.getDevNum(), vo.getIdVendor(), vo.getIdProduct());
            // remove both tests for a match and consumes the key, so a record and a reported line
            // pair at most once.
            if (reported.remove(k) != null) {
                continue;
            }
            // Only a device with no VM is removed here directly. The detach path is asynchronous,
            // so an attached record still exists when this method returns.
            if (vo.getVmInstanceUuid() == null) {
                removeUsbVO(vo);
            } else {
                detachUsbDeviceFromVm(UsbDeviceInventory.valueOf(vo), vo.getVmInstanceUuid(), new UsbDeviceKvmBackend$9(this, null, new AsyncBackup[0], vo));
            }
        }

        // One timestamp is shared by all records created in this sync.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (String[] f : reported.values()) {
            UsbDeviceVO vo = new UsbDeviceVO();
            vo.setUuid(Platform.getUuid());
            vo.setHostUuid(hostUuid);
            vo.setBusNum(f[0]);
            vo.setDevNum(f[1]);
            vo.setIdVendor(f[2]);
            vo.setIdProduct(f[3]);
            vo.setiManufacturer(f[4]);
            vo.setiProduct(f[5]);
            vo.setiSerial(f[6]);
            vo.setUsbVersion(f[7]);
            // Falls back to vendor:product when iProduct is empty, for example "abcd:ef01".
            vo.setName(f[5].isEmpty() ? String.format("%s:%s", f[2], f[3]) : f[5]);
            // New records start Enabled, with no VM and no attach type set here.
            vo.setState(UsbDeviceState.Enabled);
            vo.setCreateDate(now);
            vo.setLastOpDate(now);
            dbf.persist(vo);
            logger.debug(String.format("found usb device[uuid:%s, %s] on host[uuid:%s]", vo.getUuid(), String.join(":", f), hostUuid));
        }
    }

    /**
     * Drops the port tag together with the record, so no port token stays behind for the uuid.
     */
    void removeUsbVO(UsbDeviceVO vo) {
        UsbSystemTags.USB_REDIRECT_PORT.delete(vo.getUuid());
        dbf.removeByPrimaryKey(vo.getUuid(), UsbDeviceVO.class);
    }

    /**
     * Wrapped send of one reload message, called from $10$3. vm and compl are passed to $7 with
     * the reply.
     */
    void lambda$1(VmInstanceInventory vm, KVMHostAsyncHttpCallMsg msg, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{vm, msg, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new UsbDeviceKvmBackend$AjcClosure13(new Object[]{this, vm, msg, compl, point}), point);
    }

    static final void lambda$1_aroundBody12(UsbDeviceKvmBackend self, VmInstanceInventory vm, KVMHostAsyncHttpCallMsg msg, WhileCompletion compl, JoinPoint point) {
        // The message is sent as built; its host was fixed by the caller's makeAgentCall.
        self.bus.send(msg, new UsbDeviceKvmBackend$7(self, compl, new AsyncBackup[0], vm, compl));
    }

    @Override
    public Flow createKvmHostConnectingFlow(KVMHostConnectedContext context) {
        // Adds one flow to the KVM host connect sequence, built with this backend and the connect
        // context.
        return new UsbDeviceKvmBackend$2(this, context);
    }

    /**
     * The usbredirect servers of the devices of this host redirected to VMs may have gone with a
     * restart of the host: they are checked and restarted, and the VMs reload them ($10).
     */
    @Override
    public void afterHostConnected(HostInventory host) {
        // Hosts of other hypervisor types are left alone.
        if (!KVM_HYPERVISOR_TYPE.equals(host.getHypervisorType())) {
            return;
        }
        // Only Redirect devices on this host that are attached to a VM qualify, since their
        // servers run on this host.
        List<UsbDeviceVO> vos = Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.hostUuid, host.getUuid())
                .eq(UsbDeviceVO_.attachType, UsbAttachType.Redirect.toString())
                .notNull(UsbDeviceVO_.vmInstanceUuid)
                .list();
        // No chain is started when there is nothing to check.
        if (vos.isEmpty()) {
            return;
        }
        // A share flow chain, so $10's flows work on the same outer object and its vosToBeReload.
        // The host uuid goes into the chain name.
        FlowChainBuilder.newShareFlowChain().setName(String.format("check-usb-redirect-servers-of-host-%s", host.getUuid()))
                .then(new UsbDeviceKvmBackend$10(this, vos, host)).start();
    }
}
