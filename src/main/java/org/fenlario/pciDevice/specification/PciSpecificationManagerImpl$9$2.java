/*
 * Runs when the flow that removes a PCI device spec from a VM fails: it sets the flow's error code
 * on the event and publishes it through the manager's bus, so the caller receives the failure
 * instead of a success.
 */
package org.fenlario.pciDevice.specification;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.pciDevice.specification.pci.APIRemovePciDeviceSpecFromVmInstanceEvent;

class PciSpecificationManagerImpl$9$2 extends FlowErrorHandler {
    final PciSpecificationManagerImpl$9 outerCompletion;
    private final APIRemovePciDeviceSpecFromVmInstanceEvent evt;

    PciSpecificationManagerImpl$9$2(PciSpecificationManagerImpl$9 outerCompletion, AsyncBackup nb, AsyncBackup[] b, APIRemovePciDeviceSpecFromVmInstanceEvent evt) {
        super(nb, b);
        this.outerCompletion = outerCompletion;
        this.evt = evt;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        evt.setError(errCode);
        outerCompletion.manager.bus.publish(evt);
    }
}
