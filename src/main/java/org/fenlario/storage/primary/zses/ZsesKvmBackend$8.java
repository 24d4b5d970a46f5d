/*
 * Function that maps a ClusterInventory to its uuid string; here the first type parameter is the
 * result type.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.utils.function.Function;

class ZsesKvmBackend$8 implements Function<String, ClusterInventory> {
   final ZsesKvmBackend backend;

   ZsesKvmBackend$8(final ZsesKvmBackend backend) {
      this.backend = backend;
   }

   @Override
   public String call(ClusterInventory arg) {
      return arg.getUuid();
   }
}
