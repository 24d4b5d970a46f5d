/*
 * Supplies the KVM side of the VirtIO driver handling. At VM start it only tags the outgoing start
 * command with the chosen driver format. Detaching a VFD finds the VM's host in the database, then
 * sends a detach command to that host's agent over the cloud bus, and reports through the caller's
 * Completion. Detaching an ISO is refused at once. The bus is the only injected state, and the
 * start and stop lifecycle hooks do no work.
 */
package org.fenlario.compute.vm.virtio;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.Component;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class KvmUserVmVirtIODriverBackendImpl implements KvmUserVmVirtIODriverBackend, Component {
    static final CLogger logger = Utils.getLogger(KvmUserVmVirtIODriverBackendImpl.class);

    @Autowired
    private CloudBus bus;

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void attachVirtIOWhenVmStarted(KVMAgentCommands.StartVmCmd cmd, VirtIODriverFormat format) {
        // This only edits the command, so it must run before the caller sends the start command or
        // the agent never sees the format; a repeated call replaces the earlier value under the
        // same key.
        cmd.getAddons().put("systemVirtioDriverDeviceType", format);
    }

    @Override
    @AsyncSafe
    public void detachVirtIOVfd(String vmUuid, Completion completion) {
        logger.debug(String.format("detach virtio driver before vm[uuid:%s] live-migrating", vmUuid));
        VirtIODriverCommands.DetachVirtIODriverFromVmCmd cmd = new VirtIODriverCommands.DetachVirtIODriverFromVmCmd();
        cmd.setVmInstanceUuid(vmUuid);
        // The agent gets the enum name as text, for example "VFD".
        cmd.setDriverFormat(VirtIODriverFormat.VFD.toString());

        // The query matches on both hypervisor type and uuid. A VM that is missing, that is not a
        // KVM VM, or that has no host recorded all yield null here.
        String hostUuid = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.hypervisorType, "KVM")
                .eq(VmInstanceAO_.uuid, vmUuid).select(VmInstanceAO_.hostUuid).findValue();
        // With no host there is no agent to call, so the detach counts as done and the caller goes
        // on rather than failing.
        if (hostUuid == null) {
            logger.debug(String.format("vm[uuid:%s] is not running, skip detaching virt-io driver", vmUuid));
            completion.success();
            return;
        }

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setCommand(cmd);
        msg.setPath(VirtIODriverCommands.DETACH_VIRTIO_DRIVER_PATH);
        // The limit is 30 seconds, given in milliseconds (30000).
        msg.setTimeout(TimeUnit.SECONDS.toMillis(30));
        // The message is routed by the host uuid so that it reaches the service instance that
        // handles that host.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);

        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // The transport reply and the agent's own answer are merged into one success or
                // error value, so both kinds of failure reach the same branch below.
                ErrorableValue result = KVMHostAsyncHttpCallReply.unwrap(reply);

                if (result.isSuccess()) {
                    logger.info(String.format("detached virtio %s from vm[uuid:%s] successfully",
                            VirtIODriverFormat.VFD, vmUuid));
                    completion.success();
                } else {
                    // The agent's error becomes the cause of the operation error passed to the
                    // caller.
                    completion.fail(Platform.operr(
                            result.error, "failed to detach virtio %s from vm[uuid:%s]",
                            VirtIODriverFormat.VFD, vmUuid
                    ));
                }
            }
        });
    }

    @Override
    @AsyncSafe
    public void detachVirtIOIso(String vmUuid, Completion completion) {
        // No agent call is made for ISO, so every call fails immediately.
        completion.fail(Platform.operr("failed to detach virt-io ISO from vm[uuid:%s]: not support", vmUuid));
    }
}
