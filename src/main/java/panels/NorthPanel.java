/*
 * Top strip of the centre panel with one large status label; the training and clock threads change
 * its text through setInfo.
 */
package panels;

import constants.Constants;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class NorthPanel extends JPanel {

    private JLabel lblInfo;

    public NorthPanel() {
        initComponents();
        format();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Constants.WHITE_COLOR);
        // White line on the right edge, continuing the divider CenterPanel draws at its own right
        // edge.
        g.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight());
    }

    private void initComponents() {
        lblInfo = new JLabel();
        lblInfo.setFont(new Font("Tahoma", Font.BOLD, 30));
        lblInfo.setText("jLabel1");
        add(lblInfo);
    }

    private void format() {
        lblInfo.setText(Constants.READY);
        lblInfo.setForeground(Constants.WHITE_COLOR);
        setBackground(Constants.DARK_BLUE_COLOR);
    }

    public void setInfo(String text) {
        lblInfo.setText(text);
        // Only the FINISHED text turns red; every other text is white.
        lblInfo.setForeground((text.equals(Constants.FINISHED)) ? Constants.RED_COLOR : Constants.WHITE_COLOR);
    }
}
