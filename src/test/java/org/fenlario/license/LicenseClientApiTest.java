/*
 * Drives the license client and server APIs of one started test server with no license server
 * reachable. Most tests send one REST request through TestServer.call and check its status, an
 * error code or text, or an empty node list. One test sends the register message straight to the
 * client service instead, and one reads the license manager directly. The server is started once
 * for the class, so every test sees what earlier tests left; the register tests and the node query
 * all expect no authorized node to be recorded.
 */
package org.fenlario.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.message.APIEvent;
import org.fenlario.license.api.server.APIRegisterLicenseServerMsg;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The license client's jobs from the start, with no license server to talk to: the address given
 * is this machine, where no login API answers.
 */
class LicenseClientApiTest {
    @BeforeAll
    static void start() {
        // Runs once before any test, so all tests here talk to the same server.
        TestServer.start(null);
    }

    private static String registerBody() {
        // The register body gives the loopback address as the license server's IP, with login
        // params under params; nothing answers a login there, so registering is expected to fail.
        return "{\"params\":{\"ip\":\"127.0.0.1\",\"loginParams\":{\"accountName\":\"admin\",\"password\":\"password\"}}}";
    }

    @Test
    void myAppIdWhenNotAClient() {
        // While the node is no client, the answer is still 200, just with no appId field.
        Answer a = TestServer.call("GET", "/license-client/my-app-id", null);
        assertEquals(200, a.status, a.toString());
        assertNull(a.json.getAsJsonObject().get("appId"), a.toString());
    }

    @Test
    void syncWhenNotAClient() {
        // Syncing capacity while not a client still answers 200; only the status is checked.
        assertEquals(200, TestServer.call("PUT", "/license-server/authorized-capacity/sync", "{\"syncLicenseCapacity\":{}}").status);
    }

    @Test
    void registerFailsWithoutLicenseServer() {
        Answer a = TestServer.call("POST", "/license-server/client", registerBody());
        // The code is matched as text anywhere in the answer, not read from a field.
        assertTrue(a.toString().contains("LICENSE.3202"), a.toString());
    }

    @Test
    void registerBehindTheCheckFailsWithoutLicenseServer() {
        // The same request as registerBody, built as a message object and sent through Boot.call,
        // so it skips the REST layer.
        APIRegisterLicenseServerMsg msg = new APIRegisterLicenseServerMsg();
        msg.setIp("127.0.0.1");
        Map<String, Object> login = new HashMap<>();
        login.put("accountName", "admin");
        login.put("password", "password");
        msg.setLoginParams(login);
        // Addresses the message to the license client service on this node before Boot.call
        // returns that service's event.
        Platform.getComponentLoader().getComponent(CloudBus.class).makeLocalServiceId(msg, LicenseConstant.CLIENT_SERVICE_ID);
        APIEvent evt = (APIEvent) Boot.call(msg);
        assertNotNull(evt.getError());
        assertTrue(evt.getError().toString().contains("failed to connect to license server"), evt.getError().toString());
        // The failed register must leave no authorized node behind, checked through the REST
        // query.
        assertEquals("[]", TestServer.call("GET", "/license-server/authorized-nodes", null).json.getAsJsonObject().get("inventories").toString());
    }

    @Test
    void serverApisAnswerNotAServer() {
        // The answers are only checked for the refusal text, so any app id and key values will do.
        String verify = "{\"params\":{\"appId\":\"a\",\"clientAccessKeyId\":\"k\",\"clientAccessKeySecret\":\"s\"}}";
        // Both calls run while the array is built, then each answer must carry the same refusal.
        for (Answer a : new Answer[]{TestServer.call("GET", "/license-server/authorized-capacity", null),
                TestServer.call("POST", "/license-server/register-verify", verify)}) {
            assertTrue(a.toString().contains("I am not a license server"), a.toString());
        }
    }

    @Test
    void unregisterWithNoServer() {
        // Unregistering with no server registered is accepted with 200.
        assertEquals(200, TestServer.call("DELETE", "/license-server/client", null).status);
    }

    @Test
    void queryAuthorizedNodes() {
        Answer a = TestServer.call("GET", "/license-server/authorized-nodes", null);
        assertEquals("[]", a.json.getAsJsonObject().get("inventories").toString(), a.toString());
    }

    /**
     * The licence service's start fails its tool check (the licence tools are stand-ins that
     * refuse), so it is left out: no licence is in force and the licence info fails inside.
     */
    @Test
    void licenseServiceLeftOutAtStart() {
        // Reads the manager from the component loader to check its state, then checks what the
        // REST layer makes of it.
        LicenseManagerImpl licMgr = Platform.getComponentLoader().getComponent(LicenseManagerImpl.class);
        assertNull(licMgr.getLicenseApplicationCode());
        assertNull(licMgr.getLicenseInfo());
        Answer a = TestServer.call("GET", "/licenses", null);
        // The licenses query is expected to answer 503 with SYS.1000 under error.code.
        assertEquals(503, a.status, a.toString());
        assertEquals("SYS.1000", a.json.getAsJsonObject().getAsJsonObject("error").get("code").getAsString(), a.toString());
    }
}
