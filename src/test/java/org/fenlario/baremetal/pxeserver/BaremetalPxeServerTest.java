/*
 * Drives the PXE server jobs against the shared test server: creation as a
 * CreateBaremetalPxeServerMsg on the bus, stop and start as PUT actions on
 * /baremetal/pxeserver/{uuid}/actions. Each step is checked both in the status of the
 * BaremetalPxeServerVO and in the running flag of the BaremetalPxeServerAgent component. The class
 * uses @Order so the records-file server runs first; under OrderAnnotation the unnumbered tests
 * run after it.
 */
package org.fenlario.baremetal.pxeserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerStatus;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerVO;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerReply;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The PXE server jobs against the started management server: creation over the bus, then stop and
 * start over the REST API, each seen on the record and on the agent stand-in.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class BaremetalPxeServerTest {
    @BeforeAll
    static void start() {
        // Set before TestServer.start, which boots the server only on its first call in this JVM.
        System.setProperty("pxe.agent.state", "src/test/resources/baremetal/pxe-agent-state.json");
        TestServer.start("src/test/resources/baremetal/records.json");
    }

    static <T> T component(Class<T> type) {
        return Platform.getComponentLoader().getComponent(type);
    }

    static MessageReply create(String name, String dhcpInterface) {
        CreateBaremetalPxeServerMsg msg = new CreateBaremetalPxeServerMsg();
        msg.setName(name);
        msg.setDhcpInterface(dhcpInterface);
        msg.setDhcpRangeBegin("10.0.0.100");
        msg.setDhcpRangeEnd("10.0.0.200");
        msg.setDhcpRangeNetmask("255.255.255.0");
        component(CloudBus.class).makeLocalServiceId(msg, BaremetalPxeServerImpl.SERVICE_ID);
        return component(CloudBus.class).call(msg);
    }

    /**
     * Reads the status from the database on each call, so it sees the state after the last action.
     */
    BaremetalPxeServerStatus status(String uuid) {
        return component(DatabaseFacade.class).findByUuid(uuid, BaremetalPxeServerVO.class).getStatus();
    }

    // first, before a creation configures the agent: it runs on the settings of its state file
    @Test
    @Order(1)
    void recordsFileServerStartsAndStops() {
        // The PXE server record from the records file.
        String uuid = "d2000000000000000000000000000001";
        TestServer.Answer a = TestServer.call("PUT", "/baremetal/pxeserver/" + uuid + "/actions", "{\"startBaremetalPxeServer\":{}}");
        assertEquals(200, a.status, a.toString());
        assertEquals(BaremetalPxeServerStatus.Running, status(uuid));
        assertTrue(component(BaremetalPxeServerAgent.class).isRunning());
        a = TestServer.call("PUT", "/baremetal/pxeserver/" + uuid + "/actions", "{\"stopBaremetalPxeServer\":{}}");
        assertEquals(200, a.status, a.toString());
        assertEquals(BaremetalPxeServerStatus.Stopped, status(uuid));
        assertFalse(component(BaremetalPxeServerAgent.class).isRunning());
    }

    @Test
    void createThenStopAndStart() {
        MessageReply r = create("pxe", "eth0");
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // The reply is cast to CreateBaremetalPxeServerReply to get the inventory; the checks
        // below expect a successful creation to leave the server Running.
        String uuid = ((CreateBaremetalPxeServerReply) r).getInventory().getUuid();
        BaremetalPxeServerAgent agent = component(BaremetalPxeServerAgent.class);
        assertEquals(BaremetalPxeServerStatus.Running, status(uuid));
        assertTrue(agent.isRunning());
        // The interface given in the message must reach the agent's /dnsmasq/conf setting as
        // dhcpInterface.
        assertEquals("eth0", agent.getSetting("/dnsmasq/conf").get("dhcpInterface").getAsString());

        TestServer.Answer a = TestServer.call("PUT", "/baremetal/pxeserver/" + uuid + "/actions", "{\"stopBaremetalPxeServer\":{}}");
        assertEquals(200, a.status, a.toString());
        assertEquals(BaremetalPxeServerStatus.Stopped, status(uuid));
        assertFalse(agent.isRunning());

        a = TestServer.call("PUT", "/baremetal/pxeserver/" + uuid + "/actions", "{\"startBaremetalPxeServer\":{}}");
        assertEquals(200, a.status, a.toString());
        assertEquals(BaremetalPxeServerStatus.Running, status(uuid));
        assertTrue(agent.isRunning());
    }

    @Test
    void failedStepRepliesErrorAndRecordsNothing() {
        // A null DHCP interface must fail creation with a "needs an interface" error.
        MessageReply r = create("no-dhcp-interface", null);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString().contains("needs an interface"), r.getError().toString());
        // Scans every PXE server record to check that none with the failed name was written.
        assertTrue(component(DatabaseFacade.class).listAll(BaremetalPxeServerVO.class).stream()
                .noneMatch(vo -> "no-dhcp-interface".equals(vo.getName())));
    }
}
