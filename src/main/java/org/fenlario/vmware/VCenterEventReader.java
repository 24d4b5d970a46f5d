/*
 * Polls each vCenter for events on a timer and republishes them on the event bus.
 * startVCenterEventTask submits one periodic task per vCenter uuid and stores its Future in a
 * static map, which the three synchronized methods share so that a later start or stop can cancel
 * it. Each run loads all VCenterVO rows and keeps the one matching its uuid. It lists events for
 * four severities since the previous run, drops login and logout session events, and fires the
 * rest on /vc/host/resourceEvent.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventEventSeverity;
import com.vmware.vim25.UserLoginSessionEvent;
import com.vmware.vim25.UserLogoutSessionEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterEventReader {
    public VCenterEventReader() {
        // made with new: autowired as the woven @Configurable construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    private static final CLogger logger = Utils.getLogger(VCenterEventReader.class);

    /**
     * Keyed by vCenter uuid and touched only inside the static synchronized methods, so the class
     * lock guards this plain HashMap.
     */
    private static Map<String, Future<Void>> eventThreads = new HashMap<>();

    /**
     * cancel(true) interrupts a run in progress, and an unknown uuid is ignored. The entry stays
     * in the map after cancelling.
     */
    public static synchronized void stopVCenterEventTask(String vcUuid) {
        if (eventThreads.get(vcUuid) != null) {
            eventThreads.get(vcUuid).cancel(true);
        }
    }

    /**
     * Cancels every stored task but keeps the entries, so a later start for a uuid still finds and
     * cancels its old Future first.
     */
    public static synchronized void stopAllVCenterEventTask() {
        for (Map.Entry<String, Future<Void>> entry: eventThreads.entrySet()) {
            entry.getValue().cancel(true);
        }
    }

    /**
     * Cancelling first keeps at most one live reader per uuid, because the new Future then
     * overwrites the old entry in the map.
     */
    public static synchronized void startVCenterEventTask(String vcUuid) {
        if (eventThreads.get(vcUuid) != null) {
            eventThreads.get(vcUuid).cancel(true);
        }

        final ThreadFacade thdf = Platform.getComponentLoader().getComponent(ThreadFacade.class);
        final EventFacade evtf = Platform.getComponentLoader().getComponent(EventFacade.class);

        eventThreads.put(vcUuid, thdf.submitPeriodicTask(new PeriodicTask() {
            // Null until the first run ends, so the first run lists events with no start time.
            // Later runs pass the time at which the previous run began.
            private Calendar lastRead = null;
            // Per-task formatter that renders each event's createdTime into the payload's time
            // text.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                // Taken from VCENTER_EVENT_READ_INTERVAL, which validation keeps at 30 or more,
                // and counted in seconds.
                return getReaderInterval();
            }

            @Override
            public String getName() {
                return "VCenter-Event-Reader";
            }

            @Override
            public void run() {
                // Captured before any listing, so the next run starts from the moment this one
                // began, not from when it finished.
                Calendar currentTime = Calendar.getInstance();
                List<VCenterVO> vos = Q.New(VCenterVO.class).list();
                // Four severities mean four listEvent calls per run for the matching vCenter. Each
                // event is tagged with the severity it was queried under.
                String[] severity = new String[]{EventEventSeverity.error.toString(), EventEventSeverity.warning.toString(),EventEventSeverity.info.toString(), EventEventSeverity.user.toString()};

                for (VCenterVO vo : vos) {
                    // Each run covers only the VCenterVO whose uuid this task was started for.
                    if (!vcUuid.equals(vo.getUuid())) {
                        continue;
                    }
                    // A failure for one vCenter is logged and the loop moves on. lastRead still
                    // advances afterwards.
                    try {
                        VCenterServiceInstance si = VMwareHelper.getSingletonVCenterServiceInstance(vo);
                        for (int i = 0; i < severity.length; i++) {
                            Event[] vmResourceEvents = null;
                            if (lastRead != null) {
                                vmResourceEvents = VMwareHelper.listEvent(si, lastRead, severity[i]);
                            } else {
                                vmResourceEvents = VMwareHelper.listEvent(si, null, severity[i]);
                            }

                            if (vmResourceEvents != null) {
                                for (Event e : vmResourceEvents) {
                                    if (!filterOutEvent(e)) {
                                        VCenterCanonicalEvents.VCenterResourceEventData data = new VCenterCanonicalEvents.VCenterResourceEventData();
                                        data.setDescription(e.fullFormattedMessage);
                                        data.setTime(dateFormat.format(e.createdTime.getTime()));
                                        data.setUser(e.userName);
                                        // The target takes the first reference present, in the
                                        // order VM, host, compute resource, datacenter. For
                                        // example, an event carrying both a VM and a host
                                        // reference gets the VM's value, and one with none gets
                                        // "n/a".
                                        if (e.getVm() != null) {
                                            data.setTarget(e.getVm().vm.get_value());
                                        } else if (e.getHost() != null) {
                                            data.setTarget(e.getHost().host.get_value());
                                        } else if (e.getComputeResource() != null) {
                                            data.setTarget(e.getComputeResource().computeResource.get_value());
                                        } else if (e.getDatacenter() != null) {
                                            data.setTarget(e.getDatacenter().datacenter.get_value());
                                        } else {
                                            data.setTarget("n/a");
                                        }
                                        data.setSeverity(severity[i]);
                                        data.setVcenterUuid(vo.getUuid());
                                        // Fired once per kept event. The payload carries the
                                        // vCenter uuid along with the description, time, user,
                                        // target and severity.
                                        evtf.fire("/vc/host/resourceEvent", data);
                                    }
                                }
                            }
                        }
                    } catch (Throwable ex) {
                        // Only the exception message is logged, not the stack trace.
                        logger.warn(String.format("[vc] get event for vCenter %s failed because %s", vo.getName(), ex.getMessage()));
                    }
                }
                // Advanced only after this task's vCenter has been read.
                lastRead = currentTime;
            }

            // login/logout session events are not forwarded
            private boolean filterOutEvent(Event e) {
                if (e instanceof UserLoginSessionEvent || e instanceof UserLogoutSessionEvent) {
                    return true;
                }

                return false;
            }

            private int getReaderInterval() {
                // Read from the global config on each call rather than cached.
                return VCenterGlobalConfig.VCENTER_EVENT_READ_INTERVAL.value(Integer.class);
            }
        }));
    }
}
