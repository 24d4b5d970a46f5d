/*
 * handleMessage routes API messages for monitor items, trigger actions and Prometheus queries to
 * local handlers, and hands every trigger message to a MonitorTriggerBase built around the stored
 * trigger row. Alerts posted by Prometheus arrive through an HTTP handler registered in start and
 * become status-change messages, while a periodic task re-checks triggers in Problem. Before a VM
 * row is deleted, the triggers that target it are removed through a flow chain. The item listing
 * and trigger creation run inside around advice of a logging aspect and an async aspect, whose
 * join points the static initializer prepares.
 */
package org.fenlario.monitoring;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.Message;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.monitoring.actions.APICreateMonitorTriggerActionEvent;
import org.fenlario.monitoring.actions.APICreateMonitorTriggerActionMsg;
import org.fenlario.monitoring.actions.MonitorTriggerActionExtension;
import org.fenlario.monitoring.actions.MonitorTriggerActionFactory;
import org.fenlario.monitoring.actions.MonitorTriggerActionInventory;
import org.fenlario.monitoring.actions.MonitorTriggerActionVO;
import org.fenlario.monitoring.items.AlertTextWriter;
import org.fenlario.monitoring.items.MonitorItem;
import org.fenlario.monitoring.prometheus.APIPrometheusQueryPassThroughMsg;
import org.fenlario.monitoring.prometheus.APIPrometheusQueryPassThroughReply;
import org.fenlario.monitoring.prometheus.PrometheusAlert;
import org.fenlario.monitoring.prometheus.PrometheusAlerts;
import org.fenlario.monitoring.prometheus.PrometheusTriggerRecoverChecker;
import org.fenlario.monitoring.trigger.expression.TriggerExpression;
import org.fenlario.premium.externalservice.prometheus.PrometheusFactory;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The monitoring service: monitor items, trigger actions, Prometheus queries, and the triggers,
 * whose messages it hands to each trigger; triggers in Problem are checked for recovery.
 */
public class MonitorManagerImpl extends AbstractService implements VmJustBeforeDeleteFromDbExtensionPoint {
    private static final CLogger logger = Utils.getLogger(MonitorManagerImpl.class);
    /**
     * Serves both as the local service ID and as the service name when trigger messages are routed
     * by trigger UUID.
     */
    public static final String SERVICE_ID = "monitoring";
    /** where Prometheus posts its alerts */
    public static final String PROMETHEUS_ALERT_PATH = "/prometheus/alerts";
    /** seconds between two recovery checks of the triggers in Problem */
    static final long RECOVERY_CHECK_INTERVAL = 5;

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected RESTFacade restf;
    @Autowired
    private PrometheusFactory prometheusFactory;
    @Autowired
    private PrometheusTriggerRecoverChecker recoverChecker;
    /**
     * Every MonitorItem bean in the context; used to answer item queries and to find the alert
     * text writer for a trigger's item.
     */
    @Autowired
    private List<MonitorItem> items;

    /**
     * Join-point descriptions for the two advised methods, built once in the static initializer
     * and reused on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Must run during class initialization so both join-point fields are set before either
        // advised method can be called.
        ajc$preClinit();
    }

    /**
     * Gives other classes of the package access to the private logger.
     */
    static CLogger _access$1_2() {
        return logger;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIGetMonitorItemMsg) {
            handle((APIGetMonitorItemMsg) msg);
        } else if (msg instanceof APICreateMonitorTriggerActionMsg) {
            handle((APICreateMonitorTriggerActionMsg) msg);
        } else if (msg instanceof APIPrometheusQueryPassThroughMsg) {
            handle((APIPrometheusQueryPassThroughMsg) msg);
        } else if (msg instanceof MonitorTriggerMessage) {
            passThrough((MonitorTriggerMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void passThrough(MonitorTriggerMessage msg) {
        // The row is loaded again for each message, so the trigger works on the state currently
        // stored in the database.
        MonitorTriggerVO vo = dbf.findByUuid(msg.getTriggerUuid(), MonitorTriggerVO.class);
        if (vo == null) {
            // The error reply is built to suit the message's own type, whether it expects a reply
            // or an event.
            bus.replyErrorByMessageType((Message) msg, Platform.operr("cannot find the trigger[uuid:%s], it may have been deleted", msg.getTriggerUuid()));
            return;
        }
        // A fresh MonitorTriggerBase wraps the row for each message; no trigger object is kept
        // between messages.
        new MonitorTriggerBase(this, vo).handleMessage((Message) msg);
    }

    private void handle(APIGetMonitorItemMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, msg);
        // The real work is in handle_aroundBody0, which the closure runs when LogSafeAspect's
        // around advice proceeds; the closure carries this, the message and the join point.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MonitorManagerImpl$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The items that triggers can watch on the requested type of resource.
     */
    static final void handle_aroundBody0(MonitorManagerImpl self, APIGetMonitorItemMsg msg, JoinPoint jp) {
        APIGetMonitorItemReply reply = new APIGetMonitorItemReply();
        // Items keep their injection order; with items of types A, A and B and a request for A,
        // the reply lists the two A items.
        reply.setInventories(self.items.stream().filter(i -> i.getResourceType().equals(msg.getResourceType())).collect(Collectors.toList()));
        self.bus.reply(msg, reply);
    }

    MonitorTriggerActionFactory getActionFactory(String type) {
        // If several factories report the same type, the first in the extension list wins; with no
        // match the result is null.
        return pluginRgty.getExtensionList(MonitorTriggerActionFactory.class).stream()
                .filter(f -> f.getMonitorActionType().equals(type)).findFirst().orElse(null);
    }

    private void handle(APICreateMonitorTriggerActionMsg msg) {
        APICreateMonitorTriggerActionEvent evt = new APICreateMonitorTriggerActionEvent(msg.getId());
        MonitorTriggerActionFactory factory = getActionFactory(msg.getType());
        if (factory == null) {
            // An unknown action type publishes an error event at once and nothing is created.
            evt.setError(Platform.argerr("no trigger action of the type[%s]", msg.getType()));
            bus.publish(evt);
            return;
        }
        // The action row returned here is what both the extensions and the event inventory
        // receive.
        MonitorTriggerActionVO vo = new MonitorManagerImpl$2(this, msg, factory).execute();
        CollectionUtils.safeForEach(pluginRgty.getExtensionList(MonitorTriggerActionExtension.class), new MonitorManagerImpl$3(this, vo));
        evt.setInventory(MonitorTriggerActionInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void handle(APIPrometheusQueryPassThroughMsg msg) {
        APIPrometheusQueryPassThroughReply reply = new APIPrometheusQueryPassThroughReply();
        try {
            // Sends the caller's query as the single query parameter and reads the answer into a
            // LinkedHashMap; only an IllegalArgumentException becomes an argument error in the
            // reply, and any other exception escapes before a reply is sent.
            reply.setValue(prometheusFactory.getPrometheus().apiCall(true, CollectionDSL.map(CollectionDSL.e("query", msg.getQuery())), LinkedHashMap.class));
        } catch (IllegalArgumentException e) {
            reply.setError(Platform.argerr(e.getMessage()));
        }
        bus.reply(msg, reply);
    }

    public void createTrigger(MonitorTriggerInventory inv, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, inv, completion);
        // The body in createTrigger_aroundBody10 runs when AsyncSafeAspect's around advice
        // proceeds on the closure holding this, inv, completion and the join point.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MonitorManagerImpl$AjcClosure11(new Object[]{this, inv, completion, jp}), jp);
    }

    /**
     * A trigger starts in OK; whether its expression holds is for the alerts to tell.
     */
    static final void createTrigger_aroundBody10(MonitorManagerImpl self, MonitorTriggerInventory inv, Completion completion, JoinPoint jp) {
        MonitorTriggerVO vo = new MonitorTriggerVO();
        // A caller-supplied UUID is kept; otherwise a new one is generated.
        vo.setUuid(inv.getUuid() == null ? Platform.getUuid() : inv.getUuid());
        vo.setName(inv.getName());
        vo.setExpression(inv.getExpression());
        vo.setTargetResourceUuid(inv.getTargetResourceUuid());
        vo.setStatus(MonitorTriggerStatus.OK);
        new MonitorManagerImpl$4(self, vo).execute();
        // Success is reported as soon as the step built with MonitorManagerImpl$4 returns from
        // execute.
        completion.success();
    }

    /**
     * Deletes the triggers that watch the resource, each by its trigger.
     */
    void deleteTriggersOf(String resourceUuid, Completion completion) {
        // A one-step outer chain wraps the deletion step so that its done and error results go
        // straight to the caller's completion.
        FlowChainBuilder.newSimpleFlowChain().setName(String.format("delete-monitor-triggers-of-%s", resourceUuid))
                .then(new MonitorManagerImpl$6(this, resourceUuid))
                .done(completion::success)
                .error(completion::fail)
                .start();
    }

    @Override
    public void vmJustBeforeDeleteFromDb(VmInstanceInventory inv) {
        // Returns once the chain has started and does not wait for the deletions; their outcome
        // goes to the MonitorManagerImpl$9 completion built with the VM inventory.
        deleteTriggersOf(inv.getUuid(), new MonitorManagerImpl$9(this, null, new AsyncBackup[]{}, inv));
    }

    /**
     * Checks whether a trigger in Problem has recovered; a recovered trigger is set back to OK by
     * its own trigger.
     */
    class RecoveryChecker {
        /**
         * The row as read when the periodic task ran; only its expression and UUID are used.
         */
        private final MonitorTriggerVO trigger;

        RecoveryChecker(MonitorTriggerVO trigger) {
            this.trigger = trigger;
        }

        void check() {
            // A false answer means the trigger is still in Problem; nothing is sent and the next
            // period checks it again.
            if (!recoverChecker.check(trigger.getExpression())) {
                return;
            }
            ChangeMonitorTriggerStatusMsg msg = new ChangeMonitorTriggerStatusMsg();
            msg.setTriggerUuid(trigger.getUuid());
            msg.setStatus(MonitorTriggerStatus.OK.toString());
            // Routed by trigger UUID like any other trigger message, so the trigger itself applies
            // the change back to OK.
            bus.makeTargetServiceIdByResourceUuid(msg, SERVICE_ID, trigger.getUuid());
            bus.call(msg);
        }
    }

    /**
     * A firing alert puts its trigger into Problem, a resolved one back to OK, with the alert text
     * that the trigger's monitor item writes.
     */
    private String handleAlerts(PrometheusAlerts alerts) {
        for (PrometheusAlert alert : alerts.getAlerts()) {
            // Each alert names its trigger through the triggerUuid annotation.
            String uuid = alert.getAnnotations().get("triggerUuid");
            MonitorTriggerVO vo = dbf.findByUuid(uuid, MonitorTriggerVO.class);
            if (vo == null) {
                logger.warn(String.format("an alert of Prometheus for the trigger[uuid:%s] that does not exist", uuid));
                // An alert for an unknown trigger is logged and skipped; the remaining alerts in
                // the batch are still handled.
                continue;
            }
            // Any status other than the exact string firing is handled as resolved and sets the
            // trigger back to OK.
            boolean firing = "firing".equals(alert.getStatus());
            String item = TriggerExpression.expressionFromString(vo.getExpression()).getItem();
            // The first monitor item whose name equals the item in the trigger's expression
            // supplies the writer; with no match the alert text stays null.
            AlertTextWriter writer = items.stream().filter(i -> i.getName().equals(item)).map(MonitorItem::getAlertTextWriter).findFirst().orElse(null);
            ChangeMonitorTriggerStatusMsg msg = new ChangeMonitorTriggerStatusMsg();
            msg.setTriggerUuid(uuid);
            msg.setStatus((firing ? MonitorTriggerStatus.Problem : MonitorTriggerStatus.OK).toString());
            // For example, a firing alert whose item has a writer gets that writer's problem text,
            // and a resolved alert with no matching item gets null.
            msg.setAlertText(writer == null ? null : firing ? writer.writeProblemAlertText(alert) : writer.writeOkAlertText(alert));
            bus.makeTargetServiceIdByResourceUuid(msg, SERVICE_ID, uuid);
            // Sent without a callback, so the handler neither waits for nor checks the trigger's
            // reply.
            bus.send(msg);
        }
        // The HTTP handler returns no body to Prometheus.
        return null;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Prometheus alerts posted to the alert path are decoded into PrometheusAlerts and passed
        // to handleAlerts.
        restf.registerSyncHttpCallHandler(PROMETHEUS_ALERT_PATH, PrometheusAlerts.class, this::handleAlerts);
        thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                return RECOVERY_CHECK_INTERVAL;
            }

            @Override
            public String getName() {
                return "monitor-trigger-recovery-checker";
            }

            @Override
            public void run() {
                // Every period, by default every 5 seconds, all triggers currently in Problem are
                // loaded and each gets its own MonitorManagerImpl$10 job through syncSubmit.
                for (MonitorTriggerVO vo : Q.New(MonitorTriggerVO.class).eq(MonitorTriggerVO_.status, MonitorTriggerStatus.Problem).<MonitorTriggerVO>list()) {
                    thdf.syncSubmit(new MonitorManagerImpl$10(MonitorManagerImpl.this, vo));
                }
            }
        });
        // Start always reports success once the handler and the periodic task are registered.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    private static void ajc$preClinit() {
        // Builds the two join-point descriptions: the first for the handle method that takes
        // APIGetMonitorItemMsg, the second for createTrigger with its inventory and completion
        // parameters.
        Factory factory = new Factory("MonitorManagerImpl.java", MonitorManagerImpl.class);
        String cls = "org.fenlario.monitoring.MonitorManagerImpl";
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.monitoring.APIGetMonitorItemMsg", "msg", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createTrigger", cls,
                "org.fenlario.monitoring.MonitorTriggerInventory:org.fenlario.header.core.Completion", "inv:completion", "", "void"), 0);
    }
}
