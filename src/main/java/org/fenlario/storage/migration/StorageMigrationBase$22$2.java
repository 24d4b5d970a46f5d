/*
 * Bus reply callback that runs the stored flow rollback whenever any reply arrives, whether it
 * succeeded or failed.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$22$2 extends CloudBusCallBack {
    final StorageMigrationBase$22 flow;
    private final FlowRollback rollback;

    StorageMigrationBase$22$2(StorageMigrationBase$22 flow, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowRollback flowRollback) {
      super(asyncBackup, backups);
      this.flow = flow;
      this.rollback = flowRollback;
    }

    /**
     * The reply is never inspected, so a success reply and an error reply both lead to the same
     * rollback.
     */
    public void run(MessageReply reply) {
      this.rollback.rollback();
    }
  }
