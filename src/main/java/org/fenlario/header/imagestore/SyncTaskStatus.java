package org.fenlario.header.imagestore;

/**
 * The states of a sync task between image stores.
 */
public enum SyncTaskStatus {
    TsWaiting,
    TsSuccess
}
