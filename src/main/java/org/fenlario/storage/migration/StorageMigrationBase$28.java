/*
 * Bus reply callback that records where a VM should start, using the reply that lists candidate
 * clusters and hosts. It writes the first host's cluster and UUID into the VM's cluster and
 * last-host columns. A failed reply clears the VM's cluster instead, and an empty host list
 * changes nothing. Every path ends with next, and no path calls fail, so a failed lookup never
 * fails the chain.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class StorageMigrationBase$28 extends CloudBusCallBack {
    final StorageMigrationBase base;
    private final String vmUuid;
    private final FlowTrigger trigger;

    // restores the thread context, then runs the body inside the async-backup advice
    public void run(MessageReply re) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = re;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
              new StorageMigrationBase$28$AjcClosure1(args));
    }

    static final void run_aroundBody0(StorageMigrationBase$28 callback, MessageReply re) {
      if (!re.isSuccess()) {
        // On a failed lookup, only the cluster UUID is cleared; the last-host column is left as it
        // was.
        SQL.New(VmInstanceVO.class).set(VmInstanceAO_.clusterUuid, null).eq(ResourceVO_.uuid, callback.vmUuid)
          .update();
        callback.trigger.next();
        return;
      }

      // The cast happens only after the failure check, so it applies to successful replies alone.
      GetVmStartingCandidateClustersHostsReply greply = (GetVmStartingCandidateClustersHostsReply)re;
      // With no candidate hosts there is nothing to pick, so the VM row stays unchanged.
      if (greply.getHostInventories().isEmpty()) {
        callback.trigger.next();
        return;
      }
      // Only the first candidate is used. For example, candidates H1 in C1 and H2 in C2 give
      // cluster C1 and last host H1.
      HostInventory hostInventory = (HostInventory)greply.getHostInventories().get(0);

      // Both columns are written in one update, keyed by the VM's UUID, so the cluster and the
      // last host always come from the same host.
      SQL.New(VmInstanceVO.class).set(VmInstanceAO_.clusterUuid, hostInventory.getClusterUuid()).set(VmInstanceAO_.lastHostUuid, hostInventory.getUuid())
        .eq(ResourceVO_.uuid, callback.vmUuid).update();
      callback.trigger.next();
    }

    StorageMigrationBase$28(StorageMigrationBase base, AsyncBackup asyncBackup, AsyncBackup[] backups, String vmUuid, FlowTrigger flowTrigger) {
      super(asyncBackup, backups);
      this.base = base;
      this.vmUuid = vmUuid;
      this.trigger = flowTrigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
  }
