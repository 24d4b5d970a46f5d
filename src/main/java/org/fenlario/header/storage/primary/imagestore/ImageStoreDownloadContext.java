package org.fenlario.header.storage.primary.imagestore;

/**
 * The general context of a download from an image store, handed to
 * ImageStoreDownloadExtension.afterDownload once the bits are in place.
 */
public class ImageStoreDownloadContext {
}
