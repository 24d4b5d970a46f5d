package org.fenlario.compute.vm.metadata.dirty;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.Platform;
import org.fenlario.header.core.ReturnValueCompletion;

/**
 * Counts the metadata writes of each primary storage (its generation) and holds the barrier of a
 * cleanup of all VM metadata. Only one such cleanup runs at a time; it sends each storage the
 * generation it saw when it took the barrier, and a storage written to since then skips the
 * cleanup and reports its own generation.
 */
public class VmMetadataDirtyMarker {
    /**
     * The barrier of one cleanup-all round, with the generation of each storage when it was
     * taken.
     */
    public static class CleanupBarrierToken {
        private final String id;
        private final Map<String, Long> generations;

        CleanupBarrierToken(String id, Map<String, Long> generations) {
            this.id = id;
            this.generations = generations;
        }

        public String getId() {
            return id;
        }

        public long getGeneration(String primaryStorageUuid) {
            Long g = generations.get(primaryStorageUuid);
            return g == null ? 0 : g;
        }
    }

    private final Map<String, Long> generations = new ConcurrentHashMap<>();
    private CleanupBarrierToken holder;

    /**
     * A write of metadata to a storage moves its generation on.
     */
    public void markDirty(String primaryStorageUuid) {
        if (primaryStorageUuid != null) {
            generations.merge(primaryStorageUuid, 1L, Long::sum);
        }
    }

    public long getGeneration(String primaryStorageUuid) {
        Long g = generations.get(primaryStorageUuid);
        return g == null ? 0 : g;
    }

    /**
     * Takes the generations that storages reported where they are ahead.
     */
    public void reconcileGenerations(Map<String, Long> reported) {
        reported.forEach((psUuid, generation) -> generations.merge(psUuid, generation, Math::max));
    }

    public void acquireCleanupBarrier(ReturnValueCompletion<CleanupBarrierToken> completion) {
        CleanupBarrierToken token = null;
        synchronized (this) {
            if (holder == null) {
                holder = new CleanupBarrierToken(Platform.getUuid(), new HashMap<>(generations));
                token = holder;
            }
        }
        if (token == null) {
            completion.fail(Platform.operr("another cleanup of all vm metadata is running, try again later"));
            return;
        }
        completion.success(token);
    }

    public synchronized void releaseCleanupBarrier(CleanupBarrierToken token) {
        if (holder == token) {
            holder = null;
        }
    }
}
