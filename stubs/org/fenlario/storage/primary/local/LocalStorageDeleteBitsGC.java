// Stand-in for the host's garbage collector that deletes bits left on a host of a local primary
// storage once the host can be reached again: submit() keeps it among the pending collectors.
package org.fenlario.storage.primary.local;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalStorageDeleteBitsGC {
    public static final List<LocalStorageDeleteBitsGC> pending = new CopyOnWriteArrayList<>();

    public String NAME;
    public String primaryStorageUuid;
    public String hostUuid;
    public String installPath;
    public boolean isDir;

    public void submit() {
        pending.add(this);
    }
}
