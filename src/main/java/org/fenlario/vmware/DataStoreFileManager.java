/*
 * Declares an interface with no members, so implementers provide no methods.
 */
package org.fenlario.vmware;

public interface DataStoreFileManager {
}
