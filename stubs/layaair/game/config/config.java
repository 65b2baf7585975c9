/*
 * One lazily created instance; init replaces stored properties even after a read error, keeping
 * whatever loaded.
 */
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the LayaAir engine's config.ini reader: key=value lines, and the network check flag,
 * on unless CheckNetwork=0.
 */
public class config {
    private static config m_pInstance;
    private Properties m_pProperties = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        if (m_pInstance == null) {
            m_pInstance = new config();
        }
        return m_pInstance;
    }

    public void init(InputStream is) {
        Properties properties = new Properties();
        try {
            properties.load(is);
            is.close();
        } catch (IOException e) {
            Log.e("config", "config.ini: " + e.getMessage());
        }
        m_pProperties = properties;
        m_bCheckNetwork = !"0".equals(properties.getProperty("CheckNetwork"));
    }

    public String getProperty(String key, String defaultValue) {
        return m_pProperties.getProperty(key, defaultValue);
    }
}
