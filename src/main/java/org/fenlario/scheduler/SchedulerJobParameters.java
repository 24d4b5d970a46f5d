/*
 * Parameter key names and a default limit for snapshot-count job settings.
 */
package org.fenlario.scheduler;

public class SchedulerJobParameters {
    public final static String snapshotMax = "snapshotMaxNumber";
    public final static long snapshotMaxNumber = 32;
    public final static String snapshotGroupMax = "snapshotGroupMaxNumber";
}
