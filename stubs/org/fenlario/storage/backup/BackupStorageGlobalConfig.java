// Stand-in for the host's backup storage global configs.
package org.fenlario.storage.backup;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class BackupStorageGlobalConfig {
    public static final String CATEGORY = "backupStorage";

    public static GlobalConfig SLEEP_TIME_AFTER_PING_FAILURE = new GlobalConfig(CATEGORY, "ping.sleepPeriodAfterFailure");
}
