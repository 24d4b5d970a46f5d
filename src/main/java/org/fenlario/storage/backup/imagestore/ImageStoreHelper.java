package org.fenlario.storage.backup.imagestore;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for the URLs an image store hands out.
 */
public class ImageStoreHelper {
    public static class ImageStoreExportUrl {
        /**
         * Adds the image's name to an export URL so that a download is saved under that name; a URL
         * is returned unchanged when the name is empty.
         */
        public static String addNameToExportUrl(String exportUrl, String imageName) {
            if (imageName == null || imageName.isEmpty()) {
                return exportUrl;
            }
            String sep = exportUrl.contains("?") ? "&" : "?";
            return exportUrl + sep + "filename=" + URLEncoder.encode(imageName, StandardCharsets.UTF_8);
        }
    }
}
