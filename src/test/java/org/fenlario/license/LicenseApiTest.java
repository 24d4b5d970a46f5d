package org.fenlario.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.addon.primary.APIAddExternalPrimaryStorageMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.telemetry.TelemetryLicenseTypeProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The license service's jobs from the start, begun behind the licence check: the licence tools
 * are stand-ins that refuse, so the service's start fails its tool check and puts no licence in
 * force (LicenseClientApiTest shows that start). Here the test puts in force the licence that the
 * code itself builds when no licence file is present, the Community licence, as the service's
 * licence check would, and then calls the jobs over REST. The records hold two KVM hosts of an
 * x86_64 cluster, and a second x86_64 cluster with an L2 network on eth8.
 */
class LicenseApiTest {
    static final String CLUSTER = "e0000000000000000000000000000001";

    @BeforeAll
    static void start() throws Exception {
        TestServer.start("src/test/resources/license/records.json");
        PlatformLicense community = new PlatformLicense();
        community.buildLicense(new LicenseCheckerContext());
        Field inForce = LicenseManagerImpl.class.getDeclaredField("platformLicense");
        inForce.setAccessible(true);
        inForce.set(Platform.getComponentLoader().getComponent(LicenseManagerImpl.class), community);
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

    private static String errorCode(Answer a) {
        return a.json.getAsJsonObject().getAsJsonObject("error").get("code").getAsString();
    }

    private static JsonObject licenseInfo() {
        Answer a = TestServer.call("GET", "/licenses", null);
        assertEquals(200, a.status, a.toString());
        return a.json.getAsJsonObject().getAsJsonObject("inventory");
    }

    @Test
    void infoAnswersCommunityLicense() {
        JsonObject inv = licenseInfo();
        assertEquals("Community", inv.get("licenseType").getAsString(), inv.toString());
        assertEquals(1, inv.get("hostNum").getAsInt(), inv.toString());
        assertEquals(false, inv.get("expired").getAsBoolean(), inv.toString());
        assertEquals("Host", inv.getAsJsonObject("usage").get("quotaType").getAsString(), inv.toString());
    }

    @Test
    void capabilitiesOfCommunityLicense() {
        Answer a = TestServer.call("GET", "/licenses/capabilities", null);
        JsonObject c = a.json.getAsJsonObject().getAsJsonObject("capabilities");
        assertEquals("false", c.get("mevoco.notCommunity").getAsString(), a.toString());
        assertEquals("true", c.get("mevoco.hostCapacity").getAsString(), a.toString());
    }

    @Test
    void addOnsNoneWithCommunityLicense() {
        Answer a = TestServer.call("GET", "/licenses/addons", null);
        assertEquals("[]", a.json.getAsJsonObject().get("addons").toString(), a.toString());
    }

    @Test
    void addOnsRefuseBothScopes() {
        Answer a = TestServer.call("GET", "/licenses/addons?localOnly=true&licenseServerOnly=true", null);
        assertTrue(a.toString().contains("can not be true simultaneously"), a.toString());
    }

    /**
     * The Community licence counts hosts: its quota is one host, and the records' two hosts are used.
     */
    @Test
    void usagesOfCommunityLicense() {
        Answer a = TestServer.call("GET", "/licenses/usages", null);
        JsonObject platform = a.json.getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("Host", platform.get("primaryQuotaType").getAsString(), a.toString());
        JsonObject host = platform.getAsJsonArray("usages").get(2).getAsJsonObject();
        assertEquals("Host", host.get("quotaType").getAsString(), a.toString());
        assertEquals(1, host.get("quota").getAsInt(), a.toString());
        assertEquals(2, host.get("used").getAsInt(), a.toString());
        assertEquals(0, host.get("available").getAsInt(), a.toString());
    }

    @Test
    void uKeyStatusWithoutUKey() {
        Answer a = TestServer.call("POST", "/licenses/actions", "{\"params\":{}}");
        assertEquals("[]", a.json.getAsJsonObject().get("inventories").toString(), a.toString());
    }

    /**
     * The Community licence is built, never uploaded, so no record stands for it.
     */
    @Test
    void recordsOfCommunityLicense() {
        Answer a = TestServer.call("GET", "/licenses/records", null);
        assertEquals(200, a.status, a.toString());
        assertEquals("[]", a.json.getAsJsonObject().get("inventories").toString(), a.toString());
    }

    /**
     * The reload runs the licence tool, which the start's tool check refused: the reload answers
     * its handler's operation error and the licence in force stays.
     */
    @Test
    void reloadFailsAndKeepsCommunityLicense() {
        Answer a = TestServer.call("PUT", "/licenses/actions", "{\"reloadLicense\":{}}");
        assertEquals("SYS.1001", errorCode(a), a.toString());
        assertEquals("Community", licenseInfo().get("licenseType").getAsString());
    }

    /**
     * A text licence that the code cannot verify is not installed; its update then reloads the
     * licence, which runs the refused licence tool: the update answers that operation error.
     */
    @Test
    void textLicenseUpdateFailsAndKeepsCommunityLicense() {
        String text = b64("MIME-Version: 1.0\nContent-Type: text/plain\n\n" + "unsigned ".repeat(40));
        Answer a = TestServer.call("PUT", mnPath(), "{\"updateLicense\":{\"license\":\"" + text + "\"}}");
        assertEquals("SYS.1001", errorCode(a), a.toString());
        assertEquals("Community", licenseInfo().get("licenseType").getAsString());
    }

    @Test
    void updateRejectsShortLicense() {
        Answer a = TestServer.call("PUT", mnPath(), "{\"updateLicense\":{\"license\":\"YWJj\"}}");
        assertTrue(a.toString().contains("Unexpected decoded license file length: 3"), a.toString());
    }

    /**
     * Data that is neither a tarball nor MIME text is taken as a uKey licence.
     */
    @Test
    void uKeyLicenseUpdateFindsNoUKey() {
        Answer a = TestServer.call("PUT", mnPath(), "{\"updateLicense\":{\"license\":\"" + b64("k".repeat(300)) + "\"}}");
        assertTrue(a.toString().contains("No UKey ready on local MN"), a.toString());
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
    void telemetryReportsCommunity() {
        List<TelemetryLicenseTypeProvider> providers = Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(TelemetryLicenseTypeProvider.class);
        assertEquals(LicenseType.Community.name(), providers.get(0).getLicenseType());
    }

    /**
     * Over the bus the external storage interceptor answers before any service handles the message:
     * the Community licence permits no zbs storage.
     */
    @Test
    void zbsExternalStorageIsRefusedByCommunityLicense() throws Exception {
        APIAddExternalPrimaryStorageMsg msg = new APIAddExternalPrimaryStorageMsg();
        msg.setName("zbs");
        msg.setIdentity("zbs");
        msg.setZoneUuid("c0000000000000000000000000000001");
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        CompletableFuture<Message> answer = new CompletableFuture<>();
        bus.waitApiAnswer(msg.getId(), answer::complete);
        bus.send(msg);
        ErrorCode err = ((APIEvent) answer.get(60, TimeUnit.SECONDS)).getError();
        assertTrue(err.isError(LicenseErrors.LICENSE_NOT_PERMITTED), err.toString());
    }

    private static Answer addHost(String ip, String cluster) {
        return TestServer.call("POST", "/hosts/kvm/from-file", "{\"params\":{\"hostInfo\":\"" + ip + ",root,pw,22," + cluster + "\"}}");
    }

    private static void removeAddedHosts() {
        Platform.getComponentLoader().getComponent(DatabaseFacade.class).removeCollection(
                Q.New(HostVO.class).like(HostAO_.managementIp, "127.0.8.%").list(), HostVO.class);
    }

    /**
     * A KVM host added over REST connects with its capacity (one socket by default), which the
     * licence counts: a second host is beyond the Community licence's one host. The added hosts are
     * then removed, leaving the records' two.
     */
    @Test
    void newHostBeyondCommunityHostCountIsRefused() {
        Answer first = addHost("127.0.8.1", CLUSTER);
        assertFalse(first.toString().contains("error"), first.toString());
        Answer u = TestServer.call("GET", "/licenses/usages", null);
        JsonObject sockets = u.json.getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject().getAsJsonArray("usages").get(0).getAsJsonObject();
        assertEquals("CPUSocket", sockets.get("quotaType").getAsString(), u.toString());
        assertEquals(1, sockets.get("used").getAsInt(), u.toString());

        Answer second = addHost("127.0.8.2", CLUSTER);
        assertTrue(second.toString().contains(LicenseErrors.LICENSE_NOT_PERMITTED.toString()), second.toString());
        removeAddedHosts();
    }

    /**
     * A host whose add fails after its facts are recorded (its cluster's L2 network is on an interface
     * it lacks) stays disconnected with no capacity: the licence counts it not, the next host is accepted.
     */
    @Test
    void failedHostAddIsNotCounted() {
        Answer failed = addHost("127.0.8.3", "e0000000000000000000000000000002");
        assertTrue(failed.toString().contains("cannot find physical network interface[eth8]"), failed.toString());
        Answer good = addHost("127.0.8.4", CLUSTER);
        assertFalse(good.toString().contains("error"), good.toString());
        removeAddedHosts();
    }
}
