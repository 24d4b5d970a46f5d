package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;

class MevocoVmInstanceBase$2$11 extends FlowDoneHandler {
    final MevocoVmInstanceBase$2 outer;
    private final CloneVmInstanceMsg msg;

    MevocoVmInstanceBase$2$11(MevocoVmInstanceBase$2 out, final AsyncBackup backup, final AsyncBackup[] backups, final CloneVmInstanceMsg msg) {
        super(backup, backups);
        this.outer = out;
        this.msg = msg;
    }

    @Override
    public void handle(Map data) {
        CloneVmInstanceReply reply = new CloneVmInstanceReply();
        // Each successful clone's inventory is rebuilt from the VmInstanceVO found for its uuid,
        // so the reply carries the state written by the later flows instead of the state recorded
        // when the clone was made.
        outer.results.getInventoriesWithoutError().forEach(cloneInv -> {
            VmInstanceVO vmInstanceVO = Q.New(VmInstanceVO.class)
                    .eq(VmInstanceVO_.uuid, cloneInv.getInventory().getUuid())
                    .find();
            cloneInv.setInventory(VmInstanceInventory.valueOf(vmInstanceVO));
        });

        // Collects the images made per volume and drops entries whose image is null; e.g. three
        // entries where one has no image yield two temp images in the reply.
        List<ImageInventory> tempImages = outer.volumeImages.values().stream()
                .map(r -> r.image)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        outer.results.resetNumberOfCloneVm();
        reply.setResults(outer.results);
        reply.setTempImages(tempImages);
        // The reply goes out only after the results and temp images are set, so the caller
        // receives them together.
        MevocoVmInstanceBase$2._access$2(outer).bus.reply(msg, reply);
    }
}
