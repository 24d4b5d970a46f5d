/*
 * Handles an allocation reply the same way as ESXHost$8$1, but run executes directly without any
 * thread-context or backup aspect.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ESXHost$9$1 extends CloudBusCallBack {
      final FlowTrigger trigger;
      final Map data;
      final ESXHost$9 flow;

      ESXHost$9$1(ESXHost$9 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, Map data) {
         super(backup, backups);
         this.flow = flow;
         this.trigger = trigger;
         this.data = data;
      }

      public void run(final MessageReply reply) {
         if(!reply.isSuccess()) {
            // On failure the data map is left untouched and the flow stops with the reply's error.
            this.trigger.fail(reply.getError());
         } else {
            AllocateVncPortReply r = (AllocateVncPortReply)reply.castReply();
            this.data.put(ESXHost.vncPortName, r.getPort());
            // next() is called only after the port is in the map.
            this.trigger.next();
         }
      }
   }
