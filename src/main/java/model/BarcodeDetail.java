/*
 * Mutable holder for structured barcode content, with each constructor filling only its own group
 * of fields and leaving the others null. The two seven-argument constructors differ only in
 * argument types: the one taking two EventDate values builds the calendar event, and the
 * all-String one builds the person name. A contact nests a name detail and keeps phones, emails,
 * urls and addresses as raw Lists, which the test reads back as PhoneInfo, EmailInfo, String and
 * PostalAddress.
 */
package model;

import barcode.EventDate;

import java.util.List;

// One of three details, by constructor: a calendar event, a person's name, or a contact.
public final class BarcodeDetail {

    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public EventDate start;
    public EventDate end;

    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;

    /**
     * Set only by the contact constructor, to a detail built as a person name.
     */
    public BarcodeDetail name;
    public String organization;
    public String title;
    /**
     * Raw lists whose element types are not checked here.
     */
    public List phones;
    public List emails;
    public List urls;
    public List addresses;

    public BarcodeDetail(String summary, String description, String location, String organizer, String status, EventDate start, EventDate end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }

    public BarcodeDetail(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    public BarcodeDetail(BarcodeDetail name, String organization, String title, List phones, List emails, List urls, List addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
