/*
 * Adds a license-capacity check to the connect workflow of newly added KVM hosts.
 * createPreHostConnectFlow reads the host row when the flow is built and returns a flow without
 * rollback. When the flow runs, it reads the cluster architecture and counts the host's CPU
 * sockets and cores over SSH. It then asks the license manager whether one more x86 or other host
 * of that size fits. Each SSH helper returns 1 on any failure, so a host whose probe fails is
 * still checked as one socket and one core.
 */
package org.fenlario.license.compute.usage;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.host.PreHostConnectExtensionPoint;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterAO_;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.ConnectHostMsg;
import org.fenlario.header.host.CpuArchitecture;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.license.LicenseManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.ssh.SshResult;
import org.fenlario.utils.ssh.SshShell;

public class HostConnectLicenseExtensions implements PreHostConnectExtensionPoint {
    private static final CLogger logger = Utils.getLogger(HostConnectLicenseExtensions.class);

    @Autowired
    private DatabaseFacade databaseFacade;
    @Autowired
    private LicenseManager licenseManager;

    @Override
    public Flow createPreHostConnectFlow(ConnectHostMsg message) {
        // Hosts that are not newly added get no flow from here.
        if (!message.isNewAdd()) {
            return null;
        }

        String hypervisorType = Q.New(HostVO.class).eq(ResourceVO_.uuid, message.getHostUuid())
                .select(HostAO_.hypervisorType).findValue();
        if (!"KVM".equals(hypervisorType)) {
            return null;
        }
        // The host row is loaded once and captured by the flow, so the SSH credentials and cluster
        // uuid come from this moment rather than from run time.
        KVMHostVO host = databaseFacade.findByUuid(message.getHostUuid(), KVMHostVO.class);

        return new NoRollbackFlow() {
            String __name__ = "calculate-host-capacity-before-host-connecting";

            @Override
            public boolean skip(Map data) {
                // In unit-test mode the step is skipped and no SSH call is made.
                return CoreGlobalProperty.UNIT_TEST_ON;
            }

            @Override
            public void run(FlowTrigger trigger, Map data) {
                String architecture = Q.New(ClusterVO.class).eq(ResourceVO_.uuid, host.getClusterUuid())
                        .select(ClusterAO_.architecture).findValue();
                // An empty or null architecture lets the host pass without any quota check.
                if (StringUtils.isEmpty(architecture)) {
                    logger.debug(String.format("architecture of cluster[uuid=%s] is empty, skip license quota checking", host.getClusterUuid()));
                    trigger.next();
                    return;
                }
                // Both counts are raised to at least 1, so a probe that reports 0 is still counted
                // as one socket or one core.
                int cpuSockets = Math.max(findHostCpuSockets(host), 1);
                int cpuCoreNum = Math.max(findHostCpuCoreNum(host), 1);

                ErrorCode errorCode;
                // Only the exact x86_64 name takes the x86 path. Every other architecture string
                // is checked as another host.
                if (CpuArchitecture.x86_64.toString().equals(architecture)) {
                    errorCode = licenseManager.platformLicenseCapacity().additionalRequest().oneX86Host(cpuSockets, cpuCoreNum).build().check();
                } else {
                    errorCode = licenseManager.platformLicenseCapacity().additionalRequest().oneOtherHost(cpuSockets, cpuCoreNum).build().check();
                }

                // A non-null error code fails the flow with that error. Null means there is enough
                // capacity.
                if (errorCode != null) {
                    trigger.fail(errorCode);
                    return;
                }
                trigger.next();
            }
        };
    }

    /**
     * Runs three socket probes in one SSH call without sudo and returns a count that two of them
     * agree on. For example, lscpu 2, dmidecode 2, cpuinfo 1 gives 2; lscpu 0, dmidecode 2,
     * cpuinfo 2 gives 2; three different values give 1.
     */
    private int findHostCpuSockets(KVMHostVO host) {
        SshShell sshShell = new SshShell();
        sshShell.setHostname(host.getManagementIp());
        sshShell.setUsername(host.getUsername());
        sshShell.setPassword(host.getPassword());
        sshShell.setPort(host.getPort());
        sshShell.setWithSudo(false);

        final String COMMAND = "lscpu | grep \"Socket(s):\"; " +
                "dmidecode -t processor | grep \"Socket Designation\"; " +
                "grep \"physical id\" /proc/cpuinfo | sort -u;";
        SshResult ret = sshShell.runCommand(COMMAND);
        if (ret.isSshFailure() || ret.getReturnCode() != 0) {
            logger.warn(String.format("Failed to find host cpu sockets on host[%s, %s]: code:%s, stdout:%s, exit-error:%s",
                    host.getUuid(), host.getManagementIp(), ret.getReturnCode(), ret.getStdout(), ret.getExitErrorMessage()));
            return 1;
        }

        int byLscpu = 0;
        int byDmidecode = 0;
        int byCpuInfo = 0;
        for (String line : ret.getStdout().split("\n")) {
            line = line.trim();

            if (line.startsWith("Socket(s):")) {
                // A value after the colon that is not a number makes the lscpu count fall back to
                // 1.
                try {
                    byLscpu = Integer.parseInt(line.split(":")[1].trim());
                } catch (RuntimeException e) {
                    logger.warn(String.format("Failed to parse the CPU amount from stdout:%s", line));
                    byLscpu = 1;
                }
            } else if (line.startsWith("Socket Designation:")) {
                // dmidecode prints one such line per processor entry, so the count is the number
                // of entries.
                byDmidecode++;
            } else if (line.startsWith("physical id")) {
                // The output was passed through sort -u, so each distinct physical id line is
                // counted once.
                byCpuInfo++;
            }
        }

        logger.debug(String.format("Find host[%s, %s] cpu sockets: byLscpu:%s, byDmidecode:%s, byCpuInfo:%s",
                host.getUuid(), host.getManagementIp(), byLscpu, byDmidecode, byCpuInfo));
        // When lscpu agrees with either other probe its value wins, even if that value is 0.
        if (byLscpu == byDmidecode || byLscpu == byCpuInfo) {
            return byLscpu;
        }
        if (byDmidecode == byCpuInfo) {
            return byDmidecode;
        }
        return 1;
    }

    /**
     * Runs with sudo and sums the Core Count of every processor entry. awk prints total+0, so no
     * entries give 0, which the caller raises to 1. For example, two processors with 8 cores each
     * print 16.
     */
    private int findHostCpuCoreNum(KVMHostVO host) {
        SshShell sshShell = new SshShell();
        sshShell.setHostname(host.getManagementIp());
        sshShell.setUsername(host.getUsername());
        sshShell.setPassword(host.getPassword());
        sshShell.setPort(host.getPort());
        sshShell.setWithSudo(true);

        final String COMMAND = "dmidecode -t processor | awk '/Core Count/ { total += $NF } END { print total+0 }'";
        SshResult ret = sshShell.runCommand(COMMAND);
        if (ret.isSshFailure() || ret.getReturnCode() != 0) {
            logger.warn(String.format("Failed to find host cpu cores on host[%s, %s]: code:%s, stdout:%s, exit-error:%s",
                    host.getUuid(), host.getManagementIp(), ret.getReturnCode(), ret.getStdout(), ret.getExitErrorMessage()));
            return 1;
        }

        try {
            // Output that is not a single integer, such as a warning line, falls back to 1.
            return Integer.parseInt(ret.getStdout().trim());
        } catch (RuntimeException e) {
            logger.warn(String.format("Failed to parse the CPU cores amount from stdout:%s", ret.getStdout()));
            return 1;
        }
    }
}
