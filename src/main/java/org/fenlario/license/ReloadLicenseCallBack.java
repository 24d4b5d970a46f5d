/*
 * Bus reply callback for a single node's reload request in ReloadLicenseForAllMNsFlow, where each
 * reply counts as one finished iteration of the While loop. run first sets thread context, then
 * goes through AsyncBackupAspect around advice, whose closure calls runBody.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class ReloadLicenseCallBack extends CloudBusCallBack {
    ReloadLicenseCallBack(ReloadLicenseForAllMNsFlow self, AsyncBackup backup, AsyncBackup[] bkps,
            WhileCompletion whileComp) {
        super(backup, bkps);
        this.flow = self;
        this.whileComp = whileComp;
        // Runs the HasThreadContextAspect after advice on the new callback once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ReloadLicenseForAllMNsFlow flow;
    private final WhileCompletion whileComp;
    @Override
    public  void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ReloadLicenseCallBackClosure(new Object[]{
            this, reply
        }));
    }

    static final  void runBody(ReloadLicenseCallBack callBack, MessageReply reply) {
        // A failed reply is recorded on the loop rather than thrown, so the other nodes are still
        // handled.
        if (!reply.isSuccess()) {
            callBack.whileComp.addError(reply.getError());
        }
        // done is reached on both branches, so every reply marks its node's iteration finished.
        callBack.whileComp.done();
    }

}
