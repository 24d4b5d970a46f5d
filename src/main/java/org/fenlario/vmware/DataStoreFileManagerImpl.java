/*
 * Copies a VMDK image from a source URL into a vSphere datastore by streaming it with an HTTP PUT
 * to the server's /folder endpoint. It then finds the stored file with a datastore browser search
 * and either registers it as a VM template (root images) or returns a size record (data disks).
 * uploadFile drives the whole sequence: build the URL, open the connection, copy with progress
 * callbacks, look up the path, then build the template or the record. It also deletes templates or
 * datastore files. The one optional progressListener set by addListener is shared state that each
 * upload reads.
 */
package org.fenlario.vmware;

import com.google.common.base.Throwables;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskMode;
import com.vmware.vim25.VirtualLsiLogicController;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineFileInfo;
import com.vmware.vim25.VirtualMachineGuestOsIdentifier;
import com.vmware.vim25.VirtualSCSISharing;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.ws.TrustAllSSL;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.utils.HttpsConnectionHelper;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;

class DataStoreFileManagerImpl implements DataStoreFileManager {
    private static final CLogger logger = Utils.getLogger(DataStoreFileManagerImpl.class);

    /**
     * Datastore that every operation targets; its server connection supplies the service URL, the
     * session cookie and the service instance.
     */
    private final Datastore ds;
    /**
     * Null until addListener is called, so every callback is guarded by a null check; a later
     * addListener replaces the earlier listener.
     */
    private ProgressListener progressListener;

    DataStoreFileManagerImpl(Datastore ds) {
        this.ds = ds;
    }

    /**
     * Result of an upload: for templates the install path is the VM's vmx path, for data disks it
     * is the datastore path of the uploaded file.
     */
    class ImageFileInfo {
        ImageFileInfo(String installPath, VMwareHelper.StorageUsage storageUsage) {
            this.installPath = installPath;
            this.storageUsage = storageUsage;
        }

        private String installPath;
        private VMwareHelper.StorageUsage storageUsage;

        public String getInstallPath() {
            return installPath;
        }

        public long getSize() {
            return storageUsage.getSize();
        }

        public VMwareHelper.StorageUsage getStorageUsage() {
            return storageUsage;
        }
    }

    /**
     * Keeps the first ';'-separated token of the session cookie and prefixes the second with '$'
     * to form a version-1 Cookie header, e.g. "a=1;Path=/" becomes "$Version=\"1\"; a=1; $Path=/".
     * A cookie with fewer than two tokens makes nextToken throw NoSuchElementException.
     */
    private String getVimCookie() {
        VimPortType vimPort = ds.getServerConnection().getVimService();
        String cookie = vimPort.getWsc().getCookie();
        StringTokenizer tokenizer = new StringTokenizer(cookie, ";");
        cookie = tokenizer.nextToken();
        String path = "$" + tokenizer.nextToken();
        return "$Version=\"1\"; " + cookie + "; " + path;
    }

    public void addListener(ProgressListener listener) {
        /// This is to listen upload progress
        progressListener = listener;
    }

    private URL getUploadUrl(String dstDir, String dstFile)
            throws MalformedURLException, UnsupportedEncodingException {
        String vcServiceUrl = ds.getServerConnection().getUrl().toString();

        Datacenter dc = VMwareHelper.getDaterCenterOfDataStore(ds);
        if (dc == null) {
            throw new UnsupportedEncodingException(String.format("no dataCenter found for data store %s", ds.getName()));
        }
        String dstUrl = String.format(
                "%s/folder/%s/%s?dcPath=%s&dsName=%s",
                vcServiceUrl.substring(0, vcServiceUrl.lastIndexOf('/')),
                dstDir, dstFile,
                URLEncoder.encode(dc.getName(), "UTF-8"),
                URLEncoder.encode(ds.getName(), "UTF-8"));
        return new URL(dstUrl);
    }

    /**
     * Uses chunked streaming in chunkSize pieces so the image body is sent as written rather than
     * buffered whole. The Cookie header reuses the existing vSphere session for authentication.
     * Only a 10 s connect timeout is set; reads have none.
     */
    private HttpURLConnection getUploadConnection(URL dstUrl, int chunkSize) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) dstUrl.openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setHostnameVerifier(HttpsConnectionHelper.DO_NOT_VERIFY);
            ((HttpsURLConnection) conn).setSSLSocketFactory(TrustAllSSL.getTrustContext().getSocketFactory());
        }

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestProperty("Cookie", getVimCookie());
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        conn.setRequestMethod("PUT");
        conn.setChunkedStreamingMode(chunkSize);
        conn.setConnectTimeout(10000);
        return conn;
    }

    /**
     * Sends a DELETE to the upload URL with the session cookie; getResponseCode is what actually
     * performs the request, and its status is ignored, so only an IOException signals failure. The
     * connection is always disconnected.
     */
    private void deleteFileInStore(URL dstUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) dstUrl.openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setHostnameVerifier(HttpsConnectionHelper.DO_NOT_VERIFY);
            ((HttpsURLConnection) conn).setSSLSocketFactory(TrustAllSSL.getTrustContext().getSocketFactory());
        }
        conn.setDoInput(true);
        conn.setDoOutput(false);
        conn.setRequestProperty("Cookie", getVimCookie());
        conn.setRequestMethod("DELETE");
        conn.setConnectTimeout(10000);
        try {
            conn.getResponseCode();
            // .. intentionally ignore return value
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Searches "[dsName] dstDir" with fileName as the match pattern and waits for the task. A
     * failed task, a result of another type, or a null file list each raise CloudRuntimeException.
     * It returns the folder path joined directly with the first match's path.
     */
    private String getDatastorePath(Datastore ds, String dstDir, String fileName)
            throws RemoteException, InterruptedException {
        HostDatastoreBrowserSearchSpec searchSpec = new HostDatastoreBrowserSearchSpec();
        searchSpec.setMatchPattern(new String[]{fileName});
        Task task = ds.getBrowser().searchDatastore_Task(
                String.format("[%s] %s", ds.getName(), dstDir), searchSpec);

        if (!task.waitForTask().equals(Task.SUCCESS)) {
            String errorMessage = task.getTaskInfo().getError().getLocalizedMessage();
            logger.warn("[vc] failed to retrieve file path in datastore: " + errorMessage);
            throw new CloudRuntimeException(errorMessage);
        }
        Object obj = task.getTaskInfo().getResult();
        if (!(obj instanceof HostDatastoreBrowserSearchResults)) {
            String s = "unexpected result type from vSphere: " + obj.getClass();
            logger.warn("[vc] " + s);
            throw new CloudRuntimeException(s);
        }
        HostDatastoreBrowserSearchResults results = (HostDatastoreBrowserSearchResults) obj;
        FileInfo[] files = results.getFile();
        if (files == null) {
            String s = String.format("image [%s] not found in data-store", fileName);
            logger.warn("[vc] " + s);
            throw new CloudRuntimeException(s);
        }
        return results.getFolderPath() + files[0].getPath();
    }

    /**
     * Returns the first mounted host, in the datastore's host order, whose connection state is
     * connected; if none is connected it throws CloudRuntimeException.
     */
    private HostSystem getHostCandidate(Datastore ds) {
        for (DatastoreHostMount hm : ds.getHost()) {
            HostSystem hostSystem = VMwareHelper.getManagedEntity(ds.getServerConnection(), hm.getKey());
            if (hostSystem.getRuntime().getConnectionState() == HostSystemConnectionState.connected) {
                return hostSystem;
            }
        }
        throw new CloudRuntimeException("No available host found under DS: " + ds.getName());
    }

    /**
     * Best effort: a missing template is only logged, and task failures or exceptions are logged
     * but not rethrown; on interruption the thread's interrupt flag is restored.
     */
    private void deleteVmTemplate(String datastorePath) {
        ServiceInstance si = ds.getServerConnection().getServiceInstance();
        VirtualMachine vm = VMwareHelper.findTemplateByDatastorePath(si, datastorePath);
        if (vm == null) {
            logger.warn("[vc] image template not found with dsPath: " + datastorePath);
            return;
        }
        try {
            Task task = vm.destroy_Task();
            if (!task.waitForTask().equals(Task.SUCCESS)) {
                String errorMessage = task.getTaskInfo().getError().getLocalizedMessage();
                logger.warn(String.format("[vc] failed to delete image [%s] from vSphere: %s", datastorePath, errorMessage));
            }
        } catch (InterruptedException ex) {
            logger.warn("[vc] during deleting " + datastorePath, ex);
            Thread.currentThread().interrupt();
        } catch (Exception ex) {
            logger.warn("[vc] during deleting " + datastorePath, ex);
        }
    }

    /**
     * Paths that VMwareHelper.isVirtualMachineTemplate accepts are destroyed as templates; other
     * paths go to deleteDataVolume with a no-op completion, so the caller never learns the
     * outcome.
     */
    void deleteFile(String datastorePath) {
        if (VMwareHelper.isVirtualMachineTemplate(datastorePath)) {
            deleteVmTemplate(datastorePath);
            return;
        }
        ServiceInstance si = ds.getServerConnection().getServiceInstance();
        VMwareHelper.deleteDataVolume(si, ds.getMOR().getVal(), datastorePath, new NopeCompletion());
    }

    /**
     * LSI Logic controller with key 0 on bus 0; createVirtualMachine passes controller key 0 to
     * createDiskSpec so the disk attaches to this controller.
     */
    private static VirtualDeviceConfigSpec createScsiSpec() {
        VirtualDeviceConfigSpec scsiSpec = new VirtualDeviceConfigSpec();
        scsiSpec.setOperation(VirtualDeviceConfigSpecOperation.add);

        VirtualLsiLogicController scsiCtrl = new VirtualLsiLogicController();
        scsiCtrl.setKey(0);
        scsiCtrl.setBusNumber(0);
        scsiCtrl.setSharedBus(VirtualSCSISharing.noSharing);
        scsiSpec.setDevice(scsiCtrl);
        return scsiSpec;
    }

    /**
     * Adds a persistent disk backed by the existing file at dsPath at unit 0; no file operation is
     * set, so the spec refers to the uploaded file instead of creating a new one.
     */
    private static VirtualDeviceConfigSpec createDiskSpec(String dsPath, int controllerKey) {
        VirtualDeviceConfigSpec diskSpec = new VirtualDeviceConfigSpec();
        diskSpec.setOperation(VirtualDeviceConfigSpecOperation.add);
        VirtualDisk vd = new VirtualDisk();
        vd.setKey(0);
        vd.setUnitNumber(0);
        vd.setControllerKey(controllerKey);

        VirtualDiskFlatVer2BackingInfo diskFileBacking = new VirtualDiskFlatVer2BackingInfo();
        diskFileBacking.setFileName(dsPath);
        diskFileBacking.setDiskMode(VirtualDiskMode.persistent.toString());
        vd.setBacking(diskFileBacking);
        diskSpec.setDevice(vd);
        return diskSpec;
    }

    /**
     * Builds a fixed 1024 MB, single-CPU VM whose guest id depends only on whether the platform is
     * Linux. The vmx path comes from replacing datastorePath's extension, e.g. "[ds1]
     * images/u1/a.vmdk" gives "[ds1] images/u1/a.vmx"; the path needs a '.', which the .vmdk check
     * in uploadFile ensures. The resource pool comes from the host's parent compute resource, and
     * a failed create task throws CloudRuntimeException.
     */
    private VirtualMachine createVirtualMachine(Datacenter dc, String vmName,
                                                ImagePlatform plat, String datastorePath, HostSystem host)
            throws RemoteException, InterruptedException {
        VirtualMachineConfigSpec vmConfigSpec = new VirtualMachineConfigSpec();
        vmConfigSpec.setName(vmName);
        vmConfigSpec.setMemoryMB(1024L);
        vmConfigSpec.setNumCPUs(1);
        if (plat == ImagePlatform.Linux) {
            vmConfigSpec.setGuestId(VirtualMachineGuestOsIdentifier.debian6_64Guest.toString());
        } else {
            vmConfigSpec.setGuestId(VirtualMachineGuestOsIdentifier.windows9Server64Guest.toString());
        }

        VirtualDeviceConfigSpec diskSpec = createDiskSpec(datastorePath, 0);
        VirtualDeviceConfigSpec scsiSpec = createScsiSpec();
        vmConfigSpec.setDeviceChange(new VirtualDeviceConfigSpec[]{diskSpec, scsiSpec});

        VirtualMachineFileInfo info = new VirtualMachineFileInfo();
        int idx = datastorePath.lastIndexOf('.');
        info.setVmPathName(datastorePath.substring(0, idx) + "." + "vmx");
        vmConfigSpec.setFiles(info);

        ComputeResource cr = (ComputeResource) host.getParent();
        Task task = dc.getVmFolder().createVM_Task(vmConfigSpec, cr.getResourcePool(), host);
        if (!task.waitForTask().equals(Task.SUCCESS)) {
            String errorMessage = task.getTaskInfo().getError().getLocalizedMessage();
            logger.warn("[vc] failed to create VM template: " + errorMessage);
            throw new CloudRuntimeException(errorMessage);
        }
        // The task result is the new VM's reference, resolved to a VirtualMachine through the same
        // server connection.
        ManagedObjectReference mor = (ManagedObjectReference) task.getTaskInfo().getResult();
        return VMwareHelper.getManagedEntity(ds.getServerConnection(), mor);
    }

    private static String buildImageDstDir(String imageUuid) {
        return String.format("images/%s", imageUuid);
    }

    /**
     * Integer percentage of total, e.g. total 1,000,000 and chunk 250,000 gives "25"; an unknown
     * (-1) or zero length gives "n/a". The multiply is done first so small ratios don't truncate
     * to zero early.
     */
    private static String getPercentageString(long total, long chunk) {
        if (total > 0) {
            return String.format("%d", (chunk * 100) / total);
        } else {
            return "n/a";
        }
    }

    /**
     * Only the URL's file name is kept, and the destination is images/<imageUuid>, so one image's
     * file lands in its own folder.
     */
    ImageFileInfo uploadFile(VmwareDownloadCmd cmd) throws IOException, InterruptedException {
        String fileName = PathUtil.fileName(cmd.getUrl().getPath());
        String dstDir = buildImageDstDir(cmd.getImageUuid());
        // Case-insensitive check done before any network call; only .vmdk files are accepted.
        if (!fileName.toLowerCase().endsWith(".vmdk")) {
            throw new CloudRuntimeException("expecting vmdk file, got " + fileName);
        }

        URL dstUrl = getUploadUrl(dstDir, fileName);
        logger.info(String.format("[vc] uploading [%s] to [%s]", cmd.getUrl(), dstUrl));

        if (progressListener != null) {
            progressListener.onStart();
        }
        // Upload chunks, the output buffer and the read buffer all use 102400 bytes.
        HttpURLConnection uploadConn = getUploadConnection(dstUrl, 102400);
        long totalSize = 0;

        try {
            URLConnection downloadConn = cmd.getUrl().openConnection();
            long totalLength = downloadConn.getContentLengthLong();
            try (InputStream ins = downloadConn.getInputStream();
                 BufferedOutputStream out = new BufferedOutputStream(uploadConn.getOutputStream(), 102400)) {

                byte[] buf = new byte[102400];
                int len;
                int cnt = 0;
                // Stops when read returns -1 at end of stream, and also on a zero-length read.
                while ((len = ins.read(buf)) > 0) {
                    out.write(buf, 0, len);
                    // Reports on the first read and every 250th after it; the value counts bytes
                    // before this chunk because totalSize is updated afterwards. With full
                    // 102400-byte reads that is about every 25.6 MB.
                    if (progressListener != null && cnt++ % 250 == 0) {
                        progressListener.onUpdate(getPercentageString(totalLength, totalSize));
                    }
                    totalSize += len;
                }
            }
            // The response is read only after try-with-resources has closed the output stream,
            // which completes the chunked body; any non-2xx status becomes an IOException handled
            // by the catch below.
            int code = uploadConn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException(String.format("upload rejected: %s: %d", uploadConn.getResponseMessage(), code));
            }
            if (progressListener != null) {
                progressListener.onSuccess();
            }
        } catch (Exception ex) {
            logger.warn(String.format("exception happens when upload file: \n%s", Throwables.getStackTraceAsString(ex)));
            logger.warn(String.format("[vc] upload failed: %s: %d", uploadConn.getResponseMessage(), uploadConn.getResponseCode()));
            if (progressListener != null) {
                progressListener.onFailure(ex);
            }
            throw ex;
        } finally {
            uploadConn.disconnect();
        }

        // The stored path comes from a datastore search rather than the upload URL; root images
        // become templates, others a record sized by the bytes streamed.
        String datastorePath = getDatastorePath(ds, dstDir, fileName);
        if (cmd.isRootImage()) {
            return createVmTemplate(ds, datastorePath, dstUrl, cmd);
        } else {
            return createDataDiskRecord(ds, datastorePath, totalSize);
        }
    }

    /**
     * Creates the VM on a connected host, marks it as a template and tags it with the image uuid.
     * On any failure it starts destroying the VM if one was created (without waiting), otherwise
     * it deletes the uploaded file through HTTP DELETE, then rethrows.
     */
    private ImageFileInfo createVmTemplate(Datastore ds, String datastorePath, URL dstUrl,
                                           VmwareDownloadCmd cmd) throws IOException, InterruptedException {
        VirtualMachine vm = null;
        try {
            HostSystem host = getHostCandidate(ds);
            Datacenter dc = VMwareHelper.getDaterCenterOfDataStore(ds);
            if (dc == null) {
                throw new IOException(String.format("no dataCenter found for data store %s", ds.getName()));
            }
            vm = createVirtualMachine(dc, cmd.getImageName(), cmd.getPlatform(), datastorePath, host);
            vm.markAsTemplate();

            VMwareHelper.setZstackVmUuid(vm, cmd.getImageUuid());
            return new ImageFileInfo(VMwareHelper.getVmPathName(vm), VMwareHelper.getVmStorageUsage(vm));
        } catch (Exception ex) {
            if (vm != null) {
                vm.destroy_Task();
            } else {
                deleteFileInStore(dstUrl);
            }
            throw ex;
        }
    }

    /**
     * Both actual and provisioned size are set to the number of bytes streamed during upload.
     */
    private ImageFileInfo createDataDiskRecord(Datastore ds, String datastorePath, long totalSize) {
        VMwareHelper.StorageUsage usage = new VMwareHelper.StorageUsage();
        usage.setActualSize(totalSize);
        usage.setSize(totalSize);
        return new ImageFileInfo(datastorePath, usage);
    }
}
