/*
 * Bus reply callback that only advances the flow chain and ignores whether the reply succeeded.
 * Unlike the other callbacks here, it runs without thread-context or async-backup advice.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$24$1 extends CloudBusCallBack {
    final StorageMigrationBase$24 flow;
    private final FlowTrigger trigger;

    public void run(MessageReply reply) {
      this.trigger.next();
    }

    StorageMigrationBase$24$1(StorageMigrationBase$24 flow, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
      super(asyncBackup, backups);
      this.flow = flow;
      this.trigger = flowTrigger;
    }
  }
