package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.vm.CloneVmInstanceResults;

/**
 * The state one clone chain shares between its flows (CloneVmFlow, StopPausedVmFlow,
 * DeleteTempImagesFlow and the flatten flow): the clone results, the temporary images the clone
 * left and whether its template was temporary.
 */
abstract class CloneVmTask extends ShareFlow {
    final CloneVmInstanceResults results = new CloneVmInstanceResults();
    boolean templateIsTemporary;
    List<ImageInventory> tempImages;
    MevocoManagerImpl manager;
}
