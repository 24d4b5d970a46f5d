// Stand-in for the host's AbstractCompletion: base of completions, callbacks and handlers. It keeps
// the backups (AsyncBackup) to answer if its body throws, the making thread's context, and whether
// it has fired already.
package org.fenlario.header.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.header.HasThreadContext;

public abstract class AbstractCompletion implements AsyncBackup, HasThreadContext {
    protected final List<AsyncBackup> backups = new ArrayList<>();
    private final AtomicBoolean called = new AtomicBoolean(false);

    public Map threadContext = new HashMap<String, String>();
    public List threadContextStack = new ArrayList<String>();
    public Map taskContext = new HashMap<Object, Object>();

    protected AbstractCompletion(AsyncBackup one, AsyncBackup... others) {
        if (one != null) {
            backups.add(one);
        }
        addAll(others);
    }

    protected AbstractCompletion() {
    }

    protected AbstractCompletion(AsyncBackup[] backups) {
        addAll(backups);
    }

    private void addAll(AsyncBackup[] bs) {
        if (bs != null) {
            for (AsyncBackup b : bs) {
                if (b != null) {
                    this.backups.add(b);
                }
            }
        }
    }

    public List<AsyncBackup> getBackups() {
        return Collections.unmodifiableList(backups);
    }

    /** Marks the completion fired; true only the first time (CompletionSingleCallAspect). */
    public boolean markCalled() {
        return called.compareAndSet(false, true);
    }

    @Override
    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    @Override
    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
        this.threadContext = threadContext;
    }

    @Override
    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    @Override
    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    @Override
    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    @Override
    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
        this.taskContext = taskContext;
    }
}
