// Stand-in for the host's ChainTask: a job queued by ThreadFacade.chainSubmit; jobs of one sync
// signature run one at a time (or getSyncLevel() at a time), each until it calls chain.next().
package org.fenlario.core.thread;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.PassMaskWords;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

public abstract class ChainTask extends AbstractCompletion implements PassMaskWords {
    public Map maskWords = new HashMap<String, String>();

    public ChainTask(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public ChainTask() {
    }

    public ChainTask(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract String getSyncSignature();

    public abstract void run(SyncTaskChain chain);

    public abstract String getName();

    /** How many tasks of this signature may run at once. */
    protected int getSyncLevel() {
        return 1;
    }

    /** How many tasks of this signature may wait at once (beyond it a new one is dropped); -1: no limit. */
    protected int getMaxPendingTasks() {
        return -1;
    }

    /** A task whose string equals one of a task still waiting is not queued again; null never dedups. */
    protected String getDeduplicateString() {
        return null;
    }

    int syncLevel() {
        return getSyncLevel();
    }

    String deduplicateString() {
        return getDeduplicateString();
    }

    int maxPendingTasks() {
        return getMaxPendingTasks();
    }

    @Override
    public Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return maskWords;
    }

    @Override
    public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(Map maskWords) {
        this.maskWords = maskWords;
    }
}
