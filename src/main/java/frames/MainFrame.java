/*
 * Builds the main window from a centre drawing panel, a scrollable east panel and a west clock
 * panel, then starts the license check thread, which is what makes the window visible. Its public
 * methods relay calls between panels: training start and stop go to the centre panel, clock text
 * and colour go to the west panel, and license and stop-button events go to the east panel.
 */
package frames;

import constants.Constants;
import constants.Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import lic.CheckLicense;

import panels.CenterPanel;
import panels.EastPanel;
import panels.WestPanel;

public class MainFrame extends JFrame {

    private CenterPanel pnlCenter;
    private EastPanel pnlEast;
    private WestPanel pnlWest;

    public MainFrame() {
        initComponents();
        format();
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(MainFrame::new);
    }

    private void initComponents() {
        // The window must not close on its own; the listener below sends each close request to the
        // confirmation dialog in Controller.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // This GroupLayout only gives pack an initial 400 by 300 size; layoutSettings replaces it
        // with a BorderLayout.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
        );
        pack();
    }

    private void formWindowClosing(WindowEvent evt) {
        Controller.getInstance().closingApp(this);
    }

    private void format() {
        setTitle(Constants.TITLE);
        setIconImage(new ImageIcon(getClass().getResource(Constants.ICON_KARATE)).getImage());
        // Size used when the window is not maximized; the next line maximizes it in both
        // directions.
        setSize(new Dimension(1366, 768));
        setExtendedState(getExtendedState() | JFrame.MAXIMIZED_HORIZ | JFrame.MAXIMIZED_VERT);
        setLocationRelativeTo(null);
        layoutSettings();
        // Runs last because the thread may call notValidLicense on pnlEast, which layoutSettings
        // has just created.
        new CheckLicense(this).start();
    }

    private void layoutSettings() {
        getContentPane().setBackground(Constants.DARK_BLUE_COLOR);
        setLayout(new BorderLayout());

        pnlCenter = new CenterPanel(this);
        add(pnlCenter, BorderLayout.CENTER);

        pnlEast = new EastPanel(this);
        add(new JScrollPane(pnlEast, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.EAST);

        pnlWest = new WestPanel();
        add(pnlWest, BorderLayout.WEST);
    }

    public void startTraining(ArrayList<Integer> listActions, long spaceMin, long spaceMax,
            long previewTime, int trainingTime, Color color, boolean useWhiteColor) {
        pnlCenter.startTraining(listActions, spaceMin, spaceMax, previewTime, trainingTime, color, useWhiteColor);
    }

    public void stopTraining() {
        pnlCenter.stopTraining();
    }

    /**
     * Clock calls this when a run ends; the east panel's start/stop handler is invoked only while
     * its button reads STOP.
     */
    public void stopTrainingClickButton() {
        if (pnlEast.getBtnStartStop().getText().equals(Constants.STOP)) {
            pnlEast.eventStartStopButton();
        }
    }

    public void notValidLicense() {
        pnlEast.notValidLicense();
    }

    public void setTime(String time) {
        pnlWest.setTime(time);
    }

    public void setColorTime(Color color) {
        pnlWest.setColorTime(color);
    }
}
