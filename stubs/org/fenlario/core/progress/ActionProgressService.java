// Stand-in for the host's progress service of API actions.
package org.fenlario.core.progress;

public class ActionProgressService {
    public static TaskProgressReporter taskProgress() {
        return new TaskProgressReporter();
    }
}
