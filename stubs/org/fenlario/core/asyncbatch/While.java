// Stand-in for the host's While: runs an async job for each item of a collection, one after another
// (each), all at once (all) or a given number at a time (step), then calls its WhileDoneCompletion
// once with the errors the items added. An item calling allDone() ends the loop early.
package org.fenlario.core.asyncbatch;

import org.fenlario.header.core.NoErrorCompletion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.BackupFailer;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class While<T> {
    private static final CLogger logger = Utils.getLogger(While.class);

    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final Collection<T> items;
    private Do<T> consumer;
    private int concurrency = 1;

    private Iterator<T> iterator;
    private int running;
    private boolean stopped;
    private boolean finished;
    private final List<ErrorCode> errors = new ArrayList<>();
    private WhileDoneCompletion done;
    private String progressName;
    private int finishedItems;

    public While(Collection<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** Logs the progress of the loop under the given name as items finish. */
    public While<T> enableProgressReport(String name) {
        this.progressName = name;
        return this;
    }

    public While<T> each(Do<T> consumer) {
        this.consumer = consumer;
        this.concurrency = 1;
        return this;
    }

    public While<T> all(Do<T> consumer) {
        this.consumer = consumer;
        this.concurrency = Integer.MAX_VALUE;
        return this;
    }

    public While<T> step(Do<T> consumer, int n) {
        this.consumer = consumer;
        this.concurrency = Math.max(1, n);
        return this;
    }

    public void run(WhileDoneCompletion completion) {
        this.done = completion;
        this.iterator = items.iterator();
        if (!items.isEmpty()) {
            startMore();
        }
        finishIfOver();
    }

    /**
     * The end of the loop as a NoErrorCompletion: its done() runs once all items have finished.
     */
    public void run(NoErrorCompletion completion) {
        run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                completion.done();
            }
        });
    }

    private void startMore() {
        while (true) {
            T item;
            synchronized (this) {
                if (stopped || running >= concurrency || !iterator.hasNext()) {
                    return;
                }
                item = iterator.next();
                running++;
            }
            ItemCompletion c = new ItemCompletion();
            try {
                consumer.accept(item, c);
            } catch (Throwable t) {
                c.addError(BackupFailer.toErrorCode(t));
                c.done();
            }
        }
    }

    private void finishIfOver() {
        ErrorCodeList list;
        synchronized (this) {
            if (finished || running > 0 || (!stopped && iterator.hasNext())) {
                return;
            }
            finished = true;
            list = new ErrorCodeList();
            list.getCauses().addAll(errors);
        }
        done.done(list);
    }

    private class ItemCompletion implements WhileCompletion {
        private boolean over;

        @Override
        public void done() {
            synchronized (While.this) {
                if (over) {
                    return;
                }
                over = true;
                running--;
                finishedItems++;
                if (progressName != null) {
                    logger.debug(String.format("[%s] %s of %s done", progressName, finishedItems, items.size()));
                }
            }
            startMore();
            finishIfOver();
        }

        @Override
        public void allDone() {
            synchronized (While.this) {
                stopped = true;
            }
            done();
            ErrorCodeList list;
            synchronized (While.this) {
                if (finished) {
                    return;
                }
                finished = true;
                list = new ErrorCodeList();
                list.getCauses().addAll(errors);
            }
            While.this.done.done(list);
        }

        @Override
        public void addError(ErrorCode error) {
            synchronized (While.this) {
                errors.add(error);
            }
        }
    }
}
