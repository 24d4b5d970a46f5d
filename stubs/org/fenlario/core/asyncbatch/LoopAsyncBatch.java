// Stand-in for the host's LoopAsyncBatch: runs the job of every collected item at once, then done()
// once; jobs record failures in errors. If done() throws, the batch's backups get the error.
package org.fenlario.core.asyncbatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.aspect.BackupFailer;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class LoopAsyncBatch<T> extends AbstractCompletion {
    public final List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());

    public LoopAsyncBatch(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public LoopAsyncBatch() {
    }

    public LoopAsyncBatch(AsyncBackup[] backups) {
        super(backups);
    }

    protected abstract Collection<T> collect();

    protected abstract AsyncBatchRunner forEach(T item);

    protected abstract void done();

    public void start() {
        Collection<T> items = collect();
        if (items == null || items.isEmpty()) {
            callDone();
            return;
        }
        List<T> list = new ArrayList<>(items);
        AtomicInteger left = new AtomicInteger(list.size());
        for (T item : list) {
            NoErrorCompletion c = new NoErrorCompletion() {
                @Override
                public void done() {
                    if (markCalled() && left.decrementAndGet() == 0) {
                        callDone();
                    }
                }
            };
            try {
                forEach(item).run(c);
            } catch (Throwable t) {
                errors.add(BackupFailer.toErrorCode(t));
                c.done();
            }
        }
    }

    private void callDone() {
        try {
            done();
        } catch (Throwable t) {
            if (!BackupFailer.failBackups(getBackups(), t)) {
                throw BackupFailer.rethrow(t);
            }
        }
    }
}
