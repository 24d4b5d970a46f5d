// Stand-in for the host's AsyncLatch: fires its completion after a given number of acks.
package org.fenlario.header.core;

import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.errorcode.ErrorCode;

public class AsyncLatch implements AsyncBackup {
    private final AtomicInteger count;
    private final Completion completion;
    private volatile ErrorCode error;

    public AsyncLatch(int count, Completion completion) {
        this.count = new AtomicInteger(count);
        this.completion = completion;
        if (count <= 0) {
            completion.success();
        }
    }

    public AsyncLatch(int count, NoErrorCompletion completion) {
        this(count, new Completion(completion) {
            @Override
            public void success() {
                completion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.done();
            }
        });
    }

    public void ack() {
        if (count.decrementAndGet() == 0) {
            if (error == null) {
                completion.success();
            } else {
                completion.fail(error);
            }
        }
    }

    public void ackWithError(ErrorCode err) {
        error = err;
        ack();
    }
}
