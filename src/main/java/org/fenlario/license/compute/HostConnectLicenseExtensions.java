/*
 * Adds a license capacity check before a newly added KVM host connects. For reconnects or other
 * hypervisors no flow is returned. Otherwise it loads the KVMHostVO and returns a no-rollback
 * step. At run time that step reads the cluster architecture, probes the host over SSH for CPU
 * sockets and total cores, and asks the license manager whether one more x86 or non-x86 host with
 * those counts fits. A non-null ErrorCode fails the flow, and failed or unparseable probes fall
 * back to 1.
 */
package org.fenlario.license.compute;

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
    /**
     * Supplies the capacity request builder whose check decides whether the host may connect.
     */
    @Autowired
    private LicenseManager licenseManager;

    @Override
    public Flow createPreHostConnectFlow(ConnectHostMsg message) {
        // Reconnects of existing hosts get no license check.
        if (!message.isNewAdd()) {
            return null;
        }

        // Only the hypervisor type column is read first, so the full KVMHostVO load happens only
        // for KVM hosts.
        String hypervisorType = Q.New(HostVO.class).eq(ResourceVO_.uuid, message.getHostUuid()).select(HostAO_.hypervisorType).findValue();
        if (!"KVM".equals(hypervisorType)) {
            return null;
        }

        // The host row is loaded once here and captured by the step, so the probes use the IP and
        // credentials as they were when the flow was created.
        KVMHostVO host = databaseFacade.findByUuid(message.getHostUuid(), KVMHostVO.class);
        return new NoRollbackFlow() {
            String __name__ = "calculate-host-capacity-before-host-connecting";

            @Override
            public boolean skip(Map data) {
                // With the unit-test property on, the step is skipped and no SSH probe runs.
                return CoreGlobalProperty.UNIT_TEST_ON;
            }

            @Override
            public void run(FlowTrigger trigger, Map data) {
                String architecture = Q.New(ClusterVO.class).eq(ResourceVO_.uuid, host.getClusterUuid()).select(ClusterAO_.architecture).findValue();
                // A cluster without an architecture lets the host connect with no quota check.
                if (StringUtils.isEmpty(architecture)) {
                    logger.debug(String.format("architecture of cluster[uuid=%s] is empty, skip license quota checking", host.getClusterUuid()));
                    trigger.next();
                    return;
                }

                // count at least one socket and one core
                int cpuSockets = Math.max(findHostCpuSockets(host), 1);
                int cpuCoreNum = Math.max(findHostCpuCoreNum(host), 1);
                ErrorCode errorCode;
                // x86_64 clusters count against the x86 host quota; every other architecture
                // string goes to the other-host quota.
                if (CpuArchitecture.x86_64.toString().equals(architecture)) {
                    errorCode = licenseManager.licenseCapacity().additionalRequest().oneX86Host(cpuSockets, cpuCoreNum).build().check();
                } else {
                    errorCode = licenseManager.licenseCapacity().additionalRequest().oneOtherHost(cpuSockets, cpuCoreNum).build().check();
                }
                // A null ErrorCode means the extra host fits within the license.
                if (errorCode != null) {
                    trigger.fail(errorCode);
                    return;
                }

                trigger.next();
            }
        };
    }

    /**
     * Counts sockets three ways in one SSH run without sudo: the lscpu Socket(s) value, the number
     * of dmidecode Socket Designation lines, and the number of distinct physical id lines in
     * /proc/cpuinfo, since sort -u removes duplicates. With ';' between the commands, the exit
     * code checked is that of the last pipeline.
     */
    private int findHostCpuSockets(KVMHostVO host) {
        SshShell sshShell = new SshShell();
        sshShell.setHostname(host.getManagementIp());
        sshShell.setUsername(host.getUsername());
        sshShell.setPassword(host.getPassword());
        sshShell.setPort(host.getPort());
        sshShell.setWithSudo(false);

        SshResult ret = sshShell.runCommand("lscpu | grep \"Socket(s):\"; dmidecode -t processor | grep \"Socket Designation\"; grep \"physical id\" /proc/cpuinfo | sort -u;");
        // An SSH failure or non-zero exit counts as one socket rather than failing the connect.
        if (ret.isSshFailure() || ret.getReturnCode() != 0) {
            logger.warn(String.format("Failed to find host cpu sockets on host[%s, %s]: code:%s, stdout:%s, exit-error:%s",
                            host.getUuid(), host.getManagementIp(), ret.getReturnCode(), ret.getStdout(), ret.getExitErrorMessage()));
            return 1;
        }

        int byLscpu = 0, byDmidecode = 0, byCpuInfo = 0;
        for (String line : ret.getStdout().split("\n")) {
            String trim = line.trim();
            if (trim.startsWith("Socket(s):")) {
                try {
                    byLscpu = Integer.parseInt(trim.split(":")[1].trim());
                } catch (RuntimeException e) {
                    logger.warn(String.format("Failed to parse the CPU amount from stdout:%s", trim));
                    // An unparseable lscpu value counts as one socket in the vote below.
                    byLscpu = 1;
                }
            } else if (trim.startsWith("Socket Designation:")) {
                byDmidecode++;
            } else if (trim.startsWith("physical id")) {
                byCpuInfo++;
            }
        }

        logger.debug(String.format("Find host[%s, %s] cpu sockets: byLscpu:%s, byDmidecode:%s, byCpuInfo:%s",
                host.getUuid(), host.getManagementIp(), byLscpu, byDmidecode, byCpuInfo));

        // Majority vote: lscpu wins if either other count agrees with it, else dmidecode wins if
        // it agrees with cpuinfo, else 1. Examples: lscpu 0 (line missing) with dmidecode 2 and
        // cpuinfo 2 gives 2; 2, 4 and 1 gives 1; all three 0 gives 0, which the caller raises to
        // 1.
        if (byLscpu == byDmidecode || byLscpu == byCpuInfo) {
            return byLscpu;
        } else if (byDmidecode == byCpuInfo) {
            return byDmidecode;
        } else {
            return 1;
        }
    }

    /**
     * Runs dmidecode with sudo and lets awk add the last field of every Core Count line, so two
     * processors reporting 16 cores each print 32. total+0 prints 0 when no line matches, which
     * the caller raises to 1.
     */
    private int findHostCpuCoreNum(KVMHostVO host) {
        SshShell sshShell = new SshShell();
        sshShell.setHostname(host.getManagementIp());
        sshShell.setUsername(host.getUsername());
        sshShell.setPassword(host.getPassword());
        sshShell.setPort(host.getPort());
        sshShell.setWithSudo(true);

        SshResult ret = sshShell.runCommand("dmidecode -t processor | awk '/Core Count/ { total += $NF } END { print total+0 }'");
        if (ret.isSshFailure() || ret.getReturnCode() != 0) {
            logger.warn(String.format("Failed to find host cpu cores on host[%s, %s]: code:%s, stdout:%s, exit-error:%s",
                    host.getUuid(), host.getManagementIp(), ret.getReturnCode(), ret.getStdout(), ret.getExitErrorMessage()));
            return 1;
        }

        // Non-numeric stdout falls back to one core instead of failing the connect.
        try {
            return Integer.parseInt(ret.getStdout().trim());
        } catch (RuntimeException e) {
            logger.warn(String.format("Failed to parse the CPU cores amount from stdout:%s", ret.getStdout()));
            return 1;
        }
    }
}
