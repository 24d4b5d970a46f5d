/*
 * Error handler for the MevocoHostManagerImpl$41 flow chain. handle applies
 * SetThreadContextAspect's before-advice, then passes a closure over (handler, error code, data)
 * to AsyncBackupAspect's around-advice. The wrapped body, handle_aroundBody0, is empty, so the
 * error code reaches only the advice.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

//Aspect org.fenlario.header.HasThreadContextAspect
class MevocoHostManagerImpl$41$6 extends FlowErrorHandler {
    final MevocoHostManagerImpl$41 outer;

    MevocoHostManagerImpl$41$6(MevocoHostManagerImpl$41 outer, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.outer = outer;
        // Runs after the outer reference is stored; $41 passes a null backup.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The order handler, error code, data must match the indexes 0, 1 and 2 that AjcClosure1
        // reads.
        Object[] args = new Object[]{this, errCode, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoHostManagerImpl$41$6$AjcClosure1(args));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$41$6 handler, ErrorCode errCode, Map data) {}
}
