/*
 * Error handler for the clone workflow: a failure from any of its flows ends here, and the error
 * code is returned to the caller of the CloneVmInstanceMsg as the reply's error, with no results
 * or temp images set.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;

class MevocoVmInstanceBase$2$12 extends FlowErrorHandler {
    final MevocoVmInstanceBase$2 outer;
    private final CloneVmInstanceMsg msg;

    MevocoVmInstanceBase$2$12(MevocoVmInstanceBase$2 out, final AsyncBackup backup, final AsyncBackup[] backups, final CloneVmInstanceMsg msg) {
        super(backup, backups);
        this.outer = out;
        this.msg = msg;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        CloneVmInstanceReply reply = new CloneVmInstanceReply();
        reply.setError(errCode);
        MevocoVmInstanceBase$2._access$2(outer).bus.reply(msg, reply);
    }
}
