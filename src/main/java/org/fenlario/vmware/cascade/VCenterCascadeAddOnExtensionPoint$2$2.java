/*
 * Maps a VCenterInventory to its zone uuid, for use where a function from vCenters to zone uuids
 * is needed.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.utils.function.Function;
import org.fenlario.vmware.VCenterInventory;

class VCenterCascadeAddOnExtensionPoint$2$2 implements Function<String, VCenterInventory> {
    final VCenterCascadeAddOnExtensionPoint$2 outer;

    VCenterCascadeAddOnExtensionPoint$2$2(VCenterCascadeAddOnExtensionPoint$2 outer) {
        this.outer = outer;
    }

    @Override
    public String call(VCenterInventory arg) {
        return arg.getZoneUuid();
    }
}
