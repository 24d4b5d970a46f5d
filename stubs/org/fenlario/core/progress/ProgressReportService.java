// Stand-in for the host's progress reporting of the running API: the last progress reported on
// each thread is kept and logged.
package org.fenlario.core.progress;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ProgressReportService {
    private static final CLogger logger = Utils.getLogger(ProgressReportService.class);
    private static final ThreadLocal<String> last = new ThreadLocal<>();

    public static void reportProgress(String progress) {
        last.set(progress);
        logger.debug(String.format("progress %s", progress));
    }

    public static String getLastProgress() {
        return last.get();
    }
}
