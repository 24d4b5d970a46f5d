// Stand-in for the host's reporter of the progress of the current task.
package org.fenlario.core.progress;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class TaskProgressReporter {
    private static final CLogger logger = Utils.getLogger(TaskProgressReporter.class);

    private String content;
    private Long currentStep;
    private Long totalStep;

    public TaskProgressReporter withContent(String content) {
        this.content = content;
        return this;
    }

    public TaskProgressReporter withCurrentStep(Long currentStep) {
        this.currentStep = currentStep;
        return this;
    }

    public TaskProgressReporter withTotalStep(Long totalStep) {
        this.totalStep = totalStep;
        return this;
    }

    public TaskProgressReporter report() {
        logger.debug(String.format("[progress] %s: %s/%s", content, currentStep, totalStep));
        return this;
    }
}
