/*
 * Failure handler for the set-service-type flow chain. It puts the flow's error code on the reply,
 * sends the reply to the caller and moves the sync task chain on, like the done handler but with
 * no inventory.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$10$1$5 extends FlowErrorHandler
{
  final MevocoHostManagerImpl$10$1 shareFlow;
  private final SetServiceTypeOnHostNetworkInterfaceReply reply;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;
  private final SyncTaskChain chain;

  MevocoHostManagerImpl$10$1$5(MevocoHostManagerImpl$10$1 shareFlow, AsyncBackup backup, AsyncBackup[] backups, SetServiceTypeOnHostNetworkInterfaceReply reply, SetServiceTypeOnHostNetworkInterfaceMsg msg, SyncTaskChain chain)
  {
    super(backup, backups);
    this.shareFlow = shareFlow;
    this.reply = reply;
    this.msg = msg;
    this.chain = chain;
  }

  public void handle(ErrorCode errCode, Map data) {
    this.reply.setError(errCode);
    MevocoHostManagerImpl$10._access$0(this.shareFlow.outer).bus.reply(this.msg, this.reply);
    // Without this call on the error path, this handler would leave the chain's next queued task
    // waiting.
    this.chain.next();
  }
}
