// Stand-in for the host's AsyncBackupAspect: runs the body of an async object (completion,
// callback, chain task, flow handler); if the body throws, the AsyncBackup objects the async object
// holds (completions, triggers, chains, messages) are answered with the error instead of hanging.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class AsyncBackupAspect {
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    private Object proceed(Object self, AroundClosure closure) {
        try {
            return closure.run(new Object[]{self});
        } catch (Throwable t) {
            if (!BackupFailer.failBackups(BackupFailer.backupsOf(self), t)) {
                throw BackupFailer.rethrow(t);
            }
            return null;
        }
    }

    // Completion.success()
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // Completion.fail(ErrorCode)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // ReturnValueCompletion.success(T)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // ReturnValueCompletion.fail(ErrorCode)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // NoErrorCompletion.done()
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // WhileDoneCompletion.done(ErrorCodeList)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // CloudBusCallBack.run(MessageReply)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // CloudBusListCallBack.run(List)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$9$37d05202(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // CloudBusCallBack.run(MessageReply)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // ChainTask.run(SyncTaskChain)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // CloudBusListCallBack.run(List)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // REST callback success
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // ChainTask.run(SyncTaskChain)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // REST callback fail
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // REST callback success
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // FlowDoneHandler.handle(Map)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // FlowErrorHandler.handle(ErrorCode, Map)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // REST callback fail
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // FlowDoneHandler.handle(Map)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // FlowErrorHandler.handle(ErrorCode, Map)
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }

    // FlowFinallyHandler.Finally()
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$18$c2f6ff90(Object self, AroundClosure closure) {
        return proceed(self, closure);
    }
}
