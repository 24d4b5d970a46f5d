/*
 * Periodically compares each connected ESX host's clock with the management node's clock and fires
 * a wrong-date-time event when they differ by more than one day. Once the management node is
 * ready, a periodic task is submitted whose interval comes from a global config value in seconds
 * and whose run calls checkEsxHostDateTime. That check walks the vCenters this node manages, opens
 * one service instance per vCenter and queries each Connected ESX host under it.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.HostSystem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ESXHostMonitor implements ManagementNodeReadyExtensionPoint {
    private class ESXHostResourceCheckTask implements PeriodicTask {
        @Override
        public TimeUnit getTimeUnit() {
            return TimeUnit.SECONDS;
        }

        @Override
        public long getInterval() {
            // Interval in seconds from ESX_HOST_CHECK_INTERVAL; a value of 300 means five minutes
            // between checks.
            return getESXHostCheckInterval();
        }

        @Override
        public String getName() {
            return "ESX-host-resource-check";
        }

        @Override
        public void run() {
            checkEsxHostDateTime();
        }
    }

    private static final CLogger logger = Utils.getLogger(ESXHostMonitor.class);
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected EventFacade evtf;
    @Autowired
    private ResourceDestinationMaker destinationMaker;

    private long getESXHostCheckInterval() {
        return VCenterGlobalConfig.ESX_HOST_CHECK_INTERVAL.value(Long.class);
    }

    @Override
    public void managementNodeReady() {
        thdf.submitPeriodicTask(new ESXHostResourceCheckTask());
    }

    /**
     * Lets checked exceptions from opening or closing a vCenter service instance propagate
     * unchecked, which ends this run for the remaining vCenters.
     */
    @SneakyThrows
    private void checkEsxHostDateTime() {
        List<VCenterVO> vos = Q.New(VCenterVO.class).list();
        for (VCenterVO vo : vos) {
            // Only vCenters that the destination maker assigns to this node are checked.
            if (!destinationMaker.isManagedByUs(vo.getUuid())) {
                continue;
            }

            // The service instance is shared by all hosts of this vCenter and is closed once they
            // are done.
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vo)) {
                List<ESXHostVO> hostVos = Q.New(ESXHostVO.class)
                        .eq(ESXHostVO_.vCenterUuid, vo.getUuid())
                        .list();
                for (ESXHostVO host : hostVos) {
                    // Hosts in any status other than Connected are skipped.
                    if (!host.getStatus().equals(HostStatus.Connected)) {
                        continue;
                    }

                    // A failure on one host is logged at debug level and the loop moves on to the
                    // next host.
                    try {
                        HostSystem esxHost = ESXHost.getHost(si, host);
                        TimeZone mnTimeZone = Calendar.getInstance().getTimeZone();
                        Calendar hostCal = esxHost.getHostDateTimeSystem().queryDateTime();
                        hostCal.setTimeZone(mnTimeZone);
                        Date hostTime = hostCal.getTime();
                        Date mnTime = Calendar.getInstance().getTime();

                        // fire an event when the host clock is more than a day off the management node
                        long hostMnTimeInterval = getTimeIntervalInMilliSec(hostTime, mnTime);
                        if (hostMnTimeInterval > TimeUnit.DAYS.toMillis(1)) {
                            VCenterCanonicalEvents.VCenterHostWrongDateTimeData data = new VCenterCanonicalEvents.VCenterHostWrongDateTimeData();
                            data.setHostUuid(host.getUuid());
                            // The hour count is truncated; a gap of 30 h 59 min reports "30". A
                            // gap of exactly one day (86,400,000 ms) fires nothing.
                            data.setTimeDifferenceInHour(String.valueOf(TimeUnit.MILLISECONDS.toHours(hostMnTimeInterval)));
                            evtf.fire("/vc/host/wrongDateTime", data);
                        }
                    } catch (Exception ex) {
                        logger.debug(String.format("checkEsxHostDateTime faild because %s", ex.getMessage()));
                    }
                }
            }
        }
    }

    private long getTimeIntervalInMilliSec(Date start, Date end) {
        // The absolute value makes a host clock that is ahead or behind count the same way.
        return Math.abs(start.getTime() - end.getTime());
    }
}
