/*
 * Wraps one stored trigger and acts on the messages the manager routes to it. A deletion removes
 * the trigger's action links and replies. A status change into Problem runs each enabled action
 * through the factory for its type, then runs the status completion. bus and dbf are taken from
 * the manager, and self holds the entity, which is replaced after each status update. recreate
 * runs a two-step share flow that handles the old trigger before creating the new one.
 */
package org.fenlario.monitoring;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.Message;
import org.fenlario.monitoring.actions.MonitorTriggerActionFactory;
import org.fenlario.monitoring.actions.MonitorTriggerActionInventory;
import org.fenlario.monitoring.actions.MonitorTriggerActionState;
import org.fenlario.monitoring.actions.MonitorTriggerActionVO;

/**
 * One trigger: handles the messages the monitor manager hands to it; going into Problem fires its
 * enabled actions.
 */
public class MonitorTriggerBase {
    final MonitorManagerImpl manager;
    protected final CloudBus bus;
    protected final DatabaseFacade dbf;
    /**
     * Replaced by changeStatus with the refreshed entity, so later reads see the status as last
     * written.
     */
    protected MonitorTriggerVO self;

    MonitorTriggerBase(MonitorManagerImpl manager, MonitorTriggerVO self) {
        this.manager = manager;
        this.bus = manager.bus;
        this.dbf = manager.dbf;
        this.self = self;
    }

    public void handleMessage(Message msg) {
        if (msg instanceof MonitorTriggerDeletionMsg) {
            handle((MonitorTriggerDeletionMsg) msg);
        } else if (msg instanceof ChangeMonitorTriggerStatusMsg) {
            handle((ChangeMonitorTriggerStatusMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(MonitorTriggerDeletionMsg msg) {
        // The inventory comes from self, not from the message's triggerUuid.
        delete(MonitorTriggerInventory.valueOf(self), new MonitorTriggerBase$1(this, msg, new AsyncBackup[]{}, msg, new MonitorTriggerDeletionReply()));
    }

    private void handle(ChangeMonitorTriggerStatusMsg msg) {
        NoErrorCompletion completion = new MonitorTriggerBase$5(this, new AsyncBackup[]{msg}, msg, new ChangeMonitorTriggerStatusReply());
        // Actions fire only on a change into Problem. With self OK and status "Problem" they fire;
        // with self already Problem, or with status "OK", the completion runs at once. A null
        // current status counts as not Problem.
        if (MonitorTriggerStatus.Problem.toString().equals(msg.getStatus()) && self.getStatus() != MonitorTriggerStatus.Problem) {
            fireActions(msg.getAlertText(), completion);
        } else {
            completion.done();
        }
    }

    /**
     * Each enabled action of the trigger is taken in turn; one that fails does not stop the others.
     */
    private void fireActions(String alertText, NoErrorCompletion completion) {
        // Keeps only the actions linked to this trigger through the link rows whose state is
        // Enabled.
        List<MonitorTriggerActionVO> actions = SQL.New("select a from MonitorTriggerActionVO a, MonitorTriggerActionRefVO r" +
                " where r.actionUuid = a.uuid and r.triggerUuid = :uuid and a.state = :state", MonitorTriggerActionVO.class)
                .param("uuid", self.getUuid()).param("state", MonitorTriggerActionState.Enabled).list();
        // Built once and shared by every event, from self as it stands before the completion runs.
        MonitorTriggerInventory trigger = MonitorTriggerInventory.valueOf(self);
        new While<>(actions).each((action, whileCompletion) -> {
            TriggerEvent event = new TriggerEvent(trigger, MonitorTriggerActionInventory.valueOf(action), alertText);
            Completion c = new MonitorTriggerBase$4(this, whileCompletion, new AsyncBackup[]{}, whileCompletion, event);
            // An action whose type has no registered factory is failed through c rather than
            // skipped silently.
            MonitorTriggerActionFactory factory = manager.getActionFactory(action.getType());
            if (factory == null) {
                c.fail(Platform.operr("no trigger action of the type[%s]", action.getType()));
            } else {
                factory.takeAction(event, c);
            }
        }).run(completion);
    }

    void changeStatus(String status) {
        // Enum.valueOf throws IllegalArgumentException for any string other than "OK" or
        // "Problem", before anything is written.
        self.setStatus(MonitorTriggerStatus.valueOf(status));
        // updateAndRefresh returns the stored entity, which replaces self.
        self = dbf.updateAndRefresh(self);
    }

    /**
     * Removes what the trigger holds besides its own record: the links to its actions.
     */
    void delete(MonitorTriggerInventory inv, Completion completion) {
        // Runs synchronously and then succeeds; it never calls fail.
        SQL.New(MonitorTriggerActionRefVO.class).eq(MonitorTriggerActionRefVO_.triggerUuid, inv.getUuid()).delete();
        completion.success();
    }

    /**
     * Puts a new trigger in the place of the old one, deleting the old one first when asked.
     */
    void recreate(MonitorTriggerInventory old, MonitorTriggerInventory inv, boolean deleteOld, Completion completion) {
        // The chain is named after the old trigger's uuid, so uuid abc gives
        // recreate-monitor-trigger-abc. The chain's done and error handlers forward to
        // completion's success and fail.
        FlowChainBuilder.newShareFlowChain().setName(String.format("recreate-monitor-trigger-%s", old.getUuid()))
                .then(new MonitorTriggerBase$6(this, deleteOld, old, inv))
                .done(completion::success)
                .error(completion::fail)
                .start();
    }
}
