/*
 * Lets a service, tagged by its id, report NonBackupInfo lists keyed by string.
 */
package org.fenlario.header.backup;

import java.util.List;
import java.util.Map;

public interface ManagementNodeRecoverExtensionPoint {
    Map<String, List<NonBackupInfo>> getNonBackupInfos();
    String getServiceId();
}
