/*
 * Flow step that copies the source VM's QoS onto each VM the clone step created. It loads the
 * source VM from the database and builds one CloneVmSyncQosMsg per results entry that has no
 * error. Each message is routed to its destination VM's service and sent in a While batch, whose
 * reply callbacks collect failures into errorCodes. MevocoManagerImpl$30$3$2 then fails the flow
 * with the first error or advances it; with nothing to sync, the step advances at once, and it has
 * no rollback.
 */
package org.fenlario.mevoco;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoManagerImpl$30$3
  extends NoRollbackFlow
{
  String __name__;
  final MevocoManagerImpl$30 this$1;
  private final APICloneVmInstanceMsg val$msg;
  
  MevocoManagerImpl$30$3(MevocoManagerImpl$30 outer, APICloneVmInstanceMsg msg)
  {
    super();
    this.this$1 = outer;
    this.val$msg = msg;
    this.__name__ = "sync-qos-from-origin-vm-" + msg.getVmInstanceUuid();
  }
  
  public void run(final FlowTrigger trigger, Map data)
  {
    VmInstanceVO vvo = (VmInstanceVO)this.this$1.this$0.dbf.findByUuid(this.val$msg.getVmInstanceUuid(), VmInstanceVO.class);
    VmInstanceInventory origin = VmInstanceInventory.valueOf(vvo);
    
    // copy the QoS of the source VM onto every successfully cloned VM
    List<CloneVmSyncQosMsg> cvmsgs = new ArrayList();
    // Reads the inventories that the clone step's reply callback appended; entries carrying an
    // error are skipped because they hold no VM inventory.
    for (CloneVmInstanceInventory inventory : this.this$1.results.getInventories())
    {
      if (inventory.getError() == null)
      {
        CloneVmSyncQosMsg cvmsg = new CloneVmSyncQosMsg();
        cvmsg.setSrcVm(origin);
        cvmsg.setDestVm(inventory.getInventory());
        cvmsgs.add(cvmsg);
        
        // Setting the route by the destination VM uuid after the message is already in the list
        // still takes effect, because the list holds the same object that is sent later.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(cvmsg, "vmInstance", inventory.getInventory().getUuid());
      }
    }
    // When every clone failed (for example, two names and two errors), the list is empty, so the
    // While batch is skipped and next() is called directly.
    if (!cvmsgs.isEmpty())
    {
      final List<ErrorCode> errorCodes = new ArrayList();
      new While<>(cvmsgs).all((qosMsg, completion) ->
          this.this$1.this$0.bus.send(qosMsg, new MevocoManagerImpl$30$3$1(this, completion, new AsyncBackup[0], errorCodes, completion))
      ).run(new MevocoManagerImpl$30$3$2(this, new AsyncBackup[] { trigger }, errorCodes, trigger));
    }
    else
    {
      trigger.next();
    }
  }
}
