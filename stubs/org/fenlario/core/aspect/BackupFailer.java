// Part of the stand-in for the host's aspects: answers the AsyncBackup objects (completions, flow
// triggers, task chains, messages) that an async step held when it threw, so nobody waits forever.
package org.fenlario.core.aspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.PaginateCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public final class BackupFailer {
    private static final CLogger logger = Utils.getLogger(BackupFailer.class);

    private BackupFailer() {
    }

    public static List<AsyncBackup> backupsOf(Object self) {
        if (self instanceof AbstractCompletion) {
            return ((AbstractCompletion) self).getBackups();
        }
        return Collections.emptyList();
    }

    public static ErrorCode toErrorCode(Throwable t) {
        if (t instanceof OperationFailureException && ((OperationFailureException) t).getErrorCode() != null) {
            return ((OperationFailureException) t).getErrorCode();
        }
        return new ErrorCode(SysErrors.INTERNAL.toString(), "An internal error happened",
                String.format("%s: %s", t.getClass().getName(), t.getMessage()));
    }

    public static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }

    /** Answers each backup with the error of t; returns false if there was none to answer. */
    public static boolean failBackups(List<?> candidates, Throwable t) {
        List<AsyncBackup> backups = new ArrayList<>();
        for (Object o : candidates) {
            if (o instanceof AsyncBackup && !backups.contains(o)) {
                backups.add((AsyncBackup) o);
            }
        }
        if (backups.isEmpty()) {
            return false;
        }
        logger.warn("unhandled exception in an async step, answering its backups", t);
        ErrorCode err = toErrorCode(t);
        for (AsyncBackup b : backups) {
            try {
                fail(b, err);
            } catch (Throwable t2) {
                logger.warn(String.format("failed to answer the backup %s", b), t2);
            }
        }
        return true;
    }

    private static void fail(AsyncBackup b, ErrorCode err) {
        if (b instanceof Completion) {
            ((Completion) b).fail(err);
        } else if (b instanceof ReturnValueCompletion) {
            ((ReturnValueCompletion<?>) b).fail(err);
        } else if (b instanceof NoErrorCompletion) {
            ((NoErrorCompletion) b).done();
        } else if (b instanceof WhileDoneCompletion) {
            ErrorCodeList errs = new ErrorCodeList();
            errs.getCauses().add(err);
            ((WhileDoneCompletion) b).done(errs);
        } else if (b instanceof WhileCompletion) {
            ((WhileCompletion) b).addError(err);
            ((WhileCompletion) b).done();
        } else if (b instanceof PaginateCompletion) {
            ((PaginateCompletion) b).done();
        } else if (b instanceof AsyncLatch) {
            ((AsyncLatch) b).ackWithError(err);
        } else if (b instanceof FlowTrigger) {
            ((FlowTrigger) b).fail(err);
        } else if (b instanceof FlowRollback) {
            ((FlowRollback) b).rollback();
        } else if (b instanceof SyncTaskChain) {
            ((SyncTaskChain) b).next();
        } else if (b instanceof Message) {
            Platform.getComponentLoader().getComponent(CloudBus.class).replyErrorByMessageType((Message) b, err);
        } else {
            logger.warn(String.format("no way to answer the backup %s", b.getClass().getName()));
        }
    }
}
