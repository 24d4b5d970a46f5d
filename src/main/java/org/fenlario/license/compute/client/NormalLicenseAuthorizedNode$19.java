/*
 * Completion that answers a ResetLicenseServerPublicKeyMsg on the enclosing node's bus when the
 * reset work finishes. Success sends the prepared reply as it is, while failure stores the
 * ErrorCode on that reply first and then sends it. Both entry points apply the thread-context
 * before-advice and pass a closure to the async-backup around-advice. Closure3 and Closure7 call
 * aroundBody2 and aroundBody6, which route through Closure1 and Closure5 under the single-call
 * around-advice to the bodies aroundBody0 and aroundBody4.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.message.server.ResetLicenseServerPublicKeyMsg;
import org.fenlario.license.message.server.ResetLicenseServerPublicKeyReply;

class NormalLicenseAuthorizedNode$19 extends Completion {
    final NormalLicenseAuthorizedNode this$0;
    /**
     * The request that bus.reply answers in both outcomes.
     */
    private final ResetLicenseServerPublicKeyMsg msg;
    /**
     * Reply object made before this completion runs; only the failure path changes it, through
     * setError.
     */
    private final ResetLicenseServerPublicKeyReply reply;

    NormalLicenseAuthorizedNode$19(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, ResetLicenseServerPublicKeyMsg msg, ResetLicenseServerPublicKeyReply reply) {
        this.this$0 = node;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        // Applies the HasThreadContextAspect after-advice to the new instance after the superclass
        // constructor has run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new NormalLicenseAuthorizedNode$19$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new NormalLicenseAuthorizedNode$19$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(NormalLicenseAuthorizedNode$19 self) {
        self.this$0.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(NormalLicenseAuthorizedNode$19 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new NormalLicenseAuthorizedNode$19$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$19 self, ErrorCode errorCode) {
        // The error is set before sending, so a failure reply carries the ErrorCode and is sent on
        // the same bus call as a success reply.
        self.reply.setError(errorCode);
        self.this$0.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$19 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new NormalLicenseAuthorizedNode$19$AjcClosure5(new Object[]{self, errorCode}));
    }
}
