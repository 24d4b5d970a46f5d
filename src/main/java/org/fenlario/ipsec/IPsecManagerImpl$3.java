/*
 * Chain task that creates one connection, queued under a per-VIP signature. It resolves the router
 * that serves the VIP. If no router serves it, the task ends with an error and writes nothing.
 * Otherwise it persists the record and sends the create command, with the VIP IP and the auth key,
 * to that router. The reply is handled in IPsecManagerImpl$3$2, which finishes the event and
 * releases the chain.
 */
package org.fenlario.ipsec;

import java.sql.Timestamp;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.vip.VipVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO_;

/**
 * Creation task, one at a time per VIP: records the connection, then applies it on the virtual
 * router serving the VIP.
 */
class IPsecManagerImpl$3 extends ChainTask {
    private final APICreateIPsecConnectionMsg msg;
    final IPsecManagerImpl manager;

    IPsecManagerImpl$3(IPsecManagerImpl manager, APICreateIPsecConnectionMsg msg) {
        super(msg);
        this.manager = manager;
        this.msg = msg;
    }

    /**
     * Example: VIP uuid "v1" gives "ipsec-vip-v1", so two creates on v1 share a queue while
     * creates on other VIPs do not.
     */
    public String getSyncSignature() {
        return String.format("ipsec-vip-%s", this.msg.getVipUuid());
    }

    public void run(SyncTaskChain chain) {
        // The event takes the request id so that the caller can match it to the request.
        APICreateIPsecConnectionEvent evt = new APICreateIPsecConnectionEvent(this.msg.getId());
        // The completion receives the chain as its backup and the event as its result.
        IPsecManagerImpl$3$1 completion = new IPsecManagerImpl$3$1(this, new AsyncBackup[]{chain}, evt);
        String routerUuid = Q.New(VirtualRouterVipVO.class).select(VirtualRouterVipVO_.virtualRouterVmUuid)
                .eq(ResourceVO_.uuid, this.msg.getVipUuid()).findValue();
        // Every exit path calls chain.next(); otherwise later tasks with the same signature would
        // wait forever.
        if (routerUuid == null) {
            evt.setError(Platform.operr("the vip[uuid:%s] is not served by any virtual router", this.msg.getVipUuid()));
            completion.done();
            chain.next();
            return;
        }

        IPsecConnectionVO vo = new IPsecConnectionVO();
        // A caller-supplied resource uuid is used as given; otherwise a fresh uuid is generated.
        vo.setUuid(this.msg.getResourceUuid() != null ? this.msg.getResourceUuid() : Platform.getUuid());
        vo.setName(this.msg.getName());
        vo.setDescription(this.msg.getDescription());
        vo.setVipUuid(this.msg.getVipUuid());
        vo.setPeerAddress(this.msg.getPeerAddress());
        vo.setAuthKey(this.msg.getAuthKey());
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        // lastOpDate starts equal to createDate.
        vo.setLastOpDate(vo.getCreateDate());
        // The record is stored before the router call, so it exists while the router works. The
        // refreshed instance replaces the local one for the command and for the reply callback.
        vo = this.manager.dbf.persistAndRefresh(vo);

        IPsecAgentCommands.IPsecConnectionCmd cmd = new IPsecAgentCommands.IPsecConnectionCmd();
        cmd.uuid = vo.getUuid();
        // Reads the VIP's IP from VipVO. The value is null if no VipVO row has this uuid.
        cmd.vipIp = Q.New(VipVO.class).select(VipVO_.ip).eq(ResourceVO_.uuid, vo.getVipUuid()).findValue();
        cmd.peerAddress = vo.getPeerAddress();
        cmd.authKey = vo.getAuthKey();
        VirtualRouterAsyncHttpCallMsg cmsg = new VirtualRouterAsyncHttpCallMsg();
        cmsg.setVmInstanceUuid(routerUuid);
        cmsg.setPath(IPsecAgentCommands.CREATE_IPSEC_CONNECTION_PATH);
        cmsg.setCommand(cmd);
        // Targets the VM instance service that owns this router.
        this.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, routerUuid);
        // The chain is passed as the backup, with an empty backup array, and then as the chain to
        // advance.
        this.manager.bus.send(cmsg, new IPsecManagerImpl$3$2(this, chain, new AsyncBackup[0], chain, vo, evt, completion));
    }

    /**
     * Task name; for VIP "v1" it is "create-ipsec-connection-on-vip-v1".
     */
    public String getName() {
        return String.format("create-ipsec-connection-on-vip-%s", this.msg.getVipUuid());
    }
}
