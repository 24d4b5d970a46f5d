/*
 * Collects an install path and the per-host errors reported for it.
 */
package org.fenlario.storage.primary.zses;

import java.util.ArrayList;
import java.util.List;

class ZsesPrimaryStorageBase$1Ret {
    String installPath;
    /**
     * Created empty in the constructor, so it is never null for a new instance.
     */
    List<ZsesPrimaryStorageBase$1HostError> errorCodes;
    final ZsesPrimaryStorageBase primaryStorage;

    ZsesPrimaryStorageBase$1Ret(ZsesPrimaryStorageBase primaryStorage) {
        this.primaryStorage = primaryStorage;
        this.errorCodes = new ArrayList<>();
    }

    /**
     * Synchronized so that callbacks running on different threads can append without losing
     * entries.
     */
    synchronized void addError(ZsesPrimaryStorageBase$1HostError err) {
        this.errorCodes.add(err);
    }
}
