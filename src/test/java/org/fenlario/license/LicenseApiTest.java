package org.fenlario.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint;
import org.fenlario.header.allocator.HostCandidate;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.telemetry.TelemetryLicenseTypeProvider;
import org.fenlario.header.message.APIEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The license service's jobs from the start. The licence tools are stand-ins whose digest never
 * matches, so the service's start fails its tool check, the service is left out of the started
 * components and no licence is in force: the jobs answer as the code does then.
 */
class LicenseApiTest {
    @BeforeAll
    static void start() {
        TestServer.start(null);
    }

    private static String mnPath() {
        return "/licenses/mn/" + Platform.getManagementServerId() + "/actions";
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String requestCode(String sysUuid) {
        String req = b64("{\"thumbprint\":\"" + b64("{\"sys_uuid\":\"" + sysUuid + "\"}") + "\"}");
        return b64("{\"privateKey\":\"k\",\"licenseRequest\":\"" + req + "\"}");
    }

    @Test
    void infoWithoutLicenseInForce() {
        assertEquals(503, TestServer.call("GET", "/licenses", null).status);
    }

    /**
     * The capabilities that the modules register read the licence in force; with none loaded the
     * call fails.
     */
    @Test
    void capabilitiesWithoutLicenseInForce() {
        Answer a = TestServer.call("GET", "/licenses/capabilities", null);
        assertEquals(503, a.status, a.toString());
    }

    @Test
    void addOnsWithoutLicense() {
        Answer a = TestServer.call("GET", "/licenses/addons", null);
        assertEquals("[]", a.json.getAsJsonObject().get("addons").toString(), a.toString());
    }

    @Test
    void addOnsRefuseBothScopes() {
        Answer a = TestServer.call("GET", "/licenses/addons?localOnly=true&licenseServerOnly=true", null);
        assertTrue(a.toString().contains("can not be true simultaneously"), a.toString());
    }

    @Test
    void usagesWithoutLicenseInForce() {
        assertEquals(503, TestServer.call("GET", "/licenses/usages", null).status);
    }

    @Test
    void uKeyStatusWithoutUKey() {
        Answer a = TestServer.call("POST", "/licenses/actions", "{\"params\":{}}");
        assertEquals("[]", a.json.getAsJsonObject().get("inventories").toString(), a.toString());
    }

    @Test
    void recordsWithoutLicenseInForce() {
        assertEquals(503, TestServer.call("GET", "/licenses/records", null).status);
    }

    @Test
    void reloadFailsWithoutTools() {
        assertEquals(503, TestServer.call("PUT", "/licenses/actions", "{\"reloadLicense\":{}}").status);
    }

    @Test
    void updateRejectsShortLicense() {
        Answer a = TestServer.call("PUT", mnPath(), "{\"updateLicense\":{\"license\":\"YWJj\"}}");
        assertTrue(a.toString().contains("Unexpected decoded license file length: 3"), a.toString());
    }

    @Test
    void updateBehindTheCheckFindsNoUKey() {
        APIUpdateLicenseMsg msg = new APIUpdateLicenseMsg();
        msg.setManagementNodeUuid(Platform.getManagementServerId());
        msg.setLicense("YWJj");
        Platform.getComponentLoader().getComponent(CloudBus.class).makeLocalServiceId(msg, LicenseConstant.SERVICE_ID);
        APIEvent evt = (APIEvent) Boot.call(msg);
        assertNotNull(evt.getError(), String.valueOf(evt));
        assertTrue(evt.getError().toString().contains("No UKey ready on local MN"), evt.getError().toString());
    }

    @Test
    void deleteUnknownLicense() {
        assertEquals(200, TestServer.call("DELETE", mnPath() + "?uuid=0123", null).status);
    }

    @Test
    void registerApplicationIsIdempotent() {
        String body = "{\"params\":{\"licenseRequestCode\":\"" + requestCode("a1b2") + "\"}}";
        Answer first = TestServer.call("POST", "/licenses/applications", body);
        Answer second = TestServer.call("POST", "/licenses/applications", body);
        assertEquals(200, first.status, first.toString());
        assertEquals(first.json.getAsJsonObject().get("appId"), second.json.getAsJsonObject().get("appId"), second.toString());
    }

    @Test
    void registerApplicationRejectsBadCode() {
        Answer a = TestServer.call("POST", "/licenses/applications", "{\"params\":{\"licenseRequestCode\":\"\"}}");
        assertTrue(a.toString().contains("the licenseRequestCode is illegal"), a.toString());
    }

    @Test
    void allocatorFilterKeepsHostsWithNoLicenseLoaded() {
        HostCandidate candidate = new HostCandidate(new HostVO());
        for (HostAllocatorFilterExtensionPoint ext : Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(HostAllocatorFilterExtensionPoint.class)) {
            if (ext instanceof LicenseManagerImpl) {
                ext.filter(List.of(candidate), null);
            }
        }
        assertFalse(candidate.isRejected(), candidate.getRejectReason());
    }

    @Test
    void telemetryReportsCommunityWithNoLicenseLoaded() {
        List<TelemetryLicenseTypeProvider> providers = Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(TelemetryLicenseTypeProvider.class);
        assertEquals(LicenseType.Community.name(), providers.get(0).getLicenseType());
    }
}
