/*
 * Completion used after a vDPA sync for one host. Success and failure both log the host's uuid and
 * name at debug level and then call trigger.next(), so the flow continues whatever the outcome.
 * Unlike VmVdpaNicManagerImpl$14$1, it runs its bodies directly, without thread-context or around
 * advice.
 */
package org.fenlario.compute.vdpa;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;

class VmVdpaNicManagerImpl$15$1 extends Completion {
    VmVdpaNicManagerImpl$15$1(VmVdpaNicManagerImpl$15 outer, AsyncBackup one, AsyncBackup[] others, HostInventory host, FlowTrigger trigger) {
        super(one, others);
        this.outer = outer;
        this.host = host;
        this.trigger = trigger;
    }

    final VmVdpaNicManagerImpl$15 outer;
    private final HostInventory host;
    private final FlowTrigger trigger;

    @Override
    public void success() {
        VmVdpaNicManagerImpl.logger.debug(String.format("sync vdpa to host[uuid:%s, name:%s] successfully", host.getUuid(), host.getName()));
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        VmVdpaNicManagerImpl.logger.debug(String.format("failed to sync vdpa to host[uuid:%s, name:%s]: %s", host.getUuid(), host.getName(), errorCode));
        trigger.next();
    }
}
