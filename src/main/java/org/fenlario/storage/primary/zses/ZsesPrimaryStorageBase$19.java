/*
 * Builds a shared flow with one step that reconnects this storage's hosts. A done handler
 * recalculates capacity and then succeeds, and an error handler fails the same completion.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class ZsesPrimaryStorageBase$19 extends ShareFlow {
    final ZsesPrimaryStorageBase primaryStorage;
    private final Completion completion;

    ZsesPrimaryStorageBase$19(ZsesPrimaryStorageBase primaryStorage, Completion completion) {
        this.primaryStorage = primaryStorage;
        this.completion = completion;
    }

    public void setup() {
        this.flow(new ZsesPrimaryStorageBase$19$1(this));
        // Completion doubles as the async-backup argument for both handlers.
        this.done(new ZsesPrimaryStorageBase$19$2(this, completion, new AsyncBackup[0], completion));
        this.error(new ZsesPrimaryStorageBase$19$3(this, completion, new AsyncBackup[0], completion));
    }
}
