/*
 * Mutable Wi-Fi content in parcel form: network name, password and encryption type code.
 */
package vision;

public final class WifiParcel {

    public String ssid;
    public String password;
    public int encryptionType;
}
