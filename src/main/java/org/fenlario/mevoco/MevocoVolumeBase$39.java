/*
 * Runs one resize of a volume to a target size as a single flow chain, passing the inputs gathered
 * by resizeVolume into each flow. The first three flows are always added. Exactly one resize flow
 * follows, chosen by whether a VM host uuid was set on the struct, and a read-back flow always
 * comes last. The done and error handlers both receive the same completion, so the caller hears
 * the outcome exactly once through one of them.
 */
package org.fenlario.mevoco;

import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

/**
 * One resize of the volume. Flows in order: snapshot the volume when asked, let the
 * ResizeVolumeExtensionPoints prepare, reserve the extra space, resize (through the host when the
 * volume's VM runs, else on primary storage), then read the new size back.
 */
class MevocoVolumeBase$39 {
    final MevocoVolumeBase this$0;
    private final VolumeVO vvo;
    private final long resize;
    /**
     * force and hasTakeSnapshot are mutable holders, and the same objects are handed to the flows.
     * A value one flow writes is seen by any later flow that holds it.
     */
    private final AtomicBoolean force;
    private final Boolean[] hasTakeSnapshot;
    private final String accountUuid;
    private final ResizeVolumeStruct struct;
    private final ReturnValueCompletion completion;

    MevocoVolumeBase$39(MevocoVolumeBase base, VolumeVO vvo, long resize, AtomicBoolean force, Boolean[] hasTakeSnapshot,
                        String accountUuid, ResizeVolumeStruct struct, ReturnValueCompletion completion) {
        this.this$0 = base;
        this.vvo = vvo;
        this.resize = resize;
        this.force = force;
        this.hasTakeSnapshot = hasTakeSnapshot;
        this.accountUuid = accountUuid;
        this.struct = struct;
        this.completion = completion;
    }

    void start() {
        VolumeType type = vvo.getType();
        String primaryStorageUuid = vvo.getPrimaryStorageUuid();
        // increaseSize is the growth handed to the third flow. For example, resizing a 10 GiB
        // volume to 15 GiB gives 5 GiB; a target smaller than the current size gives a negative
        // number.
        long increaseSize = resize - vvo.getSize();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("resize-volume-%s", vvo.getUuid()));
        chain.then(new MevocoVolumeBase$39$2(this, vvo, hasTakeSnapshot, resize, accountUuid))
                .then(new MevocoVolumeBase$39$3(this, vvo, resize, type, struct))
                .then(new MevocoVolumeBase$39$1(this, increaseSize, primaryStorageUuid, vvo.getUuid(), resize));
        // resizeVolume sets a host uuid only for a Running VM. A volume of a stopped or paused VM,
        // or with no VM at all, takes the MevocoVolumeBase$39$6 branch, which also receives force.
        if (struct.getVmHostUuid() != null) {
            chain.then(new MevocoVolumeBase$39$4(this, type, struct, resize));
        } else {
            chain.then(new MevocoVolumeBase$39$6(this, type, resize, force, primaryStorageUuid, struct));
        }
        chain.then(new MevocoVolumeBase$39$5(this, vvo.getUuid(), primaryStorageUuid, resize))
                .done(new MevocoVolumeBase$39$7(this, completion, new AsyncBackup[0], completion))
                .error(new MevocoVolumeBase$39$8(this, completion, new AsyncBackup[0], completion))
                .start();
    }
}
