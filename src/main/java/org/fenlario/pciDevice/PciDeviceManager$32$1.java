/*
 * Bus callback for a PCI device sync message: it logs whether syncing the given devices on the
 * given host succeeded, then advances the flow trigger it was built with.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class PciDeviceManager$32$1 extends CloudBusCallBack {
    final PciDeviceManager$32 outer;
    private final List pciUuids;
    private final String hostUuid;
    private final FlowTrigger trigger;

    PciDeviceManager$32$1(PciDeviceManager$32 o, AsyncBackup backup, AsyncBackup[] backups, List pciUuids, String hostUuid, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = o;
        this.pciUuids = pciUuids;
        this.hostUuid = hostUuid;
        this.trigger = trigger;
    }
    @Override
    public void run(MessageReply reply) {
        // The uuid list and host uuid are kept only to make these two log lines traceable.
        if (reply.isSuccess()) {
            PciDeviceManager.logger.debug(String.format("successfully synced info of pci devices[uuids:%s] from host[uuid:%s]", pciUuids, hostUuid));
        } else {
            PciDeviceManager.logger.error(String.format("failed to sync info of pci devices[uuids:%s] from host[uuid:%s]", pciUuids, hostUuid));
        }
        // next runs on both branches, so a failed sync is only logged at error level and never
        // stops the flow.
        trigger.next();
    }
}
