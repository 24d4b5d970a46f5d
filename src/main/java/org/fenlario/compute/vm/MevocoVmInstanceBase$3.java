/*
 * A flow step named refresh-qga-task-in-host that pushes a VM's clock-sync interval to the host
 * running it. run looks up the host and rebuilds that host's map of VM uuid to interval. It then
 * adds or drops this VM and sends the whole map to the host service. The step advances or fails
 * from the reply callback, and nothing is rolled back.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.UpdateHostClockSyncVmMsg;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class MevocoVmInstanceBase$3 extends NoRollbackFlow {
    final MevocoVmInstanceBase base;
    String __name__ = "refresh-qga-task-in-host";
    private final SetVmQgaSyncClockTaskMsg msg;
    private final String vmUuid;

    MevocoVmInstanceBase$3(MevocoVmInstanceBase base, String vmUuid, SetVmQgaSyncClockTaskMsg msg) {
        this.base = base;
        this.vmUuid = vmUuid;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        String hostUuid = (String) Q.New(VmInstanceVO.class).select(VmInstanceAO_.hostUuid).eq(ResourceVO_.uuid, this.vmUuid).findValue();
        // A VM with a null or empty host uuid needs no host update, so the step moves on without
        // sending a message.
        if (StringUtils.isEmpty(hostUuid)) {
            trigger.next();
            return;
        }
        Map<String, Integer> vmIntervalMap = KvmUserVmClockSyncExtension.buildNeedSyncVmMap(hostUuid);
        Integer intervalInSeconds = this.msg.getIntervalInSeconds();
        // A set interval other than the disable constant adds or replaces this VM's entry, while
        // null or disable removes it. Example: map {vm1: 60} with vm2 at 30 gives {vm1: 60, vm2:
        // 30}.
        if (intervalInSeconds != null && !VmClockSyncConstant.DISABLE_VM_CLOCK_SYNC.equals(intervalInSeconds)) {
            vmIntervalMap.put(this.msg.getVmInstanceUuid(), intervalInSeconds);
        } else {
            vmIntervalMap.remove(this.msg.getVmInstanceUuid());
        }
        UpdateHostClockSyncVmMsg updateMsg = new UpdateHostClockSyncVmMsg();
        updateMsg.setHostUuid(hostUuid);
        updateMsg.setVmIntervalMap(vmIntervalMap);
        this.base.bus.makeTargetServiceIdByResourceUuid(updateMsg, "host", hostUuid);
        // The trigger also serves as the callback's async backup. The callback, not this method,
        // calls next or fail.
        this.base.bus.send(updateMsg, new MevocoVmInstanceBase$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
