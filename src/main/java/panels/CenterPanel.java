/*
 * Draws a target figure (head, torso, two legs and four side pads) and runs a training session on
 * two threads. Training waits a random gap, puts a random action code into activePunch, repaints
 * so paintComponent fills that target for previewTime, then clears it; Clock counts clockTime down
 * in 100 ms steps and pushes the time to the west panel through MainFrame. Training reads Clock's
 * run flag to end, and stopTraining needs startTraining to have created the thread first.
 */
package panels;

import constants.Constants;

import frames.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;

public class CenterPanel extends JPanel {

    private final MainFrame frame;
    private NorthPanel pnlNorth;
    private Color color;
    private int wPanel;
    private int hPanel;
    private int wOval;
    private int hOval;
    private int wOvalLR;
    private int hOvalLR;
    private int wRect;
    private int hRect;
    private int wRectLR;
    private int hRectLR;
    private int wRectLeg;
    private int hRectLeg;
    /**
     * 0 means no target; otherwise one of the Constants action codes taken from listActions.
     */
    private volatile int activePunch;
    private ArrayList<Integer> listActions;
    /**
     * Candidate gaps in milliseconds between highlights, spaceMin to spaceMax in steps of 100.
     */
    private ArrayList<Long> listSpaces;
    private long previewTime;
    private long clockTime;
    private ArrayList<Color> listColors;
    private boolean useWhiteColor;
    private Training training;

    public CenterPanel(MainFrame frame) {
        this.frame = frame;
        format();
    }

    private void format() {
        setBackground(Constants.DARK_BLUE_COLOR);
        color = Constants.DARK_BLUE_COLOR;
        layoutSettings();
    }

    public void layoutSettings() {
        setLayout(new BorderLayout());
        pnlNorth = new NorthPanel();
        add(pnlNorth, BorderLayout.NORTH);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // All sizes come from the current panel size on every paint, so the figure scales with the
        // window. For a 1000 by 600 panel: head 100 by 100 at y 50, torso 200 by 200 at y 150,
        // legs 66 by 200 at y 150+200+150-100-50 = 350, right under the torso.
        wPanel = this.getWidth();
        hPanel = this.getHeight();

        wOval = hPanel / 6;
        hOval = wOval;
        wOvalLR = wOval / 3;
        hOvalLR = hOval - 30;

        wRect = wPanel / 5;
        hRect = 2 * hPanel / 6;
        wRectLR = wRect / 5;
        hRectLR = hRect / 2;
        wRectLeg = wRect / 3;
        hRectLeg = hRect;

        // Vertical line
        g.setColor(Constants.WHITE_COLOR);
        // White divider along the right edge, matching the one NorthPanel draws.
        g.drawLine(wPanel - 1, 0, wPanel - 1, hPanel);

        // Body shape
        // Head
        g.drawOval((wPanel / 2 - wOval / 2), 50, wOval, hOval);
        // Torso
        g.drawRoundRect((wPanel / 2 - wRect / 2), (hPanel / 4), wRect, hRect, 30, 30);
        // Left leg
        g.drawRoundRect((wPanel / 2 - wRect / 2), (hPanel / 4) + hRect + hPanel / 4 - hOval - 50, wRectLeg, hRectLeg, 30, 30);
        // Right leg
        g.drawRoundRect((wPanel / 2 - wRect / 2 + 2 * wRectLeg), (hPanel / 4) + hRect + hPanel / 4 - hOval - 50, wRectLeg, hRectLeg, 30, 30);

        // Head side targets
        g.setColor(Constants.DARK_BLUE_COLOR);
        // The side pads are outlined in the background colour, so they stay invisible until an
        // action fills them.
        g.drawRoundRect(((wPanel / 2 - wOval / 2 - wOvalLR) - 15), 65, wOvalLR, hOvalLR, 20, 20);
        g.drawRoundRect(((wPanel / 2 + wOval / 2) + 15), 65, wOvalLR, hOvalLR, 20, 20);
        // Body side targets
        g.drawRoundRect(((wPanel / 2 - wRect / 2 - wRectLR) - 15), (hPanel / 4) + hRect / 2, wRectLR, hRectLR, 20, 20);
        g.drawRoundRect(((wPanel / 2 + wRect / 2) + 15), (hPanel / 4) + hRect / 2, wRectLR, hRectLR, 20, 20);

        // Draw attack
        g.setColor(color);
        // Each fill is 1 pixel larger on every side than its outline so the outline is covered.
        // Head targets and torso take a random entry of listColors when useWhiteColor is set,
        // picked again on each repaint; the body pads and legs always use color, and 0 matches no
        // case and draws nothing.
        switch (activePunch) {
            case Constants.HEAD_LEFT:
                g.setColor((useWhiteColor) ? getAlternativeColor() : color);
                g.fillRoundRect(((wPanel / 2 - wOval / 2 - wOvalLR) - 15 - 1), 64, wOvalLR + 2, hOvalLR + 2, 20, 20);
                break;
            case Constants.HEAD:
                g.setColor((useWhiteColor) ? getAlternativeColor() : color);
                g.fillOval((wPanel / 2 - wOval / 2) - 1, 49, wOval + 2, hOval + 2);
                break;
            case Constants.HEAD_RIGHT:
                g.setColor((useWhiteColor) ? getAlternativeColor() : color);
                g.fillRoundRect(((wPanel / 2 + wOval / 2) + 15 - 1), 64, wOvalLR + 2, hOvalLR + 2, 20, 20);
                break;
            case Constants.BODY_LEFT:
                g.fillRoundRect(((wPanel / 2 - wRect / 2 - wRectLR) - 15 - 1), (hPanel / 4) + hRect / 2 - 1, wRectLR + 2, hRectLR + 2, 20, 20);
                break;
            case Constants.BODY:
                g.setColor((useWhiteColor) ? getAlternativeColor() : color);
                g.fillRoundRect((wPanel / 2 - wRect / 2) - 1, (hPanel / 4) - 1, wRect + 2, hRect + 2, 30, 30);
                break;
            case Constants.BODY_RIGHT:
                g.fillRoundRect(((wPanel / 2 + wRect / 2) + 15 - 1), (hPanel / 4) + hRect / 2 - 1, wRectLR + 2, hRectLR + 2, 20, 20);
                break;
            case Constants.LEG_LEFT:
                g.fillRoundRect((wPanel / 2 - wRect / 2) - 1, (hPanel / 4) + hRect + hPanel / 4 - hOval - 50 - 1, wRectLeg + 2, hRectLeg + 2, 30, 30);
                break;
            case Constants.LEG_RIGHT:
                g.fillRoundRect((wPanel / 2 - wRect / 2 + 2 * wRectLeg) - 1, (hPanel / 4) + hRect + hPanel / 4 - hOval - 50 - 1, wRectLeg + 2, hRectLeg + 2, 30, 30);
                break;
        }
    }

    /**
     * Fields are set before the thread starts so Training and Clock read the new values. clockTime
     * arrives in seconds and is stored in milliseconds, e.g. 90 becomes 90000. listActions is kept
     * by reference, so the shuffles below reorder the caller's list.
     */
    public void startTraining(ArrayList<Integer> listActions, long spaceMin, long spaceMax,
                              long previewTime, int clockTime, Color color, boolean useWhiteColor) {
        this.listActions = listActions;
        makeSpaceList(spaceMin, spaceMax);
        this.previewTime = previewTime;
        this.clockTime = clockTime * 1000L;
        this.color = color;
        this.useWhiteColor = useWhiteColor;
        makeColorsList();
        training = new Training();
        training.start();
    }

    public void stopTraining() {
        training.stopTraining();
    }

    private void makeSpaceList(long spaceMin, long spaceMax) {
        listSpaces = new ArrayList<>();
        // For 500 and 800 the list is 500, 600, 700, 800; when spaceMin exceeds spaceMax it stays
        // empty and getSleepInterval throws, which ends the training loop through its catch.
        for (long i = spaceMin; i <= spaceMax; i += 100) {
            listSpaces.add(i);
        }
    }

    private void makeColorsList() {
        listColors = new ArrayList<>();
        // With useWhiteColor the list holds color and white, so a highlighted head or torso is
        // drawn in one of the two at random.
        listColors.add(color);
        if (useWhiteColor)
            listColors.add(Constants.WHITE_COLOR);
    }

    private long getSleepInterval() {
        // Shuffling and taking the first element picks one entry with equal chance; the same
        // approach picks actions and colours below.
        Collections.shuffle(listSpaces);
        System.out.println("sleep -> " + listSpaces.get(0));
        return listSpaces.get(0);
    }

    private int getActivePunch() {
        Collections.shuffle(listActions);
        System.out.println("action -> " + listActions.get(0));
        return listActions.get(0);
    }

    private Color getAlternativeColor() {
        Collections.shuffle(listColors);
        return listColors.get(0);
    }

    // -------------------------------------------< Training Thread >--------------------------------------------------
    public class Training extends Thread {

        private volatile boolean runTraining = true;
        private final Clock clock = new Clock();

        /**
         * May be called from another thread while run sleeps; clearing activePunch and repainting
         * removes a shown highlight at once, and stopping the clock makes Clock run its
         * end-of-session steps.
         */
        public void stopTraining() {
            runTraining = false;
            activePunch = 0;
            repaint();
            clock.stopClock();
        }

        @Override
        public void run() {
            try {
                pnlNorth.setInfo(Constants.PREPARING);
                // The 800 ms wait shows the prepare text before GO and before the clock starts.
                sleep(800);
                pnlNorth.setInfo(Constants.GO);
                clock.start();
                // Each sleep can outlast a stop or the end of the clock, so both flags are checked
                // again after every sleep before the highlight is set or shown.
                while (runTraining & clock.isRunClock()) {
                    sleep(getSleepInterval());
                    // Show active punch action
                    if (runTraining & clock.isRunClock())
                        activePunch = getActivePunch();
                    if (!runTraining | !clock.isRunClock())
                        break;
                    repaint();
                    if (runTraining & clock.isRunClock())
                        sleep(previewTime);
                    if (!runTraining | !clock.isRunClock())
                        break;
                    // Erase active punch action
                    activePunch = 0;
                    repaint();
                }
            }catch(Exception e){
                System.out.println("exception -> training: " + e.getMessage());
            }

        }
    }
    // -------------------------------------------< Clock Thread >--------------------------------------------------
    public class Clock extends Thread {

        private volatile boolean runClock;
        private final long sleepClock = 100;

        public Clock() {
            runClock = true;
        }

        public boolean isRunClock() {
            return runClock;
        }

        public void stopClock() {
            runClock = false;
        }

        @Override
        public void run() {
            // Shows the start time at once and turns it red when 15 s or less remain.
            setTime(getTime(CenterPanel.this.clockTime));
            if (CenterPanel.this.clockTime / 1000L <= 15)
                setColorTime(Constants.RED_COLOR);
            // Ticks every 100 ms until stopped or at zero. The label changes only on whole
            // seconds: from 30000 the tenth tick gives 29000, 29000 % 1000 == 0, and "0:29" is
            // shown.
            while(runClock & CenterPanel.this.clockTime > 0){
                try { sleep(sleepClock); } catch(Exception e) { System.out.println("exception[sleep_1] -> clock: " + e.getMessage());}
                if(runClock) {
                    CenterPanel.this.clockTime = (CenterPanel.this.clockTime - sleepClock);
                    if (CenterPanel.this.clockTime % 1000 == 0) {
                        setTime(getTime(CenterPanel.this.clockTime));
                        if (CenterPanel.this.clockTime / 1000L <= 15)
                            setColorTime(Constants.RED_COLOR);
                    }
                }
            }
            // These end steps run both when time is up and after stopClock: the label shows 0:00
            // in yellow, the east button is toggled through the frame, and the finished text shows
            // for one second before the ready text.
            runClock = false;
            setTime(getTime(0L));
            setColorTime(Constants.YELLOW_COLOR);
            frame.stopTrainingClickButton();
            pnlNorth.setInfo(Constants.FINISHED);
            try { sleep(1000); } catch(Exception e) { System.out.println("exception[sleep_2] -> clock: " + e.getMessage());}
            pnlNorth.setInfo(Constants.READY);
        }
        
        /**
         * Splits milliseconds into minutes and seconds digit by digit; 75000 gives 75 s, min 1,
         * sek_1 (75-60)/10 = 1, sek_2 5, so {"1", "15"}. Under an hour the result has two parts,
         * with hours three.
         */
        private String[] getTime(long milliseconds){
            int secondCount = (int)(milliseconds/1000L);
            int day = secondCount / 86400; 
            int hour = (secondCount - (day * 86400 * 24)) / 3600; 
            int min = (secondCount - (hour * 3600))/60;
            int sek_1 = (secondCount - (min * 60) - (hour * 3600) - (day * 86400))/10;
            int sek_2 = secondCount - (min * 60) - (hour * 3600) - (day * 86400) - (sek_1 * 10);
            hour = (hour >= 0)? hour : 0;
            min = (min >= 0 & min < 60)? min : 0;
            sek_1 = (sek_1 >= 0 & sek_1 <6)? sek_1 : 0;
            sek_2 = (sek_2 >= 0 & sek_2 <10)? sek_2 : 0;
            
          return (hour > 0)?
           new String[]{hour+"", ((min > 10)? min : "0"+min)+"", sek_1 + ""+ sek_1}:
           new String[]{min+"", sek_1+""+sek_2};
        }
        
        /**
         * Joins the parts with colons, e.g. {"1", "15"} becomes "1:15".
         */
        private void setTime(String[] time){
            frame.setTime((time.length>2)? time[0]+":"+time[1]+":"+time[2] : time[0]+":"+time[1]);
        }
        
        private void setColorTime(Color color){
            frame.setColorTime(color);
        }
    }
}
