/*
 * Thread that checks the license once at startup, then either shows the main window or, for a
 * missing or expired license, calls notValidLicense, shows an error dialog over the now-visible
 * window and exits.
 */
package lic;

import constants.Constants;

import frames.MainFrame;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class CheckLicense extends Thread{
    
    private final MainFrame frame;
    
    public CheckLicense(MainFrame frame){
        this.frame = frame;
    }

    @Override
    public void run() {
        try{
            int status =  getStatus();
            // For either bad status the window is shown first so the dialog has a visible parent;
            // System.exit then ends the program, so the statements after the switch run only for a
            // valid license.
            switch(status){
                case Constants.EXPIRED_LICENSE:
                case Constants.NO_LICENSE:
                    frame.notValidLicense();
                    frame.setVisible(true);
                    JOptionPane.showMessageDialog(frame, Constants.MESS_NOT_VALID_LIC, Constants.ATTENTION, JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                    break;
            }
            frame.setVisible(true);
        }catch(Exception e){
            System.out.println("Check License [ex] -> " + e.getMessage());
        }
    }
    
    /**
     * Reads "notBefore;notAfter" from the decrypted license; an empty license, an unparsable date
     * or a missing second part all give NO_LICENSE, and the title shows the end date once both
     * parse. Both bounds are inclusive: a current time equal to either counts as valid.
     */
    public int getStatus(){
        // Checking license.lic file
        String license = LicenseReader.getInstance().getLicense();
        Date currentDate = new Date();
        
        // No license
        if(license.equals(""))
            return Constants.NO_LICENSE;
        
        // Get license notBefore and notAfter for validation
        Date notBefore, notAfter;
        try{
            notBefore = new SimpleDateFormat(Constants.LIC_DATE_FORMAT).parse(license.split(";")[0]);
            notAfter = new SimpleDateFormat(Constants.LIC_DATE_FORMAT).parse(license.split(";")[1]);
            frame.setTitle(Constants.TITLE + " (licenca isti\u010de: " +  new SimpleDateFormat(Constants.LIC_EXPIRE_DATE_FORMAT).format(notAfter) + ")");
        }catch(Exception e){
            return Constants.NO_LICENSE;
        }
        // License not yet valid or expired
        if(currentDate.getTime() < notBefore.getTime() || currentDate.getTime() > notAfter.getTime())
            return Constants.EXPIRED_LICENSE;
        
        return Constants.VALID_LICENSE;
    }
}
