/*
 * Error handler for a flow chain: it also calls next() on the held SyncTaskChain and ignores the
 * error code and data. A failed flow therefore still frees the chain instead of holding it.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VmVfNicManagerImpl$10$1$4 extends FlowErrorHandler {

    final VmVfNicManagerImpl$10$1 outer;
    private final SyncTaskChain chain;

    VmVfNicManagerImpl$10$1$4(VmVfNicManagerImpl$10$1 vmVfNicManagerImpl$10$1, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain syncTaskChain) {
        super(backup, backups);
        this.outer = vmVfNicManagerImpl$10$1;
        this.chain = syncTaskChain;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        this.chain.next();
    }
}
