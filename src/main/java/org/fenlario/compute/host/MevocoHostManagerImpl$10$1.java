/*
 * Builds the flow chain that sets service types on a host network interface. setup adds, in order,
 * an optional VLAN check, the agent call and the database write. It then registers the done
 * handler, which replies with the stored rows, and the error handler, which replies with the
 * error. Every step shares this object's message, reply and chain.
 */
package org.fenlario.compute.host;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$10$1 extends ShareFlow
{
  final MevocoHostManagerImpl$10 outer;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;
  private final SetServiceTypeOnHostNetworkInterfaceReply reply;
  private final SyncTaskChain chain;

  MevocoHostManagerImpl$10$1(MevocoHostManagerImpl$10 outer, SetServiceTypeOnHostNetworkInterfaceMsg msg, SetServiceTypeOnHostNetworkInterfaceReply reply, SyncTaskChain chain)
  {
    this.outer = outer;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
  }

  public void setup()
  {
    // the vlan check is only needed for a non-zero vlan id
    if ((this.msg.getVlanId() != null) && (this.msg.getVlanId().intValue() != 0)) {
      flow(new MevocoHostManagerImpl$10$1$1(this, this.msg));
    }
    // This step is added before write-to-db, so the host is updated ahead of the stored rows.
    flow(new MevocoHostManagerImpl$10$1$2(this, this.msg));
    flow(new MevocoHostManagerImpl$10$1$3(this, this.msg));
    // The reply also serves as the handler's backup argument.
    done(new MevocoHostManagerImpl$10$1$4(this, this.reply, new AsyncBackup[0], this.msg, this.reply, this.chain));
    error(new MevocoHostManagerImpl$10$1$5(this, this.reply, new AsyncBackup[0], this.reply, this.msg, this.chain));
  }
}
