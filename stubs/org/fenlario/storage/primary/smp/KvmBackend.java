// Stand-in for the host's KVM backend of a shared mount point primary storage: it serves no
// storage operation itself, and posts agent commands to a connected KVM host of the storage's
// clusters, completing with the agent's response.
package org.fenlario.storage.primary.smp;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

public class KvmBackend extends HypervisorBackend {
    public static class AgentCmd {
        public String uuid;
    }

    public static class AgentRsp {
        public boolean success = true;
        public String error;
    }

    public KvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Posts the command to a connected host of the storage's clusters.
     */
    public <T extends AgentRsp> void httpCall(String path, AgentCmd cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
        List<String> hosts = SQL.New("select h.uuid from HostVO h, PrimaryStorageClusterRefVO ref" +
                " where ref.primaryStorageUuid = :psUuid and ref.clusterUuid = h.clusterUuid and h.status = :status", String.class)
                .param("psUuid", self.getUuid())
                .param("status", HostStatus.Connected)
                .list();
        if (hosts.isEmpty()) {
            completion.fail(Platform.operr("no connected host found for shared mount point primary storage[uuid:%s]", self.getUuid()));
            return;
        }
        cmd.uuid = self.getUuid();
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hosts.get(0));
        msg.setPath(path);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hosts.get(0));
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                T rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(rspType);
                if (!rsp.success) {
                    completion.fail(Platform.operr("operation error, because:%s", rsp.error));
                } else {
                    completion.success(rsp);
                }
            }
        });
    }
}
