// Stand-in for the host's FlowChain: runs its flow steps in order; a failure rolls back the steps
// already done; done/error/finally handlers run once at the end.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.core.workflow.ShareFlow;

public interface FlowChain {
    FlowChain then(Flow flow);

    FlowChain then(ShareFlow flow);

    FlowChain done(FlowDoneHandler handler);

    FlowChain error(FlowErrorHandler handler);

    FlowChain Finally(FlowFinallyHandler handler);

    FlowChain setName(String name);

    String getName();

    FlowChain setData(Map data);

    Map getData();

    FlowChain allowEmptyFlow();

    void start();
}
