/*
 * Completion that moves a sync task chain on when done is called, with the call passed through
 * nested aspect advice. done runs SetThreadContextAspect before-advice, then AsyncBackupAspect
 * around-advice whose closure calls done_aroundBody2. That method applies
 * CompletionSingleCallAspect around-advice, whose closure calls done_aroundBody0, which finally
 * calls chain.next().
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class MevocoHostManagerImpl$1 extends NoErrorCompletion
{
  final MevocoHostManagerImpl manager;
  private final SyncTaskChain chain;

  MevocoHostManagerImpl$1(MevocoHostManagerImpl manager, AsyncBackup[] backups, SyncTaskChain chain) {
    super(backups);
    this.manager = manager;
    this.chain = chain;
    // The constructor ends by handing the new instance to HasThreadContextAspect after-advice.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void done()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MevocoHostManagerImpl$1$AjcClosure3(new Object[] { this }));
  }

  static final void done_aroundBody0(MevocoHostManagerImpl$1 completion)
  {
    // This is the only real work, and it sits innermost in the advice nesting: the chain's next
    // task is started here.
    completion.chain.next();
  }

  static final void done_aroundBody2(MevocoHostManagerImpl$1 completion)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new MevocoHostManagerImpl$1$AjcClosure1(new Object[] { completion }));
  }
}
