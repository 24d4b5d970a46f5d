/*
 * Completion of a VF NIC HA state change that runs as one task of a sync chain. On success or
 * failure alike, it answers the ChangeVfNicHaStateMsg and then frees the chain for its next task.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.ChangeVfNicHaStateReply;
import org.fenlario.header.sriov.VmVfNicInventory;
import org.fenlario.header.sriov.VmVfNicVO;

class VmVfNicManagerImpl$4$1 extends Completion {
    private final SyncTaskChain chain;
    private final ChangeVfNicHaStateMsg msg;
    private final ChangeVfNicHaStateReply reply;
    final VmVfNicManagerImpl$4 outer;
    
    VmVfNicManagerImpl$4$1(VmVfNicManagerImpl$4 outer, AsyncBackup x0, AsyncBackup[] x1, ChangeVfNicHaStateReply var_reply, ChangeVfNicHaStateMsg var_msg, SyncTaskChain var_chain) {
        super(x0, x1);
        this.outer = outer;
        this.reply = var_reply;
        this.msg = var_msg;
        this.chain = var_chain;
    }

    @Override
    public void success() {
        // The NIC is read again from the database so the reply carries its state after the change.
        reply.setInventory(VmVfNicInventory.valueOf((VmVfNicVO) outer.outer.dbf.findByUuid(msg.getVfNicUuid(), VmVfNicVO.class)));
        outer.outer.bus.reply(msg, reply);
        // chain.next is called on both paths. Without it, every later task queued on the chain
        // would wait.
        chain.next();
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        reply.setError(errorCode);
        outer.outer.bus.reply(msg, reply);
        chain.next();
    }
}
