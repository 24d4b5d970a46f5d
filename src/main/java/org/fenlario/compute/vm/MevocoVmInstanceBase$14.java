/*
 * Builds the flow chain that pushes QoS for a destination VM based on a source VM. setup registers
 * four flows in order, then a done handler and an error handler that both answer the
 * CloneVmSyncQosMsg. The constructor only stores the owner, the message, both VM inventories, the
 * inbound and outbound maps and the reply.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;

class MevocoVmInstanceBase$14 extends ShareFlow {
  final MevocoVmInstanceBase owner;

  private final CloneVmSyncQosMsg msg;

  private final VmInstanceInventory srcVm;

  private final VmInstanceInventory destVm;

  private final Map inbound;

  private final Map outbound;

  private final MessageReply reply;

  MevocoVmInstanceBase$14(MevocoVmInstanceBase owner, CloneVmSyncQosMsg msg, VmInstanceInventory srcVm, VmInstanceInventory destVm, Map inbound, Map outbound, MessageReply reply) {
    super();
    this.owner = owner;
    this.msg = msg;
    this.srcVm = srcVm;
    this.destVm = destVm;
    this.inbound = inbound;
    this.outbound = outbound;
    this.reply = reply;
  }

  public void setup() {
    flow(new MevocoVmInstanceBase$14$1(this, srcVm, destVm, inbound, outbound));
    flow(new MevocoVmInstanceBase$14$2(this, srcVm, destVm));

    // Volume QoS is registered before NIC QoS; both act on the destination VM.
    flow(new MevocoVmInstanceBase$14$3(this, destVm, msg));
    flow(new MevocoVmInstanceBase$14$4(this, destVm, srcVm));

    done(new MevocoVmInstanceBase$14$5(this, msg, new AsyncBackup[0], msg, reply));
    error(new MevocoVmInstanceBase$14$6(this, msg, new AsyncBackup[0], reply, msg));
  }
}
