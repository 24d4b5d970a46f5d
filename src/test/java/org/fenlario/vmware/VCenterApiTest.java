/*
 * Runs the vCenter REST jobs (add, update, sync, query, delete) and one bus message against a
 * server loaded from records.json, with a VCenterServerStandIn listening on VC_PORT for the adds
 * to log in to. The server and the vCenter start once for the class and are shared by every test,
 * so records that one test adds or deletes stay for the others. JUnit runs the two @Order tests
 * first, in their order, and the unannotated ones after them. The add tests rely on that order,
 * since the second add leaves a vCenter record behind.
 */
package org.fenlario.vmware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.zone.ZoneInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vcenter.VCenterServerStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The vCenter service's API jobs, from the start: the server with the records of
 * src/test/resources/vmware/records.json and a vCenter stand-in on 127.0.0.1:18902 that has one
 * account (admin@vsphere.local / secret) and an empty inventory.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VCenterApiTest {
    /**
     * the zone every add here goes into; VCenterSyncTest reuses it for its own records.
     */
    static final String ZONE = "c4000000000000000000000000000001";
    /**
     * VC1 and VC2 are vCenter records the tests expect the server to start with. VC1 is only
     * renamed, synced and read, and VC2 is deleted, so the tests on one never depend on the other.
     */
    static final String VC1 = "c4000000000000000000000000000011";
    static final String VC2 = "c4000000000000000000000000000012";
    /**
     * ZONE_GONE and VC3 go together: the cascade test runs the zone deletion for ZONE_GONE and
     * expects VC3, and not VC1, to be marked deleted.
     */
    static final String ZONE_GONE = "c4000000000000000000000000000002";
    static final String VC3 = "c4000000000000000000000000000013";
    /**
     * the port shared by start() and addBody(), so that each add reaches the server started here.
     */
    static final int VC_PORT = 18902;

    static VCenterServerStandIn vcenter;

    @BeforeAll
    static void start() throws Exception {
        // the only login this server accepts; the first test sends a different password and the
        // third a name without its domain part.
        vcenter = new VCenterServerStandIn("admin@vsphere.local", "secret");
        vcenter.start(VC_PORT);
        // started after the vCenter, so the server's jobs find it listening.
        TestServer.start("src/test/resources/vmware/records.json");
    }

    @AfterAll
    static void stop() {
        vcenter.stop();
    }

    static String addBody(String user, String password) {
        // domainName and port point the add at the server of start(), over plain HTTP; user and
        // password go into the JSON as given.
        return "{\"params\":{\"name\":\"vc-new\",\"zoneUuid\":\"" + ZONE + "\",\"domainName\":\"127.0.0.1\",\"port\":" + VC_PORT
                + ",\"https\":false,\"username\":\"" + user + "\",\"password\":\"" + password + "\"}}";
    }

    @Test
    @Order(1)
    void addVCenterWithWrongPasswordIsRefusedByVCenter() {
        TestServer.Answer a = TestServer.call("POST", "/vcenters", addBody("admin@vsphere.local", "wrong"));
        // the whole answer goes into the failure message, so a different error shows up in the
        // test report.
        assertTrue(a.toString().contains("incorrect user name or password"), a.toString());
    }

    // the vCenter record this add leaves behind makes a later add of the same domain a duplicate
    @Test
    @Order(2)
    void addVCenterWithoutClustersFails() {
        TestServer.Answer a = TestServer.call("POST", "/vcenters", addBody("admin@vsphere.local", "secret"));
        // the login passes here, and the add fails on the empty inventory the vCenter holds.
        assertTrue(a.toString().contains("No clustered compute resource found"), a.toString());
    }

    @Test
    void addVCenterNeedsDomainLoginName() {
        TestServer.Answer a = TestServer.call("POST", "/vcenters", addBody("admin", "secret"));
        // this runs after the ordered tests, so the record the second add left is there; the
        // answer must still carry the login-name error, because "admin" has no domain part.
        assertTrue(a.toString().contains("vCenter login name expected"), a.toString());
    }

    @Test
    void updateVCenterNameKeepsConnection() {
        TestServer.Answer a = TestServer.call("PUT", "/vcenters/" + VC1 + "/actions",
                "{\"updateVCenter\":{\"name\":\"vc-renamed\",\"description\":\"renamed\"}}");
        // the rename is checked in the answer itself, and the domain name staying localhost shows
        // that the update left the connection settings alone.
        assertTrue(a.toString().contains("\"name\":\"vc-renamed\""), a.toString());
        assertTrue(a.toString().contains("\"domainName\":\"localhost\""), a.toString());
    }

    @Test
    void syncVCenterReadsTheVCenter() {
        TestServer.Answer a = TestServer.call("PUT", "/vcenters/" + VC1 + "/actions", "{\"syncVCenter\":{}}");
        // the answer is checked only for having no error key; the GET after it shows what the sync
        // wrote.
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // the sync took the version the vCenter reports
        TestServer.Answer q = TestServer.call("GET", "/vcenters/" + VC1, null);
        assertTrue(q.toString().contains("\"version\":\"6.7.0\""), q.toString());
    }

    @Test
    void queryVCenterLeavesOutItsPassword() {
        TestServer.Answer q = TestServer.call("GET", "/vcenters/" + VC1, null);
        assertTrue(q.toString().contains("\"userName\":\"admin@vsphere.local\""), q.toString());
        // any "password" key anywhere in the answer fails this check, not just one next to
        // userName.
        assertFalse(q.toString().contains("\"password\""), q.toString());
    }

    /**
     * also called by VCenterSyncTest for the vCenter it adds.
     */
    static APIGetVCenterDVSwitchesReply dvSwitches(String vCenterUuid) {
        APIGetVCenterDVSwitchesMsg msg = new APIGetVCenterDVSwitchesMsg();
        msg.setUuid(vCenterUuid);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // routes the message to the vCenter service for this uuid; bus.call then blocks until the
        // reply arrives.
        bus.makeTargetServiceIdByResourceUuid(msg, VCenterConstant.SERVICE_ID, vCenterUuid);
        MessageReply r = bus.call(msg);
        // an error reply fails here with its error text, before the cast below could fail on a
        // reply of another type.
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        return (APIGetVCenterDVSwitchesReply) r;
    }

    @Test
    void getDVSwitchesOfAnEmptyVCenter() {
        APIGetVCenterDVSwitchesReply reply = dvSwitches(VC1);
        assertNotNull(reply.getInventories());
        // VC1's vCenter has an empty inventory, so the list must be present but hold nothing.
        assertTrue(reply.getInventories().isEmpty());
    }

    @Test
    void deleteVCenter() {
        TestServer.Answer a = TestServer.call("DELETE", "/vcenters/" + VC2, null);
        assertEquals(200, a.status, a.toString());
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // the GET after the delete must not name VC2 anywhere in its answer.
        assertFalse(TestServer.call("GET", "/vcenters/" + VC2, null).toString().contains(VC2));
    }

    // the vCenter cascade: deleting a zone deletes the vCenters in it
    @Test
    void zoneDeletionCascadesToItsVCenters() {
        ZoneInventory zone = new ZoneInventory();
        zone.setUuid(ZONE_GONE);
        FutureCompletion done = new FutureCompletion();
        // only the zone's uuid is filled in, and the cascade is driven directly through
        // CascadeFacade rather than through a zone deletion over REST.
        Platform.getComponentLoader().getComponent(CascadeFacade.class).asyncCascade(CascadeConstant.DELETION_DELETE_CODE,
                "ZoneVO", Collections.singletonList(zone), done);
        // waits at most 30 seconds; the success check below then reports the cascade's error code.
        done.await(TimeUnit.SECONDS.toMillis(30));
        assertTrue(done.isSuccess(), String.valueOf(done.getErrorCode()));
        // the vCenter of that zone is deleted (its row marked deleted), the others stay
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        // the query reads VCenterEO rather than the VO because a deleted row stays there, with its
        // deleted column set.
        assertNotNull(deletedMark(dbf, VC3));
        assertEquals(null, deletedMark(dbf, VC1));
    }

    static Object deletedMark(DatabaseFacade dbf, String uuid) {
        // getSingleResult throws when no row has the uuid, so both VC3 and VC1 must still have
        // their rows; a null result means the row is not marked deleted.
        return dbf.getEntityManager().createQuery("select e.deleted from VCenterEO e where e.uuid = :uuid")
                .setParameter("uuid", uuid).getSingleResult();
    }
}
