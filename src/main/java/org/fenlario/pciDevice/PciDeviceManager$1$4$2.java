/*
 * Runs when the flow built by PciDeviceManager$1$4 fails. It hands control straight back to the
 * enclosing FlowRollback.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$1$4$2 extends FlowErrorHandler {
    private final FlowRollback rollback;
    final PciDeviceManager$1$4 outer;

    PciDeviceManager$1$4$2(PciDeviceManager$1$4 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.rollback = rollback;
    }

    public void handle(ErrorCode errCode, Map data) {
        // The error code and data are dropped. Unlike the done handler, this path makes no
        // database detach call before resuming the rollback.
        this.rollback.rollback();
    }
}
