/*
 * Completion that logs how auto detaching PCI devices from a stopped VM ended, then advances the
 * flow trigger in either case. Unlike PciDeviceManager$34$1, success and fail do this directly,
 * with no advice calls around them.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$35$1 extends Completion {
    final PciDeviceManager$35 outer;
    private final String vmUuid;
    private final FlowTrigger trigger;

    PciDeviceManager$35$1(PciDeviceManager$35 o, AsyncBackup backup, AsyncBackup[] backups, String vmUuid, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = o;
        this.vmUuid = vmUuid;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        PciDeviceManager.logger.debug(String.format("auto detached pci devices from vm[uuid:%s] because it's been stopped bypass zstack", vmUuid));
        // The trigger is advanced only after the debug line, as the last step of success.
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error code is not used; the failure is only logged before the flow continues.
        PciDeviceManager.logger.error(String.format("failed to auto detach pci devices from vm[uuid:%s] because it's been stopped bypass zstack", vmUuid));
        // ignore error
        trigger.next();
    }
}
