// Stand-in for the host's CascadeExtensionPoint: the cascade of one kind of resource. Its edge names
// are the resources whose cascade reaches it; createActionForChildResource() makes its own action
// from the parent's (null: nothing of this kind is concerned).
package org.fenlario.core.cascade;

import java.util.List;

import org.fenlario.header.core.Completion;

public interface CascadeExtensionPoint {
    void syncCascade(CascadeAction action) throws CascadeException;

    void asyncCascade(CascadeAction action, Completion completion);

    List<String> getEdgeNames();

    String getCascadeResourceName();

    CascadeAction createActionForChildResource(CascadeAction action);
}
