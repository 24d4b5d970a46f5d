/*
 * Memory usage sample type that adds no fields to VmUsageSample.
 */
package org.fenlario.billing;

public class MemoryUsageSample extends VmUsageSample {

}
