/*
 * Error handler of the PXE server create chain; on failure it replies with the error and then
 * releases the sync chain. The handle method only passes the call through the thread-context and
 * async-backup aspects, and the real work is in handle_aroundBody0.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs when a step of the create chain failed: the reply carries the error, nothing is recorded,
 * and the sync chain is freed.
 */
class BaremetalPxeServerImpl$1$8 extends FlowErrorHandler {
  final BaremetalPxeServerImpl$1 outer;
  private final CreateBaremetalPxeServerMsg msg;
  private final CreateBaremetalPxeServerReply reply;
  private final SyncTaskChain chain;

  /**
   * The request message is passed to the base class as the async backup. The last line registers
   * this handler with the thread-context aspect once it has been built.
   */
  BaremetalPxeServerImpl$1$8(BaremetalPxeServerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, CreateBaremetalPxeServerMsg msg, CreateBaremetalPxeServerReply reply, SyncTaskChain chain) {
    super(backup, backups);
    this.outer = outer;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(ErrorCode err, Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
        new BaremetalPxeServerImpl$1$8$AjcClosure1(new Object[]{this, err, data}));
  }

  /**
   * The reply goes out before chain.next(), so the next queued create starts only after this
   * failure has been answered. Without next() every later task under the same signature would wait
   * forever.
   */
  static final void handle_aroundBody0(BaremetalPxeServerImpl$1$8 self, ErrorCode err, Map data) {
    self.reply.setError(err);
    self.outer.this$0.bus.reply(self.msg, self.reply);
    self.chain.next();
  }
}
