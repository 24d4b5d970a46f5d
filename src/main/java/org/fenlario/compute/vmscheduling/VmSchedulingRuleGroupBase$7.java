/*
 * Runs a queued task that updates a scheduling rule group's name and description and replies with
 * the group's current inventory. Control passes from run through AsyncBackupAspect's around advice
 * to run_aroundBody2, then through LogSafeAspect's around advice to run_aroundBody0. The body
 * changes the owner's self entity in place and writes it back only when a field changed. It then
 * replaces self with the refreshed copy, which later tasks on the same owner see.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vmscheduling.APIUpdateVmSchedulingRuleGroupEvent;
import org.fenlario.header.vmscheduling.APIUpdateVmSchedulingRuleGroupMsg;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupInventory;

class VmSchedulingRuleGroupBase$7 extends ChainTask {
    
	/**
	 * Group being updated; its self entity, database facade and bus are reached through it.
	 */
	final  VmSchedulingRuleGroupBase owner;
	private final APIUpdateVmSchedulingRuleGroupMsg msg;
	

VmSchedulingRuleGroupBase$7(VmSchedulingRuleGroupBase base, AsyncBackup backup, 
AsyncBackup backups[],APIUpdateVmSchedulingRuleGroupMsg msg2)
{
   super(backup, backups);
   owner = base;
   msg = msg2;
   try {
       HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   } finally {
       PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
   }
}

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VmSchedulingRuleGroupBase$7$AjcClosure3(os));
    }

    public String getSyncSignature() {
        return owner.getSyncId();
    }

    public String getName() {
        return getSyncSignature();
    }
    
    // Actual body of run(), reached through the aspect closures.
    static final void run_aroundBody0(VmSchedulingRuleGroupBase$7 inst, SyncTaskChain chain)
    {

		APIUpdateVmSchedulingRuleGroupEvent evt = new APIUpdateVmSchedulingRuleGroupEvent(inst.msg.getId());
		// Records whether any field was set, so an update that gives neither field skips the
		// database write.
		boolean update = false;
		// Only null skips a field; an empty string is not null and is applied.
		if (inst.msg.getName() != null) {
			inst.owner.self.setName(inst.msg.getName());
			update = true;
		}
		if (inst.msg.getDescription() != null) {
			inst.owner.self.setDescription(inst.msg.getDescription());
			update = true;
		}

		if (update) {
			// Example: a name is given and the description is null. That sets one field and makes
			// one updateAndRefresh call, and self then points at the returned entity.
			inst.owner.self = inst.owner.dbf.updateAndRefresh(inst.owner.self);
		}

		// Built from self after any refresh, so with no change the inventory shows the values
		// already held.
		evt.setInventory(VmSchedulingRuleGroupInventory.valueOf(inst.owner.self));
		inst.owner.bus.publish(evt);
		// Advanced only after the reply is published.
		chain.next();
	}

    static final void run_aroundBody2(VmSchedulingRuleGroupBase$7 inst, SyncTaskChain chain)
    {
        VmSchedulingRuleGroupBase$7$AjcClosure1 closure = new VmSchedulingRuleGroupBase$7$AjcClosure1(new Object[] {
            inst, chain
        });
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(inst, closure);
    }
}
