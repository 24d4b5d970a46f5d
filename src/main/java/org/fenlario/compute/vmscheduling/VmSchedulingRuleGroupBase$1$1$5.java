/*
 * Handles the bus reply to one AffinityGroupDeletionMsg sent while a group's scheduling rules are
 * being deleted. run first sets the thread context, then hands a closure to the async-backup
 * around advice, which proceeds into run_aroundBody0. That body logs a failed reply at debug level
 * and then marks the current While iteration done.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VmSchedulingRuleGroupBase$1$1$5 extends CloudBusCallBack {
    final VmSchedulingRuleGroupBase$1$1 flow;
    private final String ruleuuid;
    private final WhileCompletion innerWhileCompletion;

    VmSchedulingRuleGroupBase$1$1$5(final VmSchedulingRuleGroupBase$1$1 flow, final AsyncBackup backup, final AsyncBackup[] backups, final String ruleuuid, final WhileCompletion whileCompletion) {
        super(backup, backups);
        this.flow = flow;
        this.ruleuuid = ruleuuid;
        this.innerWhileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        // The thread context is set before the around advice runs, so both the advice and the body
        // execute under it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VmSchedulingRuleGroupBase$1$1$5$AjcClosure1(new Object[] { this, reply }));
    }
    
    static final void run_aroundBody0(final VmSchedulingRuleGroupBase$1$1$5 callback, final MessageReply messageReply) {
        if (!messageReply.isSuccess()) {
            VmSchedulingRuleGroupBase.logger.debug(String.format("delete vm scheduling rule[uuid:%s] failed ", callback.ruleuuid));
        }
        // This is called on success and on failure alike, so a rule that fails to delete does not
        // stop the While loop over the remaining rule uuids.
        callback.innerWhileCompletion.done();
    }
}
