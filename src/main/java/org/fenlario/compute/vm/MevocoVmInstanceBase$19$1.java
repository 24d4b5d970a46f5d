/*
 * Completion that publishes an APISetVmQgaEvent on the bus of the instance returned by
 * MevocoVmInstanceBase$19._access$0(outer), then advances the SyncTaskChain; it does this on both
 * success and failure.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APISetVmQgaEvent;

class MevocoVmInstanceBase$19$1 extends Completion {
    final MevocoVmInstanceBase$19 outer;
    private final APISetVmQgaEvent evt;
    private final SyncTaskChain chain;

    MevocoVmInstanceBase$19$1(MevocoVmInstanceBase$19 callback, AsyncBackup backup, AsyncBackup[] backups, APISetVmQgaEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = callback;
        this.evt = evt;
        this.chain = chain;
    }

    @Override
    public void success() {
        MevocoVmInstanceBase$19._access$0(outer).bus.publish(evt);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is set before publishing so that the event goes out already marked with it.
        evt.setError(errorCode);
        MevocoVmInstanceBase$19._access$0(outer).bus.publish(evt);
        chain.next();
    }
}
