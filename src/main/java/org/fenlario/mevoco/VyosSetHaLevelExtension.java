/*
 * Supplies a post-creation step for VyOS virtual routers. The step tags the new router VM with the
 * HA system tag at level NeverStop, then lets the flow chain continue.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.ha.HaSystemTags;
import org.fenlario.ha.VmHaLevel;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostCreateFlowExtensionPoint;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

public class VyosSetHaLevelExtension implements VyosPostCreateFlowExtensionPoint {
    @Override
    public Flow vyosPostCreateFlow() {
        return new NoRollbackFlow() {
            String __name__ = "set-ha-level";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Reads the router inventory from the shared flow data under the VR parameter key.
                // An earlier step in the chain must have stored it there.
                VirtualRouterVmInventory vr = (VirtualRouterVmInventory)data.get(VirtualRouterConstant.Param.VR.toString());

                SystemTagCreator creator = HaSystemTags.HA.newSystemTagCreator(vr.getUuid());
                creator.inherent = true;
                // Sets a single token: the HA token mapped to the string form of NeverStop.
                creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(HaSystemTags.HA_TOKEN, VmHaLevel.NeverStop.toString())));
                creator.create();

                // Reached only if create returns; an exception from tag creation leaves run
                // without advancing the chain.
                trigger.next();
            }
        };
    }
}
