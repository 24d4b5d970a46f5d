/*
 * Workflow step that reads the data-volume structs stored under "dataDisks" by the clone step and
 * passes them, with the service instance, to ESXHost.updateVolumeInstallPath before moving the
 * flow on.
 */
package org.fenlario.vmware;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ESXHost$21 extends NoRollbackFlow {
    final ESXHost esxHost;

    ESXHost$21(ESXHost host) {
        this.esxHost = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<VolumeCreateStruct> vcs = (List<VolumeCreateStruct>)data.get("dataDisks");
        ESXHost.updateVolumeInstallPath(vcs, esxHost.getSI());
        trigger.next();
    }
}
