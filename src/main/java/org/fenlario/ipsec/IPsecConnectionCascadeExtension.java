/*
 * Runs the delete and force-delete cascade actions over a list of connection inventories, one
 * connection at a time. For each connection it looks up the router that serves the VIP and sends
 * that router the delete command over the cloud bus. Only when the reply comes back does it remove
 * the record and go on to the next connection. Any other action code completes at once, and this
 * resource passes no action on to child resources.
 */
package org.fenlario.ipsec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterCommands;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO_;

/**
 * Deletion cascade of IPsec connections: removes each connection from the virtual router serving
 * its VIP, then its record. A force delete removes the record even when the router refuses.
 */
public class IPsecConnectionCascadeExtension extends AbstractAsyncCascadeExtension {
    /**
     * The cascade resource name, "IPsecConnectionVO". IPsecManagerImpl uses the same simple name
     * as its issuer.
     */
    private static final String NAME = IPsecConnectionVO.class.getSimpleName();

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Both codes take the deletion path, and force is true only for the force code. Any other
        // code, such as a check, succeeds without touching anything.
        if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            // The issuer context is the inventory list that IPsecManagerImpl builds. It is empty
            // when the uuid matched no record, and then delete succeeds at once.
            List<IPsecConnectionInventory> invs = action.getParentIssuerContext();
            delete(invs.iterator(), action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE), completion);
        } else {
            completion.success();
        }
    }

    /**
     * Walks the iterator by recursion, so connection n+1 is sent only after the reply for
     * connection n. A non-force failure ends the walk with completion.fail. Records removed before
     * the failure stay removed, and the rest stay in place.
     */
    private void delete(Iterator<IPsecConnectionInventory> it, boolean force, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        IPsecConnectionInventory inv = it.next();
        // Resolves the router VM through the VirtualRouterVipVO row whose uuid is the connection's
        // VIP uuid. It is null when no router row exists for that VIP.
        String routerUuid = Q.New(VirtualRouterVipVO.class).select(VirtualRouterVipVO_.virtualRouterVmUuid)
                .eq(ResourceVO_.uuid, inv.getVipUuid()).findValue();
        // With no router there is nothing to remove on an agent, so only the record is dropped
        // before the walk moves on.
        if (routerUuid == null) {
            dbf.removeByPrimaryKey(inv.getUuid(), IPsecConnectionVO.class);
            delete(it, force, completion);
            return;
        }
        IPsecAgentCommands.IPsecConnectionCmd cmd = new IPsecAgentCommands.IPsecConnectionCmd();
        // The delete command carries only the uuid and the peer address; vipIp and authKey stay
        // null.
        cmd.uuid = inv.getUuid();
        cmd.peerAddress = inv.getPeerAddress();
        VirtualRouterAsyncHttpCallMsg msg = new VirtualRouterAsyncHttpCallMsg();
        msg.setVmInstanceUuid(routerUuid);
        msg.setPath(IPsecAgentCommands.DELETE_IPSEC_CONNECTION_PATH);
        msg.setCommand(cmd);
        // Routes the message to the VM instance service that owns this router.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, routerUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // The error comes either from the bus (the message itself failed) or from the
                // agent's response body.
                String error = null;
                if (!reply.isSuccess()) {
                    error = reply.getError().toString();
                } else {
                    VirtualRouterCommands.AgentResponse rsp = ((VirtualRouterAsyncHttpCallReply) reply).toResponse(VirtualRouterCommands.AgentResponse.class);
                    if (!rsp.isSuccess()) {
                        error = rsp.getError();
                    }
                }
                // Example: the agent returns a failure. With force false, the walk stops and the
                // error names both uuids. With force true, the record is removed and the next
                // connection is processed.
                if (error != null && !force) {
                    completion.fail(Platform.operr("failed to delete ipsec connection[uuid:%s] on virtual router[uuid:%s], %s", inv.getUuid(), routerUuid, error));
                    return;
                }
                dbf.removeByPrimaryKey(inv.getUuid(), IPsecConnectionVO.class);
                delete(it, force, completion);
            }
        });
    }

    /**
     * Declares no edge names for this resource.
     */
    @Override
    public List<String> getEdgeNames() {
        return new ArrayList<>();
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * Null means there is no child resource to pass the action to.
     */
    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        return null;
    }
}
