/*
 * Keeps one shared instance with a string-keyed object store and asks for confirmation before the
 * application exits.
 */
package constants;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Controller {
    
    private static Controller instance = null;
    
    private final Map<String, Object> map = new HashMap<>();
    
    private Controller(){}
    
    /**
     * Created on the first call; every later call returns that same object.
     */
    public static Controller getInstance(){
        if(instance == null)
            instance = new Controller();
        return instance;
    }
    
    public Object getMap(String key){
        return map.get(key);
    }
    
    public void putMap(String key, Object value){
        map.put(key, value);
    }

    public void closingApp(JFrame frame) {
        int answer = JOptionPane.showOptionDialog(frame, Constants.MESS_EXIT,  Constants.ATTENTION,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, Constants.ANSWERS, Constants.ANSWERS[0]);
        // Choosing "Da" returns index 0, equal to OK_OPTION; "Ne" or closing the dialog returns
        // another value and the app keeps running.
        if(answer == JOptionPane.OK_OPTION)
            System.exit(0);
    }
}
