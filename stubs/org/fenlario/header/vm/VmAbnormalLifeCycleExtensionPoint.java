// Stand-in for the host's extension point that adds a flow to the handling of a VM whose state
// changed outside the management server.
package org.fenlario.header.vm;

import org.fenlario.header.core.workflow.Flow;

public interface VmAbnormalLifeCycleExtensionPoint {
    Flow createVmAbnormalLifeCycleHandlingFlow(VmAbnormalLifeCycleStruct struct);
}
