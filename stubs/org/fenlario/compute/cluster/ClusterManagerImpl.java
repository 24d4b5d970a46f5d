// Stand-in for the host's cluster service ("cluster"): a cluster's creation makes its record, its
// deletion removes it; any other message for one cluster (its API deletion) goes to the cluster
// object that the factory of the cluster's type makes.
package org.fenlario.compute.cluster;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.cluster.APIDeleteClusterMsg;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.ClusterFactory;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.cluster.ClusterState;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.CreateClusterMsg;
import org.fenlario.header.cluster.CreateClusterReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public class ClusterManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateClusterMsg) {
            createCluster((CreateClusterMsg) msg);
            return;
        }
        if (msg instanceof ClusterDeletionMsg) {
            dbf.removeByPrimaryKey(((ClusterDeletionMsg) msg).getClusterUuid(), ClusterVO.class);
            bus.reply(msg, new MessageReply());
            return;
        }
        // Only an API deletion is routed to its cluster here; any other message reaches the
        // not-found reply with a null uuid, whereas the cluster service routes each message for a
        // cluster to that cluster.
        String uuid = msg instanceof APIDeleteClusterMsg ? ((APIDeleteClusterMsg) msg).getClusterUuid() : null;
        ClusterVO vo = uuid == null ? null : dbf.findByUuid(uuid, ClusterVO.class);
        if (vo == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("cluster[uuid:%s] is not found", uuid));
            return;
        }
        for (ClusterFactory f : pluginRgty.getExtensionList(ClusterFactory.class)) {
            if (f.getType().toString().equals(vo.getType())) {
                f.getCluster(vo).handleMessage(msg);
                return;
            }
        }
        bus.dealWithUnknownMessage(msg);
    }

    /** The cluster's record, made by the factory of its type where one serves it, else kept as it is. */
    private void createCluster(CreateClusterMsg msg) {
        ClusterVO vo = new ClusterVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getClusterName());
        vo.setDescription(msg.getDescription());
        vo.setZoneUuid(msg.getZoneUuid());
        vo.setHypervisorType(msg.getHypervisorType());
        vo.setType(msg.getType());
        vo.setState(ClusterState.Enabled);
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        vo.setLastOpDate(vo.getCreateDate());
        ClusterFactory factory = pluginRgty.getExtensionList(ClusterFactory.class).stream()
                .filter(f -> f.getType().toString().equals(msg.getType())).findFirst().orElse(null);
        vo = factory != null ? factory.createCluster(vo, msg) : dbf.persistAndRefresh(vo);
        CreateClusterReply reply = new CreateClusterReply();
        reply.setInventory(ClusterInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("cluster");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
