/*
 * Queues an update of an HA strategy condition as a chain task keyed by the message uuid. run sets
 * thread context, then layers AsyncBackupAspect and LogSafeAspect advice around run_aroundBody0.
 * That body builds a reply event from the message id and hands the uuid, the state and a
 * HaManagerImpl$17$1 callback to HaManagerImpl.access$19. The body never calls chain.next()
 * itself; the chain and the event travel on inside that callback.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class HaManagerImpl$17 extends ChainTask
{
  final HaManagerImpl outer;
  private final APIUpdateHaStrategyConditionMsg msg;
  
  HaManagerImpl$17(HaManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIUpdateHaStrategyConditionMsg msg)
  {
    super(backup, backups);
    this.outer = outer;
    this.msg = msg;
    try {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    } finally {
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    // For uuid abc the signature is update-haStrategyCondition-abc, and getName returns the same
    // string.
    return String.format("update-haStrategyCondition-%s", new Object[] { this.msg.getUuid() });
  }
  
  public void run(SyncTaskChain chain)
  {
    // the task body runs wrapped by the async-backup and log-safe advice
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, chain };
    // AjcClosure3 re-enters at run_aroundBody2, so AsyncBackupAspect wraps LogSafeAspect, which
    // wraps the body.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HaManagerImpl$17$AjcClosure3(args));
  }
  
  public String getName()
  {
    return getSyncSignature();
  }
  
  static final void run_aroundBody0(HaManagerImpl$17 task, SyncTaskChain chain)
  {
    APIUpdateHaStrategyConditionEvent event = new APIUpdateHaStrategyConditionEvent(task.msg.getId());
    // chain appears twice in the callback's arguments: once right after the task and once after
    // the event.
    HaManagerImpl.access$19(task.outer, task.msg.getUuid(), task.msg.getState(), new HaManagerImpl$17$1(task, chain, new AsyncBackup[0], event, chain));
  }
  
  static final void run_aroundBody2(HaManagerImpl$17 task, SyncTaskChain chain)
  {
    LogSafeAspect aspect = LogSafeAspect.aspectOf();
    Object[] args = new Object[] { task, chain };
    aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new HaManagerImpl$17$AjcClosure1(args));
  }
}
