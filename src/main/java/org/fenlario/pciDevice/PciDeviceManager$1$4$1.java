/*
 * Runs when the flow built by PciDeviceManager$1$4 succeeds. It clears the devices' VM attachment
 * in the database and then calls rollback(), so the enclosing rollback continues.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class PciDeviceManager$1$4$1 extends FlowDoneHandler {
    private final List pciUuids;
    private final FlowRollback rollback;
    final PciDeviceManager$1$4 outer;

    PciDeviceManager$1$4$1(PciDeviceManager$1$4 outer, AsyncBackup backup, AsyncBackup[] backups, List pciUuids, FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.pciUuids = pciUuids;
        this.rollback = rollback;
    }

    @Transactional
    public void handle(Map data) {
        // Done before rollback(), so control returns to the enclosing flow only after the database
        // detach for every UUID in pciUuids has been issued.
        this.outer.outer.outer.detachPciDeviceFromVmInDb(this.pciUuids);
        this.rollback.rollback();
    }
}
