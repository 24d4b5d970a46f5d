/*
 * Publishes the power-off API event, carrying either the per-hardware results or an error. Each
 * call to success or fail passes through two nested around-hooks. First comes the
 * AsyncBackupAspect hook, whose closure calls aspectSuccess or aspectFail. That step wraps the
 * call again for the CompletionSingleCallAspect hook, whose closure finally calls publishSuccess
 * or publishFail. The constructor runs the HasThreadContextAspect after-hook once the fields are
 * set.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.APIPowerOffHostEvent;

class PowerOffHostCompletion extends ReturnValueCompletion<List<PowerOffHardwareResult>> {
    final MevocoHostManagerImpl manager;
    private final APIPowerOffHostEvent event;

    PowerOffHostCompletion(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIPowerOffHostEvent event)
    {
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        Object target = this;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(target);
    }

    // dispatched through the AsyncBackupAspect around advice, then the single-call advice
    @Override
    public void success(List<PowerOffHardwareResult> results)
    {
        Object target = this;
        // success and fail each call their own SetThreadContextAspect before-hook before anything
        // is wrapped.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(target);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        PowerOffHostCompletion self = this;
        args[0] = self;
        List list = results;
        args[1] = list;
        // Closure3 forwards to aspectSuccess, the middle layer, not directly to publishing.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57((Object)self, new PowerOffHostCompletionClosure3(args));
    }

    // dispatched through the AsyncBackupAspect around advice, then the single-call advice
    @Override
    public void fail(ErrorCode errorCode)
    {
        Object target = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(target);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        PowerOffHostCompletion self = this;
        args[0] = self;
        ErrorCode code = errorCode;
        args[1] = code;
        // Closure7 forwards to aspectFail, the middle layer of the fail path.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c((Object)self, new PowerOffHostCompletionClosure7(args));
    }

    /**
     * This is the innermost step of the success path, reached only through
     * PowerOffHostCompletionClosure1. It stores the results on the event and publishes it.
     */
    static final void publishSuccess(PowerOffHostCompletion self, List results)
    {
        self.event.setResults(results);
        self.manager.bus.publish(self.event);
    }

    /**
     * This is the middle step of the success path. It packs the callback and results into
     * PowerOffHostCompletionClosure1 and hands them to the CompletionSingleCallAspect around-hook.
     */
    static final void aspectSuccess(PowerOffHostCompletion self, List results)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        PowerOffHostCompletion target = self;
        args[0] = target;
        List list = results;
        args[1] = list;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1((Object)self, new PowerOffHostCompletionClosure1(args));
    }

    /**
     * This is the innermost step of the fail path, reached via PowerOffHostCompletionClosure5. It
     * only sets the error on the event before publishing.
     */
    static final void publishFail(PowerOffHostCompletion self, ErrorCode errorCode)
    {
        self.event.setError(errorCode);
        self.manager.bus.publish(self.event);
    }

    /**
     * This is the middle step of the fail path. It wraps the callback and error in
     * PowerOffHostCompletionClosure5 for the CompletionSingleCallAspect around-hook.
     */
    static final void aspectFail(PowerOffHostCompletion self, ErrorCode errorCode)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        PowerOffHostCompletion target = self;
        args[0] = target;
        ErrorCode code = errorCode;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c((Object)self, new PowerOffHostCompletionClosure5(args));
    }
}
