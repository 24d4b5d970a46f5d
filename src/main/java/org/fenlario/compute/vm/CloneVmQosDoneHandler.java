/*
 * Finishes a flow by calling success on the completion it was built with; the flow's data map is
 * ignored and this handler has no failure path.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CloneVmQosDoneHandler extends FlowDoneHandler {
    CloneVmQosDoneHandler(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.completion = completion;
    }

    final MevocoVmInstanceBase base;
    private final Completion completion;

    @Override
    public void handle(Map data) {
        completion.success();
    }
}
