/*
 * Mutable person name in record form: formatted name, pronunciation and five name parts.
 */
package vision;

public final class PersonNameRecord {

    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;
}
