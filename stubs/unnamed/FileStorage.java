/*
 * Stand-in for the outside security module's FileStorage helper (that module is not served).
 * Only the members com.alipay.apmobilesecuritysdk.f.a calls: whole-file UTF-8 text read and
 * write. An absolute path is used as given; a bare name lives in the application's files
 * directory (or java.io.tmpdir when no application is running).
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileStorage {
    private FileStorage() {
    }

    /** The file's text, or null when it does not exist. */
    public static String read(String file) throws IOException {
        File target = resolve(file);
        if (!target.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) target.length()];
        try (InputStream in = new FileInputStream(target)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        }
    }

    /** Replaces the file's content with data, creating missing parent folders. */
    public static void write(String file, String data) throws IOException {
        File target = resolve(file);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static File resolve(String file) {
        File f = new File(file);
        return f.isAbsolute() ? f : new File(baseDir(), file);
    }

    private static File baseDir() {
        try {
            // The running application, as the framework records it; no Context is passed in here.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return ((Context) app).getFilesDir();
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Fall through to the temporary directory.
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
