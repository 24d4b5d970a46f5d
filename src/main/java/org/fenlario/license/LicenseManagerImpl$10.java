/*
 * Flow error handler that passes a failed flow's ErrorCode to the Completion captured at
 * construction and ignores the data map. handle first runs the SetThreadContextAspect
 * before-advice, then packs itself, the error code and the map into an Object array, wraps it as
 * LicenseManagerImpl$10$AjcClosure1 and gives it to the AsyncBackupAspect around-advice. The
 * actual forwarding in handle_aroundBody0 runs only when that advice invokes the closure.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$10 extends FlowErrorHandler
{
    final LicenseManagerImpl this$0;
    private final Completion val$completion;
    
    LicenseManagerImpl$10(final LicenseManagerImpl impl, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        this.this$0 = impl;
        this.val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the real body runs in handle_aroundBody0, wrapped by the async-backup aspect
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slots 0, 1 and 2 must stay in the order the closure reads them back: handler, error
        // code, data map.
        final Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new LicenseManagerImpl$10$AjcClosure1(os));
    }
    
    static final void handle_aroundBody0(final LicenseManagerImpl$10 handler, final ErrorCode errorCode, final Map map) {
        handler.val$completion.fail(errorCode);
    }
}
