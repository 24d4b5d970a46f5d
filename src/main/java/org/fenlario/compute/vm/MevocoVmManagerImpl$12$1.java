/*
 * Completion that turns the outcome of a metadata registration into the API event. On success it
 * attaches the VM inventory and on failure the error. In both cases it publishes the event and
 * then releases the sync task chain.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataEvent;
import org.fenlario.header.vm.VmInstanceInventory;

class MevocoVmManagerImpl$12$1 extends ReturnValueCompletion<VmInstanceInventory> {
    final MevocoVmManagerImpl$12 outer;
    private final APIRegisterVmInstanceFromMetadataEvent event;
    private final SyncTaskChain chain;

    MevocoVmManagerImpl$12$1(MevocoVmManagerImpl$12 outer, AsyncBackup backup, AsyncBackup[] backups, APIRegisterVmInstanceFromMetadataEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.event = event;
        this.chain = chain;
    }

    @Override
    public void success(VmInstanceInventory vmInstanceInventory) {
        this.event.setInventory(vmInstanceInventory);
        this.outer.manager.bus.publish(this.event);
        // next() runs after publishing on both paths; without it the next task queued on the chain
        // would never start.
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.event.setError(errorCode);
        this.outer.manager.bus.publish(this.event);
        this.chain.next();
    }
}
