/*
 * Error handler that reports a failed connection to an ESX host through a Completion. handle
 * restores the thread context and runs handle_aroundBody0 inside the async-backup aspect through a
 * closure. The body fails the completion with HostErrors.CONNECTION_ERROR, naming the host's UUID
 * and name, and attaches the workflow's error code as the cause. Callers thus see a connection
 * error while the underlying reason is kept.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostErrors;

class ConnectionErrorHandler extends FlowErrorHandler {
    final ESXHost host;
    private final Completion completion;

    ConnectionErrorHandler(ESXHost host, AsyncBackup ___asyncbackup, AsyncBackup[] ___nones, Completion completion) {
        super(___asyncbackup, ___nones);
        this.host = host;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body guarded by the async backups
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new ConnectionErrorHandlerAjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(ConnectionErrorHandler handler, ErrorCode errCode, Map data) {
        // host.self is dereferenced here, so it must be set before this handler runs.
        handler.completion.fail(Platform.err(HostErrors.CONNECTION_ERROR, "connection error for ESX host[uuid:%s, name:%s]",
                handler.host.self.getUuid(), handler.host.self.getName()).withCause(errCode));
    }
}
