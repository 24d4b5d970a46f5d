/*
 * Error handler for the flow that deletes a baremetal host config. When the flow fails, it stores
 * the flow's ErrorCode in the prepared reply and sends that reply to the original message over the
 * bus. The handle method sets the thread context and then reaches handle_aroundBody0 through
 * AsyncBackupAspect around advice, using a closure. Unlike the done handler, it does not touch the
 * config record.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BaremetalHostImpl$17
  extends FlowErrorHandler
{
  final BaremetalHostImpl impl;

  BaremetalHostImpl$17(BaremetalHostImpl impl, AsyncBackup backup, AsyncBackup[] backups, DeleteBaremetalHostCfgReply reply, DeleteBaremetalHostCfgMsg msg)
  {
    // The reply and message are fixed at construction, and the same reply object is later filled
    // with the error.
    super(backup, backups);this.impl = impl;this.reply = reply;this.msg = msg;
    
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  private final DeleteBaremetalHostCfgReply reply;
  private final DeleteBaremetalHostCfgMsg msg;

  // the actual work runs in handle_aroundBody0, reached through the async-backup aspect
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[3];
    args[0] = this;
    args[1] = errCode;
    args[2] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new BaremetalHostImpl$17$AjcClosure1(args));
  }

  /**
   * The error must be set on the reply before bus.reply, so the sender sees the failure; the data
   * map is ignored.
   */
  static final void handle_aroundBody0(BaremetalHostImpl$17 handler, ErrorCode errCode, Map data)
  {
    handler.reply.setError(errCode);
    handler.impl.bus.reply(handler.msg, handler.reply);
  }
}
