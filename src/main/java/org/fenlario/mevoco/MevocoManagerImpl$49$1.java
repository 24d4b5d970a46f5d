/*
 * Creates the cluster for an APICreateMiniClusterMsg as one workflow step, and deletes it again on
 * rollback. run copies the name, description, hypervisor type, resource UUID and zone UUID into a
 * CreateClusterMsg with a fixed cluster type. It addresses the message to the local cluster
 * service and sends it with MevocoManagerImpl$49$1$1 as callback, which records the inventory on
 * the parent and advances the trigger. rollback sends a ClusterDeletionMsg, answered by
 * MevocoManagerImpl$49$1$2, only when an inventory was recorded; otherwise it rolls back at once.
 */
package org.fenlario.mevoco;

import java.util.Map;
import java.util.Set;

import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.CreateClusterMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class MevocoManagerImpl$49$1 implements Flow {

    final MevocoManagerImpl$49 parent;

    private final APICreateMiniClusterMsg msg;
    private final Set ips;

    MevocoManagerImpl$49$1(final org.fenlario.mevoco.MevocoManagerImpl$49 parent,
                           APICreateMiniClusterMsg msg,
                           Set ips) {
        this.parent = parent;
        this.msg = msg;
        this.ips = ips;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateClusterMsg cmsg = new CreateClusterMsg();
        cmsg.setClusterName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setHypervisorType(msg.getHypervisorType());
        cmsg.setType("zstack");
        cmsg.setResourceUuid(msg.getResourceUuid());
        cmsg.setZoneUuid(msg.getZoneUuid());
        parent.manager.bus.makeLocalServiceId(cmsg, "cluster");
        parent.manager.bus.send(cmsg, new org.fenlario.mevoco.MevocoManagerImpl$49$1$1(this, trigger, new AsyncBackup[0], msg, ips, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // A null inventory means no successful create reply was recorded, so there is no cluster
        // to delete.
        if (parent.inventory == null) {
            trigger.rollback();
            return;
        }

        ClusterDeletionMsg dmsg = new ClusterDeletionMsg();
        dmsg.setClusterUuid(parent.inventory.getUuid());
        // Routed by the cluster's UUID, unlike run, which sends to the local cluster service.
        parent.manager.bus.makeTargetServiceIdByResourceUuid(dmsg, "cluster", parent.inventory.getUuid());
        parent.manager.bus.send(dmsg, new org.fenlario.mevoco.MevocoManagerImpl$49$1$2(this, trigger, new AsyncBackup[0], dmsg, trigger));
    }
}
