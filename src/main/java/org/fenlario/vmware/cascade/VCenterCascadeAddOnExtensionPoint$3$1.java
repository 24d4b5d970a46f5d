/*
 * Function that maps a DiskOfferingInventory to its uuid; the parent reference is stored but never
 * read by call.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.header.configuration.DiskOfferingInventory;
import org.fenlario.utils.function.Function;

class VCenterCascadeAddOnExtensionPoint$3$1 implements Function<String, DiskOfferingInventory> {
    final VCenterCascadeAddOnExtensionPoint$3 parent;

    VCenterCascadeAddOnExtensionPoint$3$1(VCenterCascadeAddOnExtensionPoint$3 parent) {
        this.parent = parent;
    }

    public String call(DiskOfferingInventory arg) {
        return arg.getUuid();
    }
}
