/*
 * Hands out VNC ports on ESX hosts, keeping a cached set of used ports per host UUID. Each request
 * is queued as a chain task under a per-host sync signature, and that task calls doAlloc. doAlloc
 * uses the cached set, or builds it by asking the host for the enabled VNC port of each
 * non-template VM. A port is picked from two ranges and recorded in the set. When no port is free
 * in a cached set, the set is reloaded once before the request fails. Management node joins and
 * leaves drop the whole cache.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VncPortAllocatorImpl implements VncPortAllocator, ManagementNodeChangeListener {
    private static final CLogger logger = Utils.getLogger(VncPortAllocatorImpl.class);

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;

    /**
     * Static, so every instance shares it; the per-host sets are plain HashSets, read and changed
     * here only from doAlloc inside that host's chain task.
     */
    private static final Map<String, Set<Integer>> portDict = new ConcurrentHashMap<String, Set<Integer>>();
    /**
     * Both ranges are inclusive: 5900 to 5964 gives 65 ports and 50000 to 50999 gives 1000, so a
     * host can hold at most 1065.
     */
    private static final int startNumberP1 = 5900;
    private static final int endNumberP1 = 5964;
    private static final int startNumberP2 = 50000;
    private static final int endNumberP2 = 50999;

    /**
     * Claims the preferred port only if it is unused and inside one of the ranges, adding it to
     * the set. For example, a free 5950 is taken, while 6000, 51000, 0 or a negative value is
     * rejected.
     */
    private static boolean allocPreferred(Set<Integer> ports, Integer preferred) {
        if (ports.contains(preferred)) {
            return false;
        } else if (preferred < startNumberP1) {
            return false;
        } else if (preferred > endNumberP1 && preferred < startNumberP2) {
            return false;
        } else if (preferred > endNumberP2) {
            return false;
        } else {
            ports.add(preferred);
            return true;
        }
    }

    /**
     * Tries the preferred port first, then the lowest free port of the first range, then of the
     * second. Returns 0 when all 1065 are used. Example: preferred 6000 is rejected and 5900 and
     * 5901 are used, so 5902 is returned and added.
     */
    private static int allocPortFromSet(Set<Integer> ports, Integer preferred) {
        if (allocPreferred(ports, preferred)) {
            return preferred;
        }

        for (int i = startNumberP1; i <= endNumberP1; i++) {
            if (ports.contains(i)) {
                continue;
            }

            ports.add(i);
            return i;
        }

        for (int i = startNumberP2; i <= endNumberP2; i++) {
            if (ports.contains(i)) {
                continue;
            }

            ports.add(i);
            return i;
        }

        // Callers treat any value of 0 or less as no free port.
        return 0;
    }


    /**
     * Skips templates, VMs whose config cannot be read, and VMs with no VNC settings or with VNC
     * disabled.
     */
    private static Set<Integer> loadPorts(HostSystem hs) throws RemoteException {
        logger.info("[vc] collecting VNC ports for host: " + hs.getName());

        Set<Integer> ports = new HashSet<Integer>();
        for (VirtualMachine vm: hs.getVms()) {
            try {
                if (vm.getConfig().isTemplate()) {
                    continue;
                }
            } catch (Exception e) {
                logger.warn(String.format("[vc] get VM configure failed: %s", e.getMessage()));
                continue;
            }

            VMwareHelper.VncSettings vnc = VMwareHelper.getVncSettings(vm, hs);
            if (vnc == null) {
                continue;
            }

            if (!vnc.isEnabled()) {
                continue;
            }

            ports.add(vnc.getPort());
            logger.info(String.format("[vc] vm [%s] has VNC port: %d", vm.getName(), vnc.getPort()));
        }

        return ports;
    }

    /**
     * On any failure null is returned and nothing is cached, so the next call queries the host
     * again.
     */
    private Set<Integer> fillUsedPorts(String hostUuid) {
        Set<Integer> ports;

        try {
            HostSystem vhost = getHost(hostUuid);
            ports = loadPorts(vhost);
            // Replaces any older set for this host, so stale ports are dropped.
            portDict.put(hostUuid, ports);
        } catch (Throwable t) {
            logger.warn(String.format("[vc] failed to load VNC ports for host [%s]: %s", hostUuid, t.getMessage()));
            ports = null;
        }

        return ports;
    }

    /**
     * The loaded flag marks a set that was just fetched from the host, which rules out the reload
     * and retry below.
     */
    private void doAlloc(final String hostUuid, final int preferred, final ReturnValueCompletion<Integer> completion) {
        Set<Integer> ports = portDict.get(hostUuid);
        boolean loaded = false;
        if (ports == null) {
            ports = fillUsedPorts(hostUuid);
            loaded = true;
        }
        if (ports == null) {
            completion.fail(Platform.operr("Failed to load the used VNC ports of host " + hostUuid));
            return;
        }

        int port = allocPortFromSet(ports, preferred);
        // Only a set taken from the cache is retried, because ports freed on the host since it was
        // cached would not show in it.
        if (port <= 0 && !loaded) {
            // the cached ports may be stale, reload them from the host and try once more
            ports = fillUsedPorts(hostUuid);
            port = ports == null ? 0 : allocPortFromSet(ports, preferred);
            if (port > 0) {
                completion.success(port);
            } else {
                completion.fail(Platform.operr("No VNC ports available"));
            }
        } else if (port > 0) {
            completion.success(port);
        } else {
            completion.fail(Platform.operr("No VNC ports available"));
        }
    }

    @Override
    public void allocatePort(final String hostUuid, final int preferred, final ReturnValueCompletion<Integer> port) {
        // The sync signature includes the host UUID, so requests for one host share a queue and
        // never change that host's set at the same time.
        thdf.chainSubmit(new ChainTask(null) {
            @Override
            public String getSyncSignature() {
                return String.format("alloc-vnc-port-for-host-%s", hostUuid);
            }

            @Override
            public void run(final SyncTaskChain chain) {
                doAlloc(hostUuid, preferred, new ReturnValueCompletion<Integer>(chain) {
                    @Override
                    public void success(Integer value) {
                        // chain.next follows the caller's callback on both paths so the next
                        // queued request for this host can run; leaving it out would stall that
                        // queue.
                        port.success(value);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        port.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Throws when no ESXHostVO has this UUID; fillUsedPorts catches the exception and reports the
     * failure as null.
     */
    private HostSystem getHost(String uuid) {
        ESXHostVO hvo = dbf.findByUuid(uuid, ESXHostVO.class);
        if (hvo == null) {
            throw new CloudRuntimeException("Host not found: " + uuid);
        }

        ServiceInstance si = ESXHost.getVcServiceInstance(dbf, hvo);
        return ESXHost.getHost(si, hvo);
    }

    public void nodeJoin(ManagementNodeInventory inv) {
        // Clearing makes the next allocation for every host reload its used ports.
        portDict.clear();
    }

    public void nodeLeft(ManagementNodeInventory inv) {
        portDict.clear();
    }

    public void iAmDead(ManagementNodeInventory inv) {

    }

    public void iJoin(ManagementNodeInventory inv) {

    }
}
