/*
 * Decides the overall outcome once a WhileDoneCompletion loop finishes, by comparing the number of
 * recorded failures with the number of steps. done() goes through an AsyncBackupAspect around
 * advice to done_aroundBody0, which calls either fail or success on the wrapped Completion.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class ImageStoreBackupStorage$40 extends WhileDoneCompletion {
    ImageStoreBackupStorage$40(ImageStoreBackupStorage storage, AsyncBackup tag,
            AsyncBackup[] asyncBackups, List errs, List stepCount,
            Completion completion) {
        super(tag, asyncBackups);
        this.storage = storage;
        this.errs = errs;
        this.stepCount = stepCount;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final ImageStoreBackupStorage storage;

    private final List errs;

    private final List stepCount;

    private final Completion completion;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ImageStoreBackupStorage$40$AjcClosure1(args));
    }

    // body of done(), run through the around closure
    static final void done_aroundBody0(ImageStoreBackupStorage$40 whileDone, ErrorCodeList errorCodeList) {
        // Fails only when the sizes match, meaning every step failed, and reports the first
        // recorded error; for example, 3 steps with 3 errors fail with errs.get(0). The
        // ErrorCodeList argument is not consulted.
        if (whileDone.errs.size() == whileDone.stepCount.size()) {
            whileDone.completion.fail((ErrorCode) whileDone.errs.get(0));
            return;
        }

        // if some storage work, return success
        whileDone.completion.success();
    }
}
