/*
 * Runs the scheduler service. Message handlers create, update and delete jobs, job groups and
 * triggers, keep the link tables between them, and run triggers on demand or from this node's
 * timers. Each message enters handleMessage, which wraps most handlers in LogSafeAspect through
 * around, while worker methods pass through asyncSafe with a join point registered in ajc$tjp by
 * ajc$preClinit. Linking sends ScheduleJobMsg or ScheduleJobGroupMsg back to this service with
 * callSelf, and those start timers kept in triggerTimers; unlinking deletes link rows first so
 * that stopTriggerIfEmpty sees the new counts. A run resolves the trigger's jobs, rebuilds each
 * from its stored JSON, writes one history row per job and then one per group, and ends a chain of
 * Then and WhileThen completions.
 */
package org.fenlario.scheduler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.scheduler.SchedulerJobDesc;
import org.fenlario.header.scheduler.SchedulerJobGroupInventory;
import org.fenlario.header.scheduler.SchedulerJobGroupJobRefVO;
import org.fenlario.header.scheduler.SchedulerJobGroupJobRefVO_;
import org.fenlario.header.scheduler.SchedulerJobGroupSchedulerTriggerRefVO;
import org.fenlario.header.scheduler.SchedulerJobGroupSchedulerTriggerRefVO_;
import org.fenlario.header.scheduler.SchedulerJobGroupVO;
import org.fenlario.header.scheduler.SchedulerJobHistoryInventory;
import org.fenlario.header.scheduler.SchedulerJobHistoryVO;
import org.fenlario.header.scheduler.SchedulerJobHistoryVO_;
import org.fenlario.header.scheduler.SchedulerJobInventory;
import org.fenlario.header.scheduler.SchedulerJobSchedulerTriggerRefVO;
import org.fenlario.header.scheduler.SchedulerJobSchedulerTriggerRefVO_;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.fenlario.header.scheduler.SchedulerJobVO_;
import org.fenlario.header.scheduler.SchedulerTriggerInventory;
import org.fenlario.header.scheduler.SchedulerTriggerVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.license.LicenseQuotaChecker;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * The scheduler: jobs (made by the job factory of their type), job groups and triggers, the links
 * between them, and the timers of this node that fire each trigger that has jobs on it, running
 * its jobs and keeping an execution report of each run.
 */
public class SchedulerFacadeImpl extends AbstractService implements SchedulerFacade, ManagementNodeReadyExtensionPoint,
        ManagementNodeChangeListener {
    private static final CLogger logger = Utils.getLogger(SchedulerFacadeImpl.class);
    /**
     * Turned into a local service id by callSelf and getId, so that messages sent with callSelf
     * are addressed to this service on this node.
     */
    public static final String SERVICE_ID = "scheduler";
    /**
     * Values of the state column: resumeSchedulerJob and every new job or group write ENABLED,
     * pauseSchedulerJob writes DISABLED, and isJobPermitted lets only ENABLED jobs run.
     */
    static final String ENABLED = "Enabled";
    static final String DISABLED = "Disabled";

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected LicenseQuotaChecker licenseQuotaChecker;

    /**
     * A single thread runs every trigger timer, so fire bodies never overlap. A body that runs
     * long delays the next due one, and a fixed-rate timer then starts its late run as soon as the
     * thread is free, never in parallel.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /**
     * Maps a trigger uuid to the timer running for it on this node, at most one per trigger:
     * timeTrigger skips a trigger already present, and stopTimer removes and cancels. The map
     * lives only in memory, so managementNodeReady rebuilds it from the link tables.
     */
    private final Map<String, ScheduledFuture<?>> triggerTimers = new ConcurrentHashMap<>();

    private static Factory ajc$factory;
    /**
     * Join point static parts keyed by method name; ajc$preClinit fills the map once during class
     * initialisation, and jp only reads it afterwards.
     */
    private static final Map<String, JoinPoint.StaticPart> ajc$tjp = new HashMap<>();

    static {
        // Runs at class initialisation, before any instance can call jp or around, which both look
        // keys up in ajc$tjp.
        ajc$preClinit();
    }

    /**
     * A completion made of what success and failure do.
     */
    static final class Then extends Completion {
        private final Runnable onSuccess;
        private final Consumer<ErrorCode> onFail;

        /**
         * backup goes to Completion unchanged; callers here pass the message being answered, the
         * enclosing completion or loop item, or null.
         */
        Then(AsyncBackup backup, Runnable onSuccess, Consumer<ErrorCode> onFail) {
            super(backup);
            this.onSuccess = onSuccess;
            this.onFail = onFail;
        }

        @Override
        public void success() {
            onSuccess.run();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            onFail.accept(errorCode);
        }
    }

    /**
     * A loop's end: the completion fails with the loop's errors, if any.
     */
    static final class WhileThen extends WhileDoneCompletion {
        private final Completion completion;

        WhileThen(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // Only the first cause reaches the completion: if the list holds e1 then e2,
            // completion.fail(e1) is called and e2 is dropped. An empty list means success.
            if (errorCodeList.getCauses().isEmpty()) {
                completion.success();
            } else {
                completion.fail(errorCodeList.getCauses().get(0));
            }
        }
    }

    /**
     * Builds a runtime join point from the static part registered under method. A key not listed
     * in ajc$preClinit makes ajc$tjp.get return null, so every new key must be added there.
     */
    private JoinPoint jp(String method, Object... args) {
        return Factory.makeJP(ajc$tjp.get(method), this, this, args);
    }

    /**
     * method is the ajc$tjp key, such as handle16 for ScheduleJobMsg. The join point is built
     * before the closure so that the closure's state can end with it, the slot asyncSafe also
     * relies on.
     */
    private void around(String method, Object msg, Function<JoinPoint, AroundClosure> closure) {
        JoinPoint jp = jp(method, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(closure.apply(jp), jp);
    }

    /**
     * The join point is the last of the closure's state.
     */
    private void asyncSafe(AroundClosure closure) {
        Object[] state = closure.getState();
        // Every caller in this class builds the state array with its jp(...) call as the final
        // element; reordering that array breaks this cast.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, (JoinPoint) state[state.length - 1]);
    }

    /**
     * Sets the error only when there is one, so a null err sends the reply as a success.
     */
    private void replyWith(NeedReplyMessage msg, MessageReply reply, ErrorCode err) {
        if (err != null) {
            reply.setError(err);
        }
        bus.reply(msg, reply);
    }

    /**
     * Success sends the reply untouched, and failure goes through replyWith, which sets the error
     * first. The message itself is the Completion's backup.
     */
    private Completion replying(NeedReplyMessage msg, MessageReply reply) {
        return new Then(msg, () -> bus.reply(msg, reply), err -> replyWith(msg, reply, err));
    }

    /**
     * Success runs beforeSuccess first, so it can fill the event's inventory just before
     * publication. Failure skips it and publishes the event with only the error. Each outcome
     * publishes the event once.
     */
    private Completion publishing(APIEvent evt, Runnable beforeSuccess) {
        return new Then(null, () -> {
            beforeSuccess.run();
            bus.publish(evt);
        }, err -> {
            evt.setError(err);
            bus.publish(evt);
        });
    }

    /**
     * Addresses msg to this service on the local node and returns the reply from bus.call. Callers
     * such as scheduleJob and reportGroups therefore go on only after the handler has answered.
     */
    private MessageReply callSelf(NeedReplyMessage msg) {
        bus.makeLocalServiceId(msg, SERVICE_ID);
        return bus.call(msg);
    }

    /**
     * Returns the first registered SchedulerJobFactory whose job type equals type, or null when
     * none matches; a null type matches none. The create and run paths here treat null as an
     * unknown type.
     */
    SchedulerJobFactory getFactory(String type) {
        return pluginRgty.getExtensionList(SchedulerJobFactory.class).stream()
                .filter(f -> f.getJobType().equals(type)).findFirst().orElse(null);
    }

    /**
     * Sync signature for chain tasks. Job scheduling and unscheduling share the scheduler-job-
     * prefix, so for job j1 both give scheduler-job-j1 and queue behind each other. Any
     * SchedulerJobGroupMessage gives scheduler-job-group- plus its uuid. A message that is neither
     * a ScheduleJobMsg nor a group message must be an UnscheduleJobMsg, or the cast throws
     * ClassCastException.
     */
    String getThreadSyncName(Message msg) {
        if (msg instanceof ScheduleJobMsg) {
            return String.format("scheduler-job-%s", ((ScheduleJobMsg) msg).getSchedulerJobUuid());
        }
        if (msg instanceof SchedulerJobGroupMessage) {
            return String.format("scheduler-job-group-%s", ((SchedulerJobGroupMessage) msg).getSchedulerJobGroupUuid());
        }
        return String.format("scheduler-job-%s", ((UnscheduleJobMsg) msg).getSchedulerJobUuid());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof AddSchedulerJobToSchedulerTriggerMsg) {
            around("handle2", msg, jp -> new SchedulerFacadeImpl$AjcClosure3(new Object[]{this, msg, jp}));
        } else if (msg instanceof CreateSchedulerTriggerMsg) {
            around("handle4", msg, jp -> new SchedulerFacadeImpl$AjcClosure5(new Object[]{this, msg, jp}));
        } else if (msg instanceof DeleteSchedulerJobGroupMsg) {
            around("handle6", msg, jp -> new SchedulerFacadeImpl$AjcClosure7(new Object[]{this, msg, jp}));
        } else if (msg instanceof CreateSchedulerJobMsg) {
            // Called directly, without the LogSafeAspect wrapper the other branches get.
            handle((CreateSchedulerJobMsg) msg);
        } else if (msg instanceof DeleteSchedulerJobMsg) {
            around("handle10", msg, jp -> new SchedulerFacadeImpl$AjcClosure11(new Object[]{this, msg, jp}));
        } else if (msg instanceof PauseSchedulerJobMsg) {
            around("handle12", msg, jp -> new SchedulerFacadeImpl$AjcClosure13(new Object[]{this, msg, jp}));
        } else if (msg instanceof ResumeSchedulerJobMsg) {
            around("handle14", msg, jp -> new SchedulerFacadeImpl$AjcClosure15(new Object[]{this, msg, jp}));
        } else if (msg instanceof ScheduleJobMsg) {
            around("handle16", msg, jp -> new SchedulerFacadeImpl$AjcClosure17(new Object[]{this, msg, jp}));
        } else if (msg instanceof AddSchedulerJobGroupToSchedulerTriggerMsg) {
            around("handle18", msg, jp -> new SchedulerFacadeImpl$AjcClosure19(new Object[]{this, msg, jp}));
        } else if (msg instanceof ScheduleJobGroupMsg) {
            around("handle20", msg, jp -> new SchedulerFacadeImpl$AjcClosure21(new Object[]{this, msg, jp}));
        } else if (msg instanceof UnscheduleJobMsg) {
            around("handle22", msg, jp -> new SchedulerFacadeImpl$AjcClosure23(new Object[]{this, msg, jp}));
        } else if (msg instanceof UnscheduleJobGroupMsg) {
            around("handle24", msg, jp -> new SchedulerFacadeImpl$AjcClosure25(new Object[]{this, msg, jp}));
        } else if (msg instanceof RunSchedulerTriggerMsg) {
            around("handle26", msg, jp -> new SchedulerFacadeImpl$AjcClosure27(new Object[]{this, msg, jp}));
        } else if (msg instanceof FireSchedulerGroupResultMsg) {
            around("handle28", msg, jp -> new SchedulerFacadeImpl$AjcClosure29(new Object[]{this, msg, jp}));
        } else if (msg instanceof SchedulerTriggerDeletionMsg) {
            around("handle30", msg, jp -> new SchedulerFacadeImpl$AjcClosure31(new Object[]{this, msg, jp}));
        } else if (msg instanceof SchedulerDeletionMsg) {
            around("handle32", msg, jp -> new SchedulerFacadeImpl$AjcClosure33(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIGetNoTriggerSchedulerJobsMsg) {
            around("handle34", msg, jp -> new SchedulerFacadeImpl$AjcClosure35(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIGetAvailableTriggersMsg) {
            around("handle36", msg, jp -> new SchedulerFacadeImpl$AjcClosure37(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIGetSchedulerExecutionReportMsg) {
            around("handle38", msg, jp -> new SchedulerFacadeImpl$AjcClosure39(new Object[]{this, msg, jp}));
        } else if (msg instanceof APICreateSchedulerJobGroupMsg) {
            around("handle42", msg, jp -> new SchedulerFacadeImpl$AjcClosure43(new Object[]{this, msg, jp}));
        } else if (msg instanceof APICreateSchedulerJobMsg) {
            around("handle44", msg, jp -> new SchedulerFacadeImpl$AjcClosure45(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIRunSchedulerTriggerMsg) {
            around("handle46", msg, jp -> new SchedulerFacadeImpl$AjcClosure47(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIAddSchedulerJobsToSchedulerJobGroupMsg) {
            around("handle60", msg, jp -> new SchedulerFacadeImpl$AjcClosure61(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIRemoveSchedulerJobsFromSchedulerJobGroupMsg) {
            around("handle64", msg, jp -> new SchedulerFacadeImpl$AjcClosure65(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIAddSchedulerJobGroupToSchedulerTriggerMsg) {
            around("handle66", msg, jp -> new SchedulerFacadeImpl$AjcClosure67(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIRemoveSchedulerJobGroupFromSchedulerTriggerMsg) {
            around("handle68", msg, jp -> new SchedulerFacadeImpl$AjcClosure69(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIRemoveSchedulerJobFromSchedulerTriggerMsg) {
            around("handle70", msg, jp -> new SchedulerFacadeImpl$AjcClosure71(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIAddSchedulerJobToSchedulerTriggerMsg) {
            around("handle72", msg, jp -> new SchedulerFacadeImpl$AjcClosure73(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIDeleteSchedulerTriggerMsg) {
            around("handle80", msg, jp -> new SchedulerFacadeImpl$AjcClosure81(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIUpdateSchedulerJobGroupMsg) {
            around("handle110", msg, jp -> new SchedulerFacadeImpl$AjcClosure111(new Object[]{this, msg, jp}));
        } else if (msg instanceof APIUpdateSchedulerJobMsg) {
            around("handle112", msg, jp -> new SchedulerFacadeImpl$AjcClosure113(new Object[]{this, msg, jp}));
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // ---- jobs

    /**
     * A job is made by the factory of its type and stored, one at a time on its target resource.
     */
    private void handle(CreateSchedulerJobMsg msg) {
        CreateSchedulerJobReply reply = new CreateSchedulerJobReply();
        SchedulerJobFactory factory = getFactory(msg.getType());
        if (factory == null) {
            // An unknown type ends here with an error reply, and no chain task is submitted.
            replyWith(msg, reply, Platform.argerr("no scheduler job of the type[%s]", msg.getType()));
            return;
        }
        // The factory builds the job from the whole message, parameters included. The setters
        // below then overwrite whatever it chose for name, description, type and target.
        SchedulerJob job = factory.createSchedulerJob(msg);
        job.setName(msg.getName());
        job.setDescription(msg.getDescription());
        job.setJobType(msg.getType());
        job.setTargetResourceUuid(msg.getTargetResourceUuid());
        // The reply is left to the chain task, which receives the message, the reply object and
        // the prepared job.
        thdf.chainSubmit(new SchedulerFacadeImpl$1(this, msg, new AsyncBackup[]{}, msg, reply, job));
    }

    /**
     * Stores a new job row with a fresh uuid in the Enabled state. jobData is the job serialised
     * to JSON, which prepareSchedulerTaskFromMsg later reads back into the factory's job class, so
     * the job's fields must survive that round trip. Name and description come from msg and the
     * target from the argument.
     */
    SchedulerJobInventory doPersistSchedulerJob(CreateSchedulerJobMsg msg, String targetResourceUuid, SchedulerJob job) {
        SchedulerJobVO vo = new SchedulerJobVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setTargetResourceUuid(targetResourceUuid);
        vo.setJobType(job.getJobType());
        vo.setJobData(JSONObjectUtil.toJsonString(job));
        vo.setState(ENABLED);
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        return SchedulerJobInventory.valueOf(dbf.persistAndRefresh(vo));
    }

    /**
     * Publishes one event. An unknown type or a factory validateMsg error is published at once.
     * Otherwise the job is created through a CreateSchedulerJobMsg sent with callSelf, and the
     * reply's inventory or error is copied into the event.
     */
    static final void handle_aroundBody44(SchedulerFacadeImpl self, APICreateSchedulerJobMsg msg, JoinPoint jp) {
        APICreateSchedulerJobEvent evt = new APICreateSchedulerJobEvent(msg.getId());
        SchedulerJobFactory factory = self.getFactory(msg.getType());
        ErrorCode err = factory == null ? Platform.argerr("no scheduler job of the type[%s]", msg.getType()) : factory.validateMsg(msg);
        if (err == null) {
            CreateSchedulerJobMsg cmsg = new CreateSchedulerJobMsg();
            cmsg.setName(msg.getName());
            cmsg.setDescription(msg.getDescription());
            cmsg.setTargetResourceUuid(msg.getTargetResourceUuid());
            cmsg.setType(msg.getType());
            cmsg.setParameters(msg.getParameters());
            // callSelf returns only with the reply, so the event is published after the create
            // path has answered.
            MessageReply reply = self.callSelf(cmsg);
            err = reply.getError();
            if (err == null) {
                evt.setInventory(((CreateSchedulerJobReply) reply).getInventory());
            }
        }
        if (err != null) {
            evt.setError(err);
        }
        self.bus.publish(evt);
    }

    /**
     * Only non-null fields change, and the row is saved and published even when both are null.
     * Runs take the job's name from jobData, which this update leaves as it is.
     */
    static final void handle_aroundBody112(SchedulerFacadeImpl self, APIUpdateSchedulerJobMsg msg, JoinPoint jp) {
        SchedulerJobVO vo = self.dbf.findByUuid(msg.getUuid(), SchedulerJobVO.class);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        APIUpdateSchedulerJobEvent evt = new APIUpdateSchedulerJobEvent(msg.getId());
        evt.setInventory(SchedulerJobInventory.valueOf(self.dbf.updateAndRefresh(vo)));
        self.bus.publish(evt);
    }

    /**
     * Only the state column changes, so the job's timers keep firing; runScheduler turns the job
     * away through isJobPermitted until resumeSchedulerJob sets it back.
     */
    @Override
    public void pauseSchedulerJob(String schedulerJobUuid) {
        SQL.New(SchedulerJobVO.class).eq(SchedulerJobVO_.uuid, schedulerJobUuid).set(SchedulerJobVO_.state, DISABLED).update();
    }

    /**
     * Undoes pauseSchedulerJob; the next fire of any of the job's triggers runs it again.
     */
    @Override
    public void resumeSchedulerJob(String schedulerJobUuid) {
        SQL.New(SchedulerJobVO.class).eq(SchedulerJobVO_.uuid, schedulerJobUuid).set(SchedulerJobVO_.state, ENABLED).update();
    }

    static final void handle_aroundBody12(SchedulerFacadeImpl self, PauseSchedulerJobMsg msg, JoinPoint jp) {
        self.pauseSchedulerJob(msg.getSchedulerJobUuid());
        self.bus.reply(msg, new PauseSchedulerJobReply());
    }

    static final void handle_aroundBody14(SchedulerFacadeImpl self, ResumeSchedulerJobMsg msg, JoinPoint jp) {
        self.resumeSchedulerJob(msg.getSchedulerJobUuid());
        self.bus.reply(msg, new ResumeSchedulerJobReply());
    }

    /**
     * DeleteSchedulerJobMsg and SchedulerDeletionMsg delete a job the same way and differ only in
     * reply type.
     */
    static final void handle_aroundBody10(SchedulerFacadeImpl self, DeleteSchedulerJobMsg msg, JoinPoint jp) {
        access$20(self, msg.getSchedulerJobUuid(), self.replying(msg, new DeleteSchedulerJobReply()));
    }

    static final void handle_aroundBody32(SchedulerFacadeImpl self, SchedulerDeletionMsg msg, JoinPoint jp) {
        access$20(self, msg.getSchedulerJobUuid(), self.replying(msg, new SchedulerDeletionReply()));
    }

    /**
     * A job leaves its triggers and groups, then its records go.
     */
    private void deleteSchedulerJob(String uuid, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure107(new Object[]{this, uuid, completion, jp("deleteSchedulerJob", uuid, completion)}));
    }

    static final void deleteSchedulerJob_aroundBody106(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        // Only the job's direct trigger links are gathered; its group memberships are not triggers
        // of its own and are removed in cleanDb.
        List<String> triggerUuids = Q.New(SchedulerJobSchedulerTriggerRefVO.class).select(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid)
                .eq(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid, uuid).listValues();
        // Unscheduling deletes the links and stops any timer left empty, and the rows are removed
        // only on success. After a failed unschedule the job row, its group refs and its history
        // stay, while its trigger links may already be gone.
        self.unscheduleJob(uuid, triggerUuids, new Then(completion, () -> {
            self.cleanDb(uuid);
            completion.success();
        }, completion::fail));
    }

    private void cleanDb(String jobUuid) {
        new SchedulerFacadeImpl$AjcClosure109(new Object[]{this, jobUuid}).run(new Object[]{this});
    }

    static final void cleanDb_aroundBody108(SchedulerFacadeImpl self, String jobUuid) {
        // Group refs and history go before the job row, so nothing refers to a missing job, and
        // the job leaves every group it was in.
        SQL.New(SchedulerJobGroupJobRefVO.class).eq(SchedulerJobGroupJobRefVO_.schedulerJobUuid, jobUuid).delete();
        SQL.New(SchedulerJobHistoryVO.class).eq(SchedulerJobHistoryVO_.schedulerJobUuid, jobUuid).delete();
        self.dbf.removeByPrimaryKey(jobUuid, SchedulerJobVO.class);
    }

    @Override
    public List<String> getJobUuids(String resourceUuid) {
        return (List<String>) new SchedulerFacadeImpl$AjcClosure105(new Object[]{this, resourceUuid}).run(new Object[]{this});
    }

    /**
     * Matches on the target resource only, whatever the job's type or state.
     */
    static final List<String> getJobUuids_aroundBody104(SchedulerFacadeImpl self, String resourceUuid) {
        return Q.New(SchedulerJobVO.class).select(SchedulerJobVO_.uuid).eq(SchedulerJobVO_.targetResourceUuid, resourceUuid).listValues();
    }

    @Override
    public void deleteSchedulerJobByResourceUuid(String resourceUuid, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure115(new Object[]{this, resourceUuid, completion, jp("deleteSchedulerJobByResourceUuid", resourceUuid, completion)}));
    }

    /**
     * Deletes each job of the resource through access$20. A failed deletion adds its error to the
     * loop item and ends that item, and WhileThen fails the caller with the first error once the
     * loop has finished.
     */
    static final void deleteSchedulerJobByResourceUuid_aroundBody114(SchedulerFacadeImpl self, String resourceUuid, Completion completion, JoinPoint jp) {
        List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());
        new While<>(self.getJobUuids(resourceUuid)).each((jobUuid, wc) -> lambda$12(self, errors, jobUuid, wc))
                .run(new WhileThen(completion));
    }

    private static void lambda$12(SchedulerFacadeImpl self, List errors, String jobUuid, WhileCompletion wc) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure149(new Object[]{self, errors, jobUuid, wc, self.jp("lambda$12", errors, jobUuid, wc)}));
    }

    static final void lambda$12_aroundBody148(SchedulerFacadeImpl self, List errors, String jobUuid, WhileCompletion wc, JoinPoint jp) {
        access$20(self, jobUuid, new Then(wc, wc::done, err -> {
            wc.addError(err);
            wc.done();
        }));
    }

    /**
     * The jobs of the resource go with the volume.
     */
    public void afterDeleteVolume(VolumeInventory volume, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure123(new Object[]{this, volume, completion, jp("afterDeleteVolume", volume, completion)}));
    }

    static final void afterDeleteVolume_aroundBody122(SchedulerFacadeImpl self, VolumeInventory volume, Completion completion, JoinPoint jp) {
        self.deleteSchedulerJobByResourceUuid(volume.getUuid(), completion);
    }

    /**
     * Same deletion as afterDeleteVolume, keyed by the volume uuid.
     */
    public void volumeBeforeExpunge(VolumeInventory volume, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure125(new Object[]{this, volume, completion, jp("volumeBeforeExpunge", volume, completion)}));
    }

    static final void volumeBeforeExpunge_aroundBody124(SchedulerFacadeImpl self, VolumeInventory volume, Completion completion, JoinPoint jp) {
        self.deleteSchedulerJobByResourceUuid(volume.getUuid(), completion);
    }

    /**
     * Of the jobs that were made, those that were not expected are deleted.
     */
    @Override
    public void handleJobUpdated(List<String> expectUuids, List<String> jobUuids, boolean newAddJob) {
        // Example: expectUuids [a] and jobUuids [a, b] delete only b. The method does not wait on
        // the deletions' completions, and a failure is only logged.
        for (String uuid : jobUuids) {
            if (!expectUuids.contains(uuid)) {
                deleteSchedulerJob(uuid, new Then(null, () -> {
                }, err -> logger.warn(String.format("failed to delete the scheduler job[uuid:%s], %s", uuid, err))));
            }
        }
    }

    @Override
    public List<String> getResourceSchedulerJobTypes(String resourceType) {
        // Lists the job type of every registered SchedulerJobFactory, in registry order.
        return pluginRgty.getExtensionList(SchedulerJobFactory.class).stream().map(SchedulerJobFactory::getJobType).collect(Collectors.toList());
    }

    // ---- job groups

    static final void handle_aroundBody42(SchedulerFacadeImpl self, APICreateSchedulerJobGroupMsg msg, JoinPoint jp) {
        // Creates a group of one job type; an unknown type publishes an error and stores nothing.
        APICreateSchedulerJobGroupEvent evt = new APICreateSchedulerJobGroupEvent(msg.getId());
        if (self.getFactory(msg.getType()) == null) {
            evt.setError(Platform.argerr("no scheduler job of the type[%s]", msg.getType()));
            self.bus.publish(evt);
            return;
        }
        SchedulerJobDesc desc = new SchedulerJobDesc();
        desc.setName(msg.getName());
        desc.setDescription(msg.getDescription());
        desc.setJobType(msg.getType());
        SchedulerJobGroupVO vo = new SchedulerJobGroupVO();
        // A resourceUuid given in the request becomes the group uuid; otherwise a fresh uuid is
        // made.
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setJobType(msg.getType());
        // runTrigger reads this JSON back as a SchedulerJobDesc on every run through a trigger,
        // and prepareSchedulerTaskFromMsg gives each member job the group's name from it.
        vo.setJobData(self.getGroupJobData(desc));
        vo.setState(ENABLED);
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        evt.setInventory(SchedulerJobGroupInventory.valueOf(self.dbf.persistAndRefresh(vo)));
        self.bus.publish(evt);
    }

    private String getGroupJobData(SchedulerJobDesc desc) {
        return (String) new SchedulerFacadeImpl$AjcClosure75(new Object[]{this, desc}).run(new Object[]{this});
    }

    static final String getGroupJobData_aroundBody74(SchedulerFacadeImpl self, SchedulerJobDesc desc) {
        return JSONObjectUtil.toJsonString(desc);
    }

    /**
     * Updates only the name and description columns, each only when given. jobData, whose name
     * member jobs take when run, keeps the values set at creation.
     */
    static final void handle_aroundBody110(SchedulerFacadeImpl self, APIUpdateSchedulerJobGroupMsg msg, JoinPoint jp) {
        SchedulerJobGroupVO vo = self.dbf.findByUuid(msg.getUuid(), SchedulerJobGroupVO.class);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        APIUpdateSchedulerJobGroupEvent evt = new APIUpdateSchedulerJobGroupEvent(msg.getId());
        evt.setInventory(SchedulerJobGroupInventory.valueOf(self.dbf.updateAndRefresh(vo)));
        self.bus.publish(evt);
    }

    /**
     * The group is reloaded for the event only on success, after the refs are written.
     */
    static final void handle_aroundBody60(SchedulerFacadeImpl self, APIAddSchedulerJobsToSchedulerJobGroupMsg msg, JoinPoint jp) {
        APIAddSchedulerJobsToSchedulerJobGroupEvent evt = new APIAddSchedulerJobsToSchedulerJobGroupEvent(msg.getId());
        access$16(self, msg, self.publishing(evt, () -> evt.setInventory(SchedulerJobGroupInventory.valueOf(
                self.dbf.findByUuid(msg.getSchedulerJobGroupUuid(), SchedulerJobGroupVO.class)))));
    }

    private void addSchedulerJobsToSchedulerJobGroup(APIAddSchedulerJobsToSchedulerJobGroupMsg msg, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure59(new Object[]{this, msg, completion, jp("addSchedulerJobsToSchedulerJobGroup", msg, completion)}));
    }

    /**
     * Only jobs of the group's type join it; a job already in the group stays as it is.
     */
    static final void addSchedulerJobsToSchedulerJobGroup_aroundBody58(SchedulerFacadeImpl self, APIAddSchedulerJobsToSchedulerJobGroupMsg msg, Completion completion, JoinPoint jp) {
        SchedulerJobGroupVO group = self.dbf.findByUuid(msg.getSchedulerJobGroupUuid(), SchedulerJobGroupVO.class);
        // Uuids that match no job drop out here without an error, and a uuid given twice yields a
        // single row.
        List<SchedulerJobVO> jobs = Q.New(SchedulerJobVO.class).in(SchedulerJobVO_.uuid, msg.getSchedulerJobUuids()).list();
        // Every type is checked before any row is written, so one mismatching job stops the whole
        // request. Example: a group of type T with jobs a (T) and b (U) fails on b and stores
        // nothing.
        for (SchedulerJobVO job : jobs) {
            if (!job.getJobType().equals(group.getJobType())) {
                completion.fail(Platform.argerr("the scheduler job[uuid:%s] of the type[%s] cannot join the job group[uuid:%s] of the type[%s]",
                        job.getUuid(), job.getJobType(), group.getUuid(), group.getJobType()));
                return;
            }
        }
        // present is read once, and a job already linked is skipped, so repeating a request adds
        // nothing.
        List<String> present = Q.New(SchedulerJobGroupJobRefVO.class).select(SchedulerJobGroupJobRefVO_.schedulerJobUuid)
                .eq(SchedulerJobGroupJobRefVO_.schedulerJobGroupUuid, group.getUuid()).listValues();
        for (SchedulerJobVO job : jobs) {
            if (!present.contains(job.getUuid())) {
                SchedulerJobGroupJobRefVO ref = new SchedulerJobGroupJobRefVO();
                ref.setSchedulerJobGroupUuid(group.getUuid());
                ref.setSchedulerJobUuid(job.getUuid());
                self.dbf.persist(ref);
            }
        }
        completion.success();
    }

    /**
     * The group row is loaded before the removal and used as it is for the event's inventory.
     */
    static final void handle_aroundBody64(SchedulerFacadeImpl self, APIRemoveSchedulerJobsFromSchedulerJobGroupMsg msg, JoinPoint jp) {
        APIRemoveSchedulerJobsFromSchedulerJobGroupEvent evt = new APIRemoveSchedulerJobsFromSchedulerJobGroupEvent(msg.getId());
        SchedulerJobGroupVO group = self.dbf.findByUuid(msg.getSchedulerJobGroupUuid(), SchedulerJobGroupVO.class);
        access$17(self, msg.getSchedulerJobUuids(), group, self.publishing(evt, () -> evt.setInventory(SchedulerJobGroupInventory.valueOf(group))));
    }

    private void removeSchedulerJobsFromSchedulerJobGroup(List<String> jobUuids, SchedulerJobGroupVO group, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure63(new Object[]{this, jobUuids, group, completion, jp("removeSchedulerJobsFromSchedulerJobGroup", jobUuids, group, completion)}));
    }

    /**
     * Deletes only this group's refs, so listed jobs outside the group are ignored. The jobs
     * themselves and the group's trigger timers are untouched, and the next run of the group's
     * triggers no longer finds the removed members.
     */
    static final void removeSchedulerJobsFromSchedulerJobGroup_aroundBody62(SchedulerFacadeImpl self, List jobUuids, SchedulerJobGroupVO group, Completion completion, JoinPoint jp) {
        SQL.New(SchedulerJobGroupJobRefVO.class).eq(SchedulerJobGroupJobRefVO_.schedulerJobGroupUuid, group.getUuid())
                .in(SchedulerJobGroupJobRefVO_.schedulerJobUuid, jobUuids).delete();
        completion.success();
    }

    /**
     * A group leaves its triggers, then its records go; its jobs stay.
     */
    static final void handle_aroundBody6(SchedulerFacadeImpl self, DeleteSchedulerJobGroupMsg msg, JoinPoint jp) {
        String uuid = msg.getSchedulerJobGroupUuid();
        // Every trigger the group is on is unscheduled in a single call.
        List<String> triggerUuids = Q.New(SchedulerJobGroupSchedulerTriggerRefVO.class).select(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerTriggerUuid)
                .eq(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerJobGroupUuid, uuid).listValues();
        DeleteSchedulerJobGroupReply reply = new DeleteSchedulerJobGroupReply();
        // The group's job refs and its row go only after unscheduling succeeds. On failure the
        // reply carries the error and the group row stays, though its trigger links may already be
        // deleted.
        self.unscheduleJobGroup(uuid, triggerUuids, new Then(msg, () -> {
            SQL.New(SchedulerJobGroupJobRefVO.class).eq(SchedulerJobGroupJobRefVO_.schedulerJobGroupUuid, uuid).delete();
            self.dbf.removeByPrimaryKey(uuid, SchedulerJobGroupVO.class);
            self.bus.reply(msg, reply);
        }, err -> self.replyWith(msg, reply, err)));
    }

    // ---- triggers

    static final void handle_aroundBody4(SchedulerFacadeImpl self, CreateSchedulerTriggerMsg msg, JoinPoint jp) {
        SchedulerTriggerVO vo = new SchedulerTriggerVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setSchedulerType(msg.getSchedulerType());
        // Stored in seconds, as given; timeTrigger multiplies by 1000.
        vo.setSchedulerInterval(msg.getSchedulerInterval());
        // A null repeat count lets timeTrigger fire without limit.
        vo.setRepeatCount(msg.getRepeatCount());
        long now = System.currentTimeMillis();
        // Seconds become milliseconds, so 120 gives Timestamp(120000). With null, start time and
        // create date get the same now, and timeTrigger then starts with no delay.
        vo.setStartTime(new Timestamp(msg.getStartTime() == null ? now : msg.getStartTime() * 1000));
        vo.setCreateDate(new Timestamp(now));
        CreateSchedulerTriggerReply reply = new CreateSchedulerTriggerReply();
        reply.setInventory(SchedulerTriggerInventory.valueOf(self.dbf.persistAndRefresh(vo)));
        self.bus.reply(msg, reply);
    }

    /**
     * Triggers that the job is not on yet; with no job, the triggers that nothing is on.
     */
    static final void handle_aroundBody36(SchedulerFacadeImpl self, APIGetAvailableTriggersMsg msg, JoinPoint jp) {
        List<SchedulerTriggerVO> triggers = self.dbf.listAll(SchedulerTriggerVO.class);
        List<String> taken;
        // Only direct job links count here; a trigger the job reaches only through a group still
        // comes back as available.
        if (msg.getSchedulerJobUuid() != null) {
            taken = Q.New(SchedulerJobSchedulerTriggerRefVO.class).select(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid)
                    .eq(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid, msg.getSchedulerJobUuid()).listValues();
        } else {
            // Without a job, a trigger is taken once anything is on it. getTriggerAndAttachCount
            // sums job and group links, so a trigger with one group and no jobs counts 1 and is
            // left out.
            Map<String, Long> counts = self.getTriggerAndAttachCount(triggers.stream().map(SchedulerTriggerVO::getUuid).collect(Collectors.toList()));
            taken = counts.entrySet().stream().filter(e -> e.getValue() > 0).map(Map.Entry::getKey).collect(Collectors.toList());
        }
        APIGetAvailableTriggersReply reply = new APIGetAvailableTriggersReply();
        reply.setInventories(SchedulerTriggerInventory.valueOf(triggers.stream().filter(t -> !taken.contains(t.getUuid())).collect(Collectors.toList())));
        self.bus.reply(msg, reply);
    }

    private Map<String, Long> getTriggerAndAttachCount(Collection<String> triggerUuids) {
        return (Map<String, Long>) new SchedulerFacadeImpl$AjcClosure41(new Object[]{this, triggerUuids}).run(new Object[]{this});
    }

    /**
     * How many jobs and job groups are on each trigger.
     */
    static final Map<String, Long> getTriggerAndAttachCount_aroundBody40(SchedulerFacadeImpl self, Collection triggerUuids) {
        Map<String, Long> counts = new HashMap<>();
        for (Object uuid : triggerUuids) {
            // Runs two count queries per uuid. A trigger with 2 jobs and 1 group maps to 3, and a
            // uuid listed twice keeps one entry with the same count.
            counts.put((String) uuid, Q.New(SchedulerJobSchedulerTriggerRefVO.class).eq(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid, uuid).count()
                    + Q.New(SchedulerJobGroupSchedulerTriggerRefVO.class).eq(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerTriggerUuid, uuid).count());
        }
        return counts;
    }

    /**
     * Publishes an empty event after the trigger is fully deleted, or an event with the first
     * error.
     */
    static final void handle_aroundBody80(SchedulerFacadeImpl self, APIDeleteSchedulerTriggerMsg msg, JoinPoint jp) {
        APIDeleteSchedulerTriggerEvent evt = new APIDeleteSchedulerTriggerEvent(msg.getId());
        self.deleteSchedulerTrigger(msg.getUuid(), self.publishing(evt, () -> {
        }));
    }

    /**
     * Internal deletion; access$4 adds one more asyncSafe layer before deleteSchedulerTrigger.
     */
    static final void handle_aroundBody30(SchedulerFacadeImpl self, SchedulerTriggerDeletionMsg msg, JoinPoint jp) {
        access$4(self, msg.getSchedulerTriggerUuid(), self.replying(msg, new SchedulerTriggerDeletionReply()));
    }

    /**
     * The trigger's job groups and jobs leave it, then it stops and its record goes.
     */
    private void deleteSchedulerTrigger(String uuid, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure83(new Object[]{this, uuid, completion, jp("deleteSchedulerTrigger", uuid, completion)}));
    }

    /**
     * The stages run strictly in turn: groups leave through access$5, then jobs through access$6,
     * then the timer stops and the row goes. A failure in any stage fails the caller and skips
     * every later stage, so the trigger row survives with whatever links remain. stopTimer also
     * covers a trigger whose unschedule steps left no timer, since it ignores a missing entry.
     */
    static final void deleteSchedulerTrigger_aroundBody82(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        access$5(self, uuid, new Then(completion, () -> access$6(self, uuid, new Then(completion, () -> {
            self.stopTimer(uuid);
            self.dbf.removeByPrimaryKey(uuid, SchedulerTriggerVO.class);
            completion.success();
        }, completion::fail)), completion::fail));
    }

    private void deleteSchedulerTriggerFromJobGroups(String uuid, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure85(new Object[]{this, uuid, completion, jp("deleteSchedulerTriggerFromJobGroups", uuid, completion)}));
    }

    /**
     * Each group linked to the trigger is unscheduled from this trigger alone, so its links to
     * other triggers stay. Item errors reach the caller through WhileThen.
     */
    static final void deleteSchedulerTriggerFromJobGroups_aroundBody84(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        ErrorCodeList errs = new ErrorCodeList();
        List<String> groups = Q.New(SchedulerJobGroupSchedulerTriggerRefVO.class).select(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerJobGroupUuid)
                .eq(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerTriggerUuid, uuid).listValues();
        new While<>(groups).each((group, wc) -> lambda$8(self, uuid, errs, group, wc)).run(new WhileThen(completion));
    }

    private static void lambda$8(SchedulerFacadeImpl self, String triggerUuid, ErrorCodeList errs, String groupUuid, WhileCompletion wc) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure147(new Object[]{self, triggerUuid, errs, groupUuid, wc, self.jp("lambda$8", triggerUuid, errs, groupUuid, wc)}));
    }

    static final void lambda$8_aroundBody146(SchedulerFacadeImpl self, String triggerUuid, ErrorCodeList errs, String groupUuid, WhileCompletion wc, JoinPoint jp) {
        self.unscheduleJobGroup(groupUuid, Collections.singletonList(triggerUuid), new Then(wc, wc::done, err -> {
            wc.addError(err);
            wc.done();
        }));
    }

    private void deleteSchedulerTriggerFromJobs(String uuid, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure87(new Object[]{this, uuid, completion, jp("deleteSchedulerTriggerFromJobs", uuid, completion)}));
    }

    /**
     * Each job linked to the trigger is unscheduled from this trigger alone, keeping its other
     * links. Item errors reach the caller through WhileThen.
     */
    static final void deleteSchedulerTriggerFromJobs_aroundBody86(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        ErrorCodeList errs = new ErrorCodeList();
        List<String> jobs = Q.New(SchedulerJobSchedulerTriggerRefVO.class).select(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid)
                .eq(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid, uuid).listValues();
        new While<>(jobs).each((job, wc) -> lambda$7(self, uuid, errs, job, wc)).run(new WhileThen(completion));
    }

    private static void lambda$7(SchedulerFacadeImpl self, String triggerUuid, ErrorCodeList errs, String jobUuid, WhileCompletion wc) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure145(new Object[]{self, triggerUuid, errs, jobUuid, wc, self.jp("lambda$7", triggerUuid, errs, jobUuid, wc)}));
    }

    static final void lambda$7_aroundBody144(SchedulerFacadeImpl self, String triggerUuid, ErrorCodeList errs, String jobUuid, WhileCompletion wc, JoinPoint jp) {
        self.unscheduleJob(jobUuid, Collections.singletonList(triggerUuid), new Then(wc, wc::done, err -> {
            wc.addError(err);
            wc.done();
        }));
    }

    // ---- jobs and groups on triggers

    static final void handle_aroundBody72(SchedulerFacadeImpl self, APIAddSchedulerJobToSchedulerTriggerMsg msg, JoinPoint jp) {
        // triggerNowId is null, so linking through the API starts the timer if needed but runs
        // nothing at once.
        APIAddSchedulerJobToSchedulerTriggerEvent evt = new APIAddSchedulerJobToSchedulerTriggerEvent(msg.getId());
        access$8(self, msg.getSchedulerJobUuid(), Collections.singletonList(msg.getSchedulerTriggerUuid()), null, self.publishing(evt, () -> {
        }));
    }

    static final void handle_aroundBody2(SchedulerFacadeImpl self, AddSchedulerJobToSchedulerTriggerMsg msg, JoinPoint jp) {
        // Same link as the API form, with no immediate run; the reply is a plain MessageReply.
        access$8(self, msg.getSchedulerJobUuid(), Collections.singletonList(msg.getSchedulerTriggerUuid()), null, self.replying(msg, new MessageReply()));
    }

    static final void handle_aroundBody70(SchedulerFacadeImpl self, APIRemoveSchedulerJobFromSchedulerTriggerMsg msg, JoinPoint jp) {
        // Removes one link; the trigger's timer stops only if nothing else is on it.
        APIRemoveSchedulerJobFromSchedulerTriggerEvent evt = new APIRemoveSchedulerJobFromSchedulerTriggerEvent(msg.getId());
        self.unscheduleJob(msg.getSchedulerJobUuid(), Collections.singletonList(msg.getSchedulerTriggerUuid()), self.publishing(evt, () -> {
        }));
    }

    static final void handle_aroundBody66(SchedulerFacadeImpl self, APIAddSchedulerJobGroupToSchedulerTriggerMsg msg, JoinPoint jp) {
        APIAddSchedulerJobGroupToSchedulerTriggerEvent evt = new APIAddSchedulerJobGroupToSchedulerTriggerEvent(msg.getId());
        // Group form of the add: it links the group, starts the trigger's timer if needed and runs
        // nothing at once.
        access$29(self, msg.getSchedulerJobGroupUuid(), Collections.singletonList(msg.getSchedulerTriggerUuid()), null, self.publishing(evt, () -> {
        }));
    }

    static final void handle_aroundBody18(SchedulerFacadeImpl self, AddSchedulerJobGroupToSchedulerTriggerMsg msg, JoinPoint jp) {
        access$29(self, msg.getSchedulerJobGroupUuid(), Collections.singletonList(msg.getSchedulerTriggerUuid()), null,
                self.replying(msg, new AddSchedulerJobGroupToSchedulerTriggerReply()));
    }

    static final void handle_aroundBody68(SchedulerFacadeImpl self, APIRemoveSchedulerJobGroupFromSchedulerTriggerMsg msg, JoinPoint jp) {
        APIRemoveSchedulerJobGroupFromSchedulerTriggerEvent evt = new APIRemoveSchedulerJobGroupFromSchedulerTriggerEvent(msg.getId());
        // Group form of the remove; the group's member jobs keep their own direct links.
        self.unscheduleJobGroup(msg.getSchedulerJobGroupUuid(), Collections.singletonList(msg.getSchedulerTriggerUuid()), self.publishing(evt, () -> {
        }));
    }

    /**
     * Links the job to the triggers it is not on yet and has this node time them; triggerNowId
     * names a trigger to run at once.
     */
    private void scheduleJob(String jobUuid, List<String> triggerUuids, String triggerNowId, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure51(new Object[]{this, jobUuid, triggerUuids, triggerNowId, completion,
                jp("scheduleJob", jobUuid, triggerUuids, triggerNowId, completion)}));
    }

    static final void scheduleJob_aroundBody50(SchedulerFacadeImpl self, String jobUuid, List triggerUuids, String triggerNowId, Completion completion, JoinPoint jp) {
        // Only the job's direct links are checked.
        List<String> present = Q.New(SchedulerJobSchedulerTriggerRefVO.class).select(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid)
                .eq(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid, jobUuid).listValues();
        // Any trigger the job is already on fails the whole request before a row is written. The
        // check compares against stored links only, so a uuid repeated within triggerUuids is
        // persisted once per repeat.
        for (Object t : triggerUuids) {
            if (present.contains(t)) {
                completion.fail(Platform.argerr("the scheduler job[uuid:%s] is already on the trigger[uuid:%s]", jobUuid, t));
                return;
            }
        }
        for (Object t : triggerUuids) {
            SchedulerJobSchedulerTriggerRefVO ref = new SchedulerJobSchedulerTriggerRefVO();
            ref.setSchedulerJobUuid(jobUuid);
            ref.setSchedulerTriggerUuid((String) t);
            self.dbf.persist(ref);
        }
        // Timers start through a ScheduleJobMsg to this service, handled by a chain task keyed per
        // job by getThreadSyncName. callSelf waits for its reply, and done maps that reply onto
        // completion.
        ScheduleJobMsg msg = new ScheduleJobMsg();
        msg.setSchedulerJobUuid(jobUuid);
        msg.setSchedulerTriggerUuids(triggerUuids);
        msg.setTriggerNowId(triggerNowId);
        self.done(self.callSelf(msg), completion);
    }

    /**
     * isSuccess decides the outcome; on failure the reply's error is passed on as it is.
     */
    private void done(MessageReply reply, Completion completion) {
        if (reply.isSuccess()) {
            completion.success();
        } else {
            completion.fail(reply.getError());
        }
    }

    private void scheduleJobGroup(String groupUuid, List<String> triggerUuids, String triggerNowId, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure53(new Object[]{this, groupUuid, triggerUuids, triggerNowId, completion,
                jp("scheduleJobGroup", groupUuid, triggerUuids, triggerNowId, completion)}));
    }

    static final void scheduleJobGroup_aroundBody52(SchedulerFacadeImpl self, String groupUuid, List triggerUuids, String triggerNowId, Completion completion, JoinPoint jp) {
        List<String> present = Q.New(SchedulerJobGroupSchedulerTriggerRefVO.class).select(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerTriggerUuid)
                .eq(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerJobGroupUuid, groupUuid).listValues();
        // Same all-or-nothing check as scheduleJob, against the group's stored links.
        for (Object t : triggerUuids) {
            if (present.contains(t)) {
                completion.fail(Platform.argerr("the scheduler job group[uuid:%s] is already on the trigger[uuid:%s]", groupUuid, t));
                return;
            }
        }
        for (Object t : triggerUuids) {
            SchedulerJobGroupSchedulerTriggerRefVO ref = new SchedulerJobGroupSchedulerTriggerRefVO();
            ref.setSchedulerJobGroupUuid(groupUuid);
            ref.setSchedulerTriggerUuid((String) t);
            self.dbf.persist(ref);
        }
        ScheduleJobGroupMsg msg = new ScheduleJobGroupMsg();
        msg.setSchedulerJobGroupUuid(groupUuid);
        msg.setSchedulerTriggerUuids(triggerUuids);
        msg.setTriggerNowId(triggerNowId);
        self.done(self.callSelf(msg), completion);
    }

    private void unscheduleJob(String jobUuid, List<String> triggerUuids, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure55(new Object[]{this, jobUuid, triggerUuids, completion, jp("unscheduleJob", jobUuid, triggerUuids, completion)}));
    }

    static final void unscheduleJob_aroundBody54(SchedulerFacadeImpl self, String jobUuid, List triggerUuids, Completion completion, JoinPoint jp) {
        // Links are deleted before the message is sent, so a later stopTriggerIfEmpty counts only
        // what remains. An empty list deletes nothing, and the message then names no trigger to
        // stop.
        if (!triggerUuids.isEmpty()) {
            SQL.New(SchedulerJobSchedulerTriggerRefVO.class).eq(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid, jobUuid)
                    .in(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid, triggerUuids).delete();
        }
        UnscheduleJobMsg msg = new UnscheduleJobMsg();
        msg.setSchedulerJobUuid(jobUuid);
        msg.setSchedulerTriggerUuids(triggerUuids);
        self.done(self.callSelf(msg), completion);
    }

    private void unscheduleJobGroup(String groupUuid, List<String> triggerUuids, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure57(new Object[]{this, groupUuid, triggerUuids, completion, jp("unscheduleJobGroup", groupUuid, triggerUuids, completion)}));
    }

    static final void unscheduleJobGroup_aroundBody56(SchedulerFacadeImpl self, String groupUuid, List triggerUuids, Completion completion, JoinPoint jp) {
        // Same order as unscheduleJob: the group's links go first, then the message.
        if (!triggerUuids.isEmpty()) {
            SQL.New(SchedulerJobGroupSchedulerTriggerRefVO.class).eq(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerJobGroupUuid, groupUuid)
                    .in(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerTriggerUuid, triggerUuids).delete();
        }
        UnscheduleJobGroupMsg msg = new UnscheduleJobGroupMsg();
        msg.setSchedulerJobGroupUuid(groupUuid);
        msg.setSchedulerTriggerUuids(triggerUuids);
        self.done(self.callSelf(msg), completion);
    }

    /**
     * Hands the work to SchedulerFacadeImpl$13, which times the triggers and then replies; this
     * handler returns at once.
     */
    static final void handle_aroundBody16(SchedulerFacadeImpl self, ScheduleJobMsg msg, JoinPoint jp) {
        self.thdf.chainSubmit(new SchedulerFacadeImpl$13(self, msg, new AsyncBackup[]{}, msg));
    }

    /**
     * The group, unschedule-job and unschedule-group messages are likewise queued as chain tasks
     * rather than handled inline.
     */
    static final void handle_aroundBody20(SchedulerFacadeImpl self, ScheduleJobGroupMsg msg, JoinPoint jp) {
        self.thdf.chainSubmit(new SchedulerFacadeImpl$10(self, msg, new AsyncBackup[]{}, msg));
    }

    static final void handle_aroundBody22(SchedulerFacadeImpl self, UnscheduleJobMsg msg, JoinPoint jp) {
        self.thdf.chainSubmit(new SchedulerFacadeImpl$11(self, msg, new AsyncBackup[]{}, msg));
    }

    static final void handle_aroundBody24(SchedulerFacadeImpl self, UnscheduleJobGroupMsg msg, JoinPoint jp) {
        self.thdf.chainSubmit(new SchedulerFacadeImpl$12(self, msg, new AsyncBackup[]{}, msg));
    }

    /**
     * Starts a timer for each trigger not yet timed on this node. A non-null triggerNowId also
     * runs that trigger at once for this job alone, with failures only logged: job j1 and
     * triggerNowId t1 run t1 with jobs [j1].
     */
    void doScheduleJobLocally(String jobUuid, List<String> triggerUuids, String triggerNowId) {
        triggerUuids.forEach(this::timeTrigger);
        if (triggerNowId != null) {
            runTrigger(triggerNowId, Collections.singletonList(jobUuid), triggerNowId, logged(triggerNowId));
        }
    }

    /**
     * Unlike the job form, an immediate run passes no job list, so every job and group on
     * triggerNowId runs, not only this group.
     */
    void doScheduleJobGroupLocally(String groupUuid, List<String> triggerUuids, String triggerNowId) {
        triggerUuids.forEach(this::timeTrigger);
        if (triggerNowId != null) {
            runTrigger(triggerNowId, null, triggerNowId, logged(triggerNowId));
        }
    }

    /**
     * Stops the timer of each listed trigger that has no jobs or groups left; triggers with others
     * on them keep firing.
     */
    void doUnscheduleJobLocally(String jobUuid, List<String> triggerUuids) {
        triggerUuids.forEach(this::stopTriggerIfEmpty);
    }

    void doUnscheduleJobGroupLocally(String groupUuid, List<String> triggerUuids) {
        triggerUuids.forEach(this::stopTriggerIfEmpty);
    }

    /**
     * This node's timer of the trigger: from its start time, every interval seconds (once with no
     * interval), repeat count times (without end with none).
     */
    private synchronized void timeTrigger(String triggerUuid) {
        // synchronized with stopTimer, so the check and the put below cannot interleave with a
        // removal.
        SchedulerTriggerVO vo = dbf.findByUuid(triggerUuid, SchedulerTriggerVO.class);
        // A deleted trigger, or one already timed, is left alone, so repeated scheduling and
        // managementNodeReady never stack timers. While a timer exists, changes to the trigger row
        // are not picked up.
        if (vo == null || triggerTimers.containsKey(triggerUuid)) {
            return;
        }
        // A start time already past gives delay 0; one 90 seconds ahead gives 90000 ms.
        long delay = vo.getStartTime() == null ? 0 : Math.max(0, vo.getStartTime().getTime() - System.currentTimeMillis());
        // left counts the remaining runs; from -1 it decrements away from 0, so the stop check
        // below does not fire for a trigger without a repeat count.
        AtomicInteger left = new AtomicInteger(vo.getRepeatCount() == null ? -1 : vo.getRepeatCount());
        Runnable fire = () -> {
            // Checked before decrementing. Repeat count 3 runs at the first three fires (3→2→1→0),
            // and the fourth fire stops the timer without running; repeat count 0 stops at the
            // first fire.
            if (left.get() == 0) {
                stopTimer(triggerUuid);
                return;
            }
            left.decrementAndGet();
            // Runs every job and group on the trigger; errors are logged and not retried.
            runTrigger(triggerUuid, null, null, logged(triggerUuid));
        };
        // Without an interval the fire runs once after the delay. With one it runs every interval
        // seconds, 60 giving 60000 ms, counted from the first fire.
        triggerTimers.put(triggerUuid, vo.getSchedulerInterval() == null ? timer.schedule(fire, delay, TimeUnit.MILLISECONDS)
                : timer.scheduleAtFixedRate(fire, delay, vo.getSchedulerInterval() * 1000L, TimeUnit.MILLISECONDS));
    }

    /**
     * Counts both direct jobs and groups; the timer stops only when their sum is 0.
     */
    private void stopTriggerIfEmpty(String triggerUuid) {
        if (getTriggerAndAttachCount(Collections.singletonList(triggerUuid)).get(triggerUuid) == 0) {
            stopTimer(triggerUuid);
        }
    }

    /**
     * cancel(false) lets a fire already running finish; a trigger without a timer here is a no-op.
     */
    private synchronized void stopTimer(String triggerUuid) {
        ScheduledFuture<?> f = triggerTimers.remove(triggerUuid);
        if (f != null) {
            f.cancel(false);
        }
    }

    /**
     * For runs nobody waits on: success does nothing, and failure becomes a warning naming
     * triggerUuid.
     */
    private Completion logged(String triggerUuid) {
        return new Then(null, () -> {
        }, err -> logger.warn(String.format("the scheduler trigger[uuid:%s] ran with errors: %s", triggerUuid, err)));
    }

    // ---- running

    static final void handle_aroundBody46(SchedulerFacadeImpl self, APIRunSchedulerTriggerMsg msg, JoinPoint jp) {
        // Runs all jobs of the trigger now, apart from its timer and repeat count, and publishes
        // once every job has ended and the group rows are written.
        APIRunSchedulerTriggerEvent evt = new APIRunSchedulerTriggerEvent(msg.getId());
        self.runTrigger(msg.getUuid(), null, null, self.publishing(evt, () -> {
        }));
    }

    static final void handle_aroundBody26(SchedulerFacadeImpl self, RunSchedulerTriggerMsg msg, JoinPoint jp) {
        // Internal form of the manual run, replying instead of publishing.
        self.runTrigger(msg.getSchedulerTriggerUuid(), null, null, self.replying(msg, new RunSchedulerTriggerReply()));
    }

    /**
     * Runs the given jobs of the trigger (all its jobs and the jobs of its groups when none are
     * given); each group's outcome goes to its report.
     */
    private void runTrigger(String triggerUuid, List<String> jobUuids, String triggerNowId, Completion completion) {
        asyncSafe(new SchedulerFacadeImpl$AjcClosure49(new Object[]{this, triggerUuid, jobUuids, triggerNowId, completion,
                jp("runTrigger", triggerUuid, jobUuids, triggerNowId, completion)}));
    }

    static final void runTrigger_aroundBody48(SchedulerFacadeImpl self, String triggerUuid, List jobUuids, String triggerNowId, Completion completion, JoinPoint jp) {
        Map<String, String> groupOfJob = new HashMap<>();
        Map<String, SchedulerJobDesc> groupDescs = new HashMap<>();
        List<String> jobs = new ArrayList<>();
        // An explicit jobUuids list skips the group lookup, so those jobs run as plain jobs and no
        // group is reported.
        if (jobUuids != null) {
            jobs.addAll(jobUuids);
        } else {
            // A job is added once per link row, so a job linked directly and also through a group
            // on this trigger runs twice. groupOfJob holds one group per job, the last row read,
            // and both runs use it.
            jobs.addAll(Q.New(SchedulerJobSchedulerTriggerRefVO.class).select(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid)
                    .eq(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid, triggerUuid).listValues());
            // Tuple columns: 0 the group uuid, 1 a member job uuid, 2 the group's jobData. A group
            // with no members yields no rows, so it is neither run nor reported.
            List<Tuple> groupJobs = SQL.New("select g.uuid, r.schedulerJobUuid, g.jobData from SchedulerJobGroupVO g, SchedulerJobGroupJobRefVO r," +
                    " SchedulerJobGroupSchedulerTriggerRefVO t where t.schedulerTriggerUuid = :trigger and t.schedulerJobGroupUuid = g.uuid" +
                    " and r.schedulerJobGroupUuid = g.uuid", Tuple.class).param("trigger", triggerUuid).list();
            for (Tuple t : groupJobs) {
                groupOfJob.put(t.get(1, String.class), t.get(0, String.class));
                groupDescs.put(t.get(0, String.class), JSONObjectUtil.toObject(t.get(2, String.class), SchedulerJobDesc.class));
                jobs.add(t.get(1, String.class));
            }
        }
        ErrorCodeList errs = new ErrorCodeList();
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        // Each job's item ends through runScheduler's callbacks, or at once on an error, and
        // WhileThen then passes on the first error, if any.
        new While<>(jobs).each((job, wc) -> lambda$5(self, groupOfJob, groupDescs, ran, triggerUuid, triggerNowId, errs, job, wc))
                .run(new WhileThen(new Then(completion, () -> {
                    // Group history rows are written before the caller hears the outcome, and
                    // every group with members here gets the outcome of the whole run. Example:
                    // direct job a plus group G with b and c; if c fails, a and b get success
                    // rows, c a failure row, and G a failure row carrying c's error.
                    self.reportGroups(triggerUuid, groupOfJob, null);
                    completion.success();
                }, err -> {
                    self.reportGroups(triggerUuid, groupOfJob, err);
                    completion.fail(err);
                })));
    }

    /**
     * Sends one FireSchedulerGroupResultMsg per distinct group and waits for handle_aroundBody28
     * to store each; the reply is not checked. detail here is err.toString(), while report writes
     * getDetails for job rows.
     */
    private void reportGroups(String triggerUuid, Map<String, String> groupOfJob, ErrorCode err) {
        for (String group : new HashSet<>(groupOfJob.values())) {
            FireSchedulerGroupResultMsg msg = new FireSchedulerGroupResultMsg();
            msg.setSchedulerJobGroupUuid(group);
            msg.setSchedulerTriggerUuid(triggerUuid);
            msg.setSuccess(err == null);
            msg.setDetail(err == null ? null : err.toString());
            callSelf(msg);
        }
    }

    private static void lambda$5(SchedulerFacadeImpl self, Map groupOfJob, Map groupDescs, List ran, String triggerUuid, String triggerNowId,
                                 ErrorCodeList errs, String jobUuid, WhileCompletion wc) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure143(new Object[]{self, groupOfJob, groupDescs, ran, triggerUuid, triggerNowId, errs, jobUuid, wc,
                self.jp("lambda$5", groupOfJob, groupDescs, ran, triggerUuid, triggerNowId, errs, jobUuid, wc)}));
    }

    /**
     * A job of a group runs as the group describes it, the others as they were made.
     */
    static final void lambda$5_aroundBody142(SchedulerFacadeImpl self, Map groupOfJob, Map groupDescs, List ran, String triggerUuid, String triggerNowId,
                                             ErrorCodeList errs, String jobUuid, WhileCompletion wc, JoinPoint jp) {
        String group = (String) groupOfJob.get(jobUuid);
        // A plain job passes a null group uuid. A group member gets the group's parsed
        // description, and then its group uuid, so that its history row names the group.
        SchedulerTask task = group == null ? self.prepareSchedulerTaskFromMsg(jobUuid, triggerUuid, (String) null)
                : self.prepareSchedulerTaskFromMsg(jobUuid, triggerUuid, (SchedulerJobDesc) groupDescs.get(group));
        if (task != null && group != null) {
            task.jobGroupUuid = group;
        }
        // A missing job or factory gives an operr. runScheduler returns an error only for a job
        // that is not enabled; otherwise the run's callbacks end the item later.
        ErrorCode err = task == null ? Platform.operr("the scheduler job[uuid:%s] is gone", jobUuid) : self.runScheduler(task, wc);
        // An error returned here means no callback will come, so the item must be ended here.
        if (err != null) {
            wc.addError(err);
            wc.done();
        } else {
            ran.add(jobUuid);
        }
    }

    SchedulerTask prepareSchedulerTaskFromMsg(String jobUuid, String triggerUuid, String jobGroupUuid) {
        return (SchedulerTask) new SchedulerFacadeImpl$AjcClosure77(new Object[]{this, jobUuid, triggerUuid, jobGroupUuid}).run(new Object[]{this});
    }

    /**
     * The job's own jobData, read as a SchedulerJobDesc, serves as the description, so the job
     * keeps its stored name; the row is read here and again in the desc form. Returns null when
     * the job or its factory is gone.
     */
    static final SchedulerTask prepareSchedulerTaskFromMsg_aroundBody76(SchedulerFacadeImpl self, String jobUuid, String triggerUuid, String jobGroupUuid) {
        SchedulerJobVO vo = self.dbf.findByUuid(jobUuid, SchedulerJobVO.class);
        if (vo == null) {
            return null;
        }
        SchedulerTask task = self.prepareSchedulerTaskFromMsg(jobUuid, triggerUuid, JSONObjectUtil.toObject(vo.getJobData(), SchedulerJobDesc.class));
        if (task == null) {
            return null;
        }
        // runTrigger's plain-job path passes null here.
        task.jobGroupUuid = jobGroupUuid;
        return task;
    }

    SchedulerTask prepareSchedulerTaskFromMsg(String jobUuid, String triggerUuid, SchedulerJobDesc desc) {
        return (SchedulerTask) new SchedulerFacadeImpl$AjcClosure79(new Object[]{this, jobUuid, triggerUuid, desc}).run(new Object[]{this});
    }

    /**
     * The job is made again from its stored data, with the name, type and target of the
     * description where it gives them.
     */
    static final SchedulerTask prepareSchedulerTaskFromMsg_aroundBody78(SchedulerFacadeImpl self, String jobUuid, String triggerUuid, SchedulerJobDesc desc) {
        SchedulerJobVO vo = self.dbf.findByUuid(jobUuid, SchedulerJobVO.class);
        // The factory is chosen by the stored job type, never by desc.
        SchedulerJobFactory factory = vo == null ? null : self.getFactory(vo.getJobType());
        if (factory == null) {
            return null;
        }
        SchedulerTask task = new SchedulerTask();
        task.jobUuid = jobUuid;
        task.triggerUuid = triggerUuid;
        try {
            // The job is rebuilt from jobData into the class the factory names; a class that
            // cannot be loaded becomes an IllegalStateException.
            task.job = (SchedulerJob) JSONObjectUtil.toObject(vo.getJobData(), Class.forName(factory.getJobClassName()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // desc must not be null. Only its name is used, and only when non-null; the target always
        // comes from the job row.
        if (desc.getName() != null) {
            task.job.setName(desc.getName());
        }
        task.job.setTargetResourceUuid(vo.getTargetResourceUuid());
        return task;
    }

    /**
     * For callers outside a loop: report still writes the run's outcome, and the returned error
     * covers only a job that is not enabled.
     */
    @Override
    public ErrorCode runScheduler(SchedulerTask task) {
        return runScheduler(task, null);
    }

    /**
     * A paused job does not run; a run's outcome goes to the job's report.
     */
    private ErrorCode runScheduler(SchedulerTask task, WhileCompletion wc) {
        // Checked at run time, so pausing takes effect at the next fire without touching timers,
        // and a deleted job also fails here.
        if (!isJobPermitted(task.jobUuid)) {
            return Platform.operr("the scheduler job[uuid:%s] is not enabled", task.jobUuid);
        }
        // wc is the Then's backup and may be null; each callback writes the history row before it
        // ends the loop item.
        task.job.run(new Then(wc, () -> {
            report(task, null);
            if (wc != null) {
                wc.done();
            }
        }, err -> {
            report(task, err);
            if (wc != null) {
                wc.addError(err);
                wc.done();
            }
        }));
        // null means the run has started, not that it has finished.
        return null;
    }

    /**
     * Writes one history row per job run, carrying the group uuid when the job ran through a
     * group. detail is err.getDetails() on failure and null on success.
     */
    private void report(SchedulerTask task, ErrorCode err) {
        SchedulerJobHistoryVO h = new SchedulerJobHistoryVO();
        h.setSchedulerJobUuid(task.jobUuid);
        h.setSchedulerJobGroupUuid(task.jobGroupUuid);
        h.setSchedulerTriggerUuid(task.triggerUuid);
        h.setExecuteTime(new Timestamp(System.currentTimeMillis()));
        h.setSuccess(err == null);
        h.setDetail(err == null ? null : err.getDetails());
        dbf.persist(h);
    }

    boolean isJobPermitted(String jobUuid) {
        // The closure's Object result is unboxed by Conversions.booleanValue; true only when a row
        // with this uuid exists in the Enabled state.
        return Conversions.booleanValue(new SchedulerFacadeImpl$AjcClosure117(new Object[]{this, jobUuid}).run(new Object[]{this}));
    }

    static final boolean isJobPermitted_aroundBody116(SchedulerFacadeImpl self, String jobUuid) {
        return Q.New(SchedulerJobVO.class).eq(SchedulerJobVO_.uuid, jobUuid).eq(SchedulerJobVO_.state, ENABLED).isExists();
    }

    /**
     * Stores the group outcome as a history row without a job uuid, then replies so that the
     * callSelf in reportGroups returns.
     */
    static final void handle_aroundBody28(SchedulerFacadeImpl self, FireSchedulerGroupResultMsg msg, JoinPoint jp) {
        SchedulerJobHistoryVO h = new SchedulerJobHistoryVO();
        h.setSchedulerJobGroupUuid(msg.getSchedulerJobGroupUuid());
        h.setSchedulerTriggerUuid(msg.getSchedulerTriggerUuid());
        h.setExecuteTime(new Timestamp(System.currentTimeMillis()));
        h.setSuccess(msg.isSuccess());
        h.setDetail(msg.getDetail());
        self.dbf.persist(h);
        self.bus.reply(msg, new MessageReply());
    }

    /**
     * Lists the history rows whose job uuid matches. Group rows from handle_aroundBody28 carry no
     * job uuid, so they are not part of a job's report.
     */
    static final void handle_aroundBody38(SchedulerFacadeImpl self, APIGetSchedulerExecutionReportMsg msg, JoinPoint jp) {
        APIGetSchedulerExecutionReportReply reply = new APIGetSchedulerExecutionReportReply();
        reply.setInventories(SchedulerJobHistoryInventory.valueOf(Q.New(SchedulerJobHistoryVO.class)
                .eq(SchedulerJobHistoryVO_.schedulerJobUuid, msg.getSchedulerJobUuid()).<SchedulerJobHistoryVO>list()));
        self.bus.reply(msg, reply);
    }

    /**
     * Jobs that no trigger runs: on no trigger, and in no group that is on one.
     */
    static final void handle_aroundBody34(SchedulerFacadeImpl self, APIGetNoTriggerSchedulerJobsMsg msg, JoinPoint jp) {
        // Two subqueries: a job with any direct trigger link is excluded, and so is a job in any
        // group that has a trigger link. A job whose only group has no trigger is still listed.
        List<SchedulerJobVO> jobs = SQL.New("select j from SchedulerJobVO j where j.uuid not in (select r.schedulerJobUuid from SchedulerJobSchedulerTriggerRefVO r)" +
                " and j.uuid not in (select g.schedulerJobUuid from SchedulerJobGroupJobRefVO g, SchedulerJobGroupSchedulerTriggerRefVO t" +
                " where g.schedulerJobGroupUuid = t.schedulerJobGroupUuid)", SchedulerJobVO.class).list();
        APIGetNoTriggerSchedulerJobsReply reply = new APIGetNoTriggerSchedulerJobsReply();
        reply.setInventories(SchedulerJobInventory.valueOf(jobs));
        self.bus.reply(msg, reply);
    }

    // ---- start and other nodes

    /**
     * This node times every trigger that has jobs or job groups on it.
     */
    @Override
    public void managementNodeReady() {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$8dc21a5f(new SchedulerFacadeImpl$AjcClosure119(new Object[]{this}));
    }

    static final void managementNodeReady_aroundBody118(SchedulerFacadeImpl self) {
        // All link rows are read up front. A trigger shared by many jobs is timed once, because
        // timeTrigger skips triggers already in triggerTimers.
        List<Tuple> jobs = Q.New(SchedulerJobSchedulerTriggerRefVO.class).select(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid,
                SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid).listTuple();
        List<Tuple> groups = Q.New(SchedulerJobGroupSchedulerTriggerRefVO.class).select(SchedulerJobGroupSchedulerTriggerRefVO_.schedulerJobGroupUuid,
                SchedulerJobGroupSchedulerTriggerRefVO_.schedulerTriggerUuid).listTuple();
        // Failures of this walk are logged under the placeholder uuid *.
        Completion c = self.logged("*");
        // Job links are walked first, and group links only after that loop succeeds; a failure in
        // the job loop skips the groups.
        new While<>(jobs).each((t, wc) -> lambda$17(self, t, wc)).run(new WhileThen(new Then(c,
                () -> new While<>(groups).each((t, wc) -> lambda$18(self, t, wc)).run(new WhileThen(c)), c::fail)));
    }

    private static void lambda$17(SchedulerFacadeImpl self, Tuple t, WhileCompletion wc) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure151(new Object[]{self, t, wc, self.jp("lambda$17", t, wc)}));
    }

    static final void lambda$17_aroundBody150(SchedulerFacadeImpl self, Tuple t, WhileCompletion wc, JoinPoint jp) {
        // A null triggerNowId only starts timers and runs nothing now.
        self.doScheduleJobLocally(t.get(0, String.class), Collections.singletonList(t.get(1, String.class)), null);
        wc.done();
    }

    private static void lambda$18(SchedulerFacadeImpl self, Tuple t, WhileCompletion wc) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure153(new Object[]{self, t, wc, self.jp("lambda$18", t, wc)}));
    }

    static final void lambda$18_aroundBody152(SchedulerFacadeImpl self, Tuple t, WhileCompletion wc, JoinPoint jp) {
        self.doScheduleJobGroupLocally(t.get(0, String.class), Collections.singletonList(t.get(1, String.class)), null);
        wc.done();
    }

    /**
     * The triggers of a node that left are timed here.
     */
    @Override
    public void nodeLeft(ManagementNodeInventory inv) {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$8dc21a5f(
                new SchedulerFacadeImpl$AjcClosure121(new Object[]{this, inv, jp("nodeLeft", inv)}));
    }

    static final void nodeLeft_aroundBody120(SchedulerFacadeImpl self, ManagementNodeInventory inv, JoinPoint jp) {
        // Calls the start-up body directly, so every link is walked again and only triggers not
        // yet timed here get a timer.
        managementNodeReady_aroundBody118(self);
    }

    /**
     * Joining nodes need nothing here; timers already running on this node keep running.
     */
    @Override
    public void nodeJoin(ManagementNodeInventory inv) {
    }

    @Override
    public void iAmDead(ManagementNodeInventory inv) {
    }

    @Override
    public void iJoin(ManagementNodeInventory inv) {
    }

    // ---- accessors the nested parts of the scheduler call

    static void access$4(SchedulerFacadeImpl self, String uuid, Completion completion) {
        // Each accessor wraps its private worker in one more asyncSafe layer with its own join
        // point key, which must be registered in ajc$preClinit.
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure127(new Object[]{self, uuid, completion, self.jp("access$4", uuid, completion)}));
    }

    static final void access$4_aroundBody126(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        self.deleteSchedulerTrigger(uuid, completion);
    }

    static void access$5(SchedulerFacadeImpl self, String uuid, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure129(new Object[]{self, uuid, completion, self.jp("access$5", uuid, completion)}));
    }

    static final void access$5_aroundBody128(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        self.deleteSchedulerTriggerFromJobGroups(uuid, completion);
    }

    static void access$6(SchedulerFacadeImpl self, String uuid, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure131(new Object[]{self, uuid, completion, self.jp("access$6", uuid, completion)}));
    }

    static final void access$6_aroundBody130(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        self.deleteSchedulerTriggerFromJobs(uuid, completion);
    }

    static void access$8(SchedulerFacadeImpl self, String jobUuid, List triggerUuids, String triggerNowId, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure133(new Object[]{self, jobUuid, triggerUuids, triggerNowId, completion,
                self.jp("access$8", jobUuid, triggerUuids, triggerNowId, completion)}));
    }

    static final void access$8_aroundBody132(SchedulerFacadeImpl self, String jobUuid, List triggerUuids, String triggerNowId, Completion completion, JoinPoint jp) {
        self.scheduleJob(jobUuid, triggerUuids, triggerNowId, completion);
    }

    static void access$16(SchedulerFacadeImpl self, APIAddSchedulerJobsToSchedulerJobGroupMsg msg, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure135(new Object[]{self, msg, completion, self.jp("access$16", msg, completion)}));
    }

    static final void access$16_aroundBody134(SchedulerFacadeImpl self, APIAddSchedulerJobsToSchedulerJobGroupMsg msg, Completion completion, JoinPoint jp) {
        self.addSchedulerJobsToSchedulerJobGroup(msg, completion);
    }

    static void access$17(SchedulerFacadeImpl self, List jobUuids, SchedulerJobGroupVO group, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure137(new Object[]{self, jobUuids, group, completion, self.jp("access$17", jobUuids, group, completion)}));
    }

    static final void access$17_aroundBody136(SchedulerFacadeImpl self, List jobUuids, SchedulerJobGroupVO group, Completion completion, JoinPoint jp) {
        self.removeSchedulerJobsFromSchedulerJobGroup(jobUuids, group, completion);
    }

    static void access$20(SchedulerFacadeImpl self, String uuid, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure139(new Object[]{self, uuid, completion, self.jp("access$20", uuid, completion)}));
    }

    static final void access$20_aroundBody138(SchedulerFacadeImpl self, String uuid, Completion completion, JoinPoint jp) {
        self.deleteSchedulerJob(uuid, completion);
    }

    static void access$29(SchedulerFacadeImpl self, String groupUuid, List triggerUuids, String triggerNowId, Completion completion) {
        self.asyncSafe(new SchedulerFacadeImpl$AjcClosure141(new Object[]{self, groupUuid, triggerUuids, triggerNowId, completion,
                self.jp("access$29", groupUuid, triggerUuids, triggerNowId, completion)}));
    }

    static final void access$29_aroundBody140(SchedulerFacadeImpl self, String groupUuid, List triggerUuids, String triggerNowId, Completion completion, JoinPoint jp) {
        self.scheduleJobGroup(groupUuid, triggerUuids, triggerNowId, completion);
    }

    @Override
    public String getId() {
        // The same local id that callSelf addresses, so internal messages reach this service.
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        // shutdownNow cancels every pending timer. The executor cannot be restarted, so a
        // timeTrigger call after stop would be rejected with RejectedExecutionException.
        timer.shutdownNow();
        return true;
    }

    private static void ajc$preClinit() {
        ajc$factory = new Factory("SchedulerFacadeImpl.java", SchedulerFacadeImpl.class);
        String cls = "org.fenlario.scheduler.SchedulerFacadeImpl";
        // Every key passed to around or jp must appear in this list, or its join point has no
        // static part.
        for (String m : Arrays.asList("handle2", "handle4", "handle6", "handle10", "handle12", "handle14", "handle16", "handle18", "handle20",
                "handle22", "handle24", "handle26", "handle28", "handle30", "handle32", "handle34", "handle36", "handle38", "handle42", "handle44",
                "handle46", "handle60", "handle64", "handle66", "handle68", "handle70", "handle72", "handle80", "handle110", "handle112",
                "deleteSchedulerJob", "deleteSchedulerJobByResourceUuid", "lambda$12", "afterDeleteVolume", "volumeBeforeExpunge",
                "addSchedulerJobsToSchedulerJobGroup", "removeSchedulerJobsFromSchedulerJobGroup", "deleteSchedulerTrigger",
                "deleteSchedulerTriggerFromJobGroups", "lambda$8", "deleteSchedulerTriggerFromJobs", "lambda$7", "scheduleJob", "scheduleJobGroup",
                "unscheduleJob", "unscheduleJobGroup", "runTrigger", "lambda$5", "lambda$17", "lambda$18", "nodeLeft", "access$4", "access$5",
                "access$6", "access$8", "access$16", "access$17", "access$20", "access$29")) {
            // Keys starting with handle all share the signature name handle, so handle16 and
            // handle20 differ only as map keys; every signature declares a void result.
            ajc$tjp.put(m, ajc$factory.makeSJP("method-execution",
                    ajc$factory.makeMethodSig("2", m.startsWith("handle") ? "handle" : m, cls, "", "", "", "void"), 0));
        }
    }
}
