/*
 * Runs after an earlier While loop of the clone flow finishes. If the shared error list is still
 * empty, it reattaches the clone's data volumes through another While loop, one
 * AttachDataVolumeToVmMsg per volume, sent on the local bus to the vmInstance service. Each reply
 * goes to MevocoVmInstanceBase$13$15$2$1 along with the same error list. When the attach loop
 * ends, MevocoVmInstanceBase$13$15$2$2 rewrites the last-attach dates and finishes the outer
 * whileCompletion. done and the per-volume step each pass through aspect around advice before
 * their bodies run.
 */
package org.fenlario.compute.vm;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.AttachDataVolumeToVmMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

    class MevocoVmInstanceBase$13$15$2 extends WhileDoneCompletion {
        /**
         * Enclosing instance; the attach body reaches the message bus through
         * outer.this$1.this$0.bus.
         */
        final MevocoVmInstanceBase$13$15 outer;
        /**
         * Error list shared with the enclosing flow; done_aroundBody0 checks this list, not the
         * one handed to done.
         */
        private final ErrorCodeList errList;
        private final WhileCompletion whileCompletion;
        /**
         * Indexed by device id with possible null slots, so after filtering the attach list keeps
         * ascending device-id order.
         */
        private final VolumeInventory[] dataVolumesIndexByDeviceId;
        private final CloneVmInstanceInventory vmInstanceInventory;
        /**
         * Passed unchanged, together with the next field, to the timestamp batch.
         */
        private final List dataVolImageSpecs;
        private final Map newVolumeByOriginVolume;
        /**
         * Join point for the per-volume attach method, given to the AsyncSafeAspect around advice
         * on each call.
         */
        private static JoinPoint.StaticPart lambdaJoinPoint;

        static {
            initJoinPoints();
        }

        MevocoVmInstanceBase$13$15$2(MevocoVmInstanceBase$13$15 outer, AsyncBackup arg0,
                        AsyncBackup[] backups, ErrorCodeList errList, WhileCompletion whileCompletion,
                        VolumeInventory[] dataVolumesIndexByDeviceId, CloneVmInstanceInventory vmInstanceInventory,
                        List dataVolImageSpecs, Map newVolumeByOriginVolume) {
            super(arg0, backups);
            this.outer = outer;
            this.errList = errList;
            this.whileCompletion = whileCompletion;
            this.dataVolumesIndexByDeviceId = dataVolumesIndexByDeviceId;
            this.vmInstanceInventory = vmInstanceInventory;
            this.dataVolImageSpecs = dataVolImageSpecs;
            this.newVolumeByOriginVolume = newVolumeByOriginVolume;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        /**
         * The body lives in done_aroundBody0, which AjcClosure1 reaches once AsyncBackupAspect
         * lets the call through.
         */
        @Override
        public void done(ErrorCodeList errorCodeList) {
            Object[] args = new Object[] {this, errorCodeList};
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                    new MevocoVmInstanceBase$13$15$2$AjcClosure1(args));
        }

        /**
         * Called by MevocoVmInstanceBase$13$15$2$2 after every attach step has completed.
         */
        final void updateVolumeLastAttachDate() {
            new MevocoVmInstanceBase$13$15$2$3(this, dataVolImageSpecs, newVolumeByOriginVolume).execute();
        }

        /**
         * Per-volume step of the attach loop. It wraps lambda$0_aroundBody2 in AsyncSafeAspect
         * around advice, using a join point that carries the four arguments.
         */
        private void attachDataVolume(CloneVmInstanceInventory inventory, ErrorCodeList errors,
                                      VolumeInventory dataVolume, WhileCompletion completion) {
            JoinPoint joinPoint = Factory.makeJP(lambdaJoinPoint, this, this,
                    new Object[] {inventory, errors, dataVolume, completion});
            // Slot order must match the casts in AjcClosure3.run: 0 owner, 1 to 4 arguments, 5
            // join point.
            Object[] state = new Object[] {this, inventory, errors, dataVolume, completion, joinPoint};
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoVmInstanceBase$13$15$2$AjcClosure3(state), joinPoint);
        }

        static final void done_aroundBody0(MevocoVmInstanceBase$13$15$2 instance, ErrorCodeList errorCodeList) {
            // earlier steps failed: skip reattaching the data volumes
            if(!instance.errList.getCauses().isEmpty()) {
                // Completing the outer step here also skips the last-attach-date rewrite that
                // MevocoVmInstanceBase$13$15$2$2 would perform.
                instance.whileCompletion.done();
                return;
            }

            // Drops empty device slots; for example, [null, v1, null, v3] becomes [v1, v3].
            List dataVolumes = Arrays.stream(instance.dataVolumesIndexByDeviceId)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            CloneVmInstanceInventory inventory = instance.vmInstanceInventory;
            ErrorCodeList errors = instance.errList;
            // The end-of-loop completion gets whileCompletion both as its AsyncBackup and as the
            // step it finishes, plus an empty backups array.
            new While(dataVolumes).each((dataVolume, completion) ->
                    instance.attachDataVolume(inventory, errors, (VolumeInventory) dataVolume, completion))
                    .run(new MevocoVmInstanceBase$13$15$2$2(instance, instance.whileCompletion, new AsyncBackup[] {},
                            instance.whileCompletion));
        }

        static final void lambda$0_aroundBody2(MevocoVmInstanceBase$13$15$2 instance, CloneVmInstanceInventory inventory,
                                               ErrorCodeList errors, VolumeInventory dataVolume,
                                               WhileCompletion completion, JoinPoint joinPoint) {
            AttachDataVolumeToVmMsg amsg = new AttachDataVolumeToVmMsg();
            amsg.setVolume(dataVolume);
            // Attaches to the clone, using the uuid from the clone inventory.
            amsg.setVmInstanceUuid(inventory.getInventory().getUuid());
            // Addresses the message to the local vmInstance service before it is sent.
            instance.outer.this$1.this$0.bus.makeLocalServiceId(amsg, "vmInstance");
            // The reply handler receives the loop step both as its backup and as the step to
            // finish, plus the shared error list.
            instance.outer.this$1.this$0.bus.send(amsg,
                    new MevocoVmInstanceBase$13$15$2$1(instance, completion, new AsyncBackup[0], errors, completion));
        }

        private static void initJoinPoints() {
            // Describes the attach lambda's execution join point: four parameters and a void
            // return, tied to this class.
            Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$15$2.class);
            lambdaJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$15$2",
                            "org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                            "arg0:arg1:dataVolume:whileCompleteion2", "", "void"), 1646);
        }
    }
