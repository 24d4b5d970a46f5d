/*
 * Function that turns a host uuid into a KVMHostAsyncHttpCallMsg carrying a GetPhysicalCapacityCmd
 * for this primary storage's URL, posted to path /zses/getphysicalcapacity.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.utils.function.Function;

class ZsesKvmBackend$9 implements Function<KVMHostAsyncHttpCallMsg, String> {
   final ZsesKvmBackend backend;

   ZsesKvmBackend$9(final ZsesKvmBackend backend) {
      this.backend = backend;
   }

   @Override
   public KVMHostAsyncHttpCallMsg call(String arg) {
      ZsesKvmBackend.GetPhysicalCapacityCmd cmd = new ZsesKvmBackend.GetPhysicalCapacityCmd();
      cmd.setHostUuid(arg);
      cmd.storagePath = this.backend.self.getUrl();
      KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
      msg.setHostUuid(arg);
      msg.setCommand(cmd);
      // The timeout is looked up by the command class, with "5m" passed to getTimeout.
      msg.setCommandTimeout(this.backend.timeoutMgr.getTimeout(cmd.getClass(), "5m"));
      msg.setPath("/zses/getphysicalcapacity");
      // Targets the message at the service for resource arg of kind host.
      this.backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", arg);
      return msg;
   }
}
