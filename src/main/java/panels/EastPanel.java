/*
 * Builds the right-hand settings panel of the training window: eight punch-region checkboxes, text
 * fields for the minimum and maximum gap between signals, display time and session length, a
 * two-entry signal-colour box and a START/STOP button. initComponents creates every component with
 * a first layout, then format re-parents them into nested BorderLayout and GridLayout panels,
 * applies colours and fills the fields from PropertyReader. Pressing the button runs validation
 * and, if it passes, sends the parsed values and the list from getActions to
 * MainFrame.startTraining; pressing it again calls stopTraining. The button's own text is the only
 * start/stop state, and two short-lived threads time when the button is enabled and when it
 * becomes the default button.
 */
package panels;

import constants.Constants;

import frames.MainFrame;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import prop.PropertyReader;

public class EastPanel extends JPanel {
    /**
     * Receives startTraining and stopTraining and owns every validation dialog; final, so it is
     * assigned exactly once, in the constructor.
     */
    private final MainFrame frame;
    /**
     * Its text, START or STOP, is the only record of whether a session runs; eventStartStopButton
     * branches on it.
     */
    private JButton btnStartStop;
    /**
     * The eight region checkboxes map to fixed action codes 1 to 8 in getActions; all start
     * selected in formatComponents, and validation requires at least one to remain selected.
     */
    private JCheckBox cbxBody;
    private JCheckBox cbxBodyLeft;
    private JCheckBox cbxBodyRight;
    /**
     * When a session starts, index 0 yields Constants.BLUE_COLOR and any other index
     * Constants.RED_COLOR; its model holds exactly two entries.
     */
    private JComboBox<String> cbxColor;
    private JCheckBox cbxHead;
    private JCheckBox cbxHeadLeft;
    private JCheckBox cbxHeadRight;
    private JCheckBox cbxLegLeft;
    private JCheckBox cbxLegRight;
    /**
     * Its selected state is passed unchanged as the last argument of startTraining.
     */
    private JCheckBox cbxUseWhite;
    /**
     * jLabel1 to jLabel5 caption the five input rows; validation builds its error messages from
     * their text, so renaming a caption also changes those messages.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * Four image labels for pnlCenter; each gets its icon from a resource loaded relative to
     * getClass() in layoutSettings.
     */
    private JLabel lblBKS;
    private JLabel lblDalapi;
    private JLabel lblInfo;
    private JLabel lblKFS;
    private JLabel lblKSUS;
    private JLabel lblKSV;
    private JLabel lblSettings;
    /**
     * pnlCenter and pnlMain are laid out twice: by GroupLayout or GridLayout in initComponents,
     * then by BorderLayout in layoutSettings, which is the arrangement that remains.
     */
    private JPanel pnlCenter;
    private JPanel pnlColor;
    private JPanel pnlDalapi;
    private JPanel pnlDuration;
    private JPanel pnlMain;
    private JPanel pnlPreviewTime;
    private JPanel pnlPunchRegion;
    private JPanel pnlSpaceMax;
    private JPanel pnlSpaceMin;
    private JPanel pnlStartStop;
    private JPanel pnlUseWhite;
    /**
     * These four fields are read as text; validation parses them before eventStartStopButton
     * parses them again, so unparseable text never reaches the parse calls on the start path.
     */
    private JTextField txtDuration;
    private JTextField txtPreviewTime;
    private JTextField txtSpaceMax;
    private JTextField txtSpaceMin;

    /**
     * initComponents must run before format, because format moves and styles the components it
     * creates; neither of them reads frame, so assigning it in between is enough.
     */
    public EastPanel(MainFrame frame) {
        initComponents();
        this.frame = frame;
        format();
    }
    
    /**
     * Exposes the shared button; changing its text from outside also changes which branch
     * eventStartStopButton takes.
     */
    public JButton getBtnStartStop() {
        return btnStartStop;
    }

    /**
     * Creates every component and gives this panel and pnlCenter a GroupLayout and pnlMain a
     * ten-row GridLayout; layoutSettings replaces all three layout managers, so the gaps set here
     * do not decide the final arrangement, while the row panels' FlowLayouts and the region grid
     * stay.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlMain = new JPanel();
        lblSettings = new JLabel();
        pnlPunchRegion = new JPanel();
        cbxHead = new JCheckBox();
        cbxHeadLeft = new JCheckBox();
        cbxHeadRight = new JCheckBox();
        cbxBody = new JCheckBox();
        cbxBodyLeft = new JCheckBox();
        cbxBodyRight = new JCheckBox();
        cbxLegLeft = new JCheckBox();
        cbxLegRight = new JCheckBox();
        pnlUseWhite = new JPanel();
        cbxUseWhite = new JCheckBox();
        lblInfo = new JLabel();
        pnlSpaceMin = new JPanel();
        jLabel1 = new JLabel();
        txtSpaceMin = new JTextField();
        pnlSpaceMax = new JPanel();
        jLabel2 = new JLabel();
        txtSpaceMax = new JTextField();
        pnlPreviewTime = new JPanel();
        jLabel3 = new JLabel();
        txtPreviewTime = new JTextField();
        pnlDuration = new JPanel();
        jLabel4 = new JLabel();
        txtDuration = new JTextField();
        pnlColor = new JPanel();
        jLabel5 = new JLabel();
        cbxColor = new JComboBox<>();
        pnlStartStop = new JPanel();
        btnStartStop = new JButton();
        pnlDalapi = new JPanel();
        lblDalapi = new JLabel();
        pnlCenter = new JPanel();
        lblKFS = new JLabel();
        lblBKS = new JLabel();
        lblKSUS = new JLabel();
        lblKSV = new JLabel();

        // One row for each of the ten children added below, from lblSettings to pnlStartStop;
        // layoutSettings later moves every one of them into a helper panel.
        pnlMain.setLayout(new GridLayout(10, 1));

        lblSettings.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblSettings.setText("Parametri");
        pnlMain.add(lblSettings);

        // createTitledBorder returns a TitledBorder, and layoutSettings depends on that when it
        // casts this border to recolour the title.
        pnlPunchRegion.setBorder(BorderFactory.createTitledBorder(null, "Regija udarca", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12))); // NOI18N
        // Rows are computed as three and filled in add order: the head row, the body row, then the
        // two leg boxes with the ninth cell left empty.
        pnlPunchRegion.setLayout(new GridLayout(3, 3, 0, 5));

        cbxHead.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxHead.setText("Glava");
        pnlPunchRegion.add(cbxHead);

        cbxHeadLeft.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxHeadLeft.setText("Glava levo");
        pnlPunchRegion.add(cbxHeadLeft);

        cbxHeadRight.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxHeadRight.setText("Glava desno");
        pnlPunchRegion.add(cbxHeadRight);

        cbxBody.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxBody.setText("Telo");
        pnlPunchRegion.add(cbxBody);

        cbxBodyLeft.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxBodyLeft.setText("Telo levo");
        pnlPunchRegion.add(cbxBodyLeft);

        cbxBodyRight.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxBodyRight.setText("Telo desno");
        pnlPunchRegion.add(cbxBodyRight);

        cbxLegLeft.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxLegLeft.setText("Noga levo");
        pnlPunchRegion.add(cbxLegLeft);

        cbxLegRight.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxLegRight.setText("Noga desno");
        pnlPunchRegion.add(cbxLegRight);

        pnlMain.add(pnlPunchRegion);

        pnlUseWhite.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        cbxUseWhite.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        cbxUseWhite.setText("Koristi belu boju za signal različitog udarca");
        pnlUseWhite.add(cbxUseWhite);

        pnlMain.add(pnlUseWhite);

        lblInfo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblInfo.setText("Razmak između udaraca u ms:");
        pnlMain.add(lblInfo);

        pnlSpaceMin.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel1.setText("Razmak MIN (ms)");
        pnlSpaceMin.add(jLabel1);

        txtSpaceMin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pnlSpaceMin.add(txtSpaceMin);

        pnlMain.add(pnlSpaceMin);

        pnlSpaceMax.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel2.setText("Razmak MAX (ms)");
        pnlSpaceMax.add(jLabel2);

        txtSpaceMax.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pnlSpaceMax.add(txtSpaceMax);

        pnlMain.add(pnlSpaceMax);

        pnlPreviewTime.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel3.setText("Vreme prikaza (ms)");
        pnlPreviewTime.add(jLabel3);

        txtPreviewTime.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pnlPreviewTime.add(txtPreviewTime);

        pnlMain.add(pnlPreviewTime);

        pnlDuration.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel4.setText("Trajanje vežbe (s)");
        pnlDuration.add(jLabel4);

        txtDuration.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pnlDuration.add(txtDuration);

        pnlMain.add(pnlDuration);

        pnlColor.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel5.setText("Boja signala");
        pnlColor.add(jLabel5);

        cbxColor.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // With two entries, only indices -1, 0 and 1 are accepted by setSelectedIndex;
        // formatComponents sets the index from PropertyReader.
        cbxColor.setModel(new DefaultComboBoxModel<>(new String[]{"Plava", "Crvena"}));
        pnlColor.add(cbxColor);

        pnlMain.add(pnlColor);

        pnlStartStop.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        btnStartStop.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        // eventStartStopButton compares against this exact text; changing it here alone would send
        // the first press to the stop branch.
        btnStartStop.setText("START");
        btnStartStop.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Clicks are routed through btnStartStopActionPerformed to the public
        // eventStartStopButton, so other code can trigger the same toggle without a click.
        btnStartStop.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStartStopActionPerformed(evt);
            }
        });
        pnlStartStop.add(btnStartStop);

        pnlMain.add(pnlStartStop);

        pnlDalapi.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        lblDalapi.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        lblDalapi.setText("(c) Example Studio");
        pnlDalapi.add(lblDalapi);

        lblKFS.setHorizontalAlignment(SwingConstants.CENTER);

        lblBKS.setHorizontalAlignment(SwingConstants.CENTER);

        lblKSUS.setHorizontalAlignment(SwingConstants.CENTER);

        lblKSV.setHorizontalAlignment(SwingConstants.CENTER);

        // Positions the four image labels with fixed offsets; layoutSettings switches pnlCenter to
        // a BorderLayout, after which these groups no longer apply.
        GroupLayout pnlCenterLayout = new GroupLayout(pnlCenter);
        pnlCenter.setLayout(pnlCenterLayout);
        pnlCenterLayout.setHorizontalGroup(
                pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlCenterLayout.createSequentialGroup()
                                .addGap(148, 148, 148)
                                .addComponent(lblKFS)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, pnlCenterLayout.createSequentialGroup()
                                        .addContainerGap(158, Short.MAX_VALUE)
                                        .addComponent(lblBKS)
                                        .addGap(115, 115, 115)))
                        .addGroup(pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, pnlCenterLayout.createSequentialGroup()
                                        .addContainerGap(168, Short.MAX_VALUE)
                                        .addComponent(lblKSUS)
                                        .addGap(105, 105, 105)))
                        .addGroup(pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, pnlCenterLayout.createSequentialGroup()
                                        .addContainerGap(178, Short.MAX_VALUE)
                                        .addComponent(lblKSV)
                                        .addGap(95, 95, 95)))
        );
        pnlCenterLayout.setVerticalGroup(
                pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlCenterLayout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(lblKFS)
                                .addContainerGap(56, Short.MAX_VALUE))
                        .addGroup(pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(pnlCenterLayout.createSequentialGroup()
                                        .addGap(40, 40, 40)
                                        .addComponent(lblBKS)
                                        .addContainerGap(46, Short.MAX_VALUE)))
                        .addGroup(pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, pnlCenterLayout.createSequentialGroup()
                                        .addContainerGap(50, Short.MAX_VALUE)
                                        .addComponent(lblKSUS)
                                        .addGap(36, 36, 36)))
                        .addGroup(pnlCenterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, pnlCenterLayout.createSequentialGroup()
                                        .addContainerGap(60, Short.MAX_VALUE)
                                        .addComponent(lblKSV)
                                        .addGap(26, 26, 26)))
        );

        // Whole-panel layout, replaced by a BorderLayout as the first step of layoutSettings.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(pnlDalapi, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(pnlMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(pnlCenter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(0, 115, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(pnlMain, GroupLayout.PREFERRED_SIZE, 417, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 140, Short.MAX_VALUE)
                                .addComponent(pnlCenter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(141, 141, 141)
                                .addComponent(pnlDalapi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    private void btnStartStopActionPerformed(java.awt.event.ActionEvent evt) {                                             
        eventStartStopButton();
    } 
    
    /**
     * Toggles on the button text. From START it validates first, so every parse below receives
     * text already known to parse; for example min 500, max 1500, display 300, duration 60 with
     * only cbxHead checked passes [2], 500, 1500, 300, 60, the colour and the white flag to
     * startTraining. From STOP it restores the text and calls stopTraining with no checks.
     */
    public void eventStartStopButton() {
        if (btnStartStop.getText().equals(Constants.START)) {
            if (validation()) {
                // The text flips before startTraining runs, so the button already reads STOP while
                // the frame starts the session.
                btnStartStop.setText(Constants.STOP);
                frame.startTraining(getActions(), Long.parseLong(txtSpaceMin.getText().trim()), Long.parseLong(txtSpaceMax.getText().trim()),
                        Long.parseLong(txtPreviewTime.getText().trim()), Integer.parseInt(txtDuration.getText().trim()), (cbxColor.getSelectedIndex() == 0)
                        ? Constants.BLUE_COLOR : Constants.RED_COLOR, cbxUseWhite.isSelected());
                // Keeps the button disabled for about a second, so a quick second click cannot
                // reach the stop branch right after starting.
                new EventAfterStart().start();
            }
        } else {
            btnStartStop.setText(Constants.START);
            frame.stopTraining();
        }
    }

    /**
     * Runs once from the constructor after initComponents; the DefaultButton thread starts last
     * and registers the button about a second later.
     */
    private void format() {
        layoutSettings();
        formatComponents();
        new DefaultButton().start();
    }
    
    /**
     * pnlMain becomes a BorderLayout with the title and region grid in NORTH and an eight-row grid
     * of the remaining setting rows in CENTER, and this panel stacks pnlMain, pnlCenter and
     * pnlDalapi from north to south. Adding a component to a new container removes it from its old
     * one, so each child of the former ten-row grid ends up in exactly one helper panel.
     */
    private void layoutSettings() {
        setLayout(new BorderLayout());
        
        // Holds the title above the region grid with a 10-pixel vertical gap; the region border's
        // title colour is set via a cast that depends on the TitledBorder created in
        // initComponents.
        JPanel pnlHelpNorth= new JPanel(new BorderLayout(0, 10));
        pnlHelpNorth.setBackground(Constants.BLACK_COLOR);
        pnlHelpNorth.add(lblSettings, BorderLayout.NORTH);
        ((TitledBorder)pnlPunchRegion.getBorder()).setTitleColor(Constants.WHITE_COLOR);
        pnlHelpNorth.add(pnlPunchRegion, BorderLayout.CENTER);
        
        pnlMain.setLayout(new BorderLayout());
        pnlMain.add(pnlHelpNorth, BorderLayout.NORTH);
        // One row per added panel; pnlUseWhite now follows pnlColor instead of sitting right after
        // the region grid as it did in initComponents.
        JPanel pnlHelpCenter= new JPanel(new GridLayout(8, 1));
        pnlHelpCenter.setBackground(Constants.BLACK_COLOR);
        pnlHelpCenter.add(lblInfo);
        pnlHelpCenter.add(pnlSpaceMin);
        pnlHelpCenter.add(pnlSpaceMax);
        pnlHelpCenter.add(pnlPreviewTime);
        pnlHelpCenter.add(pnlDuration);
        pnlHelpCenter.add(pnlColor);
        pnlHelpCenter.add(pnlUseWhite);
        pnlHelpCenter.add(pnlStartStop);
        pnlMain.add(pnlHelpCenter, BorderLayout.CENTER);
        add(pnlMain, BorderLayout.NORTH);
        
        // Switching to BorderLayout discards the GroupLayout offsets set in initComponents.
        pnlCenter.setLayout(new BorderLayout());
        // Resources are looked up relative to getClass(); for a missing file getResource returns
        // null and the ImageIcon constructor throws a NullPointerException, which aborts
        // construction of the panel.
        lblKFS.setIcon(new ImageIcon(getClass().getResource(Constants.ICON_KFS)));
        lblBKS.setIcon(new ImageIcon(getClass().getResource(Constants.ICON_BKS)));
        lblKSUS.setIcon(new ImageIcon(getClass().getResource(Constants.ICON_KSUS)));
        lblKSV.setIcon(new ImageIcon(getClass().getResource(Constants.ICON_KSV)));
        
        JPanel pnlCenterNorth = new JPanel(new BorderLayout(0, 10));
        pnlCenterNorth.setBackground(Constants.DARK_BLUE_COLOR);
        pnlCenter.add(pnlCenterNorth, BorderLayout.NORTH);
        JPanel pnlCenterNorthNorth= new JPanel();
        pnlCenterNorthNorth.setBackground(Constants.DARK_BLUE_COLOR);
        // Empty 350 by 20 strip that pads above lblKFS; 350 matches the preferred width given to
        // pnlMain.
        pnlCenterNorthNorth.setPreferredSize(new Dimension(350, 20));
        pnlCenterNorth.add(pnlCenterNorthNorth, BorderLayout.NORTH);
        pnlCenterNorth.add(lblKFS, BorderLayout.CENTER);
        
        add(pnlCenter, BorderLayout.CENTER);
        
        add(pnlDalapi, BorderLayout.SOUTH);
    }
    
    /**
     * Sets colours and sizes, selects all eight region boxes, and loads the starting field values
     * from PropertyReader.
     */
    private void formatComponents() {
        setBackground(Constants.BLACK_COLOR);
        
        pnlMain.setBackground(Constants.BLACK_COLOR);
        pnlMain.setPreferredSize(new Dimension(350, 400));
        lblSettings.setForeground(Constants.WHITE_COLOR);
        lblInfo.setForeground(Constants.WHITE_COLOR);
        JLabel[] labels = {jLabel1, jLabel2, jLabel3, jLabel4, jLabel5};
        for (JLabel l: labels){
            l.setForeground(Constants.WHITE_COLOR);
            // A fixed 130-pixel label width lines up the text fields of the five FlowLayout rows
            // in one column.
            l.setPreferredSize(new Dimension(130, 28));
        }
        JCheckBox[] checkboxes = {cbxHeadLeft, cbxHead, cbxHeadRight, cbxBodyLeft, cbxBody, cbxBodyRight, cbxLegLeft, cbxLegRight};
        for (JCheckBox cbx: checkboxes){
            cbx.setForeground(Constants.WHITE_COLOR);
            // Every region starts selected, so an untouched form yields actions 1 through 8.
            cbx.setSelected(true);
        }
        cbxUseWhite.setForeground(Constants.WHITE_COLOR);
        JTextField[] txts = {txtSpaceMin, txtSpaceMax, txtPreviewTime, txtDuration};
        for (JTextField txt: txts){
            txt.setPreferredSize(new Dimension(100, 28));
        }
        
        JPanel[] panels = {pnlPunchRegion, pnlSpaceMin, pnlSpaceMax, pnlPreviewTime, pnlDuration, pnlColor, pnlUseWhite, pnlStartStop, pnlCenter, pnlDalapi};
        for (JPanel p: panels){
            p.setBackground(Constants.BLACK_COLOR);
        }
        
        btnStartStop.setForeground(Constants.DARK_BLUE_COLOR);
        btnStartStop.setBackground(Constants.GREEN_COLOR);
        
        lblDalapi.setForeground(Constants.YELLOW_COLOR);
        
        // Stored values are placed as text without checks; they are validated only when START is
        // pressed.
        txtSpaceMin.setText(PropertyReader.getInstance().getSpaceMin());
        txtSpaceMax.setText(PropertyReader.getInstance().getSpaceMax());
        txtPreviewTime.setText(PropertyReader.getInstance().getPreviewTime());
        txtDuration.setText(PropertyReader.getInstance().getClock());
        // getColor must return -1, 0 or 1; for this two-entry model JComboBox.setSelectedIndex
        // throws IllegalArgumentException on any other index.
        cbxColor.setSelectedIndex(PropertyReader.getInstance().getColor());
    }
    
    /**
     * Checks the fields in screen order and stops at the first failure, showing one error dialog
     * owned by frame and returning false. Each numeric field is tested for blank, then parseable,
     * then range; the first parse result is discarded and the text parsed again for the range
     * test.
     */
    public boolean validation() {
        if (txtSpaceMin.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(frame, Constants.MESS_NOT_FILLED + jLabel1.getText(), Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            try {
                Long.parseLong(txtSpaceMin.getText().trim());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(frame, jLabel1.getText() + Constants.MESS_NOT_NUMBER, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        long spaceMin = Long.parseLong(txtSpaceMin.getText().trim());

        // Example: 150 fails because 150 % 100 is 50; 0 and negative values fail the lower bound;
        // 300 passes.
        if (spaceMin < 100 || spaceMin % 100 != 0) {
            JOptionPane.showMessageDialog(frame, jLabel1.getText() + Constants.MESS_NOT_BIGGER_100, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (txtSpaceMax.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(frame, Constants.MESS_NOT_FILLED + jLabel2.getText(), Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            try {
                Long.parseLong(txtSpaceMax.getText().trim());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(frame, jLabel2.getText() + Constants.MESS_NOT_NUMBER, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        long spaceMax = Long.parseLong(txtSpaceMax.getText().trim());

        // Since spaceMin is at least 100 and both values are multiples of 100, the smallest pair
        // that passes this and the next check is 100 and 200.
        if (spaceMax < 200 || spaceMax % 100 != 0) {
            JOptionPane.showMessageDialog(frame, jLabel2.getText() + Constants.MESS_NOT_BIGGER_200, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Equal values fail, so the gap range always spans at least 100 ms.
        if (spaceMax <= spaceMin) {
            JOptionPane.showMessageDialog(frame, jLabel2.getText() + Constants.MESS_MAX_LESS_MIN + jLabel1.getText(), Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (txtPreviewTime.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(frame, Constants.MESS_NOT_FILLED + jLabel3.getText(), Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            try {
                Long.parseLong(txtPreviewTime.getText().trim());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(frame, jLabel3.getText() + Constants.MESS_NOT_NUMBER, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        long previewTime = Long.parseLong(txtPreviewTime.getText().trim());

        // Only a lower bound applies here, with no step, so 75 passes.
        if (previewTime < 50 ) {
            JOptionPane.showMessageDialog(frame, jLabel3.getText() + Constants.MESS_NOT_BIGGER_50, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (txtDuration.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(frame, Constants.MESS_NOT_FILLED + jLabel4.getText(), Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            try {
                // Parsed as int rather than long, so digit strings beyond the int range are
                // reported as not a number.
                Integer.parseInt(txtDuration.getText().trim());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(frame, jLabel4.getText() + Constants.MESS_NOT_NUMBER, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        int duration = Integer.parseInt(txtDuration.getText().trim());

        // Together with the next check the accepted duration is 10 to 3600 seconds inclusive.
        if (duration < 10) {
            JOptionPane.showMessageDialog(frame, jLabel4.getText() + Constants.MESS_NOT_BIGGER_10, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (duration > 3600) {
            JOptionPane.showMessageDialog(frame, jLabel4.getText() + Constants.MESS_NOT_LESS_3600, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Duration is in seconds while the other two are milliseconds, hence the factor 1000L.
        // Example: max 9600 plus display 500 is 10100, which is not below 10000 for a 10-second
        // session, so it fails; 60 seconds would pass.
        if (spaceMax + previewTime >= duration * 1000L) {
            JOptionPane.showMessageDialog(frame, Constants.MESS_DURATION_INFO, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The non-short-circuit & evaluates every isSelected call but gives the same result as &&:
        // true only when no region is selected.
        if (!cbxHeadLeft.isSelected() & !cbxHead.isSelected() & !cbxHeadRight.isSelected() & !cbxBodyLeft.isSelected() & !cbxBody.isSelected() & !cbxBodyRight.isSelected()
                & !cbxLegLeft.isSelected() & !cbxLegRight.isSelected()) {
            JOptionPane.showMessageDialog(frame, Constants.MESS_SELECT_CBX, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }
    
    /**
     * Codes are fixed per checkbox and do not follow the grid order: head left 1, head 2, head
     * right 3, body left 4, body 5, body right 6, leg left 7, leg right 8. The list is ascending
     * without duplicates; with only cbxHead and cbxLegRight selected it is [2, 8]. Validation
     * rules out an empty list before startTraining is called.
     */
    private ArrayList<Integer> getActions() {
        ArrayList<Integer> actions = new ArrayList<>();
        if (cbxHeadLeft.isSelected()) {
            actions.add(Constants.HEAD_LEFT);
        }
        if (cbxHead.isSelected()) {
            actions.add(Constants.HEAD);
        }
        if (cbxHeadRight.isSelected()) {
            actions.add(Constants.HEAD_RIGHT);
        }
        if (cbxBodyLeft.isSelected()) {
            actions.add(Constants.BODY_LEFT);
        }
        if (cbxBody.isSelected()) {
            actions.add(Constants.BODY);
        }
        if (cbxBodyRight.isSelected()) {
            actions.add(Constants.BODY_RIGHT);
        }
        if (cbxLegLeft.isSelected()) {
            actions.add(Constants.LEG_LEFT);
        }
        if (cbxLegRight.isSelected()) {
            actions.add(Constants.LEG_RIGHT);
        }
        return actions;
    }
    
    /**
     * Disables every checkbox, text field, the colour box and the button, and paints the button
     * red; a disabled button no longer fires clicks into eventStartStopButton.
     */
    public void notValidLicense() {
        JCheckBox[] cbxs = {cbxHeadLeft, cbxHead, cbxHeadRight, cbxBodyLeft, cbxBody, cbxBodyRight, cbxLegLeft, cbxLegRight, cbxUseWhite};
        JTextField[] txts = {txtSpaceMin, txtSpaceMax, txtPreviewTime, txtDuration};
        for (JCheckBox cbx: cbxs) {
            cbx.setEnabled(false);
        }
        for (JTextField txt: txts) {
            txt.setEnabled(false);
        }
        cbxColor.setEnabled(false);
        btnStartStop.setEnabled(false);
        btnStartStop.setBackground(Constants.RED_COLOR);
    }
    
    /**
     * Disables btnStartStop, sleeps one second and enables it again; if the sleep throws, the
     * catch is reached before the enabling call, so the button stays disabled.
     */
    public class EventAfterStart extends Thread {

        @Override
        @SuppressWarnings("static-access")
        public void run() {
            try {
                btnStartStop.setEnabled(false);
                sleep(1000);
                btnStartStop.setEnabled(true);
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Waits one second, then makes btnStartStop the default button of the enclosing root pane.
     * getRootPane returns null until this panel sits inside a window, which the constructor cannot
     * ensure; if it is still null after the wait, the resulting exception is swallowed and no
     * default button is set.
     */
    public class DefaultButton extends Thread{

        @Override
        public void run() {
            try {
                sleep(1000);
                getRootPane().setDefaultButton(btnStartStop);
            } catch (Exception e) {
            }
        }
        
    }
}
