/*
 * Replies to a candidate-VLAN request once a batch of per-host queries has finished. The errors
 * list and hostVlanIdMap are filled by whoever creates this object, and they are read only when
 * done runs. done routes through the AsyncBackupAspect around-hook to doneImpl by way of
 * VlanIdsWhileDoneClosure1. doneImpl then sends either the first recorded error or the VLAN ids
 * common to all hosts.
 */
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsMsg;
import org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsReply;

class VlanIdsWhileDone extends WhileDoneCompletion {
    final MevocoHostManagerImpl manager;
    /**
     * This holds ErrorCode entries. Only the first one reaches the reply, and any non-empty list
     * suppresses the vlan ids.
     */
    private final List errors;
    private final APIGetCandidateInterfaceVlanIdsMsg msg;
    /**
     * The values are collections of vlan ids, one per host. Null values are skipped when the
     * common set is computed.
     */
    private final Map hostVlanIdMap;

    VlanIdsWhileDone(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, List errors, APIGetCandidateInterfaceVlanIdsMsg msg, Map hostVlanIdMap)
    {
        super(backup, backups);
        this.manager = manager;
        this.errors = errors;
        this.msg = msg;
        this.hostVlanIdMap = hostVlanIdMap;
        Object target = this;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(target);
    }

    // dispatched through the AsyncBackupAspect around advice
    public void done(ErrorCodeList errorCodeList)
    {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        VlanIdsWhileDone self = this;
        args[0] = self;
        ErrorCodeList errs = errorCodeList;
        args[1] = errs;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882((Object)self, new VlanIdsWhileDoneClosure1(args));
    }

    // replies with the vlan ids shared by all hosts, or the first error
    static final void doneImpl(VlanIdsWhileDone self, ErrorCodeList errorCodeList)
    {
        List vlanIds = new ArrayList();
        APIGetCandidateInterfaceVlanIdsReply reply = new APIGetCandidateInterfaceVlanIdsReply();
        // The outcome depends on the errors field, not on the errorCodeList argument, which
        // doneImpl never reads.
        if (!self.errors.isEmpty()) {
            reply.setError((ErrorCode)self.errors.get(0));
            self.manager.bus.reply(self.msg, reply);
            return ;
        }

        // This is a one-element array so the lambda can clear the flag after the first non-null
        // collection.
        boolean[] first = {true};
        // Worked example: values [1,2,3], null, [2,3,4]. The first collection adds 1,2,3, the null
        // is filtered out, and retainAll then leaves 2,3. If the map is empty or every value is
        // null, the reply carries an empty list.
        self.hostVlanIdMap.values().stream().filter(Objects::nonNull).forEach(value -> {
            if (first[0]) {
                vlanIds.addAll((Collection) value);
                first[0] = false;
            } else {
                vlanIds.retainAll((Collection) value);
            }
        });
        // The list keeps the order of the first non-null collection visited, minus any ids missing
        // from the later ones.
        reply.setVlanIds(vlanIds);

        self.manager.bus.reply(self.msg, reply);
    }
}
