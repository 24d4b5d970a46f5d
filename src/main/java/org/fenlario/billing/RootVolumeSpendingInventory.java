/*
 * Holds a root volume's spending over a start-to-end window, plus its size.
 */
package org.fenlario.billing;

public class RootVolumeSpendingInventory {

    public long startTime;

    public long endTime;

    public double spending;

    public long volumeSize;

}
