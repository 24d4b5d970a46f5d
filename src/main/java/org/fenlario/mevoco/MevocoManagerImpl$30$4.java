/*
 * Success handler of the clone flow. It publishes an APICloneVmInstanceEvent tied to the request
 * id and carrying the whole shared results, then logs how many VMs were cloned. handle only sets
 * thread context and passes the body, with this and the data map, to AsyncBackupAspect's around
 * advice, which reaches handle_aroundBody0 through AjcClosure1.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.APICloneVmInstanceEvent;
import org.fenlario.header.vm.APICloneVmInstanceMsg;

class MevocoManagerImpl$30$4
  extends FlowDoneHandler
{
  final MevocoManagerImpl$30 this$1;
  private final APICloneVmInstanceMsg val$msg;
  
  MevocoManagerImpl$30$4(MevocoManagerImpl$30 outer, AsyncBackup backup, AsyncBackup[] backups, APICloneVmInstanceMsg msg)
  {
    super(backup, backups);
    this.this$1 = outer;
    this.val$msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new MevocoManagerImpl$30$4$AjcClosure1(args));
  }
  
  static final void handle_aroundBody0(MevocoManagerImpl$30$4 ajc$this, Map data)
  {
    APICloneVmInstanceEvent evt = new APICloneVmInstanceEvent(ajc$this.val$msg.getId());
    // A successful flow does not mean every clone succeeded: results holds one entry per name,
    // some of which may carry errors, and the event includes them all.
    evt.setResult(ajc$this.this$1.results);
    ajc$this.this$1.this$0.bus.publish(evt);
    
    // The logged count is the number of successful clones, for example 2 when 3 names were
    // requested and one failed.
    MevocoManagerImpl.logger.info(String.format("cloned %d VMs from VM [uuid:%s]", new Object[] { Integer.valueOf(ajc$this.this$1.results.getNumberOfClonedVm()), ajc$this.val$msg.getVmInstanceUuid() }));
  }
}
