/*
 * Error handler for the share flow in PciDeviceManager$26$3. When a step fails, it calls
 * rollback() on the FlowRollback it was given and does not look at the error code or flow data.
 * handle sets the thread context, then the async-backup aspect runs handle_aroundBody0 through
 * AjcClosure1.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$26$3$2 extends FlowErrorHandler {
    final PciDeviceManager$26$3 outer;
    private final FlowRollback rollback;

    PciDeviceManager$26$3$2(PciDeviceManager$26$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new PciDeviceManager$26$3$2$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(PciDeviceManager$26$3$2 handler, ErrorCode errCode, Map data) {
        handler.rollback.rollback();
    }
}
