/*
 * Done handler for the flow that deletes a baremetal host config. Once the flow succeeds, it
 * removes the stored config through BaremetalHostImpl and sends the prepared reply to the original
 * message over the bus. The handle method sets the thread context and then runs handle_aroundBody0
 * through AsyncBackupAspect around advice, using a closure. The config, message and reply are all
 * fixed when the handler is built.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BaremetalHostImpl$16
  extends FlowDoneHandler
{
  final BaremetalHostImpl impl;

  BaremetalHostImpl$16(BaremetalHostImpl impl, AsyncBackup backup, AsyncBackup[] backups, BaremetalHostCfgVO bmh, DeleteBaremetalHostCfgMsg msg, DeleteBaremetalHostCfgReply reply)
  {
    // The config, message and reply are captured here, so the handler needs no data from the
    // flow's map.
    super(backup, backups);this.impl = impl;this.bmh = bmh;this.msg = msg;this.reply = reply;
    
    // Registers the new handler with HasThreadContextAspect once its fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  private final BaremetalHostCfgVO bmh;
  private final DeleteBaremetalHostCfgMsg msg;
  private final DeleteBaremetalHostCfgReply reply;

  // the actual work runs in handle_aroundBody0, reached through the async-backup aspect
  public void handle(Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = data;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new BaremetalHostImpl$16$AjcClosure1(args));
  }

  /**
   * The config record is deleted before replying, so a caller that acts on the reply finds the
   * config already gone; the data map is unused.
   */
  static final void handle_aroundBody0(BaremetalHostImpl$16 handler, Map data)
  {
    handler.impl.deleteBaremetalHostCfgVO(handler.bmh);
    // The reply carries no error, which marks the deletion as successful for the sender.
    handler.impl.bus.reply(handler.msg, handler.reply);
  }
}
