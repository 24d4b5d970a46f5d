/*
 * Creates the cluster for a mini-cluster request by sending a CreateClusterMsg built from the API
 * message. It stores the returned inventory in outer.inventory, where the host step, the done
 * handler and both rollbacks read it, and then tags the new cluster. Rollback deletes that cluster
 * through its service and removes its ClusterVO row.
 */
package org.fenlario.mevoco;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.fenlario.compute.cluster.MiniClusterSystemTags;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.CreateClusterMsg;
import org.fenlario.header.cluster.CreateClusterReply;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.tag.SystemTagCreator;

class MevocoManagerImpl$1$2 implements Flow {
    final MevocoManagerImpl$1 outer;
    private final APICreateMiniClusterMsg val$msg;
    private final Set val$ips;

    MevocoManagerImpl$1$2(MevocoManagerImpl$1 mevocoManagerImpl$1, APICreateMiniClusterMsg aPICreateMiniClusterMsg, Set set) {
        this.outer = mevocoManagerImpl$1;
        this.val$msg = aPICreateMiniClusterMsg;
        this.val$ips = set;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateClusterMsg cmsg = new CreateClusterMsg();
        cmsg.setClusterName(val$msg.getName());
        cmsg.setDescription(val$msg.getDescription());
        cmsg.setHypervisorType(val$msg.getHypervisorType());
        cmsg.setType("zstack");
        cmsg.setResourceUuid(val$msg.getResourceUuid());
        cmsg.setZoneUuid(val$msg.getZoneUuid());
        // Creation goes to the local cluster service, while the deletion in rollback is routed by
        // the new cluster's uuid.
        outer.this$0.bus.makeLocalServiceId(cmsg, "cluster");
        outer.this$0.bus.send(cmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    CreateClusterReply r = reply.castReply();
                    // In the shown code outer.inventory is assigned only here, on a successful
                    // reply; the host step and rollback both depend on it.
                    outer.inventory = r.getInventory();
                    outer.this$0.tagMgr.createTagsFromAPICreateMessage(val$msg, outer.inventory.getUuid(), ClusterVO.class.getSimpleName());
                    SystemTagCreator creator = MiniClusterSystemTags.HOST_NUMBERS.newSystemTagCreator(outer.inventory.getUuid());
                    // The tag records how many hosts were requested: three addresses in val$ips
                    // give the token numberOfHosts = "3".
                    creator.setTagByTokens(Collections.singletonMap("numberOfHosts",
                            Integer.valueOf(val$ips.size()).toString()));
                    creator.inherent = false;
                    creator.recreate = false;
                    creator.create();
                    trigger.next();
                } else {
                    // A failed reply leaves outer.inventory as it was, so rollback finds no
                    // cluster to delete if it was never set.
                    trigger.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // A null inventory means no cluster was created, so there is nothing to delete and
        // rollback simply continues.
        if (outer.inventory == null) {
            trigger.rollback();
            return;
        }

        ClusterDeletionMsg dmsg = new ClusterDeletionMsg();
        dmsg.setClusterUuid(outer.inventory.getUuid());
        outer.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "cluster", outer.inventory.getUuid());
        outer.this$0.bus.send(dmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // The row is removed whatever the reply says, so a failed deletion message still
                // leaves no ClusterVO behind.
                outer.this$0.dbf.removeByPrimaryKey(dmsg.getClusterUuid(), ClusterVO.class);
                trigger.rollback();
            }
        });
    }
}
