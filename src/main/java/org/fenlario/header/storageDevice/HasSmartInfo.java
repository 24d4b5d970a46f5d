/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package org.fenlario.header.storageDevice;

public interface HasSmartInfo {
}
