// Stand-in for the host's flow context handler of a long job. The stand-in's long jobs cannot be
// cancelled, so cancelled() answers false.
package org.fenlario.longjob;

import org.fenlario.core.workflow.FlowContextHandler;

public abstract class LongJobFlowContextHandler implements FlowContextHandler {
    private final String jobUuid;

    public LongJobFlowContextHandler(String jobUuid) {
        this.jobUuid = jobUuid;
    }

    public String getJobUuid() {
        return jobUuid;
    }

    @Override
    public boolean cancelled() {
        return false;
    }
}
