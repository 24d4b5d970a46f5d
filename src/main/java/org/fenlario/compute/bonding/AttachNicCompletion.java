/*
 * A Completion whose callbacks finish one attach request and free the bonding's task chain, using
 * the bus and database facade of the task's base object. On both paths the event is published
 * before chain.next(), so the result goes out before the next queued task is started.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.bonding.APIAttachNicToBondingEvent;
import org.fenlario.header.bonding.APIAttachNicToBondingMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * Ends one attach-NIC task: publishes the event, with the bonding as it is now or with the
 * error, and lets the next task of the bonding run.
 */
class AttachNicCompletion extends Completion {
    private final AttachNicChainTask task;
    private final APIAttachNicToBondingEvent event;
    private final APIAttachNicToBondingMsg msg;
    private final SyncTaskChain chain;

    AttachNicCompletion(AttachNicChainTask task, APIAttachNicToBondingEvent event, APIAttachNicToBondingMsg msg, SyncTaskChain chain) {
        super(msg);
        this.task = task;
        this.event = event;
        this.msg = msg;
        this.chain = chain;
    }

    @Override
    public void success() {
        // Reloads the row instead of using a cached copy, so changes recorded during the attach
        // show in the inventory.
        event.setInventory(HostNetworkBondingInventory.valueOf(task.base.dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class)));
        task.base.bus.publish(event);
        // next() is called on both paths; if it were skipped, later tasks queued on this chain
        // would never run.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        event.setError(errorCode);
        task.base.bus.publish(event);
        chain.next();
    }
}
