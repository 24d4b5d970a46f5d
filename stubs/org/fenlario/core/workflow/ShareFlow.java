// Stand-in for the host's ShareFlow: a group of flow steps written as inner classes of one object,
// so they share its fields. setup() lists the steps and handlers. Added to a chain with then(), its
// steps and handlers become the chain's; run as a step itself, it runs them as an inner chain.
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowFinallyHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class ShareFlow implements Flow {
    final List<Flow> flows = new ArrayList<>();
    final List<FlowDoneHandler> doneHandlers = new ArrayList<>();
    final List<FlowErrorHandler> errorHandlers = new ArrayList<>();
    final List<FlowFinallyHandler> finallyHandlers = new ArrayList<>();
    private SimpleFlowChain inner;

    public abstract void setup();

    void prepare() {
        flows.clear();
        doneHandlers.clear();
        errorHandlers.clear();
        finallyHandlers.clear();
        setup();
    }

    protected void flow(Flow flow) {
        flows.add(flow);
    }

    protected void done(FlowDoneHandler handler) {
        doneHandlers.add(handler);
    }

    protected void error(FlowErrorHandler handler) {
        errorHandlers.add(handler);
    }

    protected void Finally(FlowFinallyHandler handler) {
        finallyHandlers.add(handler);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SimpleFlowChain chain = new SimpleFlowChain().setName(getClass().getName());
        inner = chain;
        chain.setData(data);
        chain.then(this);
        chain.done(new FlowDoneHandler((AsyncBackup) null) {
            @Override
            public void handle(Map d) {
                trigger.next();
            }
        });
        chain.error(new FlowErrorHandler((AsyncBackup) null) {
            @Override
            public void handle(ErrorCode errCode, Map d) {
                trigger.fail(errCode);
            }
        });
        chain.start();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (inner == null) {
            trigger.rollback();
            return;
        }
        inner.undo(trigger::rollback);
    }
}
