// Stand-in for the host's FutureCompletion: a completion that a thread can wait on.
package org.fenlario.header.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

public class FutureCompletion extends Completion {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile boolean success;
    private volatile ErrorCode errorCode;

    public FutureCompletion() {
    }

    public FutureCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    @Override
    public void success() {
        success = true;
        latch.countDown();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        success = false;
        this.errorCode = errorCode;
        latch.countDown();
    }

    /** Waits up to the timeout (milliseconds); on timeout the completion fails with a timeout error. */
    public void await(long timeoutMs) {
        try {
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                fail(new ErrorCode(SysErrors.TIMEOUT.toString(), "timeout",
                        String.format("FutureCompletion timeout after %s ms", timeoutMs)));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            fail(new ErrorCode(SysErrors.INTERNAL.toString(), "interrupted", e.getMessage()));
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
