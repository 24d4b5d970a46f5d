// Stand-in for the host's extension point called around the instantiation of a VM's resources
// (before a VM starts) and their release (when it stops).
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface PreVmInstantiateResourceExtensionPoint {
    void preBeforeInstantiateVmResource(VmInstanceSpec spec);

    void preInstantiateVmResource(VmInstanceSpec spec, Completion completion);

    void preReleaseVmResource(VmInstanceSpec spec, Completion completion);
}
