/*
 * CPU usage sample type that adds no fields to VmUsageSample.
 */
package org.fenlario.billing;

public class CpuUsageSample extends VmUsageSample {

}
