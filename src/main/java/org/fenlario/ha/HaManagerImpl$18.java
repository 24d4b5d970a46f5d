/*
 * Removes a VM's HA level as a chain task keyed modify-vm-<uuid>-ha-level, which is the same key
 * HaManagerImpl$19 builds for setting the level. run passes through thread-context,
 * AsyncBackupAspect and LogSafeAspect advice to run_aroundBody0. That body disables the level and
 * refreshes the HA VM list of the VM's host when a host is recorded. It then advances the chain
 * and publishes the event given at construction.
 */
package org.fenlario.ha;

import javax.persistence.metamodel.SingularAttribute;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class HaManagerImpl$18 extends ChainTask
{
  final HaManagerImpl outer;
  private final APIDeleteVmInstanceHaLevelMsg msg;
  /**
   * Reply published on the bus once the work is done; the caller supplies it.
   */
  private final APIDeleteVmInstanceHaLevelEvent event;
  
  HaManagerImpl$18(HaManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteVmInstanceHaLevelMsg msg, APIDeleteVmInstanceHaLevelEvent event)
  {
    super(backup, backups);
    this.outer = outer;
    this.msg = msg;
    this.event = event;
    try {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    } finally {
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    return String.format("modify-vm-%s-ha-level", new Object[] { this.msg.getUuid() });
  }
  
  public void run(SyncTaskChain chain)
  {
    // the task body runs wrapped by the async-backup and log-safe advice
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, chain };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HaManagerImpl$18$AjcClosure3(args));
  }
  
  public String getName()
  {
    return String.format("modify-vm-%s-ha-level", new Object[] { this.msg.getUuid() });
  }
  
  static final void run_aroundBody0(HaManagerImpl$18 task, SyncTaskChain chain)
  {
    // The level is disabled before the host lookup and sync, so that the sync runs after the
    // update.
    task.outer.vmHAExecutor.setHALevelForVM(task.msg.getUuid()).toDisabled().update();
    // Reads only the hostUuid column of the VM row whose uuid matches the message.
    String hostUuid = (String)Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, task.msg.getUuid()).select(new SingularAttribute[] { VmInstanceAO_.hostUuid }).findValue();
    // A VM with no recorded host has no host list to refresh, so the sync is skipped.
    if (hostUuid != null) {
      task.outer.syncHaVmListOnHost(hostUuid);
    }
    // The chain advances before the event is published, so the reply goes out after the next
    // queued task has been released.
    chain.next();
    task.outer.bus.publish(task.event);
  }
  
  static final void run_aroundBody2(HaManagerImpl$18 task, SyncTaskChain chain)
  {
    LogSafeAspect aspect = LogSafeAspect.aspectOf();
    Object[] args = new Object[] { task, chain };
    aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new HaManagerImpl$18$AjcClosure1(args));
  }
}
