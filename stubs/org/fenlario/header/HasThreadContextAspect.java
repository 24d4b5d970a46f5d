// Stand-in for the host's HasThreadContextAspect: when an async object (completion, task, callback)
// is made, it records the making thread's context into it, so that SetThreadContextAspect can put
// that context back on whichever thread later runs the object.
package org.fenlario.header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.ThreadContext;

public class HasThreadContextAspect {
    private static final HasThreadContextAspect INSTANCE = new HasThreadContextAspect();

    /** The task context of the current thread: values a job hands on to its async steps. */
    private static final ThreadLocal<Map<Object, Object>> TASK_CONTEXT = ThreadLocal.withInitial(HashMap::new);

    public static HasThreadContextAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public static Map<Object, Object> getTaskContext() {
        return TASK_CONTEXT.get();
    }

    public static void setTaskContext(Map<Object, Object> ctx) {
        TASK_CONTEXT.set(ctx == null ? new HashMap<>() : new HashMap<>(ctx));
    }

    /** After construction: copy the current thread's context into the object. */
    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(Object obj) {
        if (!(obj instanceof HasThreadContext)) {
            return;
        }
        HasThreadContext o = (HasThreadContext) obj;
        o.ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(
                new HashMap<>(ThreadContext.getContext()));
        o.ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(
                new ArrayList<>(ThreadContext.getImmutableStack().asList()));
        o.ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(
                new HashMap<>(TASK_CONTEXT.get()));
    }

    public static void ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(HasThreadContext o) {
        o.ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(new HashMap<String, String>());
    }

    public static void ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(HasThreadContext o) {
        o.ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(new ArrayList<String>());
    }

    public static void ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(HasThreadContext o) {
        o.ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(new HashMap<Object, Object>());
    }

    /** Puts the context recorded in the object on the current thread (used by SetThreadContextAspect). */
    @SuppressWarnings("unchecked")
    public static void restore(Object obj) {
        if (!(obj instanceof HasThreadContext)) {
            return;
        }
        HasThreadContext o = (HasThreadContext) obj;
        Map<String, String> ctx = o.ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext();
        List<String> stack = o.ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack();
        Map<Object, Object> task = o.ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext();
        if (ctx != null) {
            ThreadContext.clearMap();
            ThreadContext.putAll(ctx);
        }
        if (stack != null) {
            ThreadContext.clearStack();
            for (String s : stack) {
                ThreadContext.push(s);
            }
        }
        if (task != null) {
            setTaskContext(task);
        }
    }
}
