/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): keeps flag=value lines in a file
 * under the device's external storage.
 */
package com.xssvivo.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

public class FileUtils {

    private static final FileUtils instance = new FileUtils();

    public static FileUtils getInstance() {
        return instance;
    }

    private static File file(String dir, String fileName) {
        return new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
    }

    private static Properties read(File file) {
        Properties flags = new Properties();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                flags.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flags;
    }

    public void saveFlag2Internal(String dir, String fileName, String flag, String value) {
        File file = file(dir, fileName);
        Properties flags = read(file);
        flags.setProperty(flag, value);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            flags.store(writer, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFlagFromInternal(String dir, String fileName, String flag) {
        return read(file(dir, fileName)).getProperty(flag, "");
    }
}
