/*
 * Holds a snapshot of the platform license quota and the KVM hosts' CPU usage, and checks whether
 * that usage fits the quota. reset loads the quota type and limit from the license and rebuilds
 * the usage totals from the database, splitting hosts into x86_64 and every other architecture;
 * check only gives meaningful results after reset has run. additionalRequest returns a builder
 * whose build clones the snapshot and adds planned hosts, so callers can run check on a proposed
 * addition without changing the original snapshot.
 */
package org.fenlario.license.compute;

import java.util.List;
import java.util.Objects;

import javax.persistence.Tuple;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQL;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.CpuArchitecture;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseType;
import org.fenlario.license.PlatformLicense;
import org.fenlario.utils.CollectionUtils;

public final class LicenseCapacity implements Cloneable {
    private boolean xinChuangLicenseExists;
    private boolean licenseExpired;
    private LicenseType licenseType;
    
    /**
     * At most one of these three limits is non-zero after reset, chosen by quota type; the others
     * are set to zero so checkIgnoreExpiredLicense falls through to the active one.
     */
    private int platformLicenseCpuSockets;
    private int platformLicenseCpuCores;
    private int platformLicenseHost;
    
    /**
     * Running totals for x86_64 hosts, summed from zero on each reset.
     */
    private int x86HostCpuSockets;
    private int x86HostCpuCores;
    private int x86HostAmount;
    
    /**
     * Totals for hosts of any architecture other than x86_64, including a null architecture.
     */
    private int otherHostCpuSockets;
    private int otherHostCpuCores;
    private int otherHostAmount;
    
    /**
     * Expiry is checked first, so an expired license reports expiry even when usage is within
     * quota; null means permitted.
     */
    public ErrorCode check() {
        if (licenseExpired) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED, "Platform license expired.");
        }
        return checkIgnoreExpiredLicense();
    }

    /**
     * Returns null when usage fits, otherwise the error of the first failing rule; a non-x86 host
     * without that license type fails before any quota is compared.
     */
    public ErrorCode checkIgnoreExpiredLicense() {
        if (otherHostAmount > 0 && !xinChuangLicenseExists) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Found Xinchuang host, but the type of license does not match.");
        }

        // Limits are tried in the order sockets, cores, host count, and the first positive one
        // decides; for example, a socket quota of 8 with 6 x86 and 4 other sockets gives 10 > 8
        // and fails.
        if (platformLicenseCpuSockets > 0) {
            if (x86HostCpuSockets + otherHostCpuSockets > platformLicenseCpuSockets) {
                return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                        "hijacked detected. Your license[%s] permits %d CPU sockets, but consumed %d. You can either apply a new license or delete additional hosts",
                        licenseType, platformLicenseCpuSockets, x86HostCpuSockets + otherHostCpuSockets);
            }
        } else if (platformLicenseCpuCores > 0) {
            if (x86HostCpuCores + otherHostCpuCores > platformLicenseCpuCores) {
                return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                        "hijacked detected. Your license[%s] permits %d CPU cores, but consumed %d. You can either apply a new license or delete additional hosts",
                        licenseType, platformLicenseCpuCores, x86HostCpuCores + otherHostCpuCores);
            }
        } else if (x86HostAmount + otherHostAmount > platformLicenseHost) {
            // Reached only when neither CPU limit is positive, so a host limit of 0 rejects any
            // host: one host gives 1 > 0.
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "hijacked detected. Your license[%s] permits %s hosts, but consumed %s, You can either apply a new license or delete additional hosts",
                    licenseType, platformLicenseHost, x86HostAmount + otherHostAmount);
        }

        return null;
    }

    public void reset(PlatformLicense license) {
        LicenseInfo platformLicense = license.getLicenseInfo();

        licenseExpired = PlatformLicense.isLicenseExpired(platformLicense);
        licenseType = platformLicense.getLicenseType();
        xinChuangLicenseExists = platformLicense.isXinChuangPaidVersion();

        String quotaType = platformLicense.getQuotaType();

        // Any quota type other than the two CPU strings, including null, falls back to host
        // counting; a null limit becomes 0.
        if (Objects.equals(quotaType, "CPUSocket")) {
            platformLicenseCpuSockets = platformLicense.getCpuSocketsNum() == null? 0 : platformLicense.getCpuSocketsNum();
            platformLicenseCpuCores = 0;
            platformLicenseHost = 0;
        } else if (Objects.equals(quotaType, "CPUCore")) {
            platformLicenseCpuSockets = 0;
            platformLicenseCpuCores = platformLicense.getCpuCoresNum() == null? 0 : platformLicense.getCpuCoresNum();
            platformLicenseHost = 0;
        } else {
            platformLicenseCpuSockets = 0;
            platformLicenseCpuCores = 0;
            platformLicenseHost = platformLicense.getHostNum() == null? 0 : platformLicense.getHostNum();
        }
        
        // Counters are zeroed before summing so repeated resets don't accumulate.
        x86HostAmount = 0;
        x86HostCpuSockets = 0;
        x86HostCpuCores = 0;
        otherHostAmount = 0;
        otherHostCpuSockets = 0;
        otherHostCpuCores = 0;

        List<KvmHostCpuArchTuple> tuples = getKvmHostsInfo();

        for (KvmHostCpuArchTuple tuple : tuples) {
            // Only an exact x86_64 name counts as x86; every other value goes to the other totals.
            if (CpuArchitecture.x86_64.toString().equals(tuple.architecture)) {
                x86HostAmount += 1;
                x86HostCpuSockets += tuple.cpuSockets;
                x86HostCpuCores += tuple.cpuCoreNum;
            } else {
                otherHostAmount += 1;
                otherHostCpuSockets += tuple.cpuSockets;
                otherHostCpuCores += tuple.cpuCoreNum;
            }
        }
    }
    
    private List<KvmHostCpuArchTuple> getKvmHostsInfo() {
        // Reads sockets, cores and architecture for each KVM host joined to its capacity row,
        // oldest first; the inner join leaves out hosts without a capacity row.
        final List<Tuple> tuples = SQL.New("SELECT hc.cpuSockets, hc.cpuCoreNum, hv.architecture FROM HostVO hv " +
                "JOIN HostCapacityVO hc ON hv.uuid = hc.uuid " +
                "WHERE (hv.hypervisorType = :hypervisor) ORDER BY hv.createDate", Tuple.class)
                .param("hypervisor", "KVM")
                .list();
        return CollectionUtils.transform(tuples, KvmHostCpuArchTuple::valueOf);
    }
    
    private static class KvmHostCpuArchTuple {
        int cpuSockets;
        int cpuCoreNum;
        String architecture;
        
        public static KvmHostCpuArchTuple valueOf(Tuple tuple) {
            KvmHostCpuArchTuple t = new KvmHostCpuArchTuple();
            // Column positions follow the SELECT order: sockets, cores, architecture.
            t.cpuSockets = tuple.get(0, Integer.class);
            t.cpuCoreNum = tuple.get(1, Integer.class);
            t.architecture = tuple.get(2, String.class);
            return t;
        }
    }
    
    public RequestAdditionBuilder additionalRequest() {
        return new RequestAdditionBuilder(this);
    }
    
    /**
     * Accumulates hosts to add on top of base; calls add up, so two oneX86Host(2, 16) calls give 4
     * sockets, 32 cores and 2 hosts.
     */
    public static class RequestAdditionBuilder {
        private final LicenseCapacity base;

        private int x86HostCpuSocket;
        private int x86HostCpuCore;
        private int x86HostAmount;

        private int otherHostCpuSocket;
        private int otherHostCpuCore;
        private int otherHostAmount;
        
        private RequestAdditionBuilder(LicenseCapacity base) {
            this.base = base;
        }
        
        public RequestAdditionBuilder oneX86Host(int cpuSocket, int cpuCore) {
            x86HostCpuSocket += cpuSocket;
            x86HostCpuCore += cpuCore;
            x86HostAmount += 1;
            return this;
        }

        /**
         * Adds host as a count, together with sockets and cores already summed over that whole
         * group.
         */
        public RequestAdditionBuilder x86Host(int cpuSocket, int cpuCore, int host) {
            x86HostCpuSocket += cpuSocket;
            x86HostCpuCore += cpuCore;
            x86HostAmount += host;
            return this;
        }

        public RequestAdditionBuilder oneOtherHost(int cpuSocket, int cpuCore) {
            otherHostCpuSocket += cpuSocket;
            otherHostCpuCore += cpuCore;
            otherHostAmount += 1;
            return this;
        }

        public RequestAdditionBuilder otherHost(int cpuSocket, int cpuCore, int host) {
            otherHostCpuSocket += cpuSocket;
            otherHostCpuCore += cpuCore;
            otherHostAmount += host;
            return this;
        }
        
        /**
         * Base is cloned so its totals stay unchanged; since the fields are primitives and an
         * enum, the clone's counters are independent, and calling build again yields the same
         * sums.
         */
        public LicenseCapacity build() {
            LicenseCapacity result;

            try {
                result = (LicenseCapacity) base.clone();
            } catch (CloneNotSupportedException e) {
                throw new CloudRuntimeException(e);
            }

            result.x86HostAmount += x86HostAmount;
            result.x86HostCpuSockets += x86HostCpuSocket;
            result.x86HostCpuCores += x86HostCpuCore;
            result.otherHostAmount += otherHostAmount;
            result.otherHostCpuSockets += otherHostCpuSocket;
            result.otherHostCpuCores += otherHostCpuCore;
            return result;
        }
    }
}
