// Stand-in for the host's extension point called after a VM's root volume was changed to a new image.
package org.fenlario.header.vm;

public interface ChangeVmImageExtensionPoint {
    void cleanUpAfterVmChangeImage(VmInstanceInventory vm);
}
