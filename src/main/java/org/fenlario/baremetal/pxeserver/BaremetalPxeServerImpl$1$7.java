/*
 * Done handler for a flow run on a CreateBaremetalPxeServerMsg. When invoked with the flow data,
 * it builds a server record from the request, replies with that record's inventory and releases
 * the task chain. The call first gets thread-context advice, then goes through AsyncBackupAspect's
 * around advice, whose closure leads to handle_aroundBody0.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerInventory;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerVO;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BaremetalPxeServerImpl$1$7 extends FlowDoneHandler {
  final BaremetalPxeServerImpl$1 outer;
  private final CreateBaremetalPxeServerMsg msg;
  private final CreateBaremetalPxeServerReply reply;
  private final SyncTaskChain chain;

  BaremetalPxeServerImpl$1$7(BaremetalPxeServerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, CreateBaremetalPxeServerMsg msg, CreateBaremetalPxeServerReply reply, SyncTaskChain chain) {
    super(backup, backups);
    this.outer = outer;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
    // Runs once the message, reply and chain fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(Map data) {
    Map map = data;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    // Slot 1 carries the data map for AjcClosure1 to read back.
    args[1] = map;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new BaremetalPxeServerImpl$1$7$AjcClosure1(args));
  }

  // all flows done: persist the server, reply with its inventory and release the chain
  static final void handle_aroundBody0(BaremetalPxeServerImpl$1$7 self, Map data) {
    BaremetalPxeServerVO vo = self.outer.this$0.createPxeServerVO(self.msg);
    // The inventory is filled in first, so it is part of the reply sent on the next line.
    self.reply.setInventory(BaremetalPxeServerInventory.valueOf(vo));
    self.outer.this$0.bus.reply(self.msg, self.reply);
    // The chain is released only after the reply has gone out.
    self.chain.next();
  }
}
