/*
 * Completion for one ping attempt inside a WhileCompletion loop. Each public callback passes
 * through two layers of around advice: AsyncBackupAspect on the outside and
 * CompletionSingleCallAspect on the inside, reached through the paired static bodies and closures.
 * Success calls allDone on the loop. Failure logs the error, appends it to errs, may sleep, then
 * calls done on the loop. The errs and stepCount lists are compared by size both here and in the
 * done handler that receives them.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.BackupStorageGlobalConfig;

class ImageStoreBackupStorage$39 extends Completion {
    ImageStoreBackupStorage$39(ImageStoreBackupStorage storage, AsyncBackup tag, AsyncBackup[] asyncBackups,
            WhileCompletion compl, Integer currentStep, Integer maxPingCnt,
            List errs, List stepCount) {
        super(tag, asyncBackups);
        this.storage = storage;
        this.compl = compl;
        this.currentStep = currentStep;
        this.maxPingCnt = maxPingCnt;
        this.errs = errs;
        this.stepCount = stepCount;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final ImageStoreBackupStorage storage;

    private final WhileCompletion compl;

    /**
     * currentStep and maxPingCnt appear only in the failure log line, which prints them as, for
     * example, (2/3).
     */
    private final Integer currentStep;

    private final Integer maxPingCnt;

    /**
     * Each failure appends one ErrorCode to this list; its size is compared with the size of
     * stepCount.
     */
    private final List errs;

    private final List stepCount;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ImageStoreBackupStorage$39$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The outer closure runs fail_aroundBody6, which adds the single-call advice before the
        // real failure body runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ImageStoreBackupStorage$39$AjcClosure7(args));
    }

    // body of success(), run through the single-call closure
    static final void success_aroundBody0(ImageStoreBackupStorage$39 completion) {
        completion.compl.allDone();
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$39 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new ImageStoreBackupStorage$39$AjcClosure1(args));
    }

    // body of fail(), run through the single-call closure
    static final void fail_aroundBody4(ImageStoreBackupStorage$39 completion, ErrorCode errorCode) {
        ImageStoreBackupStorage.logger.warn(String.format("ping backup storage failed (%d/%d):%n%s",
                completion.currentStep, completion.maxPingCnt, errorCode.getReadableDetails()));

        completion.errs.add(errorCode);

        // Skips the pause once this failure makes errs as long as stepCount, meaning every step
        // has failed. With 3 steps, the third failure gives 3 == 3, so there is no sleep.
        if (completion.errs.size() != completion.stepCount.size()) {
            int sleep = BackupStorageGlobalConfig.SLEEP_TIME_AFTER_PING_FAILURE.value(Integer.class);

            // A configured value of zero or less disables the pause; otherwise the thread sleeps
            // that many seconds, so a value of 5 waits 5 seconds before done() is called.
            if (sleep > 0) {
                try {
                    TimeUnit.SECONDS.sleep(sleep);
                } catch (InterruptedException ie) {
                    // An interrupt cuts the wait short: the interrupt flag is restored and
                    // execution still reaches done().
                    Thread.currentThread().interrupt();
                }
            }
        }

        // Reached on every failure path, including after an interrupted sleep.
        completion.compl.done();
    }

    static final void fail_aroundBody6(ImageStoreBackupStorage$39 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new ImageStoreBackupStorage$39$AjcClosure5(args));
    }
}
