package org.fenlario.compute.vm;

/**
 * An interval of 0 turns the periodic guest clock sync of a VM off.
 */
public interface VmClockSyncConstant {
    Integer DISABLE_VM_CLOCK_SYNC = 0;

    String SYNC_INTERVAL_CONFIG = MevocoVmGlobalConfig.VM_CLOCK_SYNC_INTERVAL_IN_SECONDS.getIdentity();
    String SYNC_AFTER_RESUME_CONFIG = MevocoVmGlobalConfig.VM_CLOCK_SYNC_AFTER_VM_RESUME.getIdentity();
}
