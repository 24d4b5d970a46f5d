// Stand-in for the host's extension point called right before a VM record is deleted.
package org.fenlario.header.vm;

public interface VmJustBeforeDeleteFromDbExtensionPoint {
    void vmJustBeforeDeleteFromDb(VmInstanceInventory inv);
}
