/*
 * Checks API messages for image store backup storage before they are handled. Add requests must
 * name a well-formed, unused host and a restricted absolute directory. Update requests may change
 * the hostname only to a well-formed one. Query requests are narrowed so they match only this
 * storage type. A failed check throws ApiMessageInterceptionException, and in every case the same
 * message object is returned, sometimes changed.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.query.QueryOp;
import org.fenlario.utils.network.NetworkUtils;

public class ImageStoreBackupStorageApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ErrorFacade errf;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Only these three message types are inspected; any other message is returned untouched.
        if (msg instanceof APIAddImageStoreBackupStorageMsg) {
            validate((APIAddImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIQueryImageStoreBackupStorageMsg) {
            validate((APIQueryImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIUpdateImageStoreBackupStorageMsg) {
            validate((APIUpdateImageStoreBackupStorageMsg) msg);
        }

        return msg;
    }

    private void validate(APIUpdateImageStoreBackupStorageMsg msg) {
        // A null hostname means the update leaves the hostname alone, so only a non-null value is
        // checked. A value passes if it is either an IPv4 address or a valid hostname.
        if (msg.getHostname() != null && !NetworkUtils.isIpv4Address(msg.getHostname())
                && !NetworkUtils.isHostname(msg.getHostname())) {
            throw new ApiMessageInterceptionException((Platform.argerr("hostname[%s] is neither an IPv4 address nor a valid hostname", msg.getHostname())));
        }
    }

    /**
     * The query always ends up filtered on type equal to ImageStoreBackupStorage. If the caller
     * gave a condition named type, such as type != X, only the first such condition is rewritten
     * in place. Otherwise a new EQ condition is appended.
     */
    private void validate(APIQueryImageStoreBackupStorageMsg msg) {
        boolean found = false;
        for (QueryCondition qcond : msg.getConditions()) {
            if ("type".equals(qcond.getName())) {
                qcond.setOp(QueryOp.EQ.toString());
                qcond.setValue("ImageStoreBackupStorage");
                found = true;
                break;
            }
        }
        if (!found) {
            msg.addQueryCondition("type", QueryOp.EQ, "ImageStoreBackupStorage");
        }
    }

    /**
     * The checks run in this order: hostname format, hostname not already used, url present, url
     * absolute, url not under a system folder, then allowed characters only. The first check that
     * fails throws.
     */
    private void validate(APIAddImageStoreBackupStorageMsg msg) {
        if (!NetworkUtils.isIpv4Address(msg.getHostname()) && !NetworkUtils.isHostname(msg.getHostname())) {
            throw new ApiMessageInterceptionException(Platform.argerr("hostname[%s] is neither an IPv4 address nor a valid hostname", msg.getHostname()));
        }

        SimpleQuery<ImageStoreBackupStorageVO> q = dbf.createQuery(ImageStoreBackupStorageVO.class);
        q.add(ImageStoreBackupStorageVO_.hostname, SimpleQuery.Op.EQ, msg.getHostname());
        if (q.isExists()) {
            throw new ApiMessageInterceptionException(Platform.operr("duplicate backup storage. There has been an image store backup storage[hostname:%s]", msg.getHostname()));
        }
        String dir = msg.getUrl();
        if (dir == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("file path needed"));
        }
        if (!dir.startsWith("/")) {
            throw new ApiMessageInterceptionException(Platform.argerr("absolute file path required: %s", dir));
        }
        // These are plain prefix matches, so a path such as /devdata or /system is rejected as
        // well.
        if (dir.startsWith("/proc") || dir.startsWith("/dev") || dir.startsWith("/sys")) {
            throw new ApiMessageInterceptionException(Platform.argerr("the url contains an invalid folder[/dev or /proc or /sys]"));
        }

        // only letters, digits, '.', '/', '_' and '-' are allowed in the path
        for (int counter = 1; counter < dir.length(); counter ++) {
            // The loop starts at index 1 because index 0 is already known to be '/'.
            // Character.isLetterOrDigit accepts non-ASCII letters, so /data/é passes, while
            // /data/my images fails on the space.
            char ch = dir.charAt(counter);
            if (!Character.isLetterOrDigit(ch) && ch != '.' && ch != '/' && ch != '_' && ch != '-') {
                throw new ApiMessageInterceptionException(Platform.argerr("file path contains invalid character: %s", dir));
            }
        }
    }
}
