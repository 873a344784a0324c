/*
 * Keeps five settings in one shared Properties object that getInstance creates lazily and loads
 * once from the file the setters write, or from the classpath resource while that file does not
 * exist. Each setter changes one key in memory, then writes every key to a file at the same
 * relative path, resolved against the working directory, creating its folder first. Getters return
 * strings, except color, which is parsed as an int.
 */
package prop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyReader {
    private static final String file_name = "prop/set.properties";
    private static final String space_min = "space_min";
    private static final String space_max = "space_max";
    private static final String preview_time = "preview_time";
    private static final String clock = "clock";
    private static final String color = "color";
    private static PropertyReader instance;
    private Properties properties;

    /**
     * If loading throws IOException, the error is printed, the Properties object stays empty and
     * every string getter then returns null.
     */
    private PropertyReader() {
        try {
            properties = new Properties();
            File saved = new File(file_name);
            try (InputStream in = saved.isFile() ? new FileInputStream(saved) : getClass().getClassLoader().getResourceAsStream(file_name)) {
                properties.load(in);
            }
        } catch (IOException e) {
            System.out.println("exception -> properties: " + e.getMessage());
        }
    }

    /**
     * The first call builds and loads the instance; later calls reuse it, so every caller sees
     * values changed by the setters.
     */
    public static PropertyReader getInstance() {
        if (instance == null) {
            instance = new PropertyReader();
        }
        return instance;
    }

    public String getSpaceMin() {
        return properties.getProperty(space_min);
    }

    public void setSpaceMin(String value){
        try {
            properties.setProperty(space_min, value);
            // Rewrites the whole file with all current keys; if opening or writing fails, the
            // in-memory value stays changed.
            new File(file_name).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file_name)) {
                properties.store(out, null);
            }

        } catch (IOException e) {
        }
    }

    public String getSpaceMax() {
        return properties.getProperty(space_max);
    }

    public void setSpaceMax(String value){
        try {
            properties.setProperty(space_max, value);
            new File(file_name).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file_name)) {
                properties.store(out, null);
            }

        } catch (IOException e) {
        }
    }

    public String getPreviewTime() { return properties.getProperty(preview_time); }

    public void setPreviewTime(String value){
        try {
            properties.setProperty(preview_time, value);
            new File(file_name).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file_name)) {
                properties.store(out, null);
            }

        } catch (IOException e) {
        }
    }

    public String getClock() { return properties.getProperty(clock); }

    public void setClock(String value){
        try {
            properties.setProperty(clock, value);
            new File(file_name).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file_name)) {
                properties.store(out, null);
            }

        } catch (IOException e) {
        }
    }

    /**
     * parseInt throws NumberFormatException when the key is absent or not an integer, so "12"
     * gives 12 but "red" fails.
     */
    public int getColor() { return Integer.parseInt(properties.getProperty(color)); }

    public void setColor(int value){
        try {
            // Stored as decimal text, so 255 becomes "255" and getColor can parse it back.
            properties.setProperty(color, value + "");
            new File(file_name).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file_name)) {
                properties.store(out, null);
            }

        } catch (IOException e) {
        }
    }
}
