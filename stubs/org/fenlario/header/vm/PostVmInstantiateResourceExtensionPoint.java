// Stand-in for the host's extension point called after a VM's resources are instantiated (the VM
// runs) and after they are released (the VM stopped).
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface PostVmInstantiateResourceExtensionPoint {
    void postBeforeInstantiateVmResource(VmInstanceSpec spec);

    void postInstantiateVmResource(VmInstanceSpec spec, Completion completion);

    void postReleaseVmResource(VmInstanceSpec spec, Completion completion);
}
