/*
 * Assembles a shared flow for one host: setup registers four steps, $41$1 through $41$4 in that
 * order, then a done handler and an error handler. Each part is built with this instance as outer,
 * and $41$4 uses outer.manager to reach dbf and bus.
 */
package org.fenlario.compute.host;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$41 extends ShareFlow {
    final MevocoHostManagerImpl manager;
    private final HostInventory host;

    MevocoHostManagerImpl$41(MevocoHostManagerImpl manager, HostInventory host) {
        super();
        this.manager = manager;
        this.host = host;
    }

    @Override
    public void setup() {
        flow(new MevocoHostManagerImpl$41$1(this, host));

        flow(new MevocoHostManagerImpl$41$2(this, host));

        flow(new MevocoHostManagerImpl$41$3(this, host));

        flow(new MevocoHostManagerImpl$41$4(this, host));

        // Both handlers get a null backup and no further backups.
        done(new MevocoHostManagerImpl$41$5(this, null));

        error(new MevocoHostManagerImpl$41$6(this, null));
    }
}
