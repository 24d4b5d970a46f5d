// Stand-in for the host's AsyncBranchCascadeExtensionPoint: another cascade for one kind of
// resource, run beside its own cascade extensions, or instead of them when
// skipOriginCascadeExtension() says so.
package org.fenlario.core.cascade;

import org.fenlario.header.core.Completion;

public interface AsyncBranchCascadeExtensionPoint {
    void asyncCascade(CascadeAction action, Completion completion);

    String getCascadeResourceName();

    boolean skipOriginCascadeExtension(CascadeAction action);
}
