/*
 * Runs when the batch of QoS-sync messages is done and turns the shared errorCodes list into the
 * step's outcome. done() goes through AsyncBackupAspect advice into done_aroundBody2, then through
 * CompletionSingleCallAspect advice into done_aroundBody0. There the trigger fails if any reply
 * recorded an error and otherwise calls next(). The list is the same one the reply callbacks
 * append to, and it is read only at this point, after the batch reports done.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoManagerImpl$30$3$2
  extends NoErrorCompletion
{
  final MevocoManagerImpl$30$3 this$2;
  private final List val$errorCodes;
  private final FlowTrigger val$trigger;
  
  MevocoManagerImpl$30$3$2(MevocoManagerImpl$30$3 outer, AsyncBackup[] backups, List errorCodes, FlowTrigger trigger)
  {
    super(backups);
    this.this$2 = outer;
    this.val$errorCodes = errorCodes;
    this.val$trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void done()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MevocoManagerImpl$30$3$2$AjcClosure3(args));
  }
  
  static final void done_aroundBody0(MevocoManagerImpl$30$3$2 ajc$this)
  {
    // Only the first recorded error is reported. For example, with two failed syncs out of five,
    // the flow fails with whichever error arrived first; the second is not passed on, though its
    // callback already logged it.
    if (!ajc$this.val$errorCodes.isEmpty()) {
      ajc$this.val$trigger.fail((ErrorCode)ajc$this.val$errorCodes.get(0));
    } else {
      ajc$this.val$trigger.next();
    }
  }
  
  static final void done_aroundBody2(MevocoManagerImpl$30$3$2 ajc$this)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = ajc$this;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this, new MevocoManagerImpl$30$3$2$AjcClosure1(args));
  }
}
