/*
 * Handles the reply to a VNC port allocation inside a workflow step. A failed reply fails the
 * trigger with the reply's error and writes nothing. A successful reply stores the allocated port
 * in the flow's shared data map under ESXHost.vncPortName and advances the trigger. Before the
 * body runs, run applies the thread-context aspect and then wraps the body in AsyncBackupAspect's
 * around advice.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ESXHost$8$1 extends CloudBusCallBack {
      final ESXHost$8 flow;
      private final FlowTrigger trigger;
      private final Map data;

      ESXHost$8$1(ESXHost$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, Map data) {
         super(backup, backups);
         this.flow = flow;
         this.trigger = trigger;
         this.data = data;
         HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
      }

      public void run(final MessageReply reply) {
         SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
         AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
         // Slot 0 holds the callback and slot 1 holds the reply, which is where the closure reads
         // them.
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = reply;
         aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new ESXHost$8$1$AjcClosure1(os));
      }

      static final void run_aroundBody0(ESXHost$8$1 callback, MessageReply reply) {
         if(!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
         } else {
            // Any successful reply must be an AllocateVncPortReply; any other type makes this cast
            // throw ClassCastException.
            AllocateVncPortReply r = (AllocateVncPortReply)reply.castReply();
            // The port is stored before next() is called, so the steps that follow can read it
            // from the shared map.
            callback.data.put(ESXHost.vncPortName, r.getPort());
            callback.trigger.next();
         }
      }
   }
