/*
 * Completion for a workflow step whose failure must not stop the flow. On success it advances the
 * FlowTrigger. On failure it logs a warning naming the error code and still advances the trigger,
 * so nothing in this class ever fails the flow. Each callback applies thread-context before
 * advice, then async-backup and single-call around advice, and only the innermost static bodies
 * touch the trigger.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class NormalLicenseAuthorizedNode$14 extends Completion {
    final NormalLicenseAuthorizedNode node;
    /**
     * Only advanced with next(); trigger.fail is never called from this class.
     */
    private final FlowTrigger trigger;

    NormalLicenseAuthorizedNode$14(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      	super(backup, backups);
      this.node = node;
      this.trigger = trigger;
      // Thread-context after advice runs on the new instance once both fields are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context, async-backup and single-call advice
    @Override
   public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The captured array holds only this, since success carries no value.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new NormalLicenseAuthorizedNode$14$AjcClosure3(args));
    }

    @Override
   public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        // This goes at index 0 and the error code at index 1 of the captured array, read back by
        // the failure closures.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new NormalLicenseAuthorizedNode$14$AjcClosure7(args));
    }

    static final void success_aroundBody0(NormalLicenseAuthorizedNode$14 self) {
        self.trigger.next();
    }

    /**
     * Middle layer: routes success through the single-call around advice.
     */
    static final void success_aroundBody2(NormalLicenseAuthorizedNode$14 self) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[1];
      args[0] = self;
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
              new NormalLicenseAuthorizedNode$14$AjcClosure1(args));
   }

    /**
     * %s renders a null error code as "null". Either way the trigger is advanced after the
     * warning, so a failed unregister does not end the flow.
     */
    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$14 self, ErrorCode errorCode) {
        NormalLicenseAuthorizedNode.logger.warn(String.format("unable to unregister license server, but continue. error is %s", errorCode));
        self.trigger.next();
    }

    /**
     * Middle layer: routes the failure and its code through the single-call around advice.
     */
    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$14 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = self;
      args[1] = errorCode;
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
              new NormalLicenseAuthorizedNode$14$AjcClosure5(args));
   }
}
