// Stand-in for the host's helper that builds install paths on primary storages.
package org.fenlario.storage.primary;

public class PrimaryStoragePathMaker {
    public static String makeDataVolumeInstallPath(String volUuid) {
        return String.format("vol-%s/%s.qcow2", volUuid, volUuid);
    }
}
