/*
 * Success handler for a flow chain: it calls next() on the held SyncTaskChain, releasing it for
 * the next queued task. The flow's data map is ignored.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VmVfNicManagerImpl$10$1$3 extends FlowDoneHandler {

    final VmVfNicManagerImpl$10$1 outer;
    private final SyncTaskChain chain;

    VmVfNicManagerImpl$10$1$3(VmVfNicManagerImpl$10$1 vmVfNicManagerImpl$10$1, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain syncTaskChain) {
        super(backup, backups);
        this.outer = vmVfNicManagerImpl$10$1;
        this.chain = syncTaskChain;
    }

    @Override
    public void handle(Map data) {
        this.chain.next();
    }
}
