/*
 * A workflow step that asks the sriov service to put each given VF NIC record into the
 * Disconnecting HA state. run turns every VmVfNicVO into one ChangeVfNicHaStateMsg. A While loop
 * then hands each message to sendChangeHaState, which passes through AsyncSafeAspect's around
 * advice before the static body sends it on the bus with that iteration's WhileCompletion. When
 * the loop finishes, the completion built with the flow trigger decides how the flow goes on.
 * Rollback does no undo of its own and only passes the rollback on.
 */
package org.fenlario.compute.sriov;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.VmVfNicHaState;
import org.fenlario.header.sriov.VmVfNicVO;

class VmVfNicManagerImpl$11 implements Flow {
    String __name__ = "change-vf-nic-ha-state-to-disconnect-if-need";
    final VmVfNicManagerImpl manager;
    private final List<VmVfNicVO> vfVos;
    /**
     * Static description of the sending method's execution, built once in the static initializer
     * and reused by every makeJP call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        VmVfNicManagerImpl$11.ajc$preClinit();
    }

    VmVfNicManagerImpl$11(VmVfNicManagerImpl vmVfNicManagerImpl, List<VmVfNicVO> list) {
        this.manager = vmVfNicManagerImpl;
        this.vfVos = list;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ArrayList<ChangeVfNicHaStateMsg> cmsgs = new ArrayList<ChangeVfNicHaStateMsg>();
        this.vfVos.forEach(it -> {
            ChangeVfNicHaStateMsg cmsg = new ChangeVfNicHaStateMsg();
            cmsg.setVfNicUuid(it.getUuid());
            cmsg.setHaState(VmVfNicHaState.Disconnecting.toString());
            // Sets the message's target service id from the "sriov" service name and the NIC's own
            // uuid, so each message is addressed by its resource.
            this.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, "sriov", it.getUuid());
            cmsgs.add(cmsg);
        });
        new While<>(cmsgs).each((cmsg, wcomp) -> this.sendChangeHaState(cmsg, wcomp))
                .run(new VmVfNicManagerImpl$11$2(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }

    // the send is wrapped by the async-safe aspect so that a thrown error still completes the loop
    private void sendChangeHaState(ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, cmsg, wcomp);
        AsyncSafeAspect asyncSafeAspect = AsyncSafeAspect.aspectOf();
        // The array order (flow, message, completion, join point) must match the indices
        // AjcClosure1 casts from, or the closure will cast the wrong objects.
        Object[] state = new Object[]{this, cmsg, wcomp, joinPoint};
        asyncSafeAspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VmVfNicManagerImpl$11$AjcClosure1(state), joinPoint);
    }

    static final void sendChangeHaState_aroundBody0(VmVfNicManagerImpl$11 flow, ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp, JoinPoint thisJoinPoint) {
        // The reply callback is given wcomp so the reply can end this iteration of the While loop.
        flow.manager.bus.send(cmsg, new VmVfNicManagerImpl$11$1(flow, wcomp, new AsyncBackup[0], wcomp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VmVfNicManagerImpl.java", VmVfNicManagerImpl$11.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.compute.sriov.VmVfNicManagerImpl$11", "org.fenlario.header.sriov.ChangeVfNicHaStateMsg:org.fenlario.header.core.WhileCompletion", "cmsg:wcomp", "", "void"), 1037);
    }
}
