// Stand-in for the host's interface of a backup storage's base object.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.Message;

public interface BackupStorage {
    void handleMessage(Message msg);
}
