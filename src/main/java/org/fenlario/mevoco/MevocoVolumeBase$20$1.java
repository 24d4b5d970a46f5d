/*
 * The reply callback for one volume's size sync on primary storage. On success it stores the
 * reported actual size in a map keyed by the volume, then calls done for this iteration. On
 * failure it adds the error to the completion and calls allDone. run first applies the
 * set-thread-context before advice, then runs the body through the async backup around advice.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$20$1 extends CloudBusCallBack {
        final MevocoVolumeBase$20 flow;
        private final WhileCompletion whileCompletion;
        /**
         * A map shared across iterations, from volume to actual size; this callback adds only its
         * own volume's entry.
         */
        private final Map requireSize;
        private final VolumeVO volumeVO;

        MevocoVolumeBase$20$1(MevocoVolumeBase$20 flow, AsyncBackup $peek, AsyncBackup[] inner, WhileCompletion whileCompletion, Map map, VolumeVO volumeVO) {
            super($peek, inner);
            this.flow = flow;
            this.whileCompletion = whileCompletion;
            this.requireSize = map;
            this.volumeVO = volumeVO;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        // restores the thread context, then runs the body inside the async backup around advice
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$20$1$AjcClosure1(new Object[]{this, reply}));
        }

        static final void run_aroundBody0(MevocoVolumeBase$20$1 ajc$this, MessageReply reply) {
            if (!reply.isSuccess()) {
                ajc$this.whileCompletion.addError(reply.getError());
                // On failure it calls allDone, not the done used on success.
                ajc$this.whileCompletion.allDone();
                return;
            }
            SyncVolumeSizeOnPrimaryStorageReply r = (SyncVolumeSizeOnPrimaryStorageReply) reply.castReply();
            // Replaces any earlier entry for the same volume object.
            ajc$this.requireSize.put(ajc$this.volumeVO, r.getActualSize());
            ajc$this.whileCompletion.done();
        }
    }
