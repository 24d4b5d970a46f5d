/*
 * Exercises the monitoring REST API, intake of Prometheus alerts, trigger recovery and the cleanup
 * that follows a VM deletion, all against one management server that start boots once for the
 * whole class from a records file. Tests reach server components through bean, read trigger status
 * straight from the database, and feed Prometheus samples through writeSample. Alert handling,
 * recovery and trigger deletion all finish after the call returns, so the tests poll with fixed
 * sleeps before they assert. Every test shares the same server and database, so rows one test
 * changes stay changed for the tests that run after it.
 */
package org.fenlario.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.premium.externalservice.prometheus.PrometheusFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The monitoring jobs, run against the started management server.
 */
public class MonitoringTest {
    /**
     * Trigger and host uuids used both in requests and in database lookups. status calls getStatus
     * on the row it finds, so each trigger uuid it is given must exist as a row.
     */
    static final String HOST1 = "f0000000000000000000000000000001";
    static final String HOST2 = "f0000000000000000000000000000002";
    static final String OK_TRIGGER = "f1000000000000000000000000000001";
    static final String PROBLEM_TRIGGER = "f1000000000000000000000000000002";
    static final String PROBLEM_TRIGGER2 = "f1000000000000000000000000000003";
    static final String VM_TRIGGER = "f1000000000000000000000000000004";

    @BeforeAll
    static void start() {
        // The samples property is set before TestServer.start, so it is already present when the
        // server boots.
        System.setProperty("prometheus.samples", "src/test/resources/monitoring/prometheus-samples.json");
        TestServer.start("src/test/resources/monitoring/records.json");
    }

    /**
     * Fetches a component from the running server's component loader, which gives the tests direct
     * access to server-side parts.
     */
    static <T> T bean(Class<T> clazz) {
        return Platform.getComponentLoader().getComponent(clazz);
    }

    /**
     * Reads the status afresh from the database on each call, so the polling loops can see changes
     * made by asynchronous handling.
     */
    static MonitorTriggerStatus status(String trigger) {
        return bean(DatabaseFacade.class).findByUuid(trigger, MonitorTriggerVO.class).getStatus();
    }

    /**
     * Writes one host_network_io sample labelled with a host and a direction. triggerRecovers
     * calls it twice for HOST2 rx, first with 500 and then with 20, so 20 is the newer sample.
     */
    static void writeSample(String host, String direction, String value) {
        bean(PrometheusFactory.class).getPrometheus().write("host_network_io", Map.of("hostUuid", host, "direction", direction), value);
    }

    @Test
    void getMonitorItems() {
        Answer a = TestServer.call("GET", "/monitoring/items?resourceType=Host", null);
        assertEquals(200, a.status, a.toString());
        // The first Host item must be host_network_io and VmInstance must list none, which shows
        // the list is filtered by resourceType.
        assertEquals("host_network_io", a.json.getAsJsonObject().getAsJsonArray("inventories").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(0, TestServer.call("GET", "/monitoring/items?resourceType=VmInstance", null).json.getAsJsonObject().getAsJsonArray("inventories").size());
    }

    @Test
    void createTriggerActionLinksItToTheTriggers() {
        // Creates a Notification action bound to OK_TRIGGER, then checks that exactly one ref row
        // links the new action uuid to that trigger.
        Answer a = TestServer.call("POST", "/monitoring/trigger-actions",
                "{\"params\":{\"name\":\"tell\",\"type\":\"Notification\",\"triggerUuids\":[\"" + OK_TRIGGER + "\"]}}");
        assertEquals(200, a.status, a.toString());
        String uuid = a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        assertEquals(1L, Q.New(MonitorTriggerActionRefVO.class).eq(MonitorTriggerActionRefVO_.actionUuid, uuid)
                .eq(MonitorTriggerActionRefVO_.triggerUuid, OK_TRIGGER).count());

        // A type that has no trigger action behind it is refused with 503, and the message names
        // that type.
        a = TestServer.call("POST", "/monitoring/trigger-actions", "{\"params\":{\"name\":\"x\",\"type\":\"Pager\"}}");
        assertEquals(503, a.status, a.toString());
        assertTrue(a.toString().contains("no trigger action of the type[Pager]"), a.toString());
    }

    @Test
    void prometheusQueryPassesThrough() {
        // Percent-decoded, the query reads host_network_io{hostUuid="<HOST2>"}. Index 1 of the
        // value pair in result[0] holds the sample value, and it is expected as the string 7.
        Answer a = TestServer.call("GET", "/prometheus/query?query=host_network_io%7BhostUuid%3D%22" + HOST2 + "%22%7D", null);
        assertEquals(200, a.status, a.toString());
        assertEquals("7", a.json.getAsJsonObject().getAsJsonObject("value").getAsJsonObject("data").getAsJsonArray("result").get(0)
                .getAsJsonObject().getAsJsonArray("value").get(1).getAsString());

        // %7B decodes to a lone {, which is not a valid query, and the error comes back as 503.
        a = TestServer.call("GET", "/prometheus/query?query=%7B", null);
        assertEquals(503, a.status, a.toString());
    }

    /**
     * Posts {"alerts":[{status, annotations:{triggerUuid, value:"500"}}]} to the alert path on the
     * REST port with the JDK HttpClient. A 200 only means the alert was accepted, because the
     * trigger status changes later.
     */
    static void alert(String status, String trigger) throws Exception {
        String body = String.format("{\"alerts\":[{\"status\":\"%s\",\"annotations\":{\"triggerUuid\":\"%s\",\"value\":\"500\"}}]}", status, trigger);
        HttpResponse<String> rsp = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Boot.getRestPort()
                + MonitorManagerImpl.PROMETHEUS_ALERT_PATH)).POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, rsp.statusCode(), rsp.body());
    }

    /**
     * Polls up to 40 times at 100 ms, about 4 seconds, and stops early once the status matches.
     * The final assertEquals is what fails the test if the status never arrives.
     */
    static void waitForStatus(String trigger, MonitorTriggerStatus s) throws InterruptedException {
        for (int i = 0; i < 40 && status(trigger) != s; i++) {
            Thread.sleep(100);
        }
        assertEquals(s, status(trigger));
    }

    /**
     * A firing alert of Prometheus puts the trigger into Problem and takes its actions (an action
     * whose type is gone fails alone); a resolved one puts it back to OK.
     */
    @Test
    void alertsChangeTheTriggerStatus() throws Exception {
        // Waiting for Problem before sending the resolved alert keeps the two alerts in order, so
        // the final OK shows the resolve and not the untouched starting state.
        alert("firing", OK_TRIGGER);
        waitForStatus(OK_TRIGGER, MonitorTriggerStatus.Problem);
        alert("resolved", OK_TRIGGER);
        waitForStatus(OK_TRIGGER, MonitorTriggerStatus.OK);
    }

    /**
     * A trigger in Problem goes back to OK once Prometheus no longer finds its expression true; one
     * whose expression the samples of the file hold stays in Problem.
     */
    @Test
    void triggerRecovers() throws InterruptedException {
        writeSample(HOST2, "rx", "500");
        writeSample(HOST2, "rx", "20");
        // Keeps looping while PROBLEM_TRIGGER2 is still Problem, up to 40 times at 500 ms, about
        // 20 seconds, which gives evaluation time to see the new sample.
        for (int i = 0; i < 40 && status(PROBLEM_TRIGGER2) == MonitorTriggerStatus.Problem; i++) {
            Thread.sleep(500);
        }
        assertEquals(MonitorTriggerStatus.OK, status(PROBLEM_TRIGGER2));
        assertEquals(MonitorTriggerStatus.Problem, status(PROBLEM_TRIGGER));
    }

    @Test
    void deletingAVmDeletesItsTriggers() throws InterruptedException {
        VmInstanceInventory vm = new VmInstanceInventory();
        vm.setUuid("f3000000000000000000000000000001");
        vm.setName("vm");
        // Calls the VM deletion hook directly with an inventory that holds only a uuid and a name,
        // so the hook has to find the VM's triggers from those values alone.
        bean(MonitorManagerImpl.class).vmJustBeforeDeleteFromDb(vm);
        // Triggers are removed later, so the row is polled up to 20 times at 200 ms, about 4
        // seconds.
        for (int i = 0; i < 20 && bean(DatabaseFacade.class).findByUuid(VM_TRIGGER, MonitorTriggerVO.class) != null; i++) {
            Thread.sleep(200);
        }
        assertNull(bean(DatabaseFacade.class).findByUuid(VM_TRIGGER, MonitorTriggerVO.class));
        // The trigger's action refs must be removed along with it, leaving no ref row that points
        // at the deleted trigger.
        assertEquals(0L, Q.New(MonitorTriggerActionRefVO.class).eq(MonitorTriggerActionRefVO_.triggerUuid, VM_TRIGGER).count());
    }
}
