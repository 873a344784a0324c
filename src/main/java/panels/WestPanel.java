/*
 * Left-hand panel holding the large countdown label, whose text and colour the clock thread sets
 * through MainFrame.
 */
package panels;

import constants.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WestPanel extends JPanel{

    private JLabel lblClock;
    
    public WestPanel(){
        format();
    }
    
    private void format(){
        setBackground(Constants.DARK_BLUE_COLOR);
        setLayout(new BorderLayout());
        // Starts as "0:00", the same text Clock shows after a run; yellow is the idle colour it
        // restores then.
        lblClock = new JLabel("0:00");
        lblClock.setFont(new Font("Tahoma", Font.BOLD, 70));
        lblClock.setForeground(Constants.YELLOW_COLOR);
        lblClock.setHorizontalAlignment(SwingConstants.LEFT);
        add(lblClock, BorderLayout.CENTER);
        
        JPanel pnlWest = new JPanel();
        pnlWest.setBackground(Constants.DARK_BLUE_COLOR);
        // Empty 20 pixel wide panel on the west side, giving the clock label a left margin.
        pnlWest.setPreferredSize(new Dimension(20, 100));
        add(pnlWest, BorderLayout.WEST);
    }

    public void setTime(String time) {
        lblClock.setText(time);
    }

    public void setColorTime(Color color) {
        lblClock.setForeground(color);
    }
}
