// Stand-in for the host's PathUtil: file and path helpers.
package org.fenlario.utils.path;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.apache.commons.io.FileUtils;
import org.fenlario.header.exception.CloudRuntimeException;

public class PathUtil {
    public static String join(String... paths) {
        return Paths.get(paths[0], java.util.Arrays.copyOfRange(paths, 1, paths.length)).toString();
    }

    public static String fileName(String path) {
        return new File(path).getName();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean isValidPath(String path) {
        try {
            Paths.get(path);
            return path != null && !path.isEmpty();
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /** True when child lies under parent. */
    public static boolean isParentPath(String child, String parent) {
        Path c = Paths.get(child).toAbsolutePath().normalize();
        Path p = Paths.get(parent).toAbsolutePath().normalize();
        return c.startsWith(p) && !c.equals(p);
    }

    public static File findFileOnClassPath(String fileName) {
        return findFileOnClassPath(fileName, false);
    }

    /** The file of that name on the class path, or null (or an exception when it must exist). */
    public static File findFileOnClassPath(String fileName, boolean exceptionOnNotFound) {
        URL url = PathUtil.class.getClassLoader().getResource(fileName);
        if (url == null || !"file".equals(url.getProtocol())) {
            if (exceptionOnNotFound) {
                throw new CloudRuntimeException(String.format("unable to find file[%s] on classpath", fileName));
            }
            return null;
        }
        try {
            return new File(url.toURI());
        } catch (java.net.URISyntaxException e) {
            throw new CloudRuntimeException(e);
        }
    }

    public static void forceRemoveDirectory(String path) {
        try {
            FileUtils.deleteDirectory(new File(path));
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }
    }

    public static void forceRemoveFile(String path) {
        try {
            Files.deleteIfExists(Paths.get(path));
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }
    }

    public static String createTempDirectory() {
        try {
            return Files.createTempDirectory("tmp").toString();
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }
    }

    public static String readFileToString(String path, Charset charset) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), charset);
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }
    }

    public static void writeFile(String path, byte[] content) throws IOException {
        Path p = Paths.get(path);
        if (p.getParent() != null) {
            Files.createDirectories(p.getParent());
        }
        Files.write(p, content);
    }

    public static void moveFile(String src, String dst) {
        try {
            Files.move(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }
    }
}
