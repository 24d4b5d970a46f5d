package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

/**
 * Start-up settings of the image store backup storage: the port its agent listens on and how many
 * uploads may wait in its queue.
 */
@GlobalPropertyDefinition
public class ImageStoreBackupStorageGlobalProperty {
    @GlobalProperty(name = "ImageStoreBackupStorage.agentPort", defaultValue = "8000")
    public static int AGENT_PORT;
    @GlobalProperty(name = "ImageStoreBackupStorage.uploadQueueSize", defaultValue = "10")
    public static int UPLOAD_QUEUE_SIZE;
}
