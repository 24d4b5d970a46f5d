/*
 * Done handler for a flow: when the flow finishes, it calls success on its completion. It ignores
 * the data map gathered by the steps, so the caller learns only that the flow ended.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoHostManagerImpl$14$3
extends FlowDoneHandler {
    
    MevocoHostManagerImpl$14$3(MevocoHostManagerImpl$14 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }
    
    public void handle(Map data) {
        this.completion.success();
    }
    
    final MevocoHostManagerImpl$14 outer;
    private final Completion completion;
}
