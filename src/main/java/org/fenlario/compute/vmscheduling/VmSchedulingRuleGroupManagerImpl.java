/*
 * Routes VM scheduling rule group messages: each message that names a group is handed to a new
 * VmSchedulingRuleGroupBase, built from that group's current database row.
 */
package org.fenlario.compute.vmscheduling;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.vmscheduling.APIDeleteVmSchedulingRuleGroupEvent;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupMessage;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupVO;

/**
 * The VM scheduling rule group service: hands each message naming a group to its
 * VmSchedulingRuleGroupBase.
 */
public class VmSchedulingRuleGroupManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        // Messages of any other type go back to the bus as unknown.
        if (!(msg instanceof VmSchedulingRuleGroupMessage)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        String uuid = ((VmSchedulingRuleGroupMessage) msg).getVmSchedulingRuleGroupUuid();
        VmSchedulingRuleGroupVO vo = dbf.findByUuid(uuid, VmSchedulingRuleGroupVO.class);
        // A repeated delete of a group that no longer exists ends in a success event instead of an
        // error.
        if (vo == null && msg instanceof APIDeleteMessage) {
            // already gone: the deletion succeeds
            bus.publish(new APIDeleteVmSchedulingRuleGroupEvent(msg.getId()));
            return;
        }
        // Any other message for a missing group gets an error reply that matches its own message
        // type.
        if (vo == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("unable to find vm scheduling rule group[uuid:%s], it may have been deleted", uuid));
            return;
        }
        // A new base is built for each message from the row just read, and no instance is kept
        // between messages.
        new VmSchedulingRuleGroupBase(vo).handleMessage(msg);
    }

    @Override
    public String getId() {
        // The local id is built from SERVICE_ID in VmSchedulingRuleGroupConstant.
        return bus.makeLocalServiceId(VmSchedulingRuleGroupConstant.SERVICE_ID);
    }

    @Override
    public boolean start() {
        // There is no state to set up here or to tear down in stop.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
