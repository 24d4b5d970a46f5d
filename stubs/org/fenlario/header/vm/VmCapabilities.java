// Stand-in for the host's capabilities a VM reports (live migration, volume migration...).
package org.fenlario.header.vm;

public class VmCapabilities {
    private boolean supportLiveMigration;
    private boolean supportVolumeMigration;
    private boolean supportReimage;
    private boolean supportMemorySnapshot;

    public boolean isSupportLiveMigration() {
        return supportLiveMigration;
    }

    public void setSupportLiveMigration(boolean supportLiveMigration) {
        this.supportLiveMigration = supportLiveMigration;
    }

    public boolean isSupportVolumeMigration() {
        return supportVolumeMigration;
    }

    public void setSupportVolumeMigration(boolean supportVolumeMigration) {
        this.supportVolumeMigration = supportVolumeMigration;
    }

    public boolean isSupportReimage() {
        return supportReimage;
    }

    public void setSupportReimage(boolean supportReimage) {
        this.supportReimage = supportReimage;
    }

    public boolean isSupportMemorySnapshot() {
        return supportMemorySnapshot;
    }

    public void setSupportMemorySnapshot(boolean supportMemorySnapshot) {
        this.supportMemorySnapshot = supportMemorySnapshot;
    }
}
