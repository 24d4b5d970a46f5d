/*
 * Creates an access key and secret for an account, returned as a string array, and deletes a key
 * by id, with the result reported through a Completion.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.Completion;

public interface MevocoAccessKeyHandler {
    String[] createAccessKeyAndSecret(String accountUuid);

    void deleteAccessKeyById(String accessKeyId, Completion completion);
}
