/*
 * Sync task that runs a recovery check for one monitor trigger under the name
 * trigger-recovery-checker. The constructor records the manager and trigger, then lets the
 * thread-context and mask-words aspects initialise and fill the four public context fields. call
 * first runs the thread-context before-advice. It then hands the real work to the log-safe
 * around-advice through a closure, which ends in call_aroundBody0 building a RecoveryChecker and
 * calling check. getSyncSignature reuses the constant name, so every instance carries the same
 * signature.
 */
package org.fenlario.monitoring;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;

class MonitorManagerImpl$10 implements SyncTask<Void> {
   final  MonitorManagerImpl manager;
    private  final MonitorTriggerVO trigger;
    /**
     * Context captured for this task by the aspects, exposed to them through the get/set accessor
     * pairs below.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    public Map<String, String> maskWords;

    MonitorManagerImpl$10(MonitorManagerImpl manager, MonitorTriggerVO trigger) {
        this.manager = manager;
        this.trigger = trigger;
        // fields introduced by the thread context and mask words aspects
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        // The thread-context after-advice runs first; the finally block makes the mask-words
        // after-advice run even if that one throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public Void call() throws Exception {
        // The thread-context before-advice runs ahead of the body on whichever thread executes the
        // task, using the context held in this task's fields.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        // The body runs only if the log-safe around-advice proceeds with the closure; the cast to
        // Void holds because call_aroundBody0 always returns null.
        return (Void) LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$2$2cb68277(this,
                new MonitorManagerImpl$10$AjcClosure1(new Object[]{this}));
    }

    @Override
    public String getName() {
        return "trigger-recovery-checker";
    }

    @Override
    public String getSyncSignature() {
        // Same constant as getName, so all instances of this task share one sync signature.
        return getName();
    }

    @Override
    public int getSyncLevel() {
        return 5;
    }

    /**
     * Plain field accessors through which the aspects read and replace the context fields; each
     * pair does nothing beyond a get or a set.
     */
    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
        this.threadContext = threadContext;
    }

    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
        this.taskContext = taskContext;
    }

    public Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return maskWords;
    }

    public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(Map maskWords) {
        this.maskWords = maskWords;
    }

    /**
     * The task body: creates an inner RecoveryChecker for the held trigger on the owning manager,
     * runs check, and always returns null.
     */
    final static Void call_aroundBody0(MonitorManagerImpl$10 self) {
        self.manager.new RecoveryChecker(self.trigger).check();
        return null;
    }
}
