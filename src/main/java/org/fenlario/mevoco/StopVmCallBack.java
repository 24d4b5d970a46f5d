/*
 * Records the outcome of stopping one cloned VM and completes that VM's step in StopPausedVmFlow's
 * loop. Success marks the in-memory inventory Stopped; failure appends the reply's error to the
 * ErrorCodeList shared with StopVmDoneCompletion. run applies SetThreadContextAspect, then lets
 * AsyncBackupAspect run run_aroundBody0 through StopVmCallBackClosure1.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;

class StopVmCallBack extends CloudBusCallBack {
    final StopPausedVmFlow flow;
    private final CloneVmInstanceInventory vm;
    private final ErrorCodeList errorCodes;
    private final WhileCompletion compl;

    StopVmCallBack(StopPausedVmFlow flow, AsyncBackup before, AsyncBackup[] asyncBackups, CloneVmInstanceInventory vm, ErrorCodeList errorCodes, WhileCompletion compl) {
        super(before, asyncBackups);
        this.flow = flow;
        this.vm = vm;
        this.errorCodes = errorCodes;
        this.compl = compl;
        // Hands the new callback to HasThreadContextAspect after all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // Restores the thread context and runs the body inside AsyncBackupAspect
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StopVmCallBackClosure1(args));
    }

    static final void run_aroundBody0(StopVmCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            // Only this in-memory inventory's state string is changed here.
            callBack.vm.getInventory().setState(VmInstanceState.Stopped.toString());
        } else {
            callBack.errorCodes.getCauses().add(reply.getError());
        }

        // done runs on both branches so the loop always reaches StopVmDoneCompletion, which
        // decides from errorCodes whether to fail.
        callBack.compl.done();
    }
}
