/*
 * Exercises baremetal host configs against the shared test server. Creation goes through the REST
 * API, so its interceptor runs. Deletion is sent as a DeleteBaremetalHostCfgMsg over the cloud bus
 * to the host service. The completion notice is posted raw to /baremetal/notifycomplete. Results
 * are checked in the database through Q and DatabaseFacade.
 */
package org.fenlario.baremetal.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoVO;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoVO_;
import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgVO;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgVO_;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The baremetal host config jobs (API creation behind its interceptor, deletion over the bus, the
 * completion notice of a provisioned host), run against the started management server.
 */
public class BaremetalHostCfgTest {
    /**
     * Chassis every created config is attached to.
     */
    static final String CHASSIS = "d0000000000000000000000000000001";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/baremetal/records.json");
    }

    /**
     * cfgItems.nicCfgs is a JSON array of strings, each holding one nic config as encoded JSON,
     * the form nic builds.
     */
    static Answer create(String nicCfgs) {
        return TestServer.call("POST", "/baremetal/hostcfgs", String.format(
                "{\"params\":{\"chassisUuid\":\"%s\",\"cfgItems\":{\"nicCfgs\":[%s]}}}", CHASSIS, nicCfgs));
    }

    static String nic(String mac, String ip, boolean pxe) {
        return String.format("\"{\\\"mac\\\":\\\"%s\\\",\\\"ip\\\":\\\"%s\\\",\\\"netmask\\\":\\\"255.255.255.0\\\",\\\"pxe\\\":%s}\"", mac, ip, pxe);
    }

    @Test
    void createThenDeleteHostCfg() {
        // Two nics with exactly one pxe=true pass the interceptor; both must then be stored as nic
        // config rows under the new config's uuid.
        Answer a = create(nic("52:54:00:00:00:01", "192.168.10.5", true) + "," + nic("52:54:00:00:00:02", "192.168.10.6", false));
        assertEquals(200, a.status, a.toString());
        String uuid = a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        // the interceptor defaults vnc to "true"
        assertEquals("true", a.json.getAsJsonObject().getAsJsonObject("inventory").get("vnc").getAsString());
        assertEquals(2L, Q.New(BaremetalHostNicCfgVO.class).eq(BaremetalHostNicCfgVO_.hostCfgUuid, uuid).count());

        // a chassis has one host config only
        a = create(nic("52:54:00:00:00:03", "192.168.10.7", true));
        // Any non-200 status passes here; the message text is what pins down the reason.
        assertNotEquals(200, a.status, a.toString());
        assertTrue(a.toString().contains("already exists"), a.toString());

        DeleteBaremetalHostCfgMsg msg = new DeleteBaremetalHostCfgMsg();
        msg.setUuid(uuid);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // makeLocalServiceId routes the message to BaremetalHostImpl.SERVICE_ID on this node, and
        // bus.call returns its reply.
        bus.makeLocalServiceId(msg, BaremetalHostImpl.SERVICE_ID);
        MessageReply r = bus.call(msg);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // Deletion must remove both the host config record and its nic config rows.
        assertNull(Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(uuid, BaremetalHostCfgVO.class));
        assertEquals(0L, Q.New(BaremetalHostNicCfgVO.class).eq(BaremetalHostNicCfgVO_.hostCfgUuid, uuid).count());
    }

    @Test
    void completionNoticeDropsNicAndBondingHardwareInfo() throws Exception {
        // The host config uuid is sent as given; the test only checks what happens to the
        // chassis's hardware info.
        String body = String.format("{\"chassisUuid\":\"%s\",\"hostCfgUuid\":\"d2000000000000000000000000000001\"}", CHASSIS);
        HttpRequest req = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Boot.getRestPort() + "/baremetal/notifycomplete"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        assertEquals(200, HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).statusCode());
        // Starting at -1 makes the loop run at least once; it polls up to 100 times, 50 ms apart,
        // and stops as soon as no hardware info row is left for the chassis.
        long left = -1;
        for (int i = 0; i < 100 && left != 0; i++) {
            Thread.sleep(50);
            left = Q.New(BaremetalHardwareInfoVO.class).eq(BaremetalHardwareInfoVO_.chassisUuid, CHASSIS).count();
        }
        assertEquals(0L, left);
    }

    @Test
    void interceptorRejectsTwoPxeNics() {
        // Both nics have pxe=true, so the interceptor must refuse, and no nic config row for the
        // first mac may be written.
        Answer a = create(nic("52:54:00:00:01:01", "192.168.20.5", true) + "," + nic("52:54:00:00:01:02", "192.168.20.6", true));
        assertNotEquals(200, a.status, a.toString());
        assertTrue(a.toString().contains("one and only one pxe=true"), a.toString());
        assertEquals(0L, Q.New(BaremetalHostNicCfgVO.class).eq(BaremetalHostNicCfgVO_.mac, "52:54:00:00:01:01").count());
    }
}
