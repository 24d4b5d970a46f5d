/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package org.fenlario.storage.backup.imagestore;

public interface ImageStoreBackupStorageManager {
}
