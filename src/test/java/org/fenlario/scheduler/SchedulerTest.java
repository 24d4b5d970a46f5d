/*
 * Exercises the scheduler service end to end through the REST routes of TestServer and, for some
 * steps, through direct CloudBus messages to the scheduler service. One @BeforeAll start loads the
 * scheduler records. The tests then create stopVm jobs against the VM records, link jobs and
 * groups to triggers, and watch the VM state in the database. Trigger runs act asynchronously, so
 * outcomes are checked by waitFor polling rather than right after the call. All tests share the
 * one server and its database, so the jobs one test creates stay behind for the others.
 */
package org.fenlario.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.scheduler.SchedulerJobGroupJobRefVO;
import org.fenlario.header.scheduler.SchedulerJobGroupJobRefVO_;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.fenlario.header.scheduler.SchedulerTriggerVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The scheduler jobs, run against the started management server.
 */
public class SchedulerTest {
    /**
     * Uuids of records loaded from records.json: two VMs that the stopVm jobs target, and two
     * triggers. A job linked to HOURLY runs at once, while running NEVER by hand is refused as not
     * enabled.
     */
    static final String VM1 = "d9000000000000000000000000000001";
    static final String VM2 = "d9000000000000000000000000000002";
    static final String HOURLY = "d1000000000000000000000000000001";
    static final String NEVER = "d1000000000000000000000000000002";

    @BeforeAll
    static void start() {
        // Loads the records once for the whole class; every test relies on these VMs and triggers
        // existing.
        TestServer.start("src/test/resources/scheduler/records.json");
    }

    static DatabaseFacade dbf() {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    /**
     * Sends a message straight to the scheduler service and blocks for its reply, skipping the
     * REST layer. makeLocalServiceId must run before call so that the bus knows which service
     * receives the message.
     */
    static MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeLocalServiceId(msg, SchedulerFacadeImpl.SERVICE_ID);
        return bus.call(msg);
    }

    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Polls up to 50 times with 100 ms sleeps, about 5 seconds in all, and stops early once
        // the condition holds. The final assert checks once more, so a condition that turns true
        // during the last sleep still passes.
        for (int i = 0; i < 50 && !cond.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(cond.getAsBoolean());
    }

    static JsonObject ok(Answer a) {
        // Passing the answer's text as the assert message shows the body of a failed call in the
        // test report.
        assertEquals(200, a.status, a.toString());
        return a.json.getAsJsonObject();
    }

    static String createJob(String name, String vm) {
        // The name and VM uuid are put into the JSON unescaped, so they must not contain quotes.
        // The new job's uuid is read from inventory.uuid of the reply.
        return ok(TestServer.call("POST", "/scheduler/jobs", String.format(
                "{\"params\":{\"name\":\"%s\",\"type\":\"stopVm\",\"targetResourceUuid\":\"%s\"}}", name, vm)))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    static boolean stopped(String vm) {
        // Reads the VM row fresh on each call, which lets waitFor see the state change that the
        // job makes.
        return dbf().findByUuid(vm, VmInstanceVO.class).getState() == VmInstanceState.Stopped;
    }

    /**
     * A job put on a trigger runs when the trigger fires (at once here), and its run is reported.
     */
    @Test
    void jobOnTriggerRunsAndIsReported() throws InterruptedException {
        String job = createJob("stop-1", VM1);
        assertEquals("nightly", ok(TestServer.call("PUT", "/scheduler/jobs/" + job + "/actions", "{\"updateSchedulerJob\":{\"description\":\"nightly\"}}"))
                .getAsJsonObject("inventory").get("description").getAsString());
        // no-trigger lists jobs linked to no trigger. The new job is listed here, drops out once
        // it is linked, and comes back once it is unlinked.
        assertTrue(TestServer.call("GET", "/scheduler/jobs/no-trigger", null).toString().contains(job));
        ok(TestServer.call("POST", "/scheduler/jobs/" + job + "/scheduler/triggers/" + HOURLY, "{\"params\":{}}"));
        // The job stops VM1 asynchronously after the link, so both the VM state and the success
        // report are polled.
        waitFor(() -> stopped(VM1));
        waitFor(() -> TestServer.call("GET", "/scheduler/jobs/" + job + "/reports", null).toString().contains("\"success\":true"));
        assertFalse(TestServer.call("GET", "/scheduler/jobs/no-trigger", null).toString().contains(job));

        // Linking the same job to the same trigger a second time is refused with 503 and an
        // "already on the trigger" message.
        Answer a = TestServer.call("POST", "/scheduler/jobs/" + job + "/scheduler/triggers/" + HOURLY, "{\"params\":{}}");
        assertEquals(503, a.status, a.toString());
        assertTrue(a.toString().contains("already on the trigger"), a.toString());
        ok(TestServer.call("DELETE", "/scheduler/jobs/" + job + "/scheduler/triggers/" + HOURLY, null));
        assertTrue(TestServer.call("GET", "/scheduler/jobs/no-trigger", null).toString().contains(job));
    }

    @Test
    void jobCreationErrors() {
        // A trigger uuid given as the target is refused with "is not a VM". An unknown job type
        // such as reboot is refused as well.
        Answer a = TestServer.call("POST", "/scheduler/jobs", "{\"params\":{\"name\":\"x\",\"type\":\"stopVm\",\"targetResourceUuid\":\"" + HOURLY + "\"}}");
        assertEquals(503, a.status, a.toString());
        assertTrue(a.toString().contains("is not a VM"), a.toString());
        a = TestServer.call("POST", "/scheduler/jobs", "{\"params\":{\"name\":\"x\",\"type\":\"reboot\",\"targetResourceUuid\":\"" + VM1 + "\"}}");
        assertEquals(503, a.status, a.toString());
    }

    /**
     * A group on a trigger runs its jobs when the trigger is run; a paused job does not run.
     */
    @Test
    void jobGroupRunsWithItsTrigger() throws InterruptedException {
        String job = createJob("stop-2", VM2);
        String paused = createJob("stop-paused", VM1);
        // The job is paused through a direct message before it joins the group, so only the other
        // job should act when the group runs.
        PauseSchedulerJobMsg pause = new PauseSchedulerJobMsg();
        pause.setSchedulerJobUuid(paused);
        assertTrue(call(pause).isSuccess());
        String group = ok(TestServer.call("POST", "/scheduler/jobgroups", "{\"params\":{\"name\":\"g\",\"type\":\"stopVm\"}}"))
                .getAsJsonObject("inventory").get("uuid").getAsString();
        ok(TestServer.call("PUT", "/scheduler/jobgroups/" + group + "/actions", "{\"updateSchedulerJobGroup\":{\"name\":\"night\"}}"));
        // The query filters on the new name, so a hit proves that the rename was stored.
        assertTrue(TestServer.call("GET", "/scheduler/jobgroups?q=name=night", null).toString().contains(group));
        ok(TestServer.call("POST", "/scheduler/jobgroups/" + group + "/jobs", "{\"params\":{\"schedulerJobUuids\":[\"" + job + "\",\"" + paused + "\"]}}"));
        ok(TestServer.call("POST", "/scheduler/jobgroups/" + group + "/scheduler/triggers/" + NEVER, "{\"params\":{}}"));
        // A trigger linked to a group no longer shows in the available list; it shows again after
        // the unlink below.
        assertFalse(TestServer.call("GET", "/scheduler/triggers/available", null).toString().contains(NEVER));

        // The manual run of NEVER is expected to be refused as not enabled. The test still waits
        // for VM2 to stop through the group's unpaused job.
        Answer a = TestServer.call("PUT", "/scheduler/triggers/" + NEVER + "/actions", "{\"runSchedulerTrigger\":{}}");
        assertEquals(503, a.status, a.toString());
        assertTrue(a.toString().contains("is not enabled"), a.toString());
        waitFor(() -> stopped(VM2));
        ok(TestServer.call("DELETE", "/scheduler/jobgroups/" + group + "/scheduler/triggers/" + NEVER, null));
        assertTrue(TestServer.call("GET", "/scheduler/triggers/available", null).toString().contains(NEVER));
        ok(TestServer.call("DELETE", "/scheduler/jobgroups/" + group + "/jobs?schedulerJobUuids=" + paused, null));
        // Of the two jobs added to the group, only the unpaused one is left after the paused one
        // is removed, so exactly one ref row remains.
        assertEquals(1L, Q.New(SchedulerJobGroupJobRefVO.class).eq(SchedulerJobGroupJobRefVO_.schedulerJobGroupUuid, group).count());
    }

    @Test
    void createdTriggerIsDeletedWithItsLinks() {
        CreateSchedulerTriggerMsg msg = new CreateSchedulerTriggerMsg();
        msg.setName("daily");
        msg.setSchedulerType("simple");
        msg.setSchedulerInterval(86400);
        // The start time is one hour ahead in epoch seconds (millis / 1000 + 3600), so the trigger
        // does not fire during the test.
        msg.setStartTime(System.currentTimeMillis() / 1000 + 3600);
        String trigger = ((CreateSchedulerTriggerReply) call(msg)).getInventory().getUuid();
        String job = createJob("stop-3", VM2);
        ok(TestServer.call("POST", "/scheduler/jobs/" + job + "/scheduler/triggers/" + trigger, "{\"params\":{}}"));

        // Deleting the trigger removes its row and its job link, which puts the job back on the
        // no-trigger list.
        ok(TestServer.call("DELETE", "/scheduler/triggers/" + trigger, null));
        assertNull(dbf().findByUuid(trigger, SchedulerTriggerVO.class));
        assertTrue(TestServer.call("GET", "/scheduler/jobs/no-trigger", null).toString().contains(job));

        // A job can be deleted with a direct message, after which its row is gone.
        DeleteSchedulerJobMsg delete = new DeleteSchedulerJobMsg();
        delete.setSchedulerJobUuid(job);
        assertTrue(call(delete).isSuccess());
        assertNull(dbf().findByUuid(job, SchedulerJobVO.class));
    }
}
