/*
 * A chain task that keeps AllocateHostComputeResourceMsg handling one at a time per host: tasks
 * that share a sync signature queue behind each other, and the signature is built from the host
 * uuid.
 */
package org.fenlario.compute.host;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.AllocateHostComputeResourceMsg;

/**
 * Allocations on one host run one at a time; the next starts when this one answered
 * (MevocoHostManagerImpl$1).
 */
class MevocoHostManagerImpl$3 extends ChainTask {
    final MevocoHostManagerImpl impl;
    private final AllocateHostComputeResourceMsg msg;

    MevocoHostManagerImpl$3(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, AllocateHostComputeResourceMsg msg) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
    }

    @Override
    public String getSyncSignature() {
        // Example: host uuid H gives allocate-host-resource-H, so two allocations on H share one
        // queue, while an allocation on another host has a different signature.
        return "allocate-host-resource-" + msg.getHostUuid();
    }

    @Override
    public void run(SyncTaskChain chain) {
        // run does not release the chain itself; the chain goes to MevocoHostManagerImpl$1, so the
        // slot stays held after run returns.
        impl.allocateHostComputeResource(msg, new MevocoHostManagerImpl$1(impl, new AsyncBackup[0], chain));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }
}
