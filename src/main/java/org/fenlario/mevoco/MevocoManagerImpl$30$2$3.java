/*
 * Finishes the clone step once the batch of create messages reports done, moving the flow on with
 * trigger.next(). It never fails the flow, because per-VM failures are already recorded in
 * results. done() passes through two layers of around advice: AsyncBackupAspect via AjcClosure3
 * into done_aroundBody2, then CompletionSingleCallAspect via AjcClosure1 into done_aroundBody0. So
 * next() runs only when both advices proceed.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class MevocoManagerImpl$30$2$3
  extends NoErrorCompletion
{
  final MevocoManagerImpl$30$2 this$2;
  private final FlowTrigger val$trigger;
  
  /**
   * The trigger is passed twice: as the AsyncBackup list for the superclass, and as val$trigger
   * for the final next().
   */
  MevocoManagerImpl$30$2$3(MevocoManagerImpl$30$2 outer, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backups);
    this.this$2 = outer;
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
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MevocoManagerImpl$30$2$3$AjcClosure3(args));
  }
  
  static final void done_aroundBody0(MevocoManagerImpl$30$2$3 ajc$this)
  {
    ajc$this.val$trigger.next();
  }
  
  static final void done_aroundBody2(MevocoManagerImpl$30$2$3 ajc$this)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = ajc$this;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this, new MevocoManagerImpl$30$2$3$AjcClosure1(args));
  }
}
