/*
 * Final callback of the While loop over snapshot inventories; it turns the loop's collected errors
 * into the workflow outcome. done runs its body inside AsyncBackupAspect around-advice, through a
 * closure. The body moves the flow on when the list is empty and otherwise fails it with one error
 * built by Platform.multiErr.
 */
package org.fenlario.mevoco;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$28$2 extends org.fenlario.header.core.WhileDoneCompletion {
    MevocoVolumeBase$28$2(MevocoVolumeBase$28 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // HasThreadContextAspect after-advice is applied once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
        // the body runs inside the woven AsyncBackupAspect advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVolumeBase$28$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVolumeBase$28$2 completion, ErrorCodeList errorCodeList) {
        if (errorCodeList.isEmpty()) {
            completion.trigger.next();
        } else {
            // The whole list goes to Platform.multiErr, not only its first cause.
            completion.trigger.fail(Platform.multiErr(errorCodeList));
        }
    }

    final MevocoVolumeBase$28 outer;

    private final org.fenlario.header.core.workflow.FlowTrigger trigger;
}
