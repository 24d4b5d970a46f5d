/*
 * Checks whether the platform license covers the KVM hosts recorded in the database, optionally
 * with extra hosts a caller proposes to add. reset loads the license's quota mode and expiry, then
 * sums sockets, cores and host counts per architecture group from a host and capacity query; it
 * must run before check gives a meaningful answer. deductOtherNodeUsed can then shrink the active
 * quota for usage counted elsewhere. additionalRequest returns a builder whose build clones this
 * snapshot and adds the proposed hosts, leaving the original unchanged, so calling check on the
 * clone tells whether the addition would fit.
 */
package org.fenlario.license.compute.usage;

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

public final class PlatformLicenseCapacity implements Cloneable {
    /**
     * Set from isXinChuangPaidVersion; without it, any non-x86_64 KVM host fails the check
     * whatever the quota.
     */
    private boolean xinChuangLicenseExists;
    private boolean licenseExpired;
    private LicenseType licenseType;
    /**
     * After reset at most one of the three quota fields is non-zero, chosen by quota type; check
     * and deductOtherNodeUsed pick the mode by the first positive one, sockets before cores before
     * hosts.
     */
    private int platformLicenseCpuSockets;
    private int platformLicenseCpuCores;
    private int platformLicenseHost;
    /**
     * The x86 totals count hosts whose architecture matches x86_64; the other totals count every
     * remaining KVM host, including one with a null architecture.
     */
    private int x86HostCpuSockets;
    private int x86HostCpuCores;
    private int x86HostAmount;
    private int otherHostCpuSockets;
    private int otherHostCpuCores;
    private int otherHostAmount;

    /**
     * Expiry is tested first, so an expired license reports expiry even when usage also exceeds
     * the quota; null means every check passed.
     */
    public ErrorCode check() {
        if (licenseExpired) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED, "Platform license expired.");
        }

        return checkIgnoreExpiredLicense();
    }

    public ErrorCode checkIgnoreExpiredLicense() {
        // The architecture gate runs before any quota test, so a single non-x86_64 host without
        // the paid license flag fails even when capacity is ample.
        if (otherHostAmount > 0 && !xinChuangLicenseExists) {
            return Platform.err(
                    LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Found Xinchuang host, but the type of license does not match."
            );
        }

        // Socket quota is compared with sockets summed over both groups; for example, quota 8 with
        // x86 sockets 6 and other sockets 4 gives 10 > 8, an error that reports 10.
        if (platformLicenseCpuSockets > 0) {
            if (x86HostCpuSockets + otherHostCpuSockets > platformLicenseCpuSockets) {
                return Platform.err(
                        LicenseErrors.LICENSE_NOT_PERMITTED,
                        "hijacked detected. Your license[%s] permits %d CPU sockets, but consumed %d. You can either apply a new license or delete additional hosts",
                        licenseType, platformLicenseCpuSockets, x86HostCpuSockets + otherHostCpuSockets
                );
            }
        } else if (platformLicenseCpuCores > 0) {
            if (x86HostCpuCores + otherHostCpuCores > platformLicenseCpuCores) {

                return Platform.err(
                        LicenseErrors.LICENSE_NOT_PERMITTED,
                        "hijacked detected. Your license[%s] permits %d CPU cores, but consumed %d. You can either apply a new license or delete additional hosts",
                        licenseType, platformLicenseCpuCores, x86HostCpuCores + otherHostCpuCores
                );
            }
        } else {
            // Reached when neither socket nor core quota is positive, including a socket or core
            // license whose count was null or was deducted to zero; platformLicenseHost is then 0,
            // so any KVM host at all fails.
            if (x86HostAmount + otherHostAmount > platformLicenseHost) {
                return Platform.err(
                        LicenseErrors.LICENSE_NOT_PERMITTED,
                        "hijacked detected. Your license[%s] permits %s hosts, but consumed %s, You can either apply a new license or delete additional hosts",
                        licenseType, platformLicenseHost, x86HostAmount + otherHostAmount
                );
            }
        }

        return null;
    }

    /**
     * Rebuilds the whole snapshot from the license and a fresh database query, discarding any
     * earlier deduction on this instance; platformLicense must not be null because its getters are
     * called directly.
     */
    public void reset(LicenseInfo platformLicense) {
        licenseExpired = PlatformLicense.isLicenseExpired(platformLicense);
        licenseType = platformLicense.getLicenseType();
        xinChuangLicenseExists = platformLicense.isXinChuangPaidVersion();

        final String quotaType = platformLicense.getQuotaType();
        // Each recognised quota type keeps one count and zeroes the other two; a null or
        // unrecognised type falls to host-count mode, and a null count becomes 0.
        if (Objects.equals(quotaType, "CPUSocket")) {
            platformLicenseCpuSockets = platformLicense.getCpuSocketsNum() == null ? 0 : platformLicense.getCpuSocketsNum().intValue();
            platformLicenseCpuCores = 0;
            platformLicenseHost = 0;
        } else if (Objects.equals(quotaType, "CPUCore")) {
            platformLicenseCpuSockets = 0;
            platformLicenseCpuCores = platformLicense.getCpuCoresNum() == null ? 0 : platformLicense.getCpuCoresNum().intValue();
            platformLicenseHost = 0;
        } else {
            platformLicenseCpuSockets = 0;
            platformLicenseCpuCores = 0;
            platformLicenseHost = platformLicense.getHostNum() == null ? 0 : platformLicense.getHostNum().intValue();
        }

        // Usage totals are cleared before summing so that repeated resets do not accumulate.
        x86HostAmount = 0;
        x86HostCpuSockets = 0;
        x86HostCpuCores = 0;

        otherHostAmount = 0;
        otherHostCpuSockets = 0;
        otherHostCpuCores = 0;

        final List<KvmHostCpuArchTuple> tuples = getKvmHostsInfo();
        for (KvmHostCpuArchTuple tuple : tuples) {
            // The constant is the receiver of equals, so a null architecture is counted in the
            // other group instead of throwing.
            if (CpuArchitecture.x86_64.toString().equals(tuple.architecture)) {
                x86HostAmount++;
                x86HostCpuSockets += tuple.cpuSockets;
                x86HostCpuCores += tuple.cpuCoreNum;
            } else {
                otherHostAmount++;
                otherHostCpuSockets += tuple.cpuSockets;
                otherHostCpuCores += tuple.cpuCoreNum;
            }
        }
    }

    /**
     * Subtracts usage counted elsewhere from whichever quota is active, using the same precedence
     * as check; zero or negative input changes nothing.
     */
    public void deductOtherNodeUsed(long otherUsed) {
        if (otherUsed <= 0L) {
            return;
        }

        // Clamped so the long fits in an int, e.g. 3,000,000,000 becomes 2,147,483,647; with
        // Math.max the quota then stops at 0 instead of going negative.
        int deduct = otherUsed > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) otherUsed;
        if (platformLicenseCpuSockets > 0) {
            platformLicenseCpuSockets = Math.max(0, platformLicenseCpuSockets - deduct);
        } else if (platformLicenseCpuCores > 0) {
            platformLicenseCpuCores = Math.max(0, platformLicenseCpuCores - deduct);
        } else {
            platformLicenseHost = Math.max(0, platformLicenseHost - deduct);
        }
    }

    /**
     * Returns one row per KVM host by joining the two tables on uuid; the createDate ordering has
     * no effect on the sums that reset computes.
     */
    private List<KvmHostCpuArchTuple> getKvmHostsInfo() {
        final String sql = "SELECT hc.cpuSockets, hc.cpuCoreNum, hv.architecture FROM HostVO hv JOIN HostCapacityVO hc ON hv.uuid = hc.uuid WHERE (hv.hypervisorType = :hypervisor) ORDER BY hv.createDate";
        final List<Tuple> tuples = SQL.New(sql,
                Tuple.class)
                .param("hypervisor", "KVM")
                .list();
        return CollectionUtils.transform(tuples,  KvmHostCpuArchTuple::valueOf);
    }

    private static class KvmHostCpuArchTuple {
        int cpuSockets;
        int cpuCoreNum;
        String architecture;

        /**
         * Columns are read by position in SELECT order; sockets and cores are unboxed into int, so
         * each row needs non-null values there.
         */
        public static KvmHostCpuArchTuple valueOf(Tuple tuple) {
            KvmHostCpuArchTuple t = new KvmHostCpuArchTuple();
            t.cpuSockets = tuple.get(0, Integer.class);
            t.cpuCoreNum = tuple.get(1, Integer.class);
            t.architecture = tuple.get(2, String.class);
            return t;
        }
    }

    /**
     * Each call returns a fresh builder bound to this instance, and building never modifies this
     * instance.
     */
    public RequestAdditionBuilder additionalRequest() {
        return new RequestAdditionBuilder(this);
    }

    /**
     * Accumulates proposed hosts per architecture group; the totals are applied only to the copy
     * made in build.
     */
    public static class RequestAdditionBuilder {
        private final PlatformLicenseCapacity base;
        private int x86HostCpuSocket;
        private int x86HostCpuCore;
        private int x86HostAmount;
        private int otherHostCpuSocket;
        private int otherHostCpuCore;
        private int otherHostAmount;

        private RequestAdditionBuilder(PlatformLicenseCapacity base) {
            this.base = base;
        }

        /**
         * Adds a single host; x86Host instead takes totals for several hosts at once, e.g.
         * x86Host(4, 32, 2) for two 2-socket 16-core hosts.
         */
        public RequestAdditionBuilder oneX86Host(int x86HostCpuSocket, int x86HostCpuCore) {
            this.x86HostCpuSocket += x86HostCpuSocket;
            this.x86HostCpuCore += x86HostCpuCore;
            this.x86HostAmount++;
            return this;
        }

        public RequestAdditionBuilder x86Host(int x86HostCpuSocket, int x86HostCpuCore, int x86HostAmount) {
            this.x86HostCpuSocket += x86HostCpuSocket;
            this.x86HostCpuCore += x86HostCpuCore;
            this.x86HostAmount += x86HostAmount;
            return this;
        }

        public RequestAdditionBuilder oneOtherHost(int otherHostCpuSocket, int otherHostCpuCore) {
            this.otherHostCpuSocket += otherHostCpuSocket;
            this.otherHostCpuCore += otherHostCpuCore;
            this.otherHostAmount++;
            return this;
        }

        public RequestAdditionBuilder otherHost(int otherHostCpuSocket, int otherHostCpuCore, int otherHostAmount) {
            this.otherHostCpuSocket += otherHostCpuSocket;
            this.otherHostCpuCore += otherHostCpuCore;
            this.otherHostAmount += otherHostAmount;
            return this;
        }

        /**
         * Object.clone copies every field, and apart from licenseType all fields are primitives,
         * so the copy's totals can grow without touching base while quota, expiry and license
         * flags carry over; each build call yields another independent copy with the same
         * additions.
         */
        public PlatformLicenseCapacity build() {
            PlatformLicenseCapacity result;
            try {
                result = (PlatformLicenseCapacity) base.clone();
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable, so Object.clone does not throw here; the catch
                // only satisfies the checked signature.
                throw new CloudRuntimeException(e);
            }

            result.x86HostAmount = result.x86HostAmount + this.x86HostAmount;
            result.x86HostCpuSockets = result.x86HostCpuSockets + this.x86HostCpuSocket;
            result.x86HostCpuCores = result.x86HostCpuCores + this.x86HostCpuCore;

            result.otherHostAmount = result.otherHostAmount + this.otherHostAmount;
            result.otherHostCpuSockets = result.otherHostCpuSockets + this.otherHostCpuSocket;
            result.otherHostCpuCores = result.otherHostCpuCores + this.otherHostCpuCore;
            return result;
        }
    }
}
