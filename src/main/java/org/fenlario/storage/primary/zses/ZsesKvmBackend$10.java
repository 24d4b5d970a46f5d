/*
 * Totals the physical capacity of zses storage across several hosts from a list of agent replies
 * and hands the total to a completion. run sets the thread context and then runs async-backup
 * around advice, whose closure reaches run_aroundBody0, where the summing happens. The host UUID
 * list and the accumulator are fixed at construction.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.primary.PrimaryStorageBase;

class ZsesKvmBackend$10 extends CloudBusListCallBack {
    
    final ZsesKvmBackend backend;
    /**
     * Host UUIDs by position: entry i names the host that produced reply i.
     */
    private final List hostUuids;
    /**
     * Accumulator whose sizes are added to, never reset, so any values it already holds act as a
     * base.
     */
    private final PrimaryStorageBase.PhysicalCapacityUsage ret;
    private final ReturnValueCompletion completion;

    ZsesKvmBackend$10(ZsesKvmBackend backend, AsyncBackup async, AsyncBackup[] backups, List hostUuids, PrimaryStorageBase.PhysicalCapacityUsage ret, ReturnValueCompletion completion) {
        super(async, backups);
        this.backend = backend;
        this.hostUuids = hostUuids;
        this.ret = ret;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        Object[] args = new Object[]{this, replies};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$9$37d05202(this,
                new ZsesKvmBackend$10$AjcClosure1(args));
    }

    // sums the capacity reported by every host; failed hosts are only logged
    static final void run_aroundBody0(ZsesKvmBackend$10 callback, List replies) {
        for (MessageReply reply : (List<MessageReply>) replies) {
            // The host is found from the reply's position via indexOf, so replies and hostUuids
            // must be in the same order.
            String hostUuid = (String) callback.hostUuids.get(replies.indexOf(reply));
            if (!reply.isSuccess()) {
                ZsesKvmBackend.logger.warn(String.format("cannot get the physical capacity of zses storage on the host[uuid:%s], %s", hostUuid, reply.getError()));
                continue;
            }

            // A delivered reply can still carry an agent-level failure, which is checked
            // separately below.
            KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
            ZsesKvmBackend.AgentResponse rsp = (ZsesKvmBackend.AgentResponse) r.toResponse(ZsesKvmBackend.AgentResponse.class);
            if (!rsp.isSuccess()) {
                ZsesKvmBackend.logger.warn(String.format("cannot get the physical capacity of zses storage on the host[uuid:%s], %s", hostUuid, rsp.getError()));
                continue;
            }

            // Example: two hosts report total/available of 100/40 and 200/150 and a third fails,
            // so 300 is added to totalPhysicalSize and 190 to availablePhysicalSize.
            callback.ret.totalPhysicalSize += rsp.getTotalCapacity();
            callback.ret.availablePhysicalSize += rsp.getAvailableCapacity();
        }
        // Success is reported even when every host failed, in which case the accumulator comes
        // back unchanged.
        callback.completion.success(callback.ret);
    }
}
