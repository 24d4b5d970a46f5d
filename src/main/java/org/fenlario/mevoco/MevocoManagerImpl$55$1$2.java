/*
 * Error handler for one VM's add-volume chain. It stores the chain's error on that VM's clone
 * inventory and then still completes the While item, so a disk failure on one VM is recorded
 * against that VM instead of failing the whole add-volume step. handle sets the thread context and
 * runs recordError through AsyncBackupAspect's around-advice.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmInstanceInventory;

class MevocoManagerImpl$55$1$2 extends FlowErrorHandler {
    final MevocoManagerImpl$55$1 shareFlow;
    /**
     * Clone inventory of the VM whose chain this handler watches; the error is written onto this
     * object.
     */
    private final CloneVmInstanceInventory vmInv;
    private final WhileCompletion whileCompletion;

    MevocoManagerImpl$55$1$2(MevocoManagerImpl$55$1 shareFlow, AsyncBackup backup, AsyncBackup[] backups,
            CloneVmInstanceInventory vmInv, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.vmInv = vmInv;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MevocoManagerImpl$55$1$2$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void recordError(MevocoManagerImpl$55$1$2 self, ErrorCode errCode, Map data) {
        // The error is set before the item is completed, so it is already on the inventory by the
        // time the loop can finish.
        self.vmInv.setError(errCode);
        // The handler calls done here rather than any failure callback, so the loop goes on to the
        // remaining VMs and the step's trigger still advances.
        self.whileCompletion.done();
    }
}
