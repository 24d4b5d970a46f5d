/*
 * Keeps the latest HA step of one VM, a readable history of every step and the last error. These
 * are guarded by the tracker's own lock, so callers on several threads see one consistent state.
 */
package org.fenlario.ha;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Follows one HA attempt on one VM: each step (Process) with what was found, and the error when
 * it failed.
 */
public class VmHaTaskTracker {
    private static final CLogger logger = Utils.getLogger(VmHaTaskTracker.class);

    public enum Process {
        starting,
        noNeed,
        success,
        failure
    }

    private final String vmUuid;
    private final List<String> steps = new ArrayList<>();
    private Process process;
    private ErrorCode error;

    public VmHaTaskTracker(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    /**
     * Each call replaces the current process and appends "process: info", so track(noNeed, "host
     * up") adds "noNeed: host up".
     */
    public synchronized void track(Process process, String info) {
        this.process = process;
        steps.add(String.format("%s: %s", process, info));
        logger.debug(String.format("HA of vm[uuid:%s] %s: %s", vmUuid, process, info));
    }

    public synchronized void error(ErrorCode error) {
        this.error = error;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public synchronized Process getProcess() {
        return process;
    }

    public synchronized List<String> getSteps() {
        // Returns a copy, so callers can neither change the live list nor race with it.
        return new ArrayList<>(steps);
    }

    public synchronized ErrorCode getError() {
        return error;
    }
}
