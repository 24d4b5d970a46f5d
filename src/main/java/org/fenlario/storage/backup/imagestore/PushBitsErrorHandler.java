/*
 * The error handler of PushBitsFlow. handle applies the thread-context before advice, then passes
 * a PushBitsErrorClosure to AsyncBackupAspect's around advice. Proceeding reaches handleBody,
 * which passes the error code unchanged to the completion's fail. The data map is carried along
 * but unused, so failure is reported only through the completion.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class PushBitsErrorHandler extends FlowErrorHandler {
	final PushBitsFlow shareFlow;

    private final Completion completion;

    PushBitsErrorHandler(PushBitsFlow outer, AsyncBackup asyncBackup, AsyncBackup[] backups, Completion completion) {
        super(asyncBackup, backups);
        this.shareFlow = outer;
        this.completion = completion;
        // Runs after both fields are set, so the advice sees the finished handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final static void handleBody(PushBitsErrorHandler self, ErrorCode errCode, Map data) {
        // The same ErrorCode instance the flow reported is forwarded; nothing wraps or replaces
        // it.
        self.completion.fail(errCode);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 is the handler, 1 the error code and 2 the data map, which is the order
        // PushBitsErrorClosure casts them in.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new PushBitsErrorClosure(args));
    }
}
