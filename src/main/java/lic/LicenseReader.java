/*
 * Loads a properties resource from the classpath once and returns its decrypted license entry, or
 * an empty string when there is none.
 */
package lic;

import constants.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LicenseReader {
    
    private static final String file_name = "lic/license.lic";
    private static final String license = "license";
    private static LicenseReader instance = null;
    
    private Properties properties = null;
    
    private LicenseReader(){
        try{
            properties = new Properties();
            // A missing resource gives null and a read error is ignored, so properties stays empty
            // and getLicense returns an empty string.
            InputStream stream = this.getClass().getClassLoader().getResourceAsStream(file_name);
            if(stream != null)
                properties.load(stream);
        }catch(IOException e){}
    }
    
    public static LicenseReader getInstance(){
        if(instance == null)
            instance = new LicenseReader();
        return instance;
    }
    
    public String getLicense(){
        return (!properties.getProperty(license, "").equals("")) ? Encryptor.decrypt(Constants.KEY, properties.getProperty(license)) : "";
    }
}
