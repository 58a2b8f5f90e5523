/*
 * Mutable driver-license fields in record form: fourteen strings in LicenseInfo's constructor
 * order, all expected to carry over when the barcode is read.
 */
package vision;

public final class LicenseRecord {

    public String documentType;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public String addressStreet;
    public String addressCity;
    public String addressState;
    public String addressZip;
    public String licenseNumber;
    public String issueDate;
    public String expiryDate;
    public String birthDate;
    public String issuingCountry;
}
