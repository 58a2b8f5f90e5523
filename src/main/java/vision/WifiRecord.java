/*
 * Mutable Wi-Fi content in record form: network name, password and encryption type code.
 */
package vision;

public final class WifiRecord {

    public String ssid;
    public String password;
    public int encryptionType;
}
