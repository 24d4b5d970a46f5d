/*
 * Bus reply callback for the VM state change. Whatever the reply holds, it moves the flow chain
 * on. The callback and the reply are packed into a closure, and the async-backup aspect's around
 * advice calls the static body through it, which then calls next on the stored trigger.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$23$1 extends CloudBusCallBack {
    final StorageMigrationBase$23 flow;
    private final FlowTrigger trigger;

    // restores the thread context, then runs the body inside the async-backup advice
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        // Slot 0 holds the callback and slot 1 the reply, matching the indexes the closure reads
        // back.
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$23$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(StorageMigrationBase$23$1 callback, MessageReply reply) {
        // The reply is not checked, so a failed state change still lets the chain continue.
        callback.trigger.next();
    }

    StorageMigrationBase$23$1(StorageMigrationBase$23 flow, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
      super(asyncBackup, backups);
      this.flow = flow;
      this.trigger = flowTrigger;
      // The thread-context after advice runs last in the constructor, once both fields are
      // assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
  }
