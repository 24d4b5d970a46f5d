/*
 * Exercises the HA manager against one server started from the HA records. HA levels and strategy
 * conditions go over REST; fencer and self-fencer set-up go as bus messages to the HA service; the
 * NeverStop scan and VM starts are called directly on HaManagerImpl. Results are read from the
 * database and from the KVMHostAgent component, which records the fencer rules and self-fencers
 * set on each host. Work that finishes after a reply is awaited by polling (hostHaState, haStart,
 * the wait for Unknown) or by the fixed sleep in scan(). Because tests share the server, one
 * test's scan can act on VMs that another test checks.
 */
package org.fenlario.ha;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.ha.hostHastate.HostHaState;
import org.fenlario.ha.hostHastate.HostHaStateVO;
import org.fenlario.ha.hostHastate.HostHaStateVO_;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.license.LicenseCheckerContext;
import org.fenlario.license.LicenseManager;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.LicenseType;
import org.fenlario.license.PlatformLicense;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The HA jobs, run against the started management server.
 */
public class HaManagerApiTest {
    /**
     * Ids of hosts, primary storages, VMs and one HA strategy condition that the tests expect in
     * the HA records. The HOST/PS and HOST2/PS2 pairs select host HA state rows.
     */
    static final String HOST = "aa000000000000000000000000000001";
    static final String PS = "ab000000000000000000000000000001";
    static final String HOST2 = "aa000000000000000000000000000002";
    static final String PS2 = "ab000000000000000000000000000002";
    static final String VM_RUNNING = "ad000000000000000000000000000001";
    static final String VM_STOPPED = "ad000000000000000000000000000002";
    static final String VM_NEVERSTOP = "ad000000000000000000000000000003";
    static final String VM_NO_HOST = "ad000000000000000000000000000004";
    static final String HOST_QUEUED = "aa000000000000000000000000000004";
    static final String VM_QUEUED = "ad000000000000000000000000000005";
    static final String VM_GIVEN_NEVERSTOP = "ad000000000000000000000000000006";
    static final String CONDITION = "ae000000000000000000000000000001";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/ha/records.json");
    }

    static KVMHostAgent agent() {
        // The tests read this component's per-host fencer rules and self-fencers.
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    /**
     * Every message is routed by HOST's id to the HA service and answered synchronously, whichever
     * host the message itself names.
     */
    static MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, HaManagerImpl.SERVICE_ID, HOST);
        return bus.call(msg);
    }

    static JsonElement level(String vm) {
        Answer a = TestServer.call("GET", "/vm-instances/" + vm + "/ha-levels", null);
        assertEquals(200, a.status, a.toString());
        // The level member is absent or JSON null when the VM has no HA level, so callers must
        // handle both forms.
        return a.json.getAsJsonObject().get("level");
    }

    @Test
    void setGetAndDeleteHaLevel() {
        Answer a = TestServer.call("POST", "/vm-instances/" + VM_RUNNING + "/ha-levels", "{\"params\": {\"level\": \"NeverStop\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals("NeverStop", level(VM_RUNNING).getAsString());
        // NeverStop on a running VM records no inhibit reason.
        assertNull(Q.New(VmHaVO.class).select(VmHaVO_.inhibitReason).eq(VmHaVO_.uuid, VM_RUNNING).findValue());

        Answer d = TestServer.call("DELETE", "/vm-instances/" + VM_RUNNING + "/ha-levels", null);
        assertEquals(200, d.status, d.toString());
        JsonElement after = level(VM_RUNNING);
        // After the delete, either form of "no level" is accepted.
        assertTrue(after == null || after.isJsonNull(), String.valueOf(after));
    }

    @Test
    void haOnStoppedVmIsInhibitedUntilItRuns() {
        Answer a = TestServer.call("POST", "/vm-instances/" + VM_STOPPED + "/ha-levels", "{\"params\": {\"level\": \"OnHostFailure\"}}");
        assertEquals(200, a.status, a.toString());
        // On a stopped VM the level is stored, but an inhibit reason is recorded with it.
        assertNotNull(Q.New(VmHaVO.class).select(VmHaVO_.inhibitReason).eq(VmHaVO_.uuid, VM_STOPPED).findValue());
    }

    @Test
    void updateHaStrategyCondition() {
        Answer a = TestServer.call("PUT", "/ha-strategy-conditions/" + CONDITION + "/actions",
                "{\"updateHaStrategyCondition\": {\"state\": \"Disabled\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals("Disabled", a.json.getAsJsonObject().getAsJsonObject("inventory").get("state").getAsString());
    }

    @Test
    void addAndRemoveVmFencerRule() {
        AddVmFencerRuleToHostMsg add = new AddVmFencerRuleToHostMsg();
        add.setHostUuid(HOST);
        add.setVmUuids(Arrays.asList(VM_RUNNING));
        assertTrue(call(add).isSuccess());
        // The agent must now list the VM among the host's fencer rules.
        assertTrue(agent().getHaFencerVmRules(HOST).contains(VM_RUNNING));

        RemoveVmFencerRuleFromHostMsg remove = new RemoveVmFencerRuleFromHostMsg();
        remove.setHostUuid(HOST);
        remove.setVmUuids(Arrays.asList(VM_RUNNING));
        assertTrue(call(remove).isSuccess());
        // The check is for an empty list, not just for the VM's absence, so HOST must hold no
        // other rule at this point.
        assertTrue(agent().getHaFencerVmRules(HOST).isEmpty());
    }

    /** The self-fencer is set up (or cancelled) in the background after the reply: waits for the state. */
    static HostHaState hostHaState(HostHaState expected) throws InterruptedException {
        return hostHaState(HOST, PS, expected);
    }

    static HostHaState hostHaState(String host, String ps, HostHaState expected) throws InterruptedException {
        HostHaState state = null;
        // Polls up to 50 times, 100 ms apart, for about five seconds. It returns the last state
        // read, which is null when no row exists, so the caller's assertEquals reports what was
        // actually seen.
        for (int i = 0; i < 50 && state != expected; i++) {
            state = Q.New(HostHaStateVO.class).select(HostHaStateVO_.state).eq(HostHaStateVO_.hostUuid, host)
                    .eq(HostHaStateVO_.primaryStorageUuid, ps).findValue();
            // Skips the sleep once the expected state is read; the loop condition then ends the
            // loop.
            Thread.sleep(state == expected ? 0 : 100);
        }
        return state;
    }

    @Test
    void setupAndCancelSelfFencer() throws InterruptedException {
        SetupStorageHeartbeatFileAndGatewayPingOnHostMsg setup = new SetupStorageHeartbeatFileAndGatewayPingOnHostMsg();
        setup.setHostUuid(HOST);
        assertTrue(call(setup).isSuccess());
        // The setup reply comes first; the Done state is reached in the background.
        assertEquals(HostHaState.Done, hostHaState(HostHaState.Done));
        assertTrue(agent().getHaSelfFencers(HOST).contains(PS));

        CancelStorageHeartbeatFileAndGatewayPingOnHostMsg cancel = new CancelStorageHeartbeatFileAndGatewayPingOnHostMsg();
        cancel.setHostUuid(HOST);
        assertTrue(call(cancel).isSuccess());
        // The cancel returns the row's state to None and empties the agent's self-fencers for
        // HOST.
        assertEquals(HostHaState.None, hostHaState(HostHaState.None));
        assertTrue(agent().getHaSelfFencers(HOST).isEmpty());
    }

    /**
     * The periodic self-fencer task: a fencer the agent lost falls to SetupFail (no licence: not
     * set up again), a failed cancel is cancelled again.
     */
    @Test
    void selfFencerSyncTask() throws InterruptedException {
        // The test is skipped, not failed, when no LicenseManager component is loaded.
        Assumptions.assumeTrue(Platform.getComponentLoader().getComponentNoExceptionWhenNotExisting(LicenseManager.class) != null,
                "the task needs the licence module");
        // run() executes on the test thread instead of being scheduled.
        new HaSyncSelfFencerTask(60).run();
        // HOST2's fencer on PS must end in SetupFail, while its fencer on PS2 must end in None.
        assertEquals(HostHaState.SetupFail, hostHaState(HOST2, PS, HostHaState.SetupFail));
        assertEquals(HostHaState.None, hostHaState(HOST2, PS2, HostHaState.None));
    }

    /**
     * The NeverStop scan's start of a stopped VM, run behind its licence check (the scan's own
     * doStartVm with a tracker); waits for HA to end.
     */
    static VmHaTaskTracker haStart(String vmUuid) throws InterruptedException {
        // The tracker's process stays null until HA ends, then holds success or failure together
        // with any error.
        VmHaTaskTracker tracker = new VmHaTaskTracker(vmUuid);
        // Loads the VM row and starts the VM the way the scan does, passing the scan's reason
        // text.
        Platform.getComponentLoader().getComponent(HaManagerImpl.class).doStartVm(
                VmInstanceInventory.valueOf(Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).<VmInstanceVO>find()), "NeverStop vm is stopped", tracker);
        // Waits about five seconds at most. A tracker still without a process is returned as it
        // is, so a caller asserting failure would fail.
        for (int i = 0; i < 50 && tracker.getProcess() == null; i++) {
            Thread.sleep(100);
        }
        return tracker;
    }

    /** A stopped NeverStop VM whose last host is connected runs there again (whichever test's scan comes first). */
    @Test
    void neverStopScanStartsAStoppedVm() throws Exception {
        scan();
        VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, VM_NEVERSTOP).find();
        // State and host are compared as one list, so a failure message shows both.
        assertEquals(Arrays.asList(VmInstanceState.Running, HOST), Arrays.asList(vm.getState(), vm.getHostUuid()));
    }

    /** A NeverStop VM with no connected host to go to: HA fails with the start's error, the VM queued for the next scan. */
    @Test
    void neverStopVmWithNoConnectedHostIsQueuedAgain() throws Exception {
        VmHaTaskTracker tracker = haStart(VM_NO_HOST);
        assertEquals(VmHaTaskTracker.Process.failure, tracker.getProcess());
        assertTrue(tracker.getError().getDetails().contains("no host to start the vm"), String.valueOf(tracker.getError()));
        // After the failed start, the VM must be in the scan's retry list.
        assertTrue(queued().stream().anyMatch(v -> v.getUuid().equals(VM_NO_HOST)));
    }

    @SuppressWarnings("unchecked")
    static List<VmInstanceInventory> queued() throws Exception {
        // Reads HaManagerImpl's private retry field by reflection. Field.get returns the list the
        // manager holds, not a snapshot of it.
        Field retries = HaManagerImpl.class.getDeclaredField("neverStopVmsToRetry");
        retries.setAccessible(true);
        return (List<VmInstanceInventory>) retries.get(Platform.getComponentLoader().getComponent(HaManagerImpl.class));
    }

    /**
     * The NeverStop scan, begun behind its licence check: the test puts a paid licence in force
     * for it, as the licence service would, then gives the starts it hands on a second.
     */
    static void scan() throws Exception {
        LicenseManagerImpl mgr = Platform.getComponentLoader().getComponent(LicenseManagerImpl.class);
        Field inForce = LicenseManagerImpl.class.getDeclaredField("platformLicense");
        inForce.setAccessible(true);
        // The licence in force is saved first, even if it is null, so it can be restored
        // afterwards.
        Object before = inForce.get(mgr);
        PlatformLicense paid = new PlatformLicense();
        // Built the same way as the Community licence, from an empty context, and then marked
        // Paid.
        paid.buildLicense(new LicenseCheckerContext());
        paid.getLicenseInfo().setLicenseType(LicenseType.Paid);
        inForce.set(mgr, paid);
        // The finally block puts the saved licence back even if the scan throws, so later tests
        // see the licence they had before.
        try {
            Platform.getComponentLoader().getComponent(HaManagerImpl.class).setGCJobForNeverStopHaVm();
        } finally {
            inForce.set(mgr, before);
        }
        // This second is the only wait for the starts that the scan hands on; callers read VM
        // state after it.
        Thread.sleep(1000);
    }

    static VmInstanceState state(String vmUuid) {
        // Reads only the state column of the VM row.
        return Q.New(VmInstanceVO.class).select(VmInstanceAO_.state).eq(ResourceVO_.uuid, vmUuid).findValue();
    }

    /** A queued VM whose level is deleted leaves the queue: with a host connected since, the scan does not start it. */
    @Test
    void queuedVmWithItsLevelDeletedIsNotRetried() throws Exception {
        // A failed HA start first puts VM_QUEUED on the retry list.
        assertEquals(VmHaTaskTracker.Process.failure, haStart(VM_QUEUED).getProcess());
        assertEquals(200, TestServer.call("DELETE", "/vm-instances/" + VM_QUEUED + "/ha-levels", null).status);
        // HOST_QUEUED is marked Connected directly in the database, so the scan would have a host
        // to start the VM on if it still retried the VM.
        UpdateQuery.New(HostVO.class).eq(ResourceVO_.uuid, HOST_QUEUED).set(HostAO_.status, HostStatus.Connected).update();
        scan();
        // The VM is still Stopped and is gone from the list: deleting its level took it out of the
        // retry list.
        assertEquals(VmInstanceState.Stopped, state(VM_QUEUED));
        assertTrue(queued().stream().noneMatch(v -> v.getUuid().equals(VM_QUEUED)));
    }

    /** NeverStop given to a stopped VM keeps HA off until the VM runs; stopped later, the scan starts it again. */
    @Test
    void inhibitOfStoppedVmIsLiftedOnceItRuns() throws Exception {
        String actions = "/vm-instances/" + VM_GIVEN_NEVERSTOP + "/actions";
        assertEquals(200, TestServer.call("POST", "/vm-instances/" + VM_GIVEN_NEVERSTOP + "/ha-levels", "{\"params\": {\"level\": \"NeverStop\"}}").status);
        // While HA is inhibited, the scan leaves the stopped VM as it is.
        scan();
        assertEquals(VmInstanceState.Stopped, state(VM_GIVEN_NEVERSTOP));
        assertEquals(200, TestServer.call("PUT", actions, "{\"startVmInstance\": {}}").status);
        // Starting the VM clears the inhibit reason.
        assertNull(Q.New(VmHaVO.class).select(VmHaVO_.inhibitReason).eq(VmHaVO_.uuid, VM_GIVEN_NEVERSTOP).findValue());
        assertEquals(200, TestServer.call("PUT", actions, "{\"stopVmInstance\": {}}").status);
        scan();
        // Stopped again after the inhibit was lifted, the VM is now started by the scan.
        assertEquals(VmInstanceState.Running, state(VM_GIVEN_NEVERSTOP));
    }

    /**
     * Without an enterprise licence HA stays off: a connected host gets no self-fencer.
     */
    @Test
    void hostConnectedWithoutLicenceSetsUpNothing() {
        HaManagerImpl ha = Platform.getComponentLoader().getComponent(HaManagerImpl.class);
        // All registered host-connected extensions; the HA manager must be among them.
        List<HostAfterConnectedExtensionPoint> exts = Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(HostAfterConnectedExtensionPoint.class);
        assertTrue(exts.contains(ha));
        HostVO host = Q.New(HostVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, HOST).find();
        for (HostAfterConnectedExtensionPoint ext : exts) {
            // Each extension is called for HOST as a host connect would call it.
            ext.afterHostConnected(HostInventory.valueOf(host));
        }
        // With no enterprise licence in force, the agent records no self-fencer for HOST.
        assertTrue(agent().getHaSelfFencers(HOST).isEmpty());
    }

    /**
     * A powered-off host's NeverStop VM turns Unknown on it; the NeverStop scan, behind a paid
     * licence, starts it on the other connected host of its cluster.
     */
    @Test
    void neverStopVmOfPoweredOffHostRunsOnAnotherHost() throws Exception {
        String vmUuid = "ad000000000000000000000000000007";
        // Powers off host aa…06 over REST; its NeverStop VM should then turn Unknown.
        Answer a = TestServer.call("PUT", "/hosts/aa000000000000000000000000000006/actions", "{\"powerOffHost\":{}}");
        assertEquals(200, a.status, a.toString());
        // Polls for Unknown for about five seconds; the scan follows whether or not Unknown was
        // reached.
        for (int i = 0; i < 50 && state(vmUuid) != VmInstanceState.Unknown; i++) {
            Thread.sleep(100);
        }
        scan();
        VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).find();
        // The VM is expected to be Running on the cluster's other connected host, aa…05.
        assertEquals(Arrays.asList(VmInstanceState.Running, "aa000000000000000000000000000005"), Arrays.asList(vm.getState(), vm.getHostUuid()));
    }
}
