// Stand-in for ModTheSpire's SpireConfig: a properties file <spireconfig.dir>/<mod>/<file>.properties.
package com.evacipated.cardcrawl.modthespire.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SpireConfig {
    private final File file;
    private final Properties properties;

    public SpireConfig(String modName, String fileName) throws IOException {
        this(modName, fileName, new Properties());
    }

    public SpireConfig(String modName, String fileName, Properties defaults) throws IOException {
        // The folder comes from the spireconfig.dir property, or from config under the working
        // directory. ModTheSpire uses a per-user config folder instead.
        file = new File(new File(System.getProperty("spireconfig.dir", "config"), modName), fileName + ".properties");
        properties = new Properties(defaults);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
    }

    public boolean getBool(String key) {
        return Boolean.parseBoolean(properties.getProperty(key));
    }

    public void setBool(String key, boolean value) {
        properties.setProperty(key, Boolean.toString(value));
    }

    public void save() throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
    }
}
