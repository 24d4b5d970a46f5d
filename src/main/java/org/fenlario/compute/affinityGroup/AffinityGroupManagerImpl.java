/*
 * Runs the affinity group service on the bus. Creation requests are handled here, and any other
 * message naming a group is routed, after its row is loaded, to a fresh AffinityGroupBase built
 * for that one message. Both creation paths share createGroup, which fills in defaults and
 * persists the row; the API path publishes an event, while the internal path replies. It also
 * removes a VM's memberships when called directly, with no message involved.
 */
package org.fenlario.compute.affinityGroup;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.AbstractService;
import org.fenlario.header.affinitygroup.APICreateAffinityGroupEvent;
import org.fenlario.header.affinitygroup.APICreateAffinityGroupMsg;
import org.fenlario.header.affinitygroup.AffinityGroupAppliance;
import org.fenlario.header.affinitygroup.AffinityGroupDeletionMsg;
import org.fenlario.header.affinitygroup.AffinityGroupDeletionReply;
import org.fenlario.header.affinitygroup.AffinityGroupInventory;
import org.fenlario.header.affinitygroup.AffinityGroupMessage;
import org.fenlario.header.affinitygroup.AffinityGroupType;
import org.fenlario.header.affinitygroup.AffinityGroupUsageVO;
import org.fenlario.header.affinitygroup.AffinityGroupUsageVO_;
import org.fenlario.header.affinitygroup.AffinityGroupVO;
import org.fenlario.header.affinitygroup.CreateAffinityGroupMsg;
import org.fenlario.header.affinitygroup.CreateAffinityGroupReply;
import org.fenlario.header.message.Message;

/**
 * The affinity group service: creates groups and hands each message naming a group to its
 * AffinityGroupBase.
 */
public class AffinityGroupManagerImpl extends AbstractService implements AffinityGroupManager {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APICreateAffinityGroupMsg) {
            handle((APICreateAffinityGroupMsg) msg);
        } else if (msg instanceof CreateAffinityGroupMsg) {
            handle((CreateAffinityGroupMsg) msg);
        } else if (msg instanceof AffinityGroupMessage) {
            passThrough((AffinityGroupMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void passThrough(AffinityGroupMessage msg) {
        // The row is loaded for each message, so each AffinityGroupBase sees the group as it is
        // stored at that moment.
        AffinityGroupVO vo = dbf.findByUuid(msg.getAffinityGroupUuid(), AffinityGroupVO.class);
        // Reporting success here means a repeated deletion never fails.
        if (vo == null && msg instanceof AffinityGroupDeletionMsg) {
            // already gone: nothing left to delete
            bus.reply((Message) msg, new AffinityGroupDeletionReply());
            return;
        }
        if (vo == null) {
            // Every other message for a missing group gets an error reply of the message's own
            // reply type.
            bus.replyErrorByMessageType((Message) msg, Platform.operr("unable to find affinity group[uuid:%s], it may have been deleted",
                    msg.getAffinityGroupUuid()));
            return;
        }
        // A new base is built for each message, so no state is kept between messages.
        new AffinityGroupBase(vo).handleMessage((Message) msg);
    }

    private AffinityGroupVO createGroup(String uuid, String name, String description, String policy, String type,
                                        String appliance, String zoneUuid) {
        AffinityGroupVO vo = new AffinityGroupVO();
        // A caller-given uuid is kept. The API path passes the message's resource uuid and the
        // internal path always passes null, so only API callers can choose the uuid.
        vo.setUuid(uuid != null ? uuid : Platform.getUuid());
        vo.setName(name);
        vo.setDescription(description);
        vo.setPolicy(policy);
        // A missing type defaults to HOST and a missing appliance to CUSTOMER. The API path always
        // passes a null appliance, so every API-created group is CUSTOMER.
        vo.setType(type != null ? type : AffinityGroupType.HOST.toString());
        vo.setAppliance(appliance != null ? appliance : AffinityGroupAppliance.CUSTOMER.toString());
        vo.setState("Enabled");
        vo.setZoneUuid(zoneUuid);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        vo.setCreateDate(now);
        vo.setLastOpDate(now);
        // Returns whatever persistAndRefresh gives back, and both callers build their inventory
        // from that object, not from vo.
        return dbf.persistAndRefresh(vo);
    }

    private void handle(APICreateAffinityGroupMsg msg) {
        APICreateAffinityGroupEvent evt = new APICreateAffinityGroupEvent(msg.getId());
        AffinityGroupVO vo = createGroup(msg.getResourceUuid(), msg.getName(), msg.getDescription(), msg.getPolicy(),
                msg.getType(), null, msg.getZoneUuid());
        evt.setInventory(AffinityGroupInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void handle(CreateAffinityGroupMsg msg) {
        CreateAffinityGroupReply reply = new CreateAffinityGroupReply();
        AffinityGroupVO vo = createGroup(null, msg.getName(), msg.getDescription(), msg.getPolicy(),
                msg.getType(), msg.getAppliance(), msg.getZoneUuid());
        reply.setInventory(AffinityGroupInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    @Override
    public void deleteAffinityGroupUsage(String vmUuid) {
        // A direct delete that does not go through any group's base, so no per-group event is
        // published and no policy check applies.
        UpdateQuery.New(AffinityGroupUsageVO.class).eq(AffinityGroupUsageVO_.resourceUuid, vmUuid).hardDelete();
    }

    @Override
    public String getId() {
        // The local id is built from SERVICE_ID; messages addressed to it arrive at handleMessage.
        return bus.makeLocalServiceId(AffinityGroupConstant.SERVICE_ID);
    }

    /**
     * There is nothing to set up or tear down: both lifecycle calls just report success.
     */
    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
