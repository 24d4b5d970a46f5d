/*
 * Finishes a loop that asked for mdev device spec candidates and always answers the original
 * message once. If any error was recorded, it replies with the first one. Otherwise it intersects
 * the collected UUID lists, loads the matching MdevDeviceSpecVO rows through dbf and replies with
 * them as inventories. done routes this work through AsyncBackupAspect's around advice and
 * PciSpecificationManagerImpl$9$AjcClosure1, which calls done_aroundBody0.
 */
package org.fenlario.pciDevice.specification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesMsg;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesReply;
import org.fenlario.pciDevice.specification.mdev.MdevDeviceSpecInventory;
import org.fenlario.pciDevice.specification.mdev.MdevDeviceSpecVO;

class PciSpecificationManagerImpl$9 extends WhileDoneCompletion {
    final PciSpecificationManagerImpl manager;
    private final List errors;
    private final APIGetMdevDeviceSpecCandidatesReply reply;
    private final APIGetMdevDeviceSpecCandidatesMsg msg;
    private final List candidateSpecs;

    PciSpecificationManagerImpl$9(PciSpecificationManagerImpl manager, AsyncBackup backup, AsyncBackup[] body, List errors, APIGetMdevDeviceSpecCandidatesReply reply, APIGetMdevDeviceSpecCandidatesMsg msg, List candidateSpecs) {
        super(backup, body);
        this.manager = manager;
        this.errors = errors;
        this.reply = reply;
        this.msg = msg;
        this.candidateSpecs = candidateSpecs;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(final ErrorCodeList errorCodeList) {
        // the body runs inside AsyncBackupAspect's around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the error list from index 1, so this order must match
        // PciSpecificationManagerImpl$9$AjcClosure1.
        Object[] state = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new PciSpecificationManagerImpl$9$AjcClosure1(state));
    }

    /**
     * Every path ends in exactly one bus.reply to msg; the checks below return early so a second
     * reply is never sent.
     */
    static final void done_aroundBody0(PciSpecificationManagerImpl$9 completion, ErrorCodeList errorCodeList) {
        if (!completion.errors.isEmpty()) {
            // Only the first recorded error is reported, even when several steps failed; the
            // reply's inventories are left unset on this path.
            completion.reply.setError((ErrorCode) completion.errors.get(0));
            completion.manager.bus.reply(completion.msg, completion.reply);
            return;
        }

        // With no lists collected there is nothing to intersect, so the reply goes out without
        // inventories being set.
        if (completion.candidateSpecs.isEmpty()) {
            completion.manager.bus.reply(completion.msg, completion.reply);
            return;
        }

        // keep only the specs that every candidate list contains
        Set candidates = new HashSet<>((Collection) completion.candidateSpecs.get(0));
        // Starts at 1 because list 0 seeded the set; for lists [[a, b, c], [b, c], [c, d]] the set
        // goes {a, b, c} to {b, c} to {c}.
        for (int i = 1; i < completion.candidateSpecs.size(); i++) {
            candidates.retainAll(new HashSet<>((Collection) completion.candidateSpecs.get(i)));
        }

        // An empty intersection gets an explicit empty inventory list and skips the database
        // lookup.
        if (candidates.isEmpty()) {
            completion.reply.setInventories(new ArrayList<>());
        } else {
            // The surviving UUIDs are used as primary keys, so only specs present in every list
            // and still found in the database appear in the reply.
            completion.reply.setInventories(MdevDeviceSpecInventory.valueOf(completion.manager.dbf.listByPrimaryKeys(candidates, MdevDeviceSpecVO.class)));
        }

        completion.manager.bus.reply(completion.msg, completion.reply);
    }
}
