/*
 * Flow step that brings every VF NIC in its list to HA state Enabled. run builds a
 * ChangeVfNicHaStateMsg for each VF whose state is not Enabled and routes it to the sriov service
 * by the VF uuid. It sends each message through a While loop, wrapped in AsyncSafeAspect's around
 * advice. Each reply goes to VmVfNicManagerImpl$10$1, which reports into the loop, and
 * VmVfNicManagerImpl$10$2 then advances or fails the trigger.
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

class VmVfNicManagerImpl$10 implements Flow {

    String __name__;
    final VmVfNicManagerImpl outer;
    private final List<VmVfNicVO> vfVos;
    /**
     * The join point is created once in the static block, before any instance exists, and every
     * send reuses it.
     */
    private static JoinPoint.StaticPart sendHaStateMsgJp;

    static {
        ajc$preClinit();
    }

    VmVfNicManagerImpl$10(VmVfNicManagerImpl impl, List list) {
        this.outer = impl;
        this.vfVos = list;
        this.__name__ = "change-vf-nic-ha-state-to-enable-if-need";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<ChangeVfNicHaStateMsg> cmsgs = new ArrayList();
        // VFs whose getHaState() equals VmVfNicHaState.Enabled get no message. For example, states
        // Enabled, Disabled and Disabled produce two messages.
        this.vfVos.stream().filter(vf -> !vf.getHaState().equals(VmVfNicHaState.Enabled)).forEach(vf -> {
            ChangeVfNicHaStateMsg cmsg = new ChangeVfNicHaStateMsg();
            cmsg.setVfNicUuid(vf.getUuid());
            cmsg.setHaState(VmVfNicHaState.Enabled.toString());
            // The target service is set from the "sriov" service id and the VF uuid before the
            // message joins the list.
            this.outer.bus.makeTargetServiceIdByResourceUuid(cmsg, "sriov", vf.getUuid());
            cmsgs.add(cmsg);
        });
        // With nothing to change, the flow advances at once, and a While and its completion are
        // only created when at least one message exists.
        if (cmsgs.isEmpty()) {
            trigger.next();
        } else {
            new While(cmsgs).each((item, wcomp) -> sendHaStateMsg((ChangeVfNicHaStateMsg) item, wcomp))
                    .run(new VmVfNicManagerImpl$10$2(this, trigger, new AsyncBackup[0], trigger));
        }
    }

    /**
     * HA states already set to Enabled are not reverted. Rollback only passes control back.
     */
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }

    private void sendHaStateMsg(final ChangeVfNicHaStateMsg cmsg, final WhileCompletion wcomp) {
        // the send runs inside the async-safe aspect
        JoinPoint point = Factory.makeJP(sendHaStateMsgJp, this, this, cmsg, wcomp);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VmVfNicManagerImpl$10$AjcClosure1(new Object[]{this, cmsg, wcomp, point}), point);
    }

    /**
     * The reply is handled by VmVfNicManagerImpl$10$1, which reports into wcomp; this method
     * returns without waiting for it.
     */
    static final void sendHaStateMsg_aroundBody0(VmVfNicManagerImpl$10 self, ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp, JoinPoint jp) {
        self.outer.bus.send(cmsg, new VmVfNicManagerImpl$10$1(self, wcomp, new AsyncBackup[0], wcomp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VmVfNicManagerImpl.java", VmVfNicManagerImpl$10.class);
        sendHaStateMsgJp = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$2", "org.fenlario.compute.sriov.VmVfNicManagerImpl$10", "org.fenlario.header.sriov.ChangeVfNicHaStateMsg:org.fenlario.header.core.WhileCompletion", "cmsg:wcomp", "", "void"), 992);
    }
}
