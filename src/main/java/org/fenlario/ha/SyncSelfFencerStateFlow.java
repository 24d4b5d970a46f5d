/*
 * First step of the chain: asks each host that has any host HA state row, whatever its state, for
 * its self-fencer state. run lists the distinct host uuids and loops over them with a While. Each
 * uuid goes through AsyncSafeAspect to syncStateFromHostBody, which filters with checkHost and
 * sends a GetFencerStateFromHostMsg to the ha service. SyncStateReplyCallBack finishes each host's
 * step, and SyncStateDoneCompletion advances the trigger at the end.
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
import org.fenlario.ha.hostHastate.HostHaStateVO;
import org.fenlario.ha.hostHastate.HostHaStateVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class SyncSelfFencerStateFlow implements Flow {
    String __name__ = "ha-sync-self-fencer-state";
    private static JoinPoint.StaticPart syncStateFromHostPart;

    static {
        initJoinPoints();
    }

    SyncSelfFencerStateFlow(HaSyncSelfFencerChainTask chainTask) {
        this.chainTask = chainTask;
    }

    final HaSyncSelfFencerChainTask chainTask;

    // the body runs through AsyncSafeAspect
    private void syncSelfFencerStateFromHost(final String uuid, final WhileCompletion completion) {
        // The join point records this flow, the uuid and the completion for AsyncSafeAspect; the
        // closure's state carries the same values plus the join point.
        JoinPoint point = Factory.makeJP(syncStateFromHostPart, this, this, uuid, completion);
        Object[] args = new Object[]{this, uuid, completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SyncStateFromHostClosure(args), point);
    }

    static final void syncStateFromHostBody(SyncSelfFencerStateFlow flow, String uuid, WhileCompletion completion,
            JoinPoint point) {
        final HostVO hostVo = flow.chainTask.fencerTask.checkHost(uuid);
        // Hosts that fail checkHost complete at once, with no message sent.
        if (hostVo == null) {
            completion.done();
            return;
        }

        HostInventory inv = HostInventory.valueOf(hostVo);
        GetFencerStateFromHostMsg msg = new GetFencerStateFromHostMsg();
        msg.setHostInventory(inv);
        flow.chainTask.fencerTask.bus.makeTargetServiceIdByResourceUuid(msg, "ha", inv.getUuid());
        // No state rows are changed here; SyncStateReplyCallBack only checks the reply for success
        // before finishing the step.
        flow.chainTask.fencerTask.bus.send(msg, new SyncStateReplyCallBack(flow, completion, new AsyncBackup[0], uuid, completion));
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Unlike the retry flows, there is no state filter, so every host with at least one row is
        // asked.
        List<String> uuids = Q.New(HostHaStateVO.class).select(HostHaStateVO_.hostUuid).listValues();
        if (uuids.isEmpty()) {
            trigger.next();
            return;
        }

        // A host repeats once per row; distinct keeps first-seen order, so [h2, h1, h2] becomes
        // [h2, h1].
        uuids = uuids.stream().distinct().collect(Collectors.toList());
        final List<String> ls = uuids;
        new While<>(ls).each((uuid, completion) -> {
            syncSelfFencerStateFromHost(uuid, completion);
        }).run(new SyncStateDoneCompletion(this, trigger, trigger, new AsyncBackup[0]));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Nothing is undone here; the rollback is passed straight on.
        trigger.rollback();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HaSyncSelfFencerTask.java", SyncSelfFencerStateFlow.class);
        syncStateFromHostPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "syncSelfFencerStateFromHost", "org.fenlario.ha.SyncSelfFencerStateFlow",
                        "java.lang.String:org.fenlario.header.core.WhileCompletion", "uuid:completion", "", "void"), 92);
    }
}
