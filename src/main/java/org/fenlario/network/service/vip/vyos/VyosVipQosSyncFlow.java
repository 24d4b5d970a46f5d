/*
 * Workflow step that resynchronises VIP QoS settings onto a virtual router and never rolls back.
 * run takes the router inventory from the flow data under the VR parameter. It then executes a
 * database batch that collects, filters and sends the QoS entries, and that batch finishes the
 * trigger asynchronously. generateVipQosClass gives each VIP a stable integer class id, kept in a
 * system tag and shared by its inbound and outbound limits.
 */
package org.fenlario.network.service.vip.vyos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.network.service.vip.VipQosStruct;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VyosVipQosSyncFlow extends NoRollbackFlow {
    @Autowired
    VyosVipQosBackend bkd;

    // woven @Configurable dependency injection (preConstruction)
    public VyosVipQosSyncFlow() {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VirtualRouterVmInventory vrVmInv = (VirtualRouterVmInventory) data.get(VirtualRouterConstant.Param.VR.toString());
        // Filled by the batch; each run starts with a fresh list, so entries from earlier runs are
        // not resent.
        final List<VipQosStruct> vipQosStructs = new ArrayList<>();
        new VyosVipQosSyncFlow$1(this, vipQosStructs, vrVmInv, trigger).execute();
    }

    public final int generateVipQosClass(String vipUuid) {
        /* vipQos class id is shared by inbound and outbound qos
         */
        int currentClassID=1;

        if (MevocoSystemTags.VIP_QOS_CLASS.hasTag(vipUuid)) {
            currentClassID = Integer.parseInt(MevocoSystemTags.VIP_QOS_CLASS.getTokenByResourceUuid(
                    vipUuid, "vipQosClass"));
        } else {
            // Without a class tag, the new id is one more than the largest vipQosClass token among
            // all VIP tags: with existing ids 3 and 7 this VIP gets 8, and with none it gets 1.
            OptionalInt maxClassID = Q.New(SystemTagVO.class).eq(TagAO_.resourceType, VipVO.class.getSimpleName())
                    .like(TagAO_.tag, "vipQosClass::%").select(TagAO_.tag).listValues().stream()
                    .map(tag -> MevocoSystemTags.VIP_QOS_CLASS.getTokenByTag((String)tag, "vipQosClass"))
                    .mapToInt(Integer::parseInt).max();
            if (maxClassID.isPresent())
                currentClassID = currentClassID + maxClassID.getAsInt();

            // Stores the id as a non-inherent tag, so the next call for this VIP returns it from
            // the first branch.
            SystemTagCreator creator = MevocoSystemTags.VIP_QOS_CLASS.newSystemTagCreator(vipUuid);
            creator.inherent = false;
            creator.recreate = true;
            creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(MevocoSystemTags.VIP_QOS_CLASS_TOKEN, currentClassID)));
            creator.create();
        }

        return currentClassID;
    }
}
