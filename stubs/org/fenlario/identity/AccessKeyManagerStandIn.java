// Stand-in for the host's access key service as the license client uses it: makes an access key
// (id and secret) for an account and deletes it; the keys are kept in memory.
package org.fenlario.identity;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.license.compute.client.MevocoAccessKeyHandler;

public class AccessKeyManagerStandIn implements MevocoAccessKeyHandler {
    private static final SecureRandom random = new SecureRandom();

    /** access key id -> account uuid */
    private final Map<String, String> keys = new ConcurrentHashMap<>();

    @Override
    public String[] createAccessKeyAndSecret(String accountUuid) {
        String id = UUID.randomUUID().toString().replace("-", "");
        byte[] secret = new byte[20];
        random.nextBytes(secret);
        keys.put(id, accountUuid);
        return new String[]{id, java.util.HexFormat.of().formatHex(secret)};
    }

    @Override
    public void deleteAccessKeyById(String accessKeyId, Completion completion) {
        if (accessKeyId == null || keys.remove(accessKeyId) == null) {
            completion.fail(Platform.operr("access key[%s] is not found", accessKeyId));
            return;
        }
        completion.success();
    }
}
