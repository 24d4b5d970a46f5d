// Stand-in for the host's HasThreadContext: an object that carries the thread context of the
// thread that made it (log context, context stack, task context), introduced by HasThreadContextAspect.
// Classes that keep the context declare the fields and override these accessors; the defaults keep none.
package org.fenlario.header;

import java.util.List;
import java.util.Map;

public interface HasThreadContext {
    default Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return null;
    }

    default void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
    }

    default List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return null;
    }

    default void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
    }

    default Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return null;
    }

    default void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
    }
}
