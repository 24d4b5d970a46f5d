/*
 * Builds the flow chain that clones VMs for a CloneVmInstanceMsg and reports the outcome through
 * the given completion. setup adds the steps in this order: clone, an optional stop, an optional
 * temp-image cleanup and an optional flatten. It then installs handlers that report the shared
 * results on success or the flow's error on failure.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.storage.volume.VolumeSystemTags;

class MevocoManagerImpl$51 extends CloneVmTask {
   private final CloneVmInstanceMsg msg;
   private final ReturnValueCompletion completion;
   VmCreationStrategy strategy;

   MevocoManagerImpl$51(MevocoManagerImpl manager, CloneVmInstanceMsg msg, ReturnValueCompletion completion) {
      this.manager = manager;
      this.msg = msg;
      this.completion = completion;
      // Enum.valueOf throws if the message carries a null or unknown strategy name.
      this.strategy = VmCreationStrategy.valueOf(msg.getStrategy());
      this.templateIsTemporary = msg.hasSystemTag(VolumeSystemTags.FAST_CREATE.getTagFormat());
   }

   public void setup() {
      this.flow(new CloneVmFlow(this, this.msg));
      if(this.strategy == VmCreationStrategy.CreateStopped) {
         this.flow(new StopPausedVmFlow(this, this.msg));
      }

      boolean deleteTemplate = MevocoGlobalConfig.DELETE_TEMP_IMAGES.value(Boolean.class).booleanValue();
      // Example: with FAST_CREATE set but strategy JustCreate, templateIsTemporary is true, yet no
      // cleanup step is added.
      if((deleteTemplate || this.templateIsTemporary) && this.strategy != VmCreationStrategy.JustCreate) {
         this.flow(new DeleteTempImagesFlow(this));
      }

      // Flattening needs both tags; FLATTEN without FAST_CREATE adds no step.
      if(this.msg.hasSystemTag(VolumeSystemTags.FAST_CREATE.getTagFormat()) && this.msg.hasSystemTag(VolumeSystemTags.FLATTEN.getTagFormat())) {
         this.flow(new MevocoManagerImpl$51$4(this));
      }

      this.done(new MevocoManagerImpl$51$5(this, this.msg, new AsyncBackup[0], this.completion));
      this.error(new MevocoManagerImpl$51$6(this, this.msg, new AsyncBackup[0], this.completion));
   }
}
