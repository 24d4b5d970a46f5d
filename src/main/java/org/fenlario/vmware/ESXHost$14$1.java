/*
 * Handles a VNC port allocation reply directly, with no advice around run. A failed reply fails
 * the flow trigger. A successful one stores the port in the shared data map under
 * ESXHost.vncPortName and then advances the flow.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ESXHost$14$1
  extends CloudBusCallBack
{
  final FlowTrigger trigger;
  final Map data;
  final ESXHost$14 flow;
  
  ESXHost$14$1(ESXHost$14 flow, AsyncBackup backup, AsyncBackup[] otherBackups, FlowTrigger trigger, Map data)
  {
    super(backup, otherBackups);
    this.flow = flow;
    this.trigger = trigger;
    this.data = data;
  }
  
  public void run(MessageReply reply)
  {
    if (!reply.isSuccess())
    {
      this.trigger.fail(reply.getError());
      // Without this return a failed reply would reach the cast and also call next().
      return;
    }
    AllocateVncPortReply r = (AllocateVncPortReply)reply.castReply();
    this.data.put(ESXHost.vncPortName, r.getPort());
    this.trigger.next();
  }
}
