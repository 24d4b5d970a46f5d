/*
 * Exercises USB device management in a test server started once from a records fixture. It covers
 * attach, detach and update over REST, candidate lookups, the migrate interceptor and host
 * allocation reservation. It also runs the host connect and reconnect hooks, the VM start and stop
 * hooks and the agent's device event callback. Checks read rows through DatabaseFacade and Q,
 * system tags through UsbSystemTags and VmSystemTags, and agent state through the KVMHostAgent
 * bean. Asynchronous work is bridged with CompletableFutures or polled with waitFor. The tests
 * share one server, so some of them restore what they change.
 */
package org.fenlario.usbDevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.boot.Boot;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.allocator.HostAllocatorConstant;
import org.fenlario.header.allocator.HostAllocatorReserveExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The USB device jobs, run against the started management server.
 */
public class UsbDeviceApiTest {
    /**
     * Fixed ids of four hosts and six VMs that the fixture must contain; the tests refer to them
     * only by these constants.
     */
    static final String H1 = "e9a00000000000000000000000000001";
    static final String H2 = "e9a00000000000000000000000000002";
    static final String H3 = "e9a00000000000000000000000000003";
    static final String H4 = "e9a00000000000000000000000000004";
    static final String VM1 = "e9b00000000000000000000000000001";
    static final String VM2 = "e9b00000000000000000000000000002";
    static final String VM3 = "e9b00000000000000000000000000003";
    static final String VM4 = "e9b00000000000000000000000000004";
    static final String VM5 = "e9b00000000000000000000000000005";
    static final String VM6 = "e9b00000000000000000000000000006";

    /**
     * Builds a 32-character device uuid: e9d followed by n in lower-case hex, zero-padded to 29
     * digits; for example usb(11) is e9d, then 28 zeros, then b.
     */
    static String usb(int n) {
        return String.format("e9d%029x", n);
    }

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/usbDevice/records.json");
    }

    static <T> T bean(Class<T> clz) {
        return Platform.getComponentLoader().getComponent(clz);
    }

    /**
     * Returns the first registered implementation of clz whose class lies in the
     * org.fenlario.usbDevice package, so the USB module's extension is used and not another
     * module's; get() throws NoSuchElementException if there is none.
     */
    static <T> T extension(Class<T> clz) {
        return bean(PluginRegistry.class).getExtensionList(clz).stream()
                .filter(e -> e.getClass().getName().startsWith("org.fenlario.usbDevice")).findFirst().get();
    }

    /**
     * Posts the VM uuid and attach type inside a params object; the tests pass PassThrough or
     * Redirect as the type.
     */
    static Answer attach(String usbUuid, String vmUuid, String attachType) {
        return TestServer.call("POST", "/usb-device/usb-devices/" + usbUuid + "/attach",
                String.format("{\"params\": {\"vmInstanceUuid\": \"%s\", \"attachType\": \"%s\"}}", vmUuid, attachType));
    }

    static UsbDeviceVO row(String uuid) {
        return bean(DatabaseFacade.class).findByUuid(uuid, UsbDeviceVO.class);
    }

    /**
     * Reads the port token from the device's USB_REDIRECT_PORT system tag; the stop test expects
     * null once the tag is gone.
     */
    static String port(String usbUuid) {
        return UsbSystemTags.USB_REDIRECT_PORT.getTokenByResourceUuid(usbUuid, UsbSystemTags.USB_REDIRECT_PORT_TOKEN);
    }

    /**
     * Runs flow alone in a simple chain, with data as the chain's shared map. done completes the
     * future with null and error completes it with the ErrorCode, so null means success. get waits
     * at most 30 seconds and throws TimeoutException after that.
     */
    static ErrorCode runFlow(Flow flow, Map data) throws Exception {
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        FlowChainBuilder.newSimpleFlowChain().then(flow).setData(data)
                .done(() -> done.complete(null)).error(done::complete).start();
        return done.get(30, TimeUnit.SECONDS);
    }

    /**
     * The same bridge for calls that report through a Completion: null on success, the ErrorCode
     * on failure, with a 30-second limit.
     */
    static ErrorCode await(java.util.function.Consumer<Completion> call) throws Exception {
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        call.accept(new Completion() {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        return done.get(30, TimeUnit.SECONDS);
    }

    /** Waits (up to 10s) for what the server finishes after it answered. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms until done holds or 10000 ms have passed; it returns quietly on
        // timeout, so the assertion after it is what reports the failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    static VmInstanceSpec spec(String vmUuid) {
        // Only the VM inventory is set, loaded from the current row; the tests pass this spec to
        // the VM start and release hooks.
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(bean(DatabaseFacade.class).findByUuid(vmUuid, VmInstanceVO.class)));
        return spec;
    }

    @Test
    void attachPassThroughToVmOnTheDeviceHost() {
        Answer a = attach(usb(1), VM1, "PassThrough");
        assertEquals(200, a.status, a.toString());
        assertEquals(VM1, a.json.getAsJsonObject().getAsJsonObject("inventory").get("vmInstanceUuid").getAsString());
        // The device must show in the agent's device list for VM1, so the attach reached the host
        // and not only the database.
        assertTrue(bean(KVMHostAgent.class).getVmUsbDevices(VM1).contains(usb(1)));
    }

    @Test
    void passThroughFromAnotherHostIsRefused() {
        Answer a = attach(usb(2), VM1, "PassThrough");
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("PassThrough only support use on vm running host"), a.toString());
        // The row check shows that a refused attach leaves usb(2) with no VM link.
        assertNull(row(usb(2)).getVmInstanceUuid());
    }

    @Test
    void attachRedirectStartsTheServerOnTheDeviceHost() {
        Answer a = attach(usb(4), VM3, "Redirect");
        assertEquals(200, a.status, a.toString());
        // The agent's redirect servers on H2 map device uuid to port; that port must equal the one
        // stored in the device's system tag.
        assertEquals(port(usb(4)), bean(KVMHostAgent.class).getUsbRedirectServers(H2).get(usb(4)));
        assertEquals("Redirect", row(usb(4)).getAttachType());
    }

    @Test
    void detachClearsTheVmLink() {
        // The attach comes first so there is a link to remove; usb(5) is not used by any other
        // test.
        assertEquals(200, attach(usb(5), VM1, "PassThrough").status);
        Answer a = TestServer.call("POST", "/usb-device/usb-devices/" + usb(5) + "/detach", "{\"params\": {}}");
        assertEquals(200, a.status, a.toString());
        assertNull(row(usb(5)).getVmInstanceUuid());
        assertFalse(bean(KVMHostAgent.class).getVmUsbDevices(VM1).contains(usb(5)));
    }

    @Test
    void candidatesOfARunningVmAreTheEnabledFreeDevicesOfItsHost() {
        Answer a = TestServer.call("GET", "/vm-instances/" + VM1 + "/candidate-usb-devices", null);
        assertEquals(200, a.status, a.toString());
        // The checks search the whole JSON text, so a uuid anywhere in the answer counts as
        // offered.
        String s = a.json.toString();
        assertTrue(s.contains(usb(6)), s);
        assertFalse(s.contains(usb(3)), s);
        assertFalse(s.contains(usb(2)), s);
    }

    @Test
    void candidatesOfAStoppedVmComeFromItsStartingHosts() {
        Answer a = TestServer.call("GET", "/vm-instances/" + VM2 + "/candidate-usb-devices", null);
        assertEquals(200, a.status, a.toString());
        // usb(6) is offered to both running VM1 and stopped VM2, and usb(10) is offered to VM2.
        assertTrue(a.json.toString().contains(usb(10)), a.toString());
        assertTrue(a.json.toString().contains(usb(6)), a.toString());
    }

    @Test
    void updateRenamesAndDisables() {
        // Unlike the other calls, the fields are wrapped in an updateUsbDevice object rather than
        // params.
        Answer a = TestServer.call("PUT", "/usb-device/usb-devices/" + usb(7) + "/actions",
                "{\"updateUsbDevice\": {\"name\": \"renamed\", \"state\": \"Disabled\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals("renamed", row(usb(7)).getName());
        assertEquals(UsbDeviceState.Disabled, row(usb(7)).getState());
    }

    @Test
    void migratingAVmWithAPassedThroughDeviceIsRefused() {
        APIMigrateVmMsg msg = new APIMigrateVmMsg();
        msg.setVmInstanceUuid(VM4);
        // Picks the global interceptor that is the UsbDeviceManager itself, checks that it claims
        // APIMigrateVmMsg, then calls intercept directly instead of going through the API.
        GlobalApiMessageInterceptor interceptor = bean(PluginRegistry.class).getExtensionList(GlobalApiMessageInterceptor.class)
                .stream().filter(i -> i instanceof UsbDeviceManager).findFirst().get();
        assertTrue(interceptor.getMessageClassToIntercept().contains(APIMigrateVmMsg.class));
        ApiMessageInterceptionException e = assertThrows(ApiMessageInterceptionException.class, () -> interceptor.intercept(msg));
        assertTrue(e.getError().toString().contains("attached by passthrough"), e.getError().toString());
    }

    @Test
    void hostAllocationReservesTheTaggedDevices() throws Exception {
        // Tags VM2 with a request to attach usb(11) by PassThrough; the reservation is expected to
        // consume this tag, since the test asserts afterwards that it is gone.
        SystemTagCreator creator = VmSystemTags.VM_ATTACH_USB.newSystemTagCreator(VM2);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(VmSystemTags.USBDEVICE_UUID_TOKEN, usb(11)),
                CollectionDSL.e(VmSystemTags.usbDevice_attach_type_token, "PassThrough")));
        creator.create();
        HostAllocatorSpec spec = new HostAllocatorSpec();
        spec.setVmInstance(VmInstanceVO2Inv(VM2));
        Map<Object, Object> d = new HashMap<>();
        d.put(HostAllocatorConstant.Param.SPEC, spec);
        // The allocator spec carries only the VM and goes into the flow data under
        // HostAllocatorConstant.Param.SPEC; a null error means the reservation flow finished
        // successfully.
        assertNull(runFlow(extension(HostAllocatorReserveExtensionPoint.class).getExtension(), d));
        // the reply leaves while the batch commits
        waitFor(() -> VM2.equals(row(usb(11)).getVmInstanceUuid()));
        assertEquals(VM2, row(usb(11)).getVmInstanceUuid());
        assertFalse(VmSystemTags.VM_ATTACH_USB.hasTag(VM2));
    }

    /**
     * A reservation refused for a device bound to another VM leaves the devices the VM already has.
     */
    @Test
    void aRefusedReservationKeepsTheVmsDevices() {
        // usb(9) is tagged for VM4, and the expected error says it is already bound elsewhere.
        SystemTagCreator creator = VmSystemTags.VM_ATTACH_USB.newSystemTagCreator(VM4);
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(VmSystemTags.USBDEVICE_UUID_TOKEN, usb(9)),
                CollectionDSL.e(VmSystemTags.usbDevice_attach_type_token, "PassThrough")));
        creator.create();
        CheckAndReserveUsbDeviceMsg msg = new CheckAndReserveUsbDeviceMsg();
        msg.setVmUuid(VM4);
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        // The completion stores null or the error, and getNow below reads it without waiting, so
        // the check holds only if the completion ran before checkAndReserveUsbDevice returned.
        bean(UsbDeviceManager.class).checkAndReserveUsbDevice(msg, new ReturnValueCompletion<List<String>>() {
            @Override
            public void success(List<String> returnValue) {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        // The tag is deleted before the assertions, so it is removed even when they fail.
        VmSystemTags.VM_ATTACH_USB.delete(VM4);
        assertTrue(String.valueOf(done.getNow(null)).contains("already bound"), String.valueOf(done.getNow(null)));
        // usb(8) is a device VM4 already had, and the refused reservation must leave it bound to
        // VM4.
        assertEquals(VM4, row(usb(8)).getVmInstanceUuid());
    }

    static VmInstanceInventory VmInstanceVO2Inv(String vmUuid) {
        return VmInstanceInventory.valueOf(bean(DatabaseFacade.class).findByUuid(vmUuid, VmInstanceVO.class));
    }

    @Test
    void connectingHostSyncsItsDevices() throws Exception {
        // The agent is set to report one device on H3; the connecting flow gets only the host uuid
        // in its context.
        bean(KVMHostAgent.class).setUsbDevices(H3, List.of("002:001:046d:c077:Logitech:USB Mouse:SN1:2.0"));
        KVMHostConnectedContext ctx = new KVMHostConnectedContext();
        KVMHostInventory inv = new KVMHostInventory();
        inv.setUuid(H3);
        ctx.setInventory(inv);
        assertNull(runFlow(bean(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend.class).createKvmHostConnectingFlow(ctx), new HashMap<>()));
        // The sync finishes after the flow returns, so this polls until H3 has a device row before
        // find reads it.
        waitFor(() -> Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.hostUuid, H3).isExists());
        UsbDeviceVO vo = Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.hostUuid, H3).find();
        assertEquals("USB Mouse", vo.getName());
        assertEquals(UsbDeviceState.Enabled, vo.getState());
    }

    /**
     * The usbredirect server of a device redirected to a VM is gone after its host restarted: the
     * reconnection starts it again on the port the VM knows.
     */
    @Test
    void reconnectedHostRestartsTheRedirectServers() throws Exception {
        // Stores port 6100 in usb(9)'s tag, then runs afterHostConnected for H2 on the USB backend
        // alone among the registered extensions.
        bean(UsbDeviceManager.class).updateUsbPortTag(usb(9), "6100");
        for (HostAfterConnectedExtensionPoint ext : bean(PluginRegistry.class).getExtensionList(HostAfterConnectedExtensionPoint.class)) {
            if (ext instanceof org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend) {
                ext.afterHostConnected(HostInventory.valueOf(bean(DatabaseFacade.class).findByUuid(H2, HostVO.class)));
            }
        }
        // Waits for the agent to show a server for usb(9) on H2, then checks that it uses the
        // tagged port and that the tag still holds 6100.
        waitFor(() -> bean(KVMHostAgent.class).getUsbRedirectServers(H2).containsKey(usb(9)));
        assertEquals("6100", bean(KVMHostAgent.class).getUsbRedirectServers(H2).get(usb(9)));
        waitFor(() -> "6100".equals(port(usb(9))));
        assertEquals("6100", port(usb(9)));
    }

    @Test
    void vmStartAndStopStartAndCloseItsRedirectServers() throws Exception {
        PreVmInstantiateResourceExtensionPoint ext = bean(UsbDeviceManager.class);
        // The start hook must open a redirect server on H2 for usb(12); the release hook must
        // close it and remove its port tag.
        assertNull(await(c -> ext.preInstantiateVmResource(spec(VM6), c)));
        assertTrue(bean(KVMHostAgent.class).getUsbRedirectServers(H2).containsKey(usb(12)));
        assertNull(await(c -> ext.preReleaseVmResource(spec(VM6), c)));
        assertFalse(bean(KVMHostAgent.class).getUsbRedirectServers(H2).containsKey(usb(12)));
        assertNull(port(usb(12)));
    }

    /**
     * A VM stops while the host of a device redirected to it is disconnected: the release ends,
     * with the host's error.
     */
    @Test
    void vmStopEndsWhenARedirectServerCannotBeClosed() throws Exception {
        // Binds usb(3) to VM2 as Redirect and marks H1 Disconnected directly in the database, so
        // the release meets a host it cannot reach.
        SQL.New(UsbDeviceVO.class).eq(ResourceVO_.uuid, usb(3)).set(UsbDeviceVO_.vmInstanceUuid, VM2)
                .set(UsbDeviceVO_.attachType, "Redirect").update();
        SQL.New(HostVO.class).eq(ResourceVO_.uuid, H1).set(HostAO_.status, HostStatus.Disconnected).update();
        try {
            ErrorCode err = await(c -> bean(UsbDeviceManager.class).preReleaseVmResource(spec(VM2), c));
            // The release must end with an error saying the host is not connected; if it hung,
            // await's 30-second limit would throw instead.
            assertTrue(err != null && err.toString().contains("not connected"), String.valueOf(err));
        } finally {
            // Restores H1 to Connected and unbinds usb(3) whatever the outcome, since both are
            // shared with the other tests on this server.
            SQL.New(HostVO.class).eq(ResourceVO_.uuid, H1).set(HostAO_.status, HostStatus.Connected).update();
            SQL.New(UsbDeviceVO.class).eq(ResourceVO_.uuid, usb(3)).set(UsbDeviceVO_.vmInstanceUuid, null)
                    .set(UsbDeviceVO_.attachType, null).update();
        }
    }

    /**
     * A host's agent reports a plugged device on the management node's callback path: the host's
     * devices are synced.
     */
    @Test
    void deviceEventOfAHostSyncsItsDevices() throws Exception {
        bean(KVMHostAgent.class).setUsbDevices(H4, List.of("003:002:0951:1666:Kingston:DataTraveler:SN2:3.0"));
        // Posts the host uuid to the management node's REST port on REPORT_HOST_DEVICE_EVENT_PATH
        // using the JDK HttpClient, so the request arrives the same way an agent's callback would.
        java.net.http.HttpResponse<String> rsp = java.net.http.HttpClient.newHttpClient().send(
                java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://127.0.0.1:" + Boot.getRestPort() + UsbDeviceManager.REPORT_HOST_DEVICE_EVENT_PATH))
                        .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"hostUuid\": \"" + H4 + "\"}")).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        assertEquals(200, rsp.statusCode(), rsp.body());
        // The sync may finish after the 200 reply, so this polls for H4's row before checking the
        // usbVersion taken from the reported device.
        waitFor(() -> Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.hostUuid, H4).isExists());
        UsbDeviceVO vo = Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.hostUuid, H4).find();
        assertEquals("3.0", vo.getUsbVersion());
    }
}
