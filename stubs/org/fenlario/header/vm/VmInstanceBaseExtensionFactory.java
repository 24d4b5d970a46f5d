// Stand-in for the host's extension point that lets a module handle some messages of a VM: the
// VM service hands a message whose class a factory lists to the VmInstance the factory makes.
package org.fenlario.header.vm;

import java.util.List;

public interface VmInstanceBaseExtensionFactory {
    VmInstance getVmInstance(VmInstanceVO vo);

    List<Class> getMessageClasses();
}
