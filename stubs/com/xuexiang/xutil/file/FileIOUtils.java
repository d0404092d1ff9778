// Stand-in for XUtil's FileIOUtils (com.xuexiang:xutil-core): writes bytes to a file.
package com.xuexiang.xutil.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * Writes data to the file at filePath, making its folders first.
     *
     * @return whether the file was written
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] data) {
        if (filePath == null || data == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            os.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
