/*
 * Done handler that calls next on the FlowTrigger it was built with, so finishing this chain
 * advances whatever flow owns that trigger. It stores an outer reference that handle never reads.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class MevocoHostManagerImpl$42$4 extends FlowDoneHandler {
    @Override
    public void handle(Map data) {
        trigger.next();
    }

    MevocoHostManagerImpl$42$4(MevocoHostManagerImpl$42 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    final MevocoHostManagerImpl$42 outer;

    private final FlowTrigger trigger;
}
