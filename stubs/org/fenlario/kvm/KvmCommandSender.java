// Stand-in for the host's sender of one command to the agent of a KVM host: it posts the command
// through the host service (KVMHostAsyncHttpCallMsg) and hands the agent's answer, wrapped, to the
// completion, or the error the checker finds in it.
package org.fenlario.kvm;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.MessageReply;

public class KvmCommandSender {
    private final String hostUuid;

    public KvmCommandSender(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public void send(Object cmd, String path, KvmCommandFailureChecker checker, ReturnValueCompletion<KvmResponseWrapper> completion) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                KvmResponseWrapper wrapper = new KvmResponseWrapper(((KVMHostAsyncHttpCallReply) reply).getResponse());
                ErrorCode err = checker == null ? null : checker.getError(wrapper);
                if (err != null) {
                    completion.fail(err);
                } else {
                    completion.success(wrapper);
                }
            }
        });
    }
}
