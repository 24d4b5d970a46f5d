// Stand-in for the host's cluster service ("cluster"): a cluster's deletion removes its record; any
// other message for one cluster (its API deletion) goes to the cluster object that the factory of
// the cluster's type makes.
package org.fenlario.compute.cluster;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.cluster.APIDeleteClusterMsg;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.ClusterFactory;
import org.fenlario.header.cluster.ClusterVO;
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
        if (msg instanceof ClusterDeletionMsg) {
            dbf.removeByPrimaryKey(((ClusterDeletionMsg) msg).getClusterUuid(), ClusterVO.class);
            bus.reply(msg, new MessageReply());
            return;
        }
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
