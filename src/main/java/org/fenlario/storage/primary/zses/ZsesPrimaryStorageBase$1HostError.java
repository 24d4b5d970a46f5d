/*
 * Holds one host's UUID together with the error code that host produced.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.errorcode.ErrorCode;

class ZsesPrimaryStorageBase$1HostError {
    String hostUuid;
    ErrorCode errorCode;
    /**
     * Marked transient, so Java serialization skips this back-reference.
     */
    final transient ZsesPrimaryStorageBase primaryStorage;

    ZsesPrimaryStorageBase$1HostError(ZsesPrimaryStorageBase primaryStorage) {
        this.primaryStorage = primaryStorage;
    }
}
