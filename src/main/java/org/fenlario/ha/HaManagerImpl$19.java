/*
 * Sets a VM's HA level as a chain task under the same modify-vm-<uuid>-ha-level key as the delete
 * task. After thread-context, AsyncBackupAspect and LogSafeAspect advice, run_aroundBody0 reads
 * the VM's state and host and stores the requested level through vmHAExecutor. It refreshes the
 * host's HA VM list if a host is recorded, then advances the chain and publishes the reply event.
 */
package org.fenlario.ha;

import javax.persistence.Tuple;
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
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class HaManagerImpl$19 extends ChainTask
{
  final HaManagerImpl outer;
  private final APISetVmInstanceHaLevelMsg msg;
  private final APISetVmInstanceHaLevelEvent event;
  
  HaManagerImpl$19(HaManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APISetVmInstanceHaLevelMsg msg, APISetVmInstanceHaLevelEvent event)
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
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HaManagerImpl$19$AjcClosure3(args));
  }
  
  public String getName()
  {
    return String.format("modify-vm-%s-ha-level", new Object[] { this.msg.getUuid() });
  }
  
  static final void run_aroundBody0(HaManagerImpl$19 task, SyncTaskChain chain)
  {
    // One query returns both columns; index 0 is the state and index 1 is hostUuid, matching the
    // select order.
    Tuple tuple = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, task.msg.getUuid()).select(new SingularAttribute[] { VmInstanceAO_.state, VmInstanceAO_.hostUuid }).findTuple();
    VmInstanceState state = (VmInstanceState)tuple.get(0, VmInstanceState.class);
    String hostUuid = (String)tuple.get(1, String.class);
    // Example: a Stopped VM moved to an enabled level takes the first branch. A Running VM, or a
    // Stopped VM moved to a level that is not enabled, takes the plain update.
    if ((state == VmInstanceState.Stopped) && (VmHaLevel.valueOf(task.msg.getLevel()).isEnabled())) {
      // The new level is stored together with a temporary HA inhibit that carries a fixed reason
      // string.
      task.outer.vmHAExecutor.setHALevelForVM(task.msg.getUuid()).to(task.msg.getLevel()).inhibitHATemporarily("Enable HA for Stopped VM").update();
    } else {
      task.outer.vmHAExecutor.setHALevelForVM(task.msg.getUuid()).to(task.msg.getLevel()).update();
    }
    if (hostUuid != null) {
      task.outer.syncHaVmListOnHost(hostUuid);
    }
    // Same order as the delete task: the chain is released first and the reply is published
    // second.
    chain.next();
    task.outer.bus.publish(task.event);
  }
  
  static final void run_aroundBody2(HaManagerImpl$19 task, SyncTaskChain chain)
  {
    LogSafeAspect aspect = LogSafeAspect.aspectOf();
    Object[] args = new Object[] { task, chain };
    aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new HaManagerImpl$19$AjcClosure1(args));
  }
}
