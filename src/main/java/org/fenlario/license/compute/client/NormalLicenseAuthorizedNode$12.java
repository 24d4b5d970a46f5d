/*
 * Receives the result of a license-server verification call and feeds it into a workflow. On
 * success it copies the access key id and secret, the server's app id and uuid, and the client's
 * uuid from the event into the shared ClientRegisterServerContext, and only then advances the
 * FlowTrigger, so later steps can read them. On failure it hands the error code straight to the
 * trigger. Each callback applies thread-context before advice, then async-backup and single-call
 * around advice, and only the innermost static bodies do the work.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

class NormalLicenseAuthorizedNode$12 extends ReturnValueCompletion<APIVerifyLicenseServerEvent> {
    final NormalLicenseAuthorizedNode node;
    /**
     * Shared with the enclosing flow: this completion writes the five server fields into it and
     * never reads them.
     */
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext context;
    /**
     * Either advanced with next() or failed with the error code, and only from the innermost
     * bodies.
     */
    private final FlowTrigger trigger;

    NormalLicenseAuthorizedNode$12(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientRegisterServerContext context, FlowTrigger trigger) {
      	super(backup, backups);
      this.node = node;
      this.context = context;
      this.trigger = trigger;
      // Thread-context after advice is applied to the new instance once all fields are assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context, async-backup and single-call advice
    @Override
   public void success(APIVerifyLicenseServerEvent event) {
        APIVerifyLicenseServerEvent evt = event;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = evt;
        // The around advice gets a closure whose captured array holds this at index 0 and the
        // event at index 1. The static bodies below carry the call inward.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new NormalLicenseAuthorizedNode$12$AjcClosure3(args));
    }

    @Override
   public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        // Same layering as success, with the error code at index 1 of the captured array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new NormalLicenseAuthorizedNode$12$AjcClosure7(args));
    }

    /**
     * If any getter throws, for example when getLicenseServer() returns null, the fields assigned
     * before it stay set and next() is not reached.
     */
    static final void success_aroundBody0(NormalLicenseAuthorizedNode$12 self, APIVerifyLicenseServerEvent evt) {
        self.context.serverAccessKeyId = evt.getAccessKeyId();
        self.context.serverAccessKeySecret = evt.getAccessKeySecret();
        self.context.serverAppId = evt.getLicenseServer().getAppId();
        self.context.serverNodeUuid = evt.getLicenseServer().getUuid();
        self.context.clientNodeUuid = evt.getLicenseClient().getUuid();
        self.trigger.next();
    }

    /**
     * Middle layer: passes self and the event to the single-call around advice inside another
     * closure.
     */
    static final void success_aroundBody2(NormalLicenseAuthorizedNode$12 self, APIVerifyLicenseServerEvent event) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = self;
      args[1] = event;
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
              new NormalLicenseAuthorizedNode$12$AjcClosure1(args));
   }

    /**
     * Innermost failure body: the context is left untouched.
     */
    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$12 self, ErrorCode errorCode) {
      self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$12 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = self;
      args[1] = errorCode;
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
              new NormalLicenseAuthorizedNode$12$AjcClosure5(args));
   }
}
