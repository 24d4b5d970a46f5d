package org.fenlario.license.message.server;

/**
 * 标识需要鉴权normal structure license
 * **/
public interface NormalLicenseAuthorizedNodeMessage {
}
