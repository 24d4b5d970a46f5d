/*
 * Error handler for a flow: it passes the flow's error code unchanged to its completion's fail
 * method and ignores the data map. Unlike the MevocoHostManagerImpl$12$4 handler, it calls the
 * completion directly, with no aspect calls around it.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoHostManagerImpl$14$4
extends FlowErrorHandler {
    
    MevocoHostManagerImpl$14$4(MevocoHostManagerImpl$14 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }
    
    public void handle(ErrorCode errCode, Map data) {
        this.completion.fail(errCode);
    }
    
    final MevocoHostManagerImpl$14 outer;
    private final Completion completion;
}
