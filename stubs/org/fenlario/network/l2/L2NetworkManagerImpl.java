// Stand-in for the host's L2 network service ("network.l2"): a network's deletion detaches it from its
// clusters and deletes its record.
package org.fenlario.network.l2;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkDeletionMsg;
import org.fenlario.header.network.l2.L2NetworkVO;

public class L2NetworkManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof L2NetworkDeletionMsg) {
            String uuid = ((L2NetworkDeletionMsg) msg).getL2NetworkUuid();
            SQL.New(L2NetworkClusterRefVO.class).eq(L2NetworkClusterRefVO_.l2NetworkUuid, uuid).hardDelete();
            dbf.removeByPrimaryKey(uuid, L2NetworkVO.class);
            bus.reply(msg, new MessageReply());
            return;
        }
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("network.l2");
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
