/*
 * Implements the ESX security-group backend as no-ops: each of the four rule operations writes one
 * info log line tagged "[vc]" with the host UUID and then reports success on its completion at
 * once. Callers never wait on host work and never get a failure from this backend. The hypervisor
 * type it reports ties the backend to ESX hosts.
 */
package org.fenlario.vmware;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.network.securitygroup.HostRuleTO;
import org.fenlario.network.securitygroup.SecurityGroupHypervisorBackend;
import org.fenlario.network.securitygroup.SecurityGroupMembersTO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ESXSecurityGroupBackend implements SecurityGroupHypervisorBackend {
    private static final CLogger logger = Utils.getLogger(ESXSecurityGroupBackend.class);

    @Override
    public void applyRules(HostRuleTO hto, Completion complete) {
        // The host UUID is read from the transfer object before success is signalled, so a null
        // argument throws and the completion is never called.
        logger.info(String.format("[vc] apply security group rules to host: %s", hto.getHostUuid()));
        complete.success();
    }

    @Override
    public void checkDefaultRules(String hostUuid, Completion completion) {
        logger.info(String.format("[vc] check default security group rules on host: %s", hostUuid));
        completion.success();
    }

    @Override
    public void updateGroupMembers(SecurityGroupMembersTO gto, String hostUuid, Completion completion) {
        logger.info(String.format("[vc] update security group members on host: %s", hostUuid));
        completion.success();
    }

    @Override
    public void cleanUpUnusedRuleOnHost(String hostUuid, Completion completion) {
        logger.info(String.format("[vc] clean up unused security group rules on host: %s", hostUuid));
        completion.success();
    }

    @Override
    public HypervisorType getSecurityGroupBackendHypervisorType() {
        return HypervisorType.valueOf("ESX");
    }
}
