/*
 * Handles one bus reply in a loop that gathers mdev device spec candidates. On success it adds the
 * reply's spec UUIDs, as one list, to candidateSpecs and calls done on the shared WhileCompletion.
 * On failure it adds the error to errors and calls allDone instead. run does not hold the logic
 * itself: it wraps the reply in a closure and hands it to AsyncBackupAspect's around advice, which
 * reaches run_aroundBody0 through that closure.
 */
package org.fenlario.pciDevice.specification;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.pciDevice.specification.mdev.GetMdevDeviceSpecCandidatesReply;
import org.fenlario.pciDevice.specification.mdev.MdevDeviceSpecInventory;

class PciSpecificationManagerImpl$8 extends CloudBusCallBack {
    final PciSpecificationManagerImpl manager;
    /**
     * The errors, completion and candidateSpecs fields are handed in by the creator; this callback
     * only appends to the two lists and signals the completion.
     */
    private final List errors;
    private final WhileCompletion completion;
    private final List candidateSpecs;

    PciSpecificationManagerImpl$8(PciSpecificationManagerImpl manager, AsyncBackup backup, AsyncBackup[] body, List errors, WhileCompletion completion, List candidateSpecs) {
        super(backup, body);
        this.manager = manager;
        this.errors = errors;
        this.completion = completion;
        this.candidateSpecs = candidateSpecs;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply rly) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside AsyncBackupAspect's around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the reply from index 1, so the order this, rly must match
        // PciSpecificationManagerImpl$8$AjcClosure1.
        Object[] state = new Object[]{this, rly};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new PciSpecificationManagerImpl$8$AjcClosure1(state));
    }

    /**
     * Static, with the callback passed explicitly, so the closure class can call it without an
     * instance method.
     */
    static final void run_aroundBody0(PciSpecificationManagerImpl$8 callback, MessageReply rly) {
        if (!rly.isSuccess()) {
            callback.errors.add(rly.getError());
            // A failed reply calls allDone rather than done and returns before castReply, so a
            // failed reply is never cast to GetMdevDeviceSpecCandidatesReply.
            callback.completion.allDone();
            return;
        }
        GetMdevDeviceSpecCandidatesReply grly = rly.castReply();
        // Each successful reply adds one inner list, so candidateSpecs becomes a list of lists;
        // replies with UUIDs [a, b] and then [b] leave it as [[a, b], [b]].
        callback.candidateSpecs.add(grly.getInventories().stream().map(MdevDeviceSpecInventory::getUuid).collect(Collectors.toList()));
        callback.completion.done();
    }
}
