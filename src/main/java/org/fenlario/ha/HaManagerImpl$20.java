/*
 * Gathers the NeverStop VMs on one host and passes them on as a chain task keyed
 * sync-ha-vm-list-on-host-<uuid>. run goes through thread-context, AsyncBackupAspect and
 * LogSafeAspect advice to run_aroundBody0. That body builds the list, which is empty when HA is
 * disabled on the manager, and hands it with a HaManagerImpl$20$1 callback to
 * HaManagerImpl.access$21. The chain is advanced only from that callback.
 */
package org.fenlario.ha;

import java.util.Collections;
import java.util.List;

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

class HaManagerImpl$20 extends ChainTask
{
  final HaManagerImpl outer;
  private final String hostUuid;
  
  HaManagerImpl$20(HaManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, String hostUuid)
  {
    super(backup, backups);
    this.outer = outer;
    this.hostUuid = hostUuid;
    try {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    } finally {
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    // Signature and name are the same string, so both depend only on hostUuid.
    return getName();
  }
  
  public void run(SyncTaskChain chain)
  {
    // the task body runs wrapped by the async-backup and log-safe advice
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, chain };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HaManagerImpl$20$AjcClosure3(args));
  }
  
  public String getName()
  {
    return String.format("sync-ha-vm-list-on-host-%s", new Object[] { this.hostUuid });
  }
  
  public List<String> findAllHaVmListOnHost(String hostUuid)
  {
    // First query: the uuids of all VMs whose hostUuid matches.
    List vmUuids = Q.New(VmInstanceVO.class).select(new SingularAttribute[] { ResourceVO_.uuid }).eq(VmInstanceAO_.hostUuid, hostUuid).listValues();
    // Returning here skips building an IN query over an empty list, so a host with no VMs yields
    // an empty result.
    if (vmUuids.isEmpty()) {
      return Collections.emptyList();
    }
    // Example: VMs a, b and c on the host, with only b at NeverStop, give [b]. VMs at other levels
    // or with no VmHaVO row are left out.
    return Q.New(VmHaVO.class).select(new SingularAttribute[] { VmHaVO_.uuid }).in(VmHaVO_.uuid, vmUuids).eq(VmHaVO_.haLevel, VmHaLevel.NeverStop).listValues();
  }
  
  static final void run_aroundBody0(HaManagerImpl$20 task, SyncTaskChain chain)
  {
    // When HA is disabled, the call below is still made with an empty list rather than skipped.
    List haVmList = task.outer.isHaEnabled() ? task.findAllHaVmListOnHost(task.hostUuid) : Collections.emptyList();
    // chain is passed both as the callback's AsyncBackup, ahead of an empty backup array, and as
    // the chain it advances.
    HaManagerImpl.access$21(task.outer, task.hostUuid, haVmList, new HaManagerImpl$20$1(task, chain, new AsyncBackup[0], task.hostUuid, chain));
  }
  
  static final void run_aroundBody2(HaManagerImpl$20 task, SyncTaskChain chain)
  {
    LogSafeAspect aspect = LogSafeAspect.aspectOf();
    Object[] args = new Object[] { task, chain };
    aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new HaManagerImpl$20$AjcClosure1(args));
  }
}
