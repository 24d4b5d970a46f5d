/*
 * Plugs the image store backup storage type into the backup storage framework. It builds and
 * persists the subtype row from an add request, and rebuilds storage objects and inventories from
 * stored rows. It also registers as a global interceptor to recheck add requests. When started, it
 * deploys its ansible module.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.core.ansible.AnsibleFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.backup.APIAddBackupStorageMsg;
import org.fenlario.header.storage.backup.BackupStorage;
import org.fenlario.header.storage.backup.BackupStorageFactory;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ImageStoreBackupStorageFactory implements BackupStorageFactory, GlobalApiMessageInterceptor, Component {
    private static final CLogger logger = Utils.getLogger(ImageStoreBackupStorageFactory.class);

    /**
     * The type is registered under the name ImageStoreBackupStorage and lists http, https, nfs and
     * file as its URL schemes. Its order value is set once, when the class loads.
     */
    public static BackupStorageType type = new BackupStorageType("ImageStoreBackupStorage", new String[]{"http", "https", "nfs", "file"});

    static {
        type.setOrder(949);
    }

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private AnsibleFacade asf;
    @Autowired
    private ErrorFacade errf;

    @Override
    public BackupStorageType getBackupStorageType() {
        return type;
    }

    @Override
    public BackupStorageInventory createBackupStorage(BackupStorageVO vo, APIAddBackupStorageMsg msg) {
        APIAddImageStoreBackupStorageMsg amsg = (APIAddImageStoreBackupStorageMsg) msg;
        ImageStoreBackupStorageVO lvo = new ImageStoreBackupStorageVO(vo);
        lvo.setHostname(amsg.getHostname());
        lvo.setUsername(amsg.getUsername());
        lvo.setPassword(amsg.getPassword());
        lvo.setSshPort(amsg.getSshPort());
        lvo.setUrl(amsg.getUrl());
        dbf.persist(lvo);
        return ImageStoreBackupStorageInventory.valueOf(lvo);
    }

    @Override
    public BackupStorage getBackupStorage(BackupStorageVO vo) {
        ImageStoreBackupStorageVO lvo = dbf.findByUuid(vo.getUuid(), ImageStoreBackupStorageVO.class);
        return new ImageStoreBackupStorage(lvo);
    }

    @Override
    public BackupStorageInventory reload(String uuid) {
        ImageStoreBackupStorageVO vo = dbf.findByUuid(uuid, ImageStoreBackupStorageVO.class);
        return ImageStoreBackupStorageInventory.valueOf(vo);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (!CoreGlobalProperty.UNIT_TEST_ON && msg instanceof APIAddImageStoreBackupStorageMsg) {
            APIAddImageStoreBackupStorageMsg amsg = (APIAddImageStoreBackupStorageMsg) msg;
            // check url
            String url = amsg.getUrl();
            if (!url.startsWith("/")) {
                ErrorCode err = Platform.argerr("invalid url[%s], the url must be an absolute path starting with '/'", amsg.getUrl());
                throw new ApiMessageInterceptionException(err);
            }

            // check hostname
            String hostname = amsg.getHostname();
            SimpleQuery<ImageStoreBackupStorageVO> query = dbf.createQuery(ImageStoreBackupStorageVO.class);
            query.add(ImageStoreBackupStorageVO_.hostname, SimpleQuery.Op.EQ, hostname);
            long count = query.count();
            if (count != 0) {
                ErrorCode err = Platform.argerr("existing SimpleHttpBackupStorage with hostname[%s] found", hostname);
                throw new ApiMessageInterceptionException(err);
            }
        }

        return msg;
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Registering the base APIAddBackupStorageMsg class means intercept receives add requests
        // for every backup storage type. That is why intercept filters them with instanceof.
        List<Class> clzs = new ArrayList<Class>(1);
        clzs.add(APIAddBackupStorageMsg.class);
        return clzs;
    }

    @Override
    public InterceptorPosition getPosition() {
        // Runs at the END position, after interceptors placed earlier in the chain.
        return InterceptorPosition.END;
    }

    private void deploySaltState() {
        // Unit test runs skip the ansible deployment.
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            return;
        }

        asf.deployModule("ansible/imagestorebackupstorage", "imagestorebackupstorage.py");
    }

    @Override
    public boolean start() {
        deploySaltState();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
