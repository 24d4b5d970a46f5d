// Stand-in for the host's HaCompletion: the outcome of an HA job, which may also find nothing to do.
package org.fenlario.header.core;

public abstract class HaCompletion extends Completion {
    public HaCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public HaCompletion() {
    }

    public HaCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void noNeed(String reason);
}
