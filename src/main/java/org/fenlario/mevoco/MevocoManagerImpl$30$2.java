/*
 * Flow step that clones a VM once per name in the APICloneVmInstanceMsg. It builds one
 * CreateVmInstanceMsg per name through MevocoManagerImpl$30$2$1 and sends them all on the bus in a
 * While batch. Each reply callback appends to the shared results. When the batch completes,
 * MevocoManagerImpl$30$2$3 advances the trigger; this step has no rollback.
 */
package org.fenlario.mevoco;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.CollectionUtils;

class MevocoManagerImpl$30$2
  extends NoRollbackFlow
{
  String __name__;
  final MevocoManagerImpl$30 this$1;
  private final APICloneVmInstanceMsg val$msg;
  private final VmInstanceVO val$vivo;
  private final VolumeInventory val$vol;
  
  MevocoManagerImpl$30$2(MevocoManagerImpl$30 outer, APICloneVmInstanceMsg msg, VmInstanceVO vo, VolumeInventory vol)
  {
    super();
    this.this$1 = outer;
    this.val$msg = msg;
    this.val$vivo = vo;
    this.val$vol = vol;
    // The step name embeds the source VM uuid after the cloning-vm-instance- prefix, so each clone
    // request gets its own flow name.
    this.__name__ = "cloning-vm-instance-" + msg.getVmInstanceUuid();
  }
  
  public void run(final FlowTrigger trigger, Map data)
  {
    // one create message per requested name
    List<CreateVmInstanceMsg> cmsgs = CollectionUtils.transformToList(this.val$msg.getNames(),
        new MevocoManagerImpl$30$2$1(this, this.val$msg, this.val$vivo, this.val$vol));
    // Each send gets its own callback holding that item's completion, while the trigger serves as
    // the AsyncBackup of the completion that ends the step.
    new While<>(cmsgs).all((cmsg, completion) ->
        this.this$1.this$0.bus.send(cmsg, new MevocoManagerImpl$30$2$2(this, completion, new AsyncBackup[0], completion))
    ).run(new MevocoManagerImpl$30$2$3(this, new AsyncBackup[] { trigger }, trigger));
  }
}
