package org.fenlario.header.storage.volume.backup;

/**
 * What a VM backup KVM command extension is given before the backup is taken (and on its rollback).
 */
public class VmBackupKvmCommandExtensionContext {
}
