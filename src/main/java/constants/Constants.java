/*
 * Shared constants for the trainer: license status codes and date patterns read by CheckLicense,
 * the palette used by every panel, the action codes that CenterPanel maps to body targets, the
 * status texts shown in NorthPanel, icon resource names, and the texts for dialogs and input-check
 * messages.
 */
package constants;

import java.awt.Color;

public class Constants {
    
    /**
     * Passed as the key to Encryptor.decrypt when LicenseReader decodes the license property.
     */
    public final static String KEY = "REPLACE_WITH_KEY";
    
    // License status
    public final static int NO_LICENSE = 1;
    public final static int EXPIRED_LICENSE= 2;
    public final static int VALID_LICENSE= 3;
    
    // Date format
    public final static String LIC_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    public final static String LIC_EXPIRE_DATE_FORMAT = "dd-MM-yyyy";
    
    // Title and colors
    public final static String TITLE = "eTrening (c) Primer studio";
    /**
     * BLACK_COLOR and DARK_BLUE_COLOR hold the same RGB value; DARK_BLUE_COLOR is the background
     * of the panels.
     */
    public final static  Color BLACK_COLOR = new Color(26, 30, 39);
    public final static  Color WHITE_COLOR = new Color(250, 250, 250);
    public final static  Color YELLOW_COLOR = new Color(255, 250, 30);
    public final static  Color DARK_BLUE_COLOR = new Color(26, 30, 39);
    public final static  Color BLUE_COLOR = new Color(8, 101, 248);
    public final static  Color RED_COLOR = new Color(245, 10, 10);
    public final static  Color GREEN_COLOR = new Color(31, 134, 55);
    
    // Buttons
    public final static String START = "START";
    public final static String STOP = "STOP";
    
    // Actions
    public final static int HEAD_LEFT = 1;
    public final static int HEAD = 2;
    public final static int HEAD_RIGHT = 3;
    public final static int BODY_LEFT = 4;
    public final static int BODY = 5;
    public final static int BODY_RIGHT = 6;
    public final static int LEG_LEFT = 7;
    public final static int LEG_RIGHT = 8;
    
    // Execution
    public final static String READY = "Spreman";
    public final static String PREPARING = "Pripremi se...";
    public final static String GO = "RADI!";
    /**
     * NorthPanel.setInfo compares its text against FINISHED to switch the label to red.
     */
    public final static String FINISHED = "Kraj ve\u017ebe!";
    
    // Icons
    public final static String ICON_KARATE = "karate.png";
    public final static String ICON_KFS = "kfs.png";
    public final static String ICON_BKS = "bks.jpg";
    public final static String ICON_KSUS = "ksus.png";
    public final static String ICON_KSV = "ksv.jpg";
    
    // Option Pane
    public final static  String ATTENTION = "Pa\u017enja!";
    public final static  String MESS_STOP = "Da li zaista \u017eelite da prekinete ve\u017ebu?";
    public final static  String MESS_EXIT = "Da li zaista \u017eelite da iza\u0111ete iz programa?";
    /**
     * Option labels for showOptionDialog, which returns the index of the chosen entry, so "Da" at
     * index 0 is the confirming answer.
     */
    public final static  String[] ANSWERS = {"Da", "Ne"};

    // Messages
    public final static  String MESS_NOT_FILLED = "Morate popuniti polje: ";
    public final static  String MESS_NOT_NUMBER = ": Mora biti broj!";
    public final static  String MESS_NOT_BIGGER_100 = ": Mora biti ve\u0107i ili jednak sa 100 i deljiv sa 100!";
    public final static  String MESS_NOT_BIGGER_200 = ": Mora biti ve\u0107i ili jednak sa 200 i deljiv sa 100!";
    public final static  String MESS_MAX_LESS_MIN = " mora biti ve\u0107i od ";
    public final static  String MESS_NOT_BIGGER_50 = ": Mora biti ve\u0107e ili jednako sa 50!";
    public final static  String MESS_NOT_BIGGER_10 = ": Mora biti ve\u0107e ili jednako sa 10!";
    public final static  String MESS_NOT_LESS_3600 = ": Mora biti manje 3600!";
    public final static  String MESS_SELECT_CBX = "Mora biti ozna\u010dena bar jedna ve\u017eba!";
    /**
     * The html prefix makes a Swing label render the bold parts.
     */
    public final static  String MESS_DURATION_INFO =  "<html>Zbir <b>Razmaka MAX</b> i <b>Vremena prikaza</b> mora biti manji od <b>Trajanja ve\u017ebe</b>!";
    public final static  String MESS_NOT_VALID_LIC =  "Ne postoji validna licenca za kori\u0161\u0107enje programa.";
}
