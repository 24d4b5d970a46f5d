/*
 * Quota key names for counting schedulers and triggers.
 */
package org.fenlario.scheduler;

public interface SchedulerQuotaConstant {
    String SCHEDULER_NUM = "scheduler.num";
    String SCHEDULER_TRIGGER_NUM = "scheduler.trigger.num";
}
