/*
 * Function that maps a PrimaryStorageInventory to its uuid; the parent reference is kept but never
 * read by call.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.utils.function.Function;

class VCenterCascadeAddOnExtensionPoint$3$3 implements Function<String, PrimaryStorageInventory> {
    final VCenterCascadeAddOnExtensionPoint$3 parent;

    VCenterCascadeAddOnExtensionPoint$3$3(VCenterCascadeAddOnExtensionPoint$3 parent) {
        this.parent = parent;
    }

    public String call(PrimaryStorageInventory arg) {
        return arg.getUuid();
    }
}
