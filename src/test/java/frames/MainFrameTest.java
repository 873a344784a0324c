/*
 * Drives the real MainFrame as main builds it. No licence exists, so every frame runs behind the
 * licence dialog, which is never dismissed (that would call System.exit); the other dialogs are
 * read and closed from here.
 */
package frames;

import constants.Constants;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lic.CheckLicense;
import lic.Encryptor;

import org.junit.Test;

import static org.junit.Assert.*;

import panels.CenterPanel;
import panels.EastPanel;

/**
 * Each test builds its own frame through start and reaches private components by reflection
 * through field, so renaming a component field in MainFrame or its panels breaks these tests at
 * run time and not at compile time.
 */
public class MainFrameTest {

    /**
     * Names of the eight check box fields of EastPanel that select walks; a region left out of
     * this list would keep whatever selection the panel already had.
     */
    private static final String[] REGIONS = {"cbxHeadLeft", "cbxHead", "cbxHeadRight", "cbxBodyLeft", "cbxBody", "cbxBodyRight", "cbxLegLeft", "cbxLegRight"};

    @Test
    public void startWithoutLicenceShowsRefusalAndDisablesSettings() throws Exception {
        MainFrame frame = start();
        // The refusal dialog is owned by the frame, so only the frame's owned windows are
        // searched; the wait fails if it has not shown within five seconds.
        await(5000, () -> {
            for (Window w : frame.getOwnedWindows()) {
                if (w.isVisible() && Constants.MESS_NOT_VALID_LIC.equals(pane(w).getMessage())) return true;
            }
            return false;
        });
        assertTrue(frame.isVisible());
        assertEquals(Constants.TITLE, frame.getTitle());
        EastPanel east = field(frame, "pnlEast");
        // Every setting and the start button must be disabled without a licence; the field name is
        // the assert message, so a failure says which one stayed enabled.
        for (String name : new String[]{"txtSpaceMin", "txtSpaceMax", "txtPreviewTime", "txtDuration", "cbxColor", "cbxUseWhite", "cbxHead", "cbxLegRight", "btnStartStop"}) {
            assertFalse(name, ((JComponent) field(east, name)).isEnabled());
        }
        assertEquals(Constants.RED_COLOR, east.getBtnStartStop().getBackground());
        // decrypt must turn this text into the empty string, the same value its catch gives for
        // any failure.
        assertEquals("", Encryptor.decrypt(Constants.KEY, "bm90IGEgbGljZW5jZQ=="));
        // A CheckLicense built on the same frame must report no licence, matching the dialog found
        // above.
        assertEquals(Constants.NO_LICENSE, new CheckLicense(frame).getStatus());
    }

    @Test
    public void settingsAreLoadedFromProperties() throws Exception {
        Properties set = new Properties();
        // Expected values are read from the prop/set.properties resource on the classpath, so the
        // test follows whatever that file holds instead of fixed numbers.
        set.load(getClass().getClassLoader().getResourceAsStream("prop/set.properties"));
        EastPanel east = field(start(), "pnlEast");
        assertEquals(set.getProperty("space_min"), this.<JTextField>field(east, "txtSpaceMin").getText());
        assertEquals(set.getProperty("space_max"), this.<JTextField>field(east, "txtSpaceMax").getText());
        assertEquals(set.getProperty("preview_time"), this.<JTextField>field(east, "txtPreviewTime").getText());
        assertEquals(set.getProperty("clock"), this.<JTextField>field(east, "txtDuration").getText());
        // The stored color is compared as the selected index of the combo box.
        assertEquals(Integer.parseInt(set.getProperty("color")), this.<JComboBox<?>>field(east, "cbxColor").getSelectedIndex());
    }

    @Test
    public void validationNamesTheFirstBadField() throws Exception {
        EastPanel east = field(start(), "pnlEast");
        // Field labels exactly as they appear inside the validation messages.
        String min = "Razmak MIN (ms)", max = "Razmak MAX (ms)", preview = "Vreme prikaza (ms)", duration = "Trajanje ve\u017ebe (s)";
        // Each row holds min, max, preview, duration and the expected message. Each row breaks one
        // rule while the fields checked before it pass, so the rows follow the order validation
        // checks them. The neighbouring good values bound each rule: preview 49 is refused and 50
        // accepted, duration 9 and 3601 are refused while 10 and 3600 pass.
        String[][] cases = {
            {" ", "200", "50", "10", Constants.MESS_NOT_FILLED + min},
            {"1x", "200", "50", "10", min + Constants.MESS_NOT_NUMBER},
            {"150", "200", "50", "10", min + Constants.MESS_NOT_BIGGER_100},
            {"500", "500", "50", "10", max + Constants.MESS_MAX_LESS_MIN + min},
            {"100", "200", "49", "10", preview + Constants.MESS_NOT_BIGGER_50},
            {"100", "200", "50", "9", duration + Constants.MESS_NOT_BIGGER_10},
            {"100", "200", "50", "3601", duration + Constants.MESS_NOT_LESS_3600},
            {"100", "9500", "500", "10", Constants.MESS_DURATION_INFO},
        };
        // validation runs on the helper thread started by answer, so its result is handed back
        // here through an AtomicBoolean.
        AtomicBoolean valid = new AtomicBoolean();
        for (String[] c : cases) {
            fill(east, c[0], c[1], c[2], c[3]);
            // OK closes the warning, and validation must still return false for the same row.
            assertEquals(c[4], answer(() -> valid.set(east.validation()), JOptionPane.OK_OPTION).getMessage());
            assertFalse(c[4], valid.get());
        }
        // With every field valid and no region ticked, the only complaint left is the missing
        // selection.
        fill(east, "100", "200", "50", "3600");
        select(east);
        assertEquals(Constants.MESS_SELECT_CBX, answer(() -> valid.set(east.validation()), JOptionPane.OK_OPTION).getMessage());
        assertFalse(valid.get());
        select(east, "cbxBody");
        // One ticked region is enough: no dialog opens, so answer returns null and validation
        // returns true.
        assertNull(answer(() -> valid.set(east.validation()), JOptionPane.OK_OPTION));
        assertTrue(valid.get());
    }

    @Test
    public void startRunsTrainingAndStopEndsIt() throws Exception {
        MainFrame frame = start();
        EastPanel east = field(frame, "pnlEast");
        CenterPanel center = field(frame, "pnlCenter");
        JLabel info = field(field(center, "pnlNorth"), "lblInfo");
        JLabel clock = field(field(frame, "pnlWest"), "lblClock");
        // A duration of 75 seconds must show on the clock as 1:15 once the preparing and go texts
        // have passed.
        fill(east, "100", "200", "50", "75");
        select(east, "cbxHead", "cbxLegRight");
        // With valid fields the press opens no dialog, so answer returns null once the call ends.
        assertNull(answer(east::eventStartStopButton, JOptionPane.OK_OPTION));
        assertEquals(Constants.STOP, east.getBtnStartStop().getText());
        await(2000, () -> Constants.PREPARING.equals(info.getText()));
        await(2000, () -> Constants.GO.equals(info.getText()));
        await(2000, () -> "1:15".equals(clock.getText()));
        assertEquals(Constants.YELLOW_COLOR, clock.getForeground());
        Set<Integer> shown = new HashSet<>();
        // activePunch is sampled every 5 ms for 1.5 seconds, and zero values are skipped. Every
        // other value seen must be one of the two ticked regions, and at least one must appear.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(5)) {
            int action = field(center, "activePunch");
            if (action != 0) shown.add(action);
        }
        assertFalse(shown.isEmpty());
        assertTrue(shown.toString(), Set.of(Constants.HEAD, Constants.LEG_RIGHT).containsAll(shown));

        // A second press stops the run early, and the clock and info label must reach their
        // finished state without waiting out the duration.
        assertNull(answer(east::eventStartStopButton, JOptionPane.OK_OPTION));
        assertEquals(Constants.START, east.getBtnStartStop().getText());
        await(2000, () -> "0:00".equals(clock.getText()) && Constants.FINISHED.equals(info.getText()));
        assertEquals(Constants.YELLOW_COLOR, clock.getForeground());
        assertEquals(Constants.RED_COLOR, info.getForeground());
        await(2000, () -> Constants.READY.equals(info.getText()));

        // 3600 seconds shows with hours as 1:00:00. The ticked regions from the first run are
        // kept, because fill does not touch the check boxes.
        fill(east, "100", "200", "50", "3600");
        assertNull(answer(east::eventStartStopButton, JOptionPane.OK_OPTION));
        await(2000, () -> "1:00:00".equals(clock.getText()));
        assertNull(answer(east::eventStartStopButton, JOptionPane.OK_OPTION));
        // The stop of this second run is only confirmed when the info text returns to ready.
        await(3000, () -> Constants.READY.equals(info.getText()));
    }

    @Test
    public void clockEndingByItselfResetsTheButton() throws Exception {
        MainFrame frame = start();
        EastPanel east = field(frame, "pnlEast");
        JLabel clock = field(field(frame, "pnlWest"), "lblClock");
        // A 10 second run shows 0:10 in red. The 13 second limit leaves room past those ten
        // seconds for the button to return to start by itself.
        fill(east, "100", "200", "50", "10");
        assertNull(answer(east::eventStartStopButton, JOptionPane.OK_OPTION));
        await(2000, () -> "0:10".equals(clock.getText()) && Constants.RED_COLOR.equals(clock.getForeground()));
        await(13000, () -> Constants.START.equals(east.getBtnStartStop().getText()));
        await(1000, () -> "0:00".equals(clock.getText()) && Constants.YELLOW_COLOR.equals(clock.getForeground()));
    }

    @Test
    public void closingAsksAndNeKeepsTheProgram() throws Exception {
        MainFrame frame = start();
        // The close event is dispatched on answer's thread, so the confirmation blocks there. The
        // options are strings, so the choice is the option Ne itself rather than an OK constant.
        JOptionPane asked = answer(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)), "Ne");
        assertEquals(Constants.MESS_EXIT, asked.getMessage());
        assertArrayEquals(new Object[]{"Da", "Ne"}, asked.getOptions());
        // Answering Ne must leave the frame displayable, so it has not been disposed.
        assertTrue(frame.isDisplayable());
    }

    /**
     * Builds the frame on the event dispatch thread and waits for the constructor to finish; the
     * one-slot array carries the frame out of the lambda.
     */
    private static MainFrame start() throws Exception {
        MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
        return frame[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void fill(EastPanel east, String min, String max, String preview, String duration) {
        MainFrameTest.<JTextField>field(east, "txtSpaceMin").setText(min);
        MainFrameTest.<JTextField>field(east, "txtSpaceMax").setText(max);
        MainFrameTest.<JTextField>field(east, "txtPreviewTime").setText(preview);
        MainFrameTest.<JTextField>field(east, "txtDuration").setText(duration);
    }

    /**
     * Sets every check box in REGIONS, ticking only those named, so calling it with no names
     * clears them all.
     */
    private static void select(EastPanel east, String... regions) {
        for (String region : REGIONS) {
            MainFrameTest.<javax.swing.JCheckBox>field(east, region).setSelected(Set.of(regions).contains(region));
        }
    }

    /**
     * Relies on the option pane being the first component of the dialog's content pane, as in
     * dialogs that JOptionPane builds.
     */
    private static JOptionPane pane(Window w) {
        return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
    }

    /**
     * Runs action on its own thread and answers the dialog it opens with choice; returns that
     * dialog's pane, or null when the action ended without one. Licence dialogs are left open.
     * The answer waits until the thread sits in the dialog's modal loop: a dialog hidden before
     * that loop is entered would never let the thread go.
     */
    private static JOptionPane answer(Runnable action, Object choice) throws Exception {
        Thread thread = new Thread(action);
        thread.start();
        JOptionPane found = null;
        // Polls every 10 ms for up to five seconds and stops early once the action thread ends
        // without any dialog.
        for (long end = System.currentTimeMillis() + 5000; found == null && thread.isAlive() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (Window w : Window.getWindows()) {
                // The licence dialog stays open in every test, so it is skipped here or it would
                // be picked up instead of the action's own dialog.
                if (w instanceof JDialog && w.isVisible() && !Constants.MESS_NOT_VALID_LIC.equals(pane(w).getMessage()) && inModalLoop(thread)) found = pane(w);
            }
        }
        JOptionPane pane = found;
        // Setting the value on the event dispatch thread closes the dialog and returns the choice
        // to the blocked call.
        if (pane != null) SwingUtilities.invokeAndWait(() -> pane.setValue(choice));
        // If the action is still blocked after five seconds, the assertion fails instead of
        // hanging the test run.
        thread.join(5000);
        assertFalse(thread.isAlive());
        return pane;
    }

    private static boolean inModalLoop(Thread thread) {
        // A thread blocked in a modal dialog runs inside WaitDispatchSupport.enter, so finding
        // that frame on its stack shows the loop has been entered.
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter")) return true;
        }
        return false;
    }

    private static void await(long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the clock, so one already true passes at once; otherwise
        // it is polled every 5 ms until the limit fails the test.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
