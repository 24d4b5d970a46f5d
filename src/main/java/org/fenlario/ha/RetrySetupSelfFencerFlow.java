/*
 * Second step of the chain: retries setting up the self-fencer on hosts whose host HA state rows
 * are in SetupFail. It runs only when skip finds HA enabled. run collects those rows' host uuids
 * and loops over them with a While, each through reSetupSelfFencerOnHost inside AsyncSafeAspect.
 * The body rechecks the host, moves its SetupFail rows on through the state machine with the setup
 * event, saves them, and sends one message to the ha service. RetrySetupDoneCompletion takes the
 * loop's end and advances the trigger.
 */
package org.fenlario.ha;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.ha.hostHastate.HostHaState;
import org.fenlario.ha.hostHastate.HostHaStateEvent;
import org.fenlario.ha.hostHastate.HostHaStateMachine;
import org.fenlario.ha.hostHastate.HostHaStateVO;
import org.fenlario.ha.hostHastate.HostHaStateVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class RetrySetupSelfFencerFlow implements Flow {
    String __name__ = "ha-retry-setup-self-fencer";
    private static JoinPoint.StaticPart reSetupOnHostPart;

    static {
        initJoinPoints();
    }

    RetrySetupSelfFencerFlow(HaSyncSelfFencerChainTask chainTask) {
        this.chainTask = chainTask;
    }

    final HaSyncSelfFencerChainTask chainTask;

    @Override
    public boolean skip(Map data) {
        // When isHaEnabled is false, the whole setup retry is skipped for this pass. The state
        // sync and cancel retry flows override no such check.
        if (!chainTask.fencerTask.isHaEnabled()) {
            HaSyncSelfFencerTask.logger.debug(String.format("the global config[%s] is set to false, skip retry setting up self-fencer on the failed hosts", HaGlobalConfig.ALL.getCanonicalName()));
            return true;
        }

        return false;
    }

    // the body runs through AsyncSafeAspect
    private void reSetupSelfFencerOnHost(final String uuid, final WhileCompletion completion) {
        // The join point records this flow, the uuid and the completion for AsyncSafeAspect; the
        // closure's state carries the same values plus the join point.
        JoinPoint point = Factory.makeJP(reSetupOnHostPart, this, this, uuid, completion);
        Object[] args = new Object[]{this, uuid, completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ReSetupFencerOnHostClosure(args), point);
    }

    static final void reSetupSelfFencerOnHostBody(RetrySetupSelfFencerFlow flow, String uuid,
            WhileCompletion completion, JoinPoint point) {
        final HostVO hostVo = flow.chainTask.fencerTask.checkHost(uuid);
        // Hosts that fail checkHost complete at once, with no rows changed and no message sent.
        if (hostVo == null) {
            completion.done();
            return;
        }

        // run only had uuids, so this loads the full rows for this host; a host with no SetupFail
        // rows left just completes.
        List<HostHaStateVO> hostHaStateVOs = Q.New(HostHaStateVO.class).eq(HostHaStateVO_.state, HostHaState.SetupFail).eq(HostHaStateVO_.hostUuid, uuid).list();
        if (hostHaStateVOs.isEmpty()) {
            completion.done();
            return;
        }

        for (HostHaStateVO hostHaStateVO : hostHaStateVOs) {
            // The new state comes from HostHaStateMachine for the row's current state and the
            // setup event, and is saved before the message is sent, so a later send failure does
            // not undo it.
            hostHaStateVO.setState(HostHaStateMachine.getState(hostHaStateVO.getState(), HostHaStateEvent.setup));
            flow.chainTask.fencerTask.dbf.update(hostHaStateVO);
        }

        HostInventory inv = HostInventory.valueOf(hostVo);
        RetrySetupSelfFencerOnHostMsg msg = new RetrySetupSelfFencerOnHostMsg();
        msg.setHostInventory(inv);
        // One primary storage uuid per row, in query order; for example, rows on ps1 and ps2 give
        // [ps1, ps2].
        msg.setPrimaryStorageUuids(hostHaStateVOs.stream().map(HostHaStateVO::getPrimaryStorageUuid).collect(Collectors.toList()));
        flow.chainTask.fencerTask.bus.makeTargetServiceIdByResourceUuid(msg, "ha", inv.getUuid());
        // The callback gets the While completion both in its backup slot and as the completion to
        // finish when the reply arrives.
        flow.chainTask.fencerTask.bus.send(msg, new RetrySetupReplyCallBack(flow, completion, new AsyncBackup[0], uuid, completion));
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> uuids = Q.New(HostHaStateVO.class).select(HostHaStateVO_.hostUuid).eq(HostHaStateVO_.state, HostHaState.SetupFail).listValues();
        if (uuids.isEmpty()) {
            trigger.next();
            return;
        }

        // The query yields one uuid per row, so a host with several SetupFail rows repeats; for
        // example, [h1, h1, h2] becomes [h1, h2]. Each host therefore gets one message covering
        // all its rows.
        uuids = uuids.stream().distinct().collect(Collectors.toList());
        final List<String> ls = uuids;
        new While<>(ls).each((uuid, completion) -> {
            reSetupSelfFencerOnHost(uuid, completion);
        }).run(new RetrySetupDoneCompletion(this, trigger, trigger, new AsyncBackup[0]));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Nothing is undone here; the rollback is passed straight on.
        trigger.rollback();
    }

    private static void initJoinPoints() {
        // Builds the method-execution static part for reSetupSelfFencerOnHost, which each call
        // uses to make its join point.
        Factory factory = new Factory("HaSyncSelfFencerTask.java", RetrySetupSelfFencerFlow.class);
        reSetupOnHostPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reSetupSelfFencerOnHost", "org.fenlario.ha.RetrySetupSelfFencerFlow",
                        "java.lang.String:org.fenlario.header.core.WhileCompletion", "uuid:completion", "", "void"), 156);
    }
}
