// Stand-in for the host's NoErrorCompletion: the callback of an async job that cannot fail.
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public NoErrorCompletion() {
    }

    public NoErrorCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void done();
}
