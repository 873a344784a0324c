/*
 * Checks that the PropertyReader setters write every key to prop/set.properties in the working
 * directory and that a new singleton reads them back. The current values are saved first. The
 * private static instance is cleared by reflection to simulate a restart.
 */
package prop;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PropertyReaderTest {

    @Test
    public void settersWriteAllKeysAndARestartReadsThemBack() throws Exception {
        PropertyReader reader = PropertyReader.getInstance();
        String min = reader.getSpaceMin(), max = reader.getSpaceMax(), preview = reader.getPreviewTime(), clock = reader.getClock();
        int color = reader.getColor();
        File folder = new File("prop");
        // made records whether this test creates the prop folder, so only then are the file and
        // folder removed afterwards.
        boolean made = !folder.exists();
        Field instance = PropertyReader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            reader.setSpaceMin("300");
            reader.setSpaceMax("900");
            reader.setPreviewTime("250");
            reader.setClock("45");
            reader.setColor(1);
            Properties saved = new Properties();
            try (FileInputStream in = new FileInputStream("prop/set.properties")) {
                saved.load(in);
            }
            assertEquals("300", saved.getProperty("space_min"));
            assertEquals("900", saved.getProperty("space_max"));
            assertEquals("250", saved.getProperty("preview_time"));
            assertEquals("45", saved.getProperty("clock"));
            assertEquals("1", saved.getProperty("color"));
            instance.set(null, null);
            PropertyReader restarted = PropertyReader.getInstance();
            assertEquals("300", restarted.getSpaceMin());
            assertEquals("900", restarted.getSpaceMax());
            assertEquals("250", restarted.getPreviewTime());
            assertEquals("45", restarted.getClock());
            assertEquals(1, restarted.getColor());
        } finally {
            // The original reader is put back before its old values are rewritten, so later
            // callers of getInstance see the state they had before the test.
            instance.set(null, reader);
            reader.setSpaceMin(min);
            reader.setSpaceMax(max);
            reader.setPreviewTime(preview);
            reader.setClock(clock);
            reader.setColor(color);
            if (made) {
                new File(folder, "set.properties").delete();
                folder.delete();
            }
        }
    }
}
