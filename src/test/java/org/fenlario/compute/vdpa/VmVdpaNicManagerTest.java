/*
 * Exercises the vDPA service and its host hooks. GenerateVdpaMsg and DeleteVdpasMsg go over the
 * bus, while VmVdpaNicManagerImpl's host-connected and host-connecting extensions are called
 * directly. Every result is read back through KVMHostAgent's getVdpas and getOvsDpdk for HOST. The
 * OVS-DPDK global setting is switched on only inside one test and restored when it ends.
 */
package org.fenlario.compute.vdpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import com.google.gson.JsonParser;

import org.fenlario.TestServer;
import org.fenlario.compute.cluster.MevocoClusterGlobalConfig;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vdpa.DeleteVdpasMsg;
import org.fenlario.header.vdpa.GenerateVdpaMsg;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The vDPA jobs: the host's messages to the vDPA service, and its host-connect flows.
 */
public class VmVdpaNicManagerTest {
    static final String Z = "00000000000000000000000000";
    /**
     * HOST and VM must exist in the records the server is started with below.
     */
    static final String HOST = "8b0a" + Z + "01", VM = "8b01" + Z + "03";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/sriov/records.json");
    }

    static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    static MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // Every message goes to the vDPA service instance chosen by VM's uuid, even one that names
        // another VM.
        bus.makeTargetServiceIdByResourceUuid(msg, VmVdpaNicManagerImpl.SERVICE_ID, VM);
        return bus.call(msg);
    }

    /**
     * Picks, among all registered extensions of the given type, the one that is
     * VmVdpaNicManagerImpl; get() throws NoSuchElementException when none is registered.
     */
    static <T> T extension(Class<T> clz) {
        return Platform.getComponentLoader().getComponent(PluginRegistry.class).getExtensionList(clz).stream()
                .filter(e -> e instanceof VmVdpaNicManagerImpl).findFirst().get();
    }

    @Test
    void generateAndDeleteVdpasOfVm() {
        GenerateVdpaMsg gmsg = new GenerateVdpaMsg();
        gmsg.setVmUuid(VM);
        gmsg.setHostUuid(HOST);
        assertTrue(call(gmsg).isSuccess());
        // Generating for VM gives HOST a vDPA keyed vnic3.0 whose physical interface is eth1.
        assertEquals("eth1", agent().getVdpas(HOST).get("vnic3.0").get("physicalInterface").getAsString());

        DeleteVdpasMsg dmsg = new DeleteVdpasMsg();
        dmsg.setVmUuid(VM);
        dmsg.setHostUuid(HOST);
        assertTrue(call(dmsg).isSuccess());
        // Deleting removes that key again.
        assertFalse(agent().getVdpas(HOST).containsKey("vnic3.0"));

        // Reusing the message with a VM uuid absent from the records must fail.
        gmsg.setVmUuid("8b01" + Z + "99");
        assertFalse(call(gmsg).isSuccess());
    }

    @Test
    void connectingHostGetsOvsDpdkAndItsVdpasOnlyWhereSupported() throws Exception {
        // HOST is read from the database and turned into the inventory that both extension points
        // take.
        HostInventory host = KVMHostInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class)
                .findByUuid(HOST, KVMHostVO.class));
        // Plants a vDPA named orphan.0 on the host straight through the agent, with no VM behind
        // it.
        agent().call(HOST, "/network/ovsdpdk/vdpa/generate", JsonParser.parseString(
                "{\"ovsBridgeInfo\": [{\"nicInternalName\": \"orphan.0\"}]}"));
        extension(HostAfterConnectedExtensionPoint.class).afterHostConnected(host);
        // Before OVS-DPDK support is turned on, the after-connect hook must leave the orphan; the
        // 500 ms pause gives any work it starts time to run before the check.
        Thread.sleep(500);
        assertTrue(agent().getVdpas(HOST).containsKey("orphan.0"));

        // The setting is restored in finally, so a failing assertion does not leave support on for
        // other tests.
        MevocoClusterGlobalConfig.OVS_DPDK_SUPPORT.updateValue(true);
        try {
            KVMHostConnectedContext ctx = new KVMHostConnectedContext();
            ctx.setInventory((KVMHostInventory) host);
            Flow flow = extension(KVMHostConnectExtensionPoint.class).createKvmHostConnectingFlow(ctx);
            // The connecting flow runs in a simple chain of its own before the after-connect hook
            // is called again.
            FlowChainBuilder.newSimpleFlowChain().then(flow).start();
            extension(HostAfterConnectedExtensionPoint.class).afterHostConnected(host);
            // Polls up to 50 times at 100 ms, about 5 s in all, until the orphan is gone.
            for (int i = 0; i < 50 && agent().getVdpas(HOST).containsKey("orphan.0"); i++) {
                Thread.sleep(100);
            }
            // Only VM's vnic3.0 is left, so the orphan was removed and VM's vDPA generated.
            assertEquals(Set.of("vnic3.0"), agent().getVdpas(HOST).keySet());
            // 2G reserved: 2097152 KB, 85% of 2048 MB as socket memory; 2 MB hugepages
            assertEquals(2097152, agent().getOvsDpdk(HOST).get("reserveSize").getAsLong());
            assertEquals(1740, agent().getOvsDpdk(HOST).get("socketMem").getAsInt());
            assertEquals(2048, agent().getOvsDpdk(HOST).get("pageSize").getAsLong());
        } finally {
            MevocoClusterGlobalConfig.OVS_DPDK_SUPPORT.updateValue(false);
        }
    }
}
