// Stand-in for the host's hook that a flow chain asks before each step: to record the step, to skip
// a step a resumed job has done, and whether the job was cancelled.
package org.fenlario.core.workflow;

import org.fenlario.header.core.workflow.Flow;

public interface FlowContextHandler {
    void saveContext(Flow toRun);

    boolean skipFlow(Flow toRun);

    boolean cancelled();
}
