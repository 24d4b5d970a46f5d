/*
 * Workflow step, with no rollback, that lets every registered ResizeVolumeExtensionPoint run its
 * beforeResizeVolume hook in a While loop before the volume is resized. It passes each extension
 * the volume row, the new size, the type and the struct. Failures are collected in an
 * ErrorCodeList shared with MevocoVolumeBase$9$1$2, which records them, and
 * MevocoVolumeBase$9$1$3, which turns the result into next or fail on the trigger. With no
 * extensions registered the step just advances.
 */
package org.fenlario.mevoco;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;

class MevocoVolumeBase$9$1 extends NoRollbackFlow {
    String __name__;
    private final long resize;
    private final VolumeType type;
    private final ResizeVolumeStruct struct;
    final MevocoVolumeBase$9 owner;
    private final VolumeVO vo;

    MevocoVolumeBase$9$1(MevocoVolumeBase$9 owner, long resize, VolumeType type, ResizeVolumeStruct struct, VolumeVO vo) {
        this.__name__ = "excute-extension-point";
        this.owner = owner;
        this.resize = resize;
        this.type = type;
        this.struct = struct;
        this.vo = vo;
    }

    public void run(FlowTrigger trigger, Map data) {
        List<ResizeVolumeExtensionPoint> exts = owner.volumeBase.pluginRgty.getExtensionList(ResizeVolumeExtensionPoint.class);
        if (exts != null && !exts.isEmpty()) {
            // Extensions receive a fresh copy of the volume row read by uuid, not the vo captured
            // at construction.
            VolumeVO volumeAfterSnapshot = Q.New(VolumeVO.class).eq(VolumeVO_.uuid, vo.getUuid()).find();
            ErrorCodeList errList = new ErrorCodeList();
            new While<>(exts).each((ext, completion) -> ext.beforeResizeVolume(volumeAfterSnapshot, resize, type, struct,
                    new MevocoVolumeBase$9$1$2(this, completion, new AsyncBackup[0], completion, errList)))
                    .run(new MevocoVolumeBase$9$1$3(this, trigger, new AsyncBackup[0], errList, trigger));
        } else {
            trigger.next();
        }
    }
}
