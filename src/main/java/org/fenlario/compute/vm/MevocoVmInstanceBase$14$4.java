/*
 * Flow that pushes NIC bandwidth limits to the destination VM's host. run picks a QoS backend by
 * the source VM's type. For each NIC of the destination VM it reads the limits, fires a NIC QoS
 * changed event and sends a SetNicQosOnKVMHostMsg routed by host UUID. A WhileDoneCompletion turns
 * the reply errors into next or fail once every NIC has replied.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.utils.CollectionUtils;

class MevocoVmInstanceBase$14$4 extends NoRollbackFlow {
  String __name__ = "sync-it-on-nic";

  final MevocoVmInstanceBase$14 parent;

  private final VmInstanceInventory destVm;

  private final VmInstanceInventory srcVm;

  MevocoVmInstanceBase$14$4(MevocoVmInstanceBase$14 parent, VmInstanceInventory destVm, VmInstanceInventory srcVm) {
    super();
    this.parent = parent;
    this.destVm = destVm;
    this.srcVm = srcVm;
  }

  /**
   * Same check as the volume flow: true only when the destination VM's captured state string
   * equals Stopped.
   */
  public boolean skip(Map data) {
    return destVm.getState().equals(VmInstanceState.Stopped.toString());
  }

  public void run(FlowTrigger trigger, Map data) {
    VmNicQosConfigBackend backend = parent.owner.vmMgr.getVmNicQosConfigBackend(srcVm.getType());

    // No NICs means no loop at all; the flow moves on without sending any message.
    if (CollectionUtils.isEmpty(destVm.getVmNics())) {
      trigger.next();
      return;
    }

    new While<>(destVm.getVmNics()).all((vmni, completion) -> {
      // Limits are looked up by the destination VM's UUID together with each of its NIC's UUID.
      VmNicQosStruct struct = backend.getNicQos(destVm.getUuid(), vmni.getUuid());
      // The event is fired from the stored NIC row before the host is asked, so it goes out
      // whatever the reply later says.
      VmNicVO vmNicVO = parent.owner.dbf.findByUuid(vmni.getUuid(), VmNicVO.class);
      parent.owner.fireVmNicQosChangedEvent(vmNicVO);

      SetNicQosOnKVMHostMsg hmsg2 = new SetNicQosOnKVMHostMsg();
      hmsg2.setInternalName(vmni.getInternalName());
      Long in = struct.inboundBandwidth;
      Long out = struct.outboundBandwidth;
      hmsg2.setInboundBandwidth(in);
      hmsg2.setOutboundBandwidth(out);
      hmsg2.setVmUuid(destVm.getUuid());
      hmsg2.setHostUuid(destVm.getHostUuid());
      parent.owner.bus.makeTargetServiceIdByResourceUuid(hmsg2, "host", hmsg2.getHostUuid());
      // Each NIC's reply ends that NIC's step; once every NIC has replied, the first error
      // fails the flow, or it moves on.
      parent.owner.bus.send(hmsg2, new MevocoVmInstanceBase$14$4$1(this, completion, new AsyncBackup[0], vmni, completion));
    }).run(new WhileDoneCompletion(trigger) {
      @Override
      public void done(ErrorCodeList errorCodeList) {
        // With three NICs and two failed replies there are two causes, and fail receives the one
        // at index 0.
        if (errorCodeList.getCauses().isEmpty()) {
          trigger.next();
        } else {
          trigger.fail(errorCodeList.getCauses().get(0));
        }
      }
    });
  }
}
