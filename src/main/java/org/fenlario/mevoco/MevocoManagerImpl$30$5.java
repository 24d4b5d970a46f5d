/*
 * Error handler of the clone flow. It answers the request with an APICloneVmInstanceEvent keyed by
 * the message id and carrying only the error code, then logs a warning naming the source VM and
 * the error. handle sets thread context and passes the body, with this, the error and the data map
 * packed in that order, to AsyncBackupAspect's around advice, which reaches handle_aroundBody0
 * through AjcClosure1.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICloneVmInstanceEvent;
import org.fenlario.header.vm.APICloneVmInstanceMsg;

class MevocoManagerImpl$30$5
  extends FlowErrorHandler
{
  final MevocoManagerImpl$30 this$1;
  private final APICloneVmInstanceMsg val$msg;
  
  MevocoManagerImpl$30$5(MevocoManagerImpl$30 outer, AsyncBackup backup, AsyncBackup[] backups, APICloneVmInstanceMsg msg)
  {
    super(backup, backups);
    this.this$1 = outer;
    this.val$msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // AjcClosure1 reads the error from slot 1 and the data map from slot 2, so the packing order
    // here must match.
    Object[] args = new Object[3];
    args[0] = this;
    args[1] = errCode;
    args[2] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new MevocoManagerImpl$30$5$AjcClosure1(args));
  }
  
  static final void handle_aroundBody0(MevocoManagerImpl$30$5 ajc$this, ErrorCode errCode, Map data)
  {
    APICloneVmInstanceEvent evt = new APICloneVmInstanceEvent(ajc$this.val$msg.getId());
    // No results are set on this event, so per-VM inventories gathered before the failure are not
    // sent back with it.
    evt.setError(errCode);
    ajc$this.this$1.this$0.bus.publish(evt);
    
    MevocoManagerImpl.logger.warn(String.format("failed to clone vm [uuid:%s], because %s", new Object[] { ajc$this.val$msg.getVmInstanceUuid(), errCode }));
  }
}
