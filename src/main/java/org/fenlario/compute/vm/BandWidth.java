/*
 * Holds one mutable bandwidth number, starting at zero, next to the base it belongs to.
 */
package org.fenlario.compute.vm;

class BandWidth {
    Long value;
    final MevocoVmInstanceBase base;
    BandWidth(MevocoVmInstanceBase base) {
        this.base = base;
        value = 0L;
    }
}
