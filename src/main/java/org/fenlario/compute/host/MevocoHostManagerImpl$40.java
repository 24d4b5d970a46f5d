package org.fenlario.compute.host;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.host.HostInventory;

/**
 * After a host connected: its network facts, memory modules and CPUs are read from its agent into
 * the records, one after the other; a failure is only logged.
 */
class MevocoHostManagerImpl$40 extends ShareFlow {
    final MevocoHostManagerImpl this$0;
    private final HostInventory host;

    MevocoHostManagerImpl$40(MevocoHostManagerImpl manager, HostInventory host) {
        this.this$0 = manager;
        this.host = host;
    }

    @Override
    public void setup() {
        flow(new MevocoHostManagerImpl$40$1(this, host));
        flow(new MevocoHostManagerImpl$40$2(this, host));
        flow(new MevocoHostManagerImpl$40$3(this, host));
    }
}
