/*
 * Declares VmVfNicManager as an interface with no methods, so implementers gain only the type.
 */
package org.fenlario.header.sriov;

public interface VmVfNicManager {
}
