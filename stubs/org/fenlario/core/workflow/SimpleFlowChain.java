// Stand-in for the host's SimpleFlowChain: runs its flow steps in order, each calling next() or
// fail() on the chain; a failure rolls back, newest first, the steps already done; then the
// done or error handlers run once, then the finally handlers. SimpleFlowChain.of(name) starts the
// fluent form, whose done/error take lambdas.
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.BackupFailer;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowFinallyHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SimpleFlowChain implements FlowTrigger, FlowRollback, FlowChain {
    private static final CLogger logger = Utils.getLogger(SimpleFlowChain.class);

    private enum State { NEW, RUNNING, ROLLING_BACK, DONE, FAILED }

    private final List<Flow> flows = new ArrayList<>();
    private final List<Flow> finished = new ArrayList<>();
    private final List<FlowDoneHandler> doneHandlers = new ArrayList<>();
    private final List<FlowErrorHandler> errorHandlers = new ArrayList<>();
    private final List<FlowFinallyHandler> finallyHandlers = new ArrayList<>();
    private Map data = new HashMap();
    private String name;
    private boolean allowEmptyFlow;

    private State state = State.NEW;
    private int index = -1;
    private Flow current;
    private List<Flow> toRollback;
    private int rollbackIndex = -1;
    private ErrorCode errorCode;
    private Completion propagateTo;
    private Runnable afterUndo;
    private FlowContextHandler contextHandler;

    /** A done handler written as a lambda. */
    public interface DoneCallback {
        void done();
    }

    /** An error handler written as a lambda. */
    public interface ErrorCallback {
        void fail(ErrorCode errorCode);
    }

    public SimpleFlowChain() {
    }

    public static SimpleFlowChain of(String name) {
        return new SimpleFlowChain().setName(name);
    }

    public SimpleFlowChain done(DoneCallback callback) {
        return done(new FlowDoneHandler((AsyncBackup) null) {
            @Override
            public void handle(Map data) {
                callback.done();
            }
        });
    }

    public SimpleFlowChain error(ErrorCallback callback) {
        return error(new FlowErrorHandler((AsyncBackup) null) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                callback.fail(errCode);
            }
        });
    }

    /** An exception thrown by a done, error or finally handler fails this completion. */
    public SimpleFlowChain propagateExceptionTo(Completion completion) {
        this.propagateTo = completion;
        return this;
    }

    @Override
    public SimpleFlowChain then(Flow flow) {
        flows.add(flow);
        return this;
    }

    /** Adds the steps and handlers a ShareFlow lists in its setup(). */
    @Override
    public SimpleFlowChain then(ShareFlow flow) {
        flow.prepare();
        flows.addAll(flow.flows);
        doneHandlers.addAll(flow.doneHandlers);
        errorHandlers.addAll(flow.errorHandlers);
        finallyHandlers.addAll(flow.finallyHandlers);
        return this;
    }

    @Override
    public SimpleFlowChain done(FlowDoneHandler handler) {
        doneHandlers.add(handler);
        return this;
    }

    @Override
    public SimpleFlowChain error(FlowErrorHandler handler) {
        errorHandlers.add(handler);
        return this;
    }

    @Override
    public SimpleFlowChain Finally(FlowFinallyHandler handler) {
        finallyHandlers.add(handler);
        return this;
    }

    @Override
    public SimpleFlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getName() {
        return name == null ? "anonymous-chain" : name;
    }

    /** The chain reads and writes the given map as its data. */
    @Override
    public SimpleFlowChain setData(Map data) {
        this.data = data;
        return this;
    }

    @Override
    public Map getData() {
        return data;
    }

    /** The handler is asked before each step: a cancelled chain fails, a step it skips is passed over. */
    public SimpleFlowChain setFlowContextHandler(FlowContextHandler handler) {
        this.contextHandler = handler;
        return this;
    }

    @Override
    public SimpleFlowChain allowEmptyFlow() {
        allowEmptyFlow = true;
        return this;
    }

    @Override
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public void start() {
        synchronized (this) {
            if (state != State.NEW) {
                throw new IllegalStateException(String.format("flow chain[%s] has started already", getName()));
            }
            state = State.RUNNING;
        }
        if (flows.isEmpty() && !allowEmptyFlow) {
            logger.debug(String.format("flow chain[%s] has no flow", getName()));
        }
        runNext();
    }

    private void runNext() {
        Flow flow;
        synchronized (this) {
            index++;
            if (index >= flows.size()) {
                flow = null;
            } else {
                flow = flows.get(index);
                current = flow;
            }
        }
        if (flow == null) {
            callDone();
            return;
        }
        if (contextHandler != null && contextHandler.cancelled()) {
            fail(Platform.operr("flow chain[%s] is cancelled", getName()));
            return;
        }
        if (contextHandler != null && contextHandler.skipFlow(flow)) {
            runNext();
            return;
        }
        if (contextHandler != null) {
            contextHandler.saveContext(flow);
        }
        if (flow.skip(data)) {
            logger.debug(String.format("[FlowChain: %s] skip flow[%s]", getName(), flow.getClass().getName()));
            runNext();
            return;
        }
        logger.debug(String.format("[FlowChain: %s] start executing flow[%s]", getName(), flow.getClass().getName()));
        try {
            flow.run(this, data);
        } catch (Throwable t) {
            logger.warn(String.format("[FlowChain: %s] unhandled exception in flow[%s]", getName(), flow.getClass().getName()), t);
            fail(BackupFailer.toErrorCode(t));
        }
    }

    @Override
    public void next() {
        synchronized (this) {
            if (state != State.RUNNING) {
                logger.warn(String.format("[FlowChain: %s] next() called in state %s, ignored", getName(), state));
                return;
            }
            finished.add(current);
        }
        runNext();
    }

    @Override
    public void fail(ErrorCode err) {
        synchronized (this) {
            if (state != State.RUNNING) {
                logger.warn(String.format("[FlowChain: %s] fail() called in state %s, ignored: %s", getName(), state, err));
                return;
            }
            state = State.ROLLING_BACK;
            errorCode = err;
            toRollback = new ArrayList<>(finished);
            Collections.reverse(toRollback);
        }
        logger.debug(String.format("[FlowChain: %s] failed, rolling back: %s", getName(), err));
        rollbackNext();
    }

    private void rollbackNext() {
        Flow flow;
        synchronized (this) {
            rollbackIndex++;
            flow = rollbackIndex < toRollback.size() ? toRollback.get(rollbackIndex) : null;
        }
        if (flow == null) {
            Runnable after;
            synchronized (this) {
                after = afterUndo;
                afterUndo = null;
            }
            if (after != null) {
                synchronized (this) {
                    state = State.FAILED;
                }
                after.run();
            } else {
                callError();
            }
            return;
        }
        try {
            flow.rollback(this, data);
        } catch (Throwable t) {
            logger.warn(String.format("[FlowChain: %s] unhandled exception when rolling back flow[%s]", getName(), flow.getClass().getName()), t);
            rollbackNext();
        }
    }

    @Override
    public void rollback() {
        synchronized (this) {
            if (state != State.ROLLING_BACK) {
                logger.warn(String.format("[FlowChain: %s] rollback() called in state %s, ignored", getName(), state));
                return;
            }
        }
        rollbackNext();
    }

    /** Rolls back, newest first, the steps of a chain that has finished, then runs the callback. */
    void undo(Runnable then) {
        synchronized (this) {
            if (state != State.DONE) {
                then.run();
                return;
            }
            state = State.ROLLING_BACK;
            afterUndo = then;
            toRollback = new ArrayList<>(finished);
            Collections.reverse(toRollback);
            rollbackIndex = -1;
        }
        rollbackNext();
    }

    private void handlerFailed(String which, Throwable t) {
        logger.warn(String.format("[FlowChain: %s] unhandled exception in %s handler", getName(), which), t);
        if (propagateTo != null) {
            propagateTo.fail(BackupFailer.toErrorCode(t));
        }
    }

    private void callDone() {
        synchronized (this) {
            state = State.DONE;
        }
        for (FlowDoneHandler h : doneHandlers) {
            try {
                h.handle(data);
            } catch (Throwable t) {
                handlerFailed("done", t);
            }
        }
        callFinally();
    }

    private void callError() {
        synchronized (this) {
            state = State.FAILED;
        }
        for (FlowErrorHandler h : errorHandlers) {
            try {
                h.handle(errorCode, data);
            } catch (Throwable t) {
                handlerFailed("error", t);
            }
        }
        callFinally();
    }

    private void callFinally() {
        for (FlowFinallyHandler h : finallyHandlers) {
            try {
                h.Finally();
            } catch (Throwable t) {
                handlerFailed("finally", t);
            }
        }
    }
}
