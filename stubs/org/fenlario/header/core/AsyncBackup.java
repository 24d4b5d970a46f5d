// Stand-in for the host's AsyncBackup: marks an object (completion, flow trigger, message, task
// chain) that must still be answered if an async step holding it throws; AsyncBackupAspect does so.
package org.fenlario.header.core;

public interface AsyncBackup {
}
