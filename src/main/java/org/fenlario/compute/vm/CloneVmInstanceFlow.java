package org.fenlario.compute.vm;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.vm.CloneVmInstanceResults;

/**
 * The state that every step of cloning a VM shares: the VM handler, the clones made so far, and
 * the snapshot and image made of each volume, by volume uuid.
 */
abstract class CloneVmInstanceFlow extends ShareFlow {
    final MevocoVmInstanceBase base;
    final CloneVmInstanceResults results = new CloneVmInstanceResults();
    final Map<String, MevocoVmInstanceBase.VolumeImageSpec> volumeImages = new LinkedHashMap<>();

    CloneVmInstanceFlow(MevocoVmInstanceBase base) {
        this.base = base;
    }
}
