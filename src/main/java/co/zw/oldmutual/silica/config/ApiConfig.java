/*
 * Reads configuration values straight from properties files on disk, with paths taken relative to
 * the working directory rather than from Spring's environment. Each of the three methods loads
 * application.properties, takes spring.profiles.active from it, then loads the matching profile
 * file into the same Properties object, so profile values override base ones. Nothing is cached,
 * so every call reads both files again.
 */
package co.zw.oldmutual.silica.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ApiConfig {

    public static String getBaseUrl(String propertyKey) throws IOException {

        Properties prop = new Properties();

        FileInputStream ip = new FileInputStream("./src/main/resources/application.properties");

        prop.load(ip);
        ip.close();

        String activeProfile = prop.getProperty("spring.profiles.active");

        // If spring.profiles.active is absent, activeProfile is null and the path becomes
        // application-null.properties; a file that does not exist throws FileNotFoundException.
        FileInputStream profile = new FileInputStream("./src/main/resources/application-"+activeProfile+".properties");


        prop.load(profile);

        profile.close();


        // Returns null when the key appears in neither file.
        return prop.getProperty(propertyKey);
    }


    public static String getApiKey() throws IOException {

        Properties prop = new Properties();

        FileInputStream ip = new FileInputStream("./src/main/resources/application.properties");

        prop.load(ip);
        ip.close();

        String activeProfile = prop.getProperty("spring.profiles.active");

        FileInputStream profile = new FileInputStream("./src/main/resources/application-"+activeProfile+".properties");


        prop.load(profile);
        profile.close();

        // Same load sequence as get, but with the API key property name fixed.
        return prop.getProperty("fnz.api.key");
    }

    public static String get(String propertyKey) throws IOException {

        Properties prop = new Properties();

        FileInputStream ip = new FileInputStream("./src/main/resources/application.properties");

        prop.load(ip);
        ip.close();

        String activeProfile = prop.getProperty("spring.profiles.active");

        FileInputStream profile = new FileInputStream("./src/main/resources/application-"+activeProfile+".properties");


        prop.load(profile);

        profile.close();


        return prop.getProperty(propertyKey);
    }



}
