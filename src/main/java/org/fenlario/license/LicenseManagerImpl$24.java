/*
 * Handles the result of one addition session's additional license info, as one step of a while
 * loop that builds a get-license-info reply. On success, any returned entries are appended to the
 * reply's additions. On failure, the error is logged as a warning and not set on the reply. Both
 * paths end by calling whileCompletion.done(), so one failed addition ends only its own step. Each
 * callback runs the thread-context before advice, then the async-backup around advice, then the
 * single-call around advice, and finally the body.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.utils.CollectionUtils;

class LicenseManagerImpl$24 extends ReturnValueCompletion<List<AdditionalLicenseInfo>>  {
    final LicenseManagerImpl licenseManager;
    private final APIGetLicenseInfoReply reply;
    private final WhileCompletion whileCompletion;
    /**
     * Used only to name the addition's type in the failure log.
     */
    private final AdditionSession addition;

    LicenseManagerImpl$24(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, APIGetLicenseInfoReply reply, WhileCompletion whileCompletion, AdditionSession addition) {
        super(backup,backups);
        this.licenseManager = licenseManager;
        this.reply = reply;
        this.whileCompletion = whileCompletion;
        this.addition = addition;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<AdditionalLicenseInfo> returnValue) {
        // Order is thread-context setup, async-backup closure 3, single-call closure 1, then the
        // body that appends.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // async-backup advice wraps the single-call advice, which wraps the body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new LicenseManagerImpl$24$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // async-backup advice wraps the single-call advice, which wraps the body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new LicenseManagerImpl$24$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(LicenseManagerImpl$24 self, List returnValue) {
        // CollectionUtils.isEmpty skips a null or empty list. Results from several sessions pile
        // up in the same additions list: 2 entries, then 3, give 5.
        if (!CollectionUtils.isEmpty(returnValue)) {
            self.reply.getAdditions().addAll(returnValue);
        }

        // done() is outside the if, so an empty result still advances the loop.
        self.whileCompletion.done();
    }

    static final void success_aroundBody2(LicenseManagerImpl$24 self, List returnValue) {
        // The single-call advice sits between the async-backup advice and the body that appends
        // and calls done().
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new LicenseManagerImpl$24$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(LicenseManagerImpl$24 self, ErrorCode errorCode) {
        // Only the addition type and the error's readable details are logged; the reply gets no
        // error.
        LicenseManagerImpl.logger.warn(String.format("failed to generate additional license info for %s:%n%s", self.addition.type,
                errorCode.getReadableDetails()));
        self.whileCompletion.done();
    }

    static final void fail_aroundBody6(LicenseManagerImpl$24 self, ErrorCode errorCode) {
        // Same layering as success: async-backup, then single-call, then the logging body.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new LicenseManagerImpl$24$AjcClosure5(new Object[]{self, errorCode}));
    }
}
