/*
 * Adapts one held object, delegate, to many unrelated interfaces: image reader, renderer and audio
 * callbacks, future plumbing, remote calls, segment lookup, codec input, HLS loading, cue
 * timelines, profile install results, event sinks and window insets. Nearly every method casts
 * delegate to the type it needs and then forwards to it or reads its fields, so an instance works
 * only for the methods that match what it was built around. kind is fixed at construction. It
 * picks the delegate in the int-only constructor, and it picks between two source types in the
 * barcode getters and in setFutureResult. Several interface methods ignore delegate and return
 * fixed values that describe a single segment, or a single event at time 0.
 */
package app.delegate;

import audio.AudioEventDispatcher;
import audio.CodecAudioRenderer;
import audio.DispatchTask;

import barcode.EmailInfo;
import barcode.EventDate;
import barcode.GeoInfo;
import barcode.LicenseInfo;
import barcode.PhoneInfo;
import barcode.PostalAddress;
import barcode.WifiInfo;

import binder.BaseProxy;
import binder.ParcelCodec;

import buffers.GrowableArray;

import camera.ImageFrame;

import channel.StreamBinding;

import client.RemoteClient;
import client.ServiceProxy;

import codec.InputQueue;

import completer.CompleterAttacher;
import completer.ResultCompleter;

import concurrent.FutureResult;

import dash.SegmentLookup;

import decoder.CryptoData;

import events.EventSink;
import events.SinkHost;

import functions.Mapper;

import futures.AsyncTransform;
import futures.ChainedFuture;
import futures.FutureListener;
import futures.FutureUtils;
import futures.ListedFuture;

import hls.HlsPeriod;
import hls.HlsPool;
import hls.SampleWrapper;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsData;

import layout.ChildLayoutParams;

import manifest.SegmentUri;

import media.AudioApi29;
import media.AudioApi32;
import media.AudioSettings;
import media.FormatInfo;
import media.MimeChecks;
import media.TrackGroupInfo;

import model.BarcodeDetail;

import payload.RequestOptions;
import payload.TextPair;

import period.Loader;
import period.LoaderCallback;
import period.TrackGroupList;

import profile.ResultListener;

import remote.RemoteInvocation;

import renderer.Capabilities;
import renderer.RendererCallback;

import scanner.ScanProcessor;

import surface.OutputSurface;
import surface.ProcessorNode;

import tasks.TaskHolder;
import tasks.TaskImpl;
import tasks.TaskSource;

import text.CueTimeline;

import util.Diagnostics;
import util.PendingTask;
import util.Platform;

import vision.AddressParcel;
import vision.AddressRecord;
import vision.BarcodeParcel;
import vision.BarcodeRecord;
import vision.CalendarDateParcel;
import vision.CalendarDateRecord;
import vision.CalendarEventParcel;
import vision.CalendarEventRecord;
import vision.ContactParcel;
import vision.ContactRecord;
import vision.EmailParcel;
import vision.EmailRecord;
import vision.GeoParcel;
import vision.GeoRecord;
import vision.LicenseParcel;
import vision.LicenseRecord;
import vision.Logs;
import vision.PersonNameParcel;
import vision.PersonNameRecord;
import vision.PhoneParcel;
import vision.PhoneRecord;
import vision.SmsParcel;
import vision.SmsRecord;
import vision.StateChecks;
import vision.UrlParcel;
import vision.UrlRecord;
import vision.WifiParcel;
import vision.WifiRecord;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * A cast that does not match delegate fails with ClassCastException when the method is called, not
 * at construction, so each instance's methods must be paired with the delegate it was given.
 */
public final class TypedDelegate implements ImageReaderProxy, RendererCallback, CompleterAttacher, AsyncTransform, RemoteInvocation, FutureListener, SegmentLookup, InputQueue, LoaderCallback, CueTimeline, ResultListener, SinkHost, InsetsListener {

    /**
     * Final, so the barcode getters and setFutureResult always take the same branch for a given
     * instance. Values other than 14 and 4 go to the default branch there.
     */
    public final int kind;
    /**
     * Public and non-final, so it can be replaced after construction, and every method reads it
     * fresh on each call. The int constructor leaves it null for kind 25, so a method that
     * dereferences it then throws NullPointerException.
     */
    public Object delegate;

    public TypedDelegate(int kind) {
        this.kind = kind;
        // Only kinds 21, 23, 24, 25 and 29 get a specific object. Every other value, including 4
        // and 14 that other methods here branch on, gets a fresh FlagsBuilder.
        switch (kind) {
            case 21:
                delegate = new HlsPool(5);
                return;
            case 23:
                delegate = new SparseArray<>();
                return;
            case 24:
                delegate = new GrowableArray(8);
                return;
            case 25:
                return;
            case 29:
                delegate = new TaskHolder(2);
                return;
            default:
                // addIf is the method that works against this FlagsBuilder.
                delegate = new FlagsBuilder();
                return;
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((ImageReaderProxy) delegate).clearOnImageAvailableListener();
    }

    @Override
    public void setOnImageAvailableListener(ImageReaderProxy.OnImageAvailableListener listener, Executor executor) {
        // The caller's listener is wrapped in a RelayListener built with this instance before it
        // is registered, so the wrapped reader receives the relay rather than the caller's
        // listener.
        RelayListener relayListener = new RelayListener(this, listener, 0);
        ((ImageReaderProxy) delegate).setOnImageAvailableListener(relayListener, executor);
    }

    @Override
    public long getNextSegmentAvailableTime(long periodDuration, long now) {
        // Unset time value.
        return -9223372036854775807L;
    }

    /**
     * The error is only logged; it is not rethrown or passed anywhere from here.
     */
    @Override
    public void onFailure(Throwable error) {
        Logs.error("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error);
    }

    /**
     * Every segment number maps to the same SegmentUri, the delegate. This matches the
     * single-segment answers given by getFirstSegmentNumber, getSegmentCount and
     * getSegmentDuration.
     */
    @Override
    public SegmentUri getSegmentUri(long segmentNumber) {
        return (SegmentUri) delegate;
    }

    /**
     * The timeline holds exactly one event. getEventTime accepts only index 0 and places that
     * event at time 0.
     */
    @Override
    public int getEventCount() {
        return 1;
    }

    /**
     * Requires a FlagsBuilder delegate, which the int constructor creates for default kinds. The
     * cast happens before the condition is tested, so a wrong delegate fails even when condition
     * is false. Example: addIf(8, false) leaves the builder unchanged, while addIf(8, true) adds
     * 8.
     */
    public void addIf(int flag, boolean condition) {
        FlagsBuilder flagsBuilder = (FlagsBuilder) delegate;
        if (condition) {
            flagsBuilder.add(flag);
        }
    }

    /**
     * Completes the TaskImpl held in the TaskHolder's value field with a null result, using
     * trySetResult rather than setResult.
     */
    public void finishTask() {
        ((TaskImpl) ((TaskHolder) delegate).value).trySetResult(null);
    }

    // Kind 14 wraps a BarcodeParcel; every other kind used here wraps a BarcodeRecord.
    public Rect getBoundingBox() {
        // Both branches compute the same axis-aligned box: the smallest x and y become left and
        // top, and the largest become right and bottom. Example: corners (3,5), (10,2) and (7,9)
        // give left 3, top 2, right 10, bottom 9. Null corner points give null.
        switch (kind) {
            case 14: {
                Point[] points = ((BarcodeParcel) delegate).cornerPoints;
                Rect rect;
                if (points != null) {
                    // The extremes start at the opposite ends of the int range, so the first point
                    // replaces all four.
                    int right = Integer.MIN_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    int left = Integer.MAX_VALUE;
                    int top = Integer.MAX_VALUE;
                    // An empty array skips the loop and keeps the starting extremes, giving
                    // Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE,
                    // Integer.MIN_VALUE). A null Point in the array throws NullPointerException.
                    for (int index = 0; index < points.length; index++) {
                        Point point = points[index];
                        left = Math.min(left, point.x);
                        right = Math.max(right, point.x);
                        top = Math.min(top, point.y);
                        bottom = Math.max(bottom, point.y);
                    }
                    rect = new Rect(left, top, right, bottom);
                } else {
                    rect = null;
                }
                return rect;
            }
            default: {
                BarcodeRecord barcodeRecord = (BarcodeRecord) delegate;
                if (barcodeRecord.cornerPoints != null) {
                    int index = 0;
                    int right = Integer.MIN_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    int left = Integer.MAX_VALUE;
                    int top = Integer.MAX_VALUE;
                    // Same computation as the parcel branch, written as an index loop.
                    // cornerPoints is re-read on every pass.
                    while (true) {
                        Point[] points = barcodeRecord.cornerPoints;
                        if (index >= points.length) {
                            return new Rect(left, top, right, bottom);
                        }
                        Point point = points[index];
                        left = Math.min(left, point.x);
                        right = Math.max(right, point.x);
                        top = Math.min(top, point.y);
                        bottom = Math.max(bottom, point.y);
                        index++;
                    }
                }
                return null;
            }
        }
    }

    /**
     * Returns null when the barcode has no calendar event. Otherwise it copies the text fields and
     * turns each present start or end date's raw string into an EventDate built with 0; an absent
     * date stays null.
     */
    public BarcodeDetail getCalendarEvent() {
        switch (kind) {
            case 14: {
                CalendarEventParcel event = ((BarcodeParcel) delegate).calendarEvent;
                BarcodeDetail detail = null;
                if (event != null) {
                    CalendarDateParcel startDate = event.start;
                    EventDate start;
                    if (startDate == null) {
                        start = null;
                    } else {
                        String rawStart = startDate.rawValue;
                        start = new EventDate(rawStart, 0);
                    }
                    CalendarDateParcel endDate = event.end;
                    EventDate end = null;
                    if (endDate != null) {
                        String rawEnd = endDate.rawValue;
                        end = new EventDate(rawEnd, 0);
                    }
                    String organizer = event.organizer;
                    String status = event.status;
                    String summary = event.summary;
                    String description = event.description;
                    String location = event.location;
                    // Both branches pass arguments in the order summary, description, location,
                    // organizer, status, start, end, even though the fields are read in a
                    // different order here.
                    detail = new BarcodeDetail(summary, description, location, organizer, status, start, end);
                }
                return detail;
            }
            default: {
                CalendarEventRecord event = ((BarcodeRecord) delegate).calendarEvent;
                BarcodeDetail detail = null;
                if (event != null) {
                    CalendarDateRecord startDate = event.start;
                    EventDate start;
                    if (startDate == null) {
                        start = null;
                    } else {
                        String rawStart = startDate.rawValue;
                        start = new EventDate(rawStart, 0);
                    }
                    CalendarDateRecord endDate = event.end;
                    EventDate end = null;
                    if (endDate != null) {
                        String rawEnd = endDate.rawValue;
                        end = new EventDate(rawEnd, 0);
                    }
                    String summary = event.summary;
                    String description = event.description;
                    String location = event.location;
                    String organizer = event.organizer;
                    String status = event.status;
                    detail = new BarcodeDetail(summary, description, location, organizer, status, start, end);
                }
                return detail;
            }
        }
    }

    /**
     * Builds the contact in two steps. The person name, if present, becomes an inner BarcodeDetail
     * held in detail. That value, null when there is no name, is then passed as the first argument
     * of the outer contact detail. A null contact gives null.
     */
    public BarcodeDetail getContactInfo() {
        switch (kind) {
            case 14: {
                ContactParcel contact = ((BarcodeParcel) delegate).contactInfo;
                BarcodeDetail detail = null;
                if (contact != null) {
                    String organization = contact.organization;
                    String title = contact.title;
                    PersonNameParcel name = contact.name;
                    if (name != null) {
                        String last = name.last;
                        String suffix = name.suffix;
                        String formattedName = name.formattedName;
                        String pronunciation = name.pronunciation;
                        String prefix = name.prefix;
                        String first = name.first;
                        String middle = name.middle;
                        // Name parts are passed in the order formattedName, pronunciation, prefix,
                        // first, middle, last, suffix, in both branches.
                        detail = new BarcodeDetail(formattedName, pronunciation, prefix, first, middle, last, suffix);
                    }
                    // Missing arrays become empty lists and null entries inside them are skipped,
                    // so a list can be shorter than its source array. Example: phones [p1, null,
                    // p2] yields two PhoneInfo entries.
                    ArrayList phones = new ArrayList();
                    PhoneParcel[] phoneParcels = contact.phones;
                    if (phoneParcels != null) {
                        for (int i = 0; i < phoneParcels.length; i++) {
                            PhoneParcel phone = phoneParcels[i];
                            if (phone != null) {
                                String number = phone.number;
                                int type = phone.type;
                                phones.add(new PhoneInfo(number, type));
                            }
                        }
                    }
                    ArrayList emails = new ArrayList();
                    EmailParcel[] emailParcels = contact.emails;
                    if (emailParcels != null) {
                        for (int i = 0; i < emailParcels.length; i++) {
                            EmailParcel email = emailParcels[i];
                            if (email != null) {
                                String subject = email.subject;
                                String body = email.body;
                                int type = email.type;
                                String address = email.address;
                                emails.add(new EmailInfo(type, address, subject, body));
                            }
                        }
                    }
                    String[] urlArray = contact.urls;
                    // Arrays.asList returns a fixed-size list backed by contact.urls, so adding to
                    // it throws UnsupportedOperationException. The empty fallback is a growable
                    // ArrayList instead.
                    List urls = urlArray != null ? Arrays.asList(urlArray) : new ArrayList<>();
                    ArrayList addresses = new ArrayList();
                    AddressParcel[] addressParcels = contact.addresses;
                    if (addressParcels != null) {
                        for (int i = 0; i < addressParcels.length; i++) {
                            AddressParcel address = addressParcels[i];
                            if (address != null) {
                                int type = address.type;
                                String[] lines = address.addressLines;
                                // The address lines array is passed as the same object, not a
                                // copy.
                                addresses.add(new PostalAddress(type, lines));
                            }
                        }
                    }
                    detail = new BarcodeDetail(detail, organization, title, phones, emails, urls, addresses);
                }
                return detail;
            }
            default: {
                // Mirrors the parcel branch field for field. A change to one branch needs the same
                // change in the other.
                ContactRecord contact = ((BarcodeRecord) delegate).contactInfo;
                BarcodeDetail detail = null;
                if (contact != null) {
                    String organization = contact.organization;
                    String title = contact.title;
                    PersonNameRecord name = contact.name;
                    if (name != null) {
                        String last = name.last;
                        String suffix = name.suffix;
                        String formattedName = name.formattedName;
                        String pronunciation = name.pronunciation;
                        String prefix = name.prefix;
                        String first = name.first;
                        String middle = name.middle;
                        detail = new BarcodeDetail(formattedName, pronunciation, prefix, first, middle, last, suffix);
                    }
                    ArrayList phones = new ArrayList();
                    PhoneRecord[] phoneRecords = contact.phones;
                    if (phoneRecords != null) {
                        for (int i = 0; i < phoneRecords.length; i++) {
                            PhoneRecord phone = phoneRecords[i];
                            if (phone != null) {
                                String number = phone.number;
                                int type = phone.type;
                                phones.add(new PhoneInfo(number, type));
                            }
                        }
                    }
                    ArrayList emails = new ArrayList();
                    EmailRecord[] emailRecords = contact.emails;
                    if (emailRecords != null) {
                        for (int i = 0; i < emailRecords.length; i++) {
                            EmailRecord email = emailRecords[i];
                            if (email != null) {
                                String subject = email.subject;
                                String body = email.body;
                                int type = email.type;
                                String address = email.address;
                                emails.add(new EmailInfo(type, address, subject, body));
                            }
                        }
                    }
                    String[] urlArray = contact.urls;
                    List urls = urlArray != null ? Arrays.asList(urlArray) : new ArrayList<>();
                    ArrayList addresses = new ArrayList();
                    AddressRecord[] addressRecords = contact.addresses;
                    if (addressRecords != null) {
                        for (int i = 0; i < addressRecords.length; i++) {
                            AddressRecord address = addressRecords[i];
                            if (address != null) {
                                int type = address.type;
                                String[] lines = address.addressLines;
                                addresses.add(new PostalAddress(type, lines));
                            }
                        }
                    }
                    detail = new BarcodeDetail(detail, organization, title, phones, emails, urls, addresses);
                }
                return detail;
            }
        }
    }

    /**
     * Returns the delegate's own array, so a caller that writes into it changes what
     * getBoundingBox computes afterwards.
     */
    public Point[] getCornerPoints() {
        switch (kind) {
            case 14: {
                return ((BarcodeParcel) delegate).cornerPoints;
            }
            default: {
                return ((BarcodeRecord) delegate).cornerPoints;
            }
        }
    }

    public String getDisplayValue() {
        switch (kind) {
            case 14: {
                return ((BarcodeParcel) delegate).displayValue;
            }
            default: {
                return ((BarcodeRecord) delegate).displayValue;
            }
        }
    }

    /**
     * All fourteen license fields are passed by position in the same order in both branches. A
     * null license gives null.
     */
    public LicenseInfo getDriverLicense() {
        switch (kind) {
            case 14: {
                LicenseParcel license = ((BarcodeParcel) delegate).driverLicense;
                return license != null ? new LicenseInfo(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate, license.expiryDate, license.birthDate, license.issuingCountry) : null;
            }
            default: {
                LicenseRecord license = ((BarcodeRecord) delegate).driverLicense;
                if (license == null) {
                    return null;
                }
                return new LicenseInfo(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate, license.expiryDate, license.birthDate, license.issuingCountry);
            }
        }
    }

    /**
     * EmailInfo takes type first, then address, subject and body, in the same order getContactInfo
     * uses.
     */
    public EmailInfo getEmail() {
        switch (kind) {
            case 14: {
                EmailParcel email = ((BarcodeParcel) delegate).email;
                if (email == null) {
                    return null;
                }
                return new EmailInfo(email.type, email.address, email.subject, email.body);
            }
            default: {
                EmailRecord email = ((BarcodeRecord) delegate).email;
                if (email == null) {
                    return null;
                }
                return new EmailInfo(email.type, email.address, email.subject, email.body);
            }
        }
    }

    /**
     * The stored int is returned as is, with no mapping; getValueType does the same with its
     * field.
     */
    public int getFormat() {
        switch (kind) {
            case 14: {
                return ((BarcodeParcel) delegate).format;
            }
            default: {
                return ((BarcodeRecord) delegate).format;
            }
        }
    }

    /**
     * Copies lat and then lng into a new GeoInfo on every call, and returns null when there is no
     * geo point.
     */
    public GeoInfo getGeoPoint() {
        switch (kind) {
            case 14: {
                GeoParcel geoPoint = ((BarcodeParcel) delegate).geoPoint;
                return geoPoint != null ? new GeoInfo(geoPoint.lat, geoPoint.lng) : null;
            }
            default: {
                GeoRecord geoPoint = ((BarcodeRecord) delegate).geoPoint;
                return geoPoint != null ? new GeoInfo(geoPoint.lat, geoPoint.lng) : null;
            }
        }
    }

    /**
     * Stores the sink on the StreamBinding's handler. detachSink clears the same field, so only
     * the most recently attached sink is kept.
     */
    @Override
    public void attachSink(EventSink sink) {
        ((StreamBinding) delegate).handler.sink = sink;
    }

    public PhoneInfo getPhone() {
        switch (kind) {
            case 14: {
                PhoneParcel phone = ((BarcodeParcel) delegate).phone;
                return phone != null ? new PhoneInfo(phone.number, phone.type) : null;
            }
            default: {
                PhoneRecord phone = ((BarcodeRecord) delegate).phone;
                return phone != null ? new PhoneInfo(phone.number, phone.type) : null;
            }
        }
    }

    /**
     * Returns the array the delegate holds; no copy is made here.
     */
    public byte[] getRawBytes() {
        switch (kind) {
            case 14: {
                return ((BarcodeParcel) delegate).rawBytes;
            }
            default: {
                return ((BarcodeRecord) delegate).rawBytes;
            }
        }
    }

    public String getRawValue() {
        switch (kind) {
            case 14: {
                return ((BarcodeParcel) delegate).rawValue;
            }
            default: {
                return ((BarcodeRecord) delegate).rawValue;
            }
        }
    }

    /**
     * The SMS comes back as a TextPair built from 1, message and phone number. getUrl builds the
     * same type from 2, title and url, so the first value is what separates the two results.
     */
    public TextPair getSms() {
        switch (kind) {
            case 14: {
                SmsParcel sms = ((BarcodeParcel) delegate).sms;
                return sms != null ? new TextPair(1, sms.message, sms.phoneNumber) : null;
            }
            default: {
                SmsRecord sms = ((BarcodeRecord) delegate).sms;
                return sms != null ? new TextPair(1, sms.message, sms.phoneNumber) : null;
            }
        }
    }

    public TextPair getUrl() {
        switch (kind) {
            case 14: {
                UrlParcel url = ((BarcodeParcel) delegate).url;
                return url != null ? new TextPair(2, url.title, url.url) : null;
            }
            default: {
                UrlRecord url = ((BarcodeRecord) delegate).url;
                return url != null ? new TextPair(2, url.title, url.url) : null;
            }
        }
    }

    public int getValueType() {
        switch (kind) {
            case 14: {
                return ((BarcodeParcel) delegate).valueType;
            }
            default: {
                return ((BarcodeRecord) delegate).valueType;
            }
        }
    }

    /**
     * WiFi fields are copied in the order ssid, password, encryptionType, and null is returned
     * when absent.
     */
    public WifiInfo getWifi() {
        switch (kind) {
            case 14: {
                WifiParcel wifi = ((BarcodeParcel) delegate).wifi;
                return wifi != null ? new WifiInfo(wifi.ssid, wifi.password, wifi.encryptionType) : null;
            }
            default: {
                WifiRecord wifi = ((BarcodeRecord) delegate).wifi;
                return wifi != null ? new WifiInfo(wifi.ssid, wifi.password, wifi.encryptionType) : null;
            }
        }
    }

    /**
     * Logs first, then hands the error to the renderer's event dispatcher by posting a
     * DispatchTask to its handler. With no handler the error is only logged. Because it is posted,
     * the dispatch runs later on the handler's thread, not inside this call.
     */
    @Override
    public void onAudioSinkError(Exception error) {
        Diagnostics.error("MediaCodecAudioRenderer", "Audio sink error", error);
        AudioEventDispatcher eventDispatcher = ((CodecAudioRenderer) delegate).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchTask(eventDispatcher, error, 1));
        }
    }

    /**
     * Always passes offset 0 together with the MediaCodec.CryptoInfo taken from cryptoData.
     */
    @Override
    public void queueSecureInput(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo cryptoInfo = cryptoData.cryptoInfo;
        ((MediaCodec) delegate).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    /**
     * Called once per sample wrapper. Earlier calls only decrement pendingPrepareCount; the call
     * that brings it to zero or below builds the combined track groups and notifies the callback.
     */
    public void onWrapperPrepared() {
        HlsPeriod hlsPeriod = (HlsPeriod) delegate;
        int remaining = hlsPeriod.pendingPrepareCount - 1;
        hlsPeriod.pendingPrepareCount = remaining;
        if (remaining > 0) {
            return;
        }
        // The first pass sizes the array and the second fills it, so groups appear in wrapper
        // order. Example: wrappers with 2 and 3 groups give an array of 5, with the first wrapper
        // filling slots 0-1 and the second slots 2-4.
        int totalGroupCount = 0;
        for (SampleWrapper sampleWrapper : hlsPeriod.wrappers) {
            sampleWrapper.assertPrepared();
            totalGroupCount += sampleWrapper.trackGroups.length;
        }
        TrackGroupInfo[] trackGroups = new TrackGroupInfo[totalGroupCount];
        int groupIndex = 0;
        for (SampleWrapper sampleWrapper : hlsPeriod.wrappers) {
            sampleWrapper.assertPrepared();
            int wrapperGroupCount = sampleWrapper.trackGroups.length;
            int index = 0;
            while (index < wrapperGroupCount) {
                sampleWrapper.assertPrepared();
                trackGroups[groupIndex] = sampleWrapper.trackGroups.get(index);
                index++;
                groupIndex++;
            }
        }
        // trackGroups is assigned before onPrepared, so the callback can already read it.
        hlsPeriod.trackGroups = new TrackGroupList(trackGroups);
        hlsPeriod.callback.onPrepared(hlsPeriod);
    }

    /**
     * Always returns null. If the wrapped reader does hand back an image, StateChecks.check is
     * called with false; the acquired image is not returned.
     */
    @Override
    public ImageFrame acquireLatestImage() {
        if (((ImageReaderProxy) delegate).acquireLatestImage() != null) {
            StateChecks.check("Pending request should not be null", false);
        }
        return null;
    }

    /**
     * Runs the Mapper synchronously on the calling thread and wraps its output in an
     * already-completed future. An exception from the mapper propagates out of apply instead of
     * ending up in the future.
     */
    @Override
    public FutureResult apply(Object input) {
        return FutureUtils.immediateFuture(((Mapper) delegate).apply(input));
    }

    @Override
    public long getSegmentTime(long segmentNumber) {
        return 0L;
    }

    /**
     * A null or non-image MIME type gets the capability built from 0. Image types that pass the
     * API checks below get the one built from 4, and other image types get the one built from 1.
     * AVIF needs API 34, HEIC and HEIF need 26, and JPEG, WebP, BMP and PNG need no minimum.
     */
    public int supportsMimeType(FormatInfo format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null && MimeChecks.isImage(mimeType)) {
            // -1 marks an image MIME type missing from the list below; it falls through to the
            // value built from 1.
            int imageType = -1;
            switch (mimeType) {
                case "image/avif":
                    imageType = 0;
                    break;
                case "image/heic":
                    imageType = 1;
                    break;
                case "image/heif":
                    imageType = 2;
                    break;
                case "image/jpeg":
                    imageType = 3;
                    break;
                case "image/webp":
                    imageType = 4;
                    break;
                case "image/bmp":
                    imageType = 5;
                    break;
                case "image/png":
                    imageType = 6;
                    break;
                default:
                    break;
            }
            int apiLevel = Platform.sdkInt;
            // Example: image/heic on API 25 maps to 1, fails the 26 check, breaks out and returns
            // the value built from 1. On API 26 the same type returns the value built from 4.
            switch (imageType) {
                case 0:
                    if (apiLevel >= 34) {
                        return Capabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (apiLevel >= 26) {
                        return Capabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return Capabilities.create(4, 0, 0, 0);
                default:
                    break;
            }
            return Capabilities.create(1, 0, 0, 0);
        }
        return Capabilities.create(0, 0, 0, 0);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) delegate).setParameters(bundle);
    }

    @Override
    public void detachSink() {
        ((StreamBinding) delegate).handler.sink = null;
    }

    @Override
    public void close() {
        ((ImageReaderProxy) delegate).close();
    }

    @Override
    public long getSegmentNumber(long time, long periodDuration) {
        return 0L;
    }

    public TaskImpl wrapList(Object value) {
        List list = (List) value;
        // The task already holds its result when it is returned. value must be a List.
        TaskImpl task = new TaskImpl();
        task.setResult(list);
        return task;
    }

    /**
     * The result must be an OutputSurface, and the delegate's mSurfaceProcessor must be a
     * ProcessorNode. If that node is already released, the surface is closed at once. Otherwise it
     * is handed to executeSafely together with a CloseTask for the same surface.
     */
    @Override
    public void onSuccess(Object result) {
        OutputSurface outputSurface = (OutputSurface) result;
        ProcessorNode processorNode = (ProcessorNode) ((SurfaceProcessorNode) delegate).mSurfaceProcessor;
        if (processorNode.released.get()) {
            outputSurface.close();
        } else {
            processorNode.executeSafely(new PendingTask(processorNode, outputSurface, 1), new CloseTask(outputSurface, 1));
        }
    }

    /**
     * Offset is always 0, so size counts bytes from the start of the codec input buffer.
     */
    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * No-op, as are shutdown, start and reset.
     */
    @Override
    public void flush() {
    }

    /**
     * Width, height, surface, image format and max-image queries all forward straight to the
     * wrapped reader.
     */
    @Override
    public int getHeight() {
        return ((ImageReaderProxy) delegate).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderProxy) delegate).getSurface();
    }

    @Override
    public int getWidth() {
        return ((ImageReaderProxy) delegate).getWidth();
    }

    /**
     * The single event sits at time 0. A time before it returns index 0; time 0 or later returns
     * -1 because no event follows. Example: -5 gives 0, while 0 and 100 give -1.
     */
    @Override
    public int getNextEventIndex(long timeUs) {
        return timeUs < 0L ? 0 : -1;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    /**
     * The single segment spans the whole period, so its duration equals periodDuration. Segment
     * numbers and times start at 0, and the counts are 1.
     */
    @Override
    public long getSegmentDuration(long segmentNumber, long periodDuration) {
        return periodDuration;
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Works only when the insets differ from the last ones stored. The comparison uses
     * Objects.equals, so a null first value is handled. Equal insets are returned without any
     * state change or layout request.
     */
    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) delegate;
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean willNotDraw = false;
            boolean hasTopInset = insets.topInset() > 0;
            // The status bar background is drawn only when there is a top inset. willNotDraw
            // becomes true only when there is neither a top inset nor a background, so the view
            // can skip its own drawing. Example: top inset 0 with no background gives true; top
            // inset 24 gives false.
            coordinatorLayout.mDrawStatusBarBackground = hasTopInset;
            if (!hasTopInset && coordinatorLayout.getBackground() == null) {
                willNotDraw = true;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            InsetsImpl insetsImpl = insets.impl;
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                        break;
                    }
                }
            }
            // A layout pass is requested after every change of insets.
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as received; nothing here consumes them.
        return insets;
    }

    /**
     * Translates the code to its name and logs it, then records the raw code on the receiver. The
     * code is recorded for every value, including unknown ones.
     */
    @Override
    public void onResult(int code, Object data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                // Codes 10 and 11 are handled in a nested switch reached from the outer default.
                switch (code) {
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        str = "";
                        break;
                }
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for these codes data
        // must be a Throwable or null. Code 9, codes above 11 and codes below 1 log an empty
        // message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) delegate).setResultCode(code);
    }

    @Override
    public long getFirstSegmentNumber() {
        return 0L;
    }

    /**
     * Forwards the request to the period's own callback, passing the HlsPeriod rather than the
     * loader as the argument.
     */
    @Override
    public void onContinueLoadingRequested(Loader loader) {
        HlsPeriod hlsPeriod = (HlsPeriod) delegate;
        hlsPeriod.callback.onContinueLoadingRequested(hlsPeriod);
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderProxy) delegate).getImageFormat();
    }

    /**
     * Attaches the completer once. Kind 4 expects a ChainedFuture and every other kind a
     * ListedFuture. The method returns a descriptive string.
     */
    @Override
    public Object setFutureResult(ResultCompleter completer) {
        switch (kind) {
            case 4: {
                ChainedFuture chainedFuture = (ChainedFuture) delegate;
                // A second call finds completer already set and passes false to the check before
                // the assignment below.
                StateChecks.check("The result can only set once!", chainedFuture.completer == null);
                chainedFuture.completer = completer;
                return "FutureChain[" + chainedFuture + "]";
            }
            default: {
                ListedFuture listedFuture = (ListedFuture) delegate;
                StateChecks.check("The result can only set once!", listedFuture.completer == null);
                listedFuture.completer = completer;
                return "ListFuture[" + this + "]";
            }
        }
    }

    /**
     * Times at or after 0 return the whole delegate list; negative times return an immutable empty
     * list. Example: -1 gives an empty list, and 0 gives the delegate.
     */
    @Override
    public List getItems(long timeUs) {
        return timeUs >= 0L ? (List) delegate : Collections.emptyList();
    }

    @Override
    public long getSegmentCount(long periodDuration) {
        return 1L;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderProxy) delegate).getMaxImages();
    }

    /**
     * Only index 0 is valid, and the comparison is handed to Diagnostics.checkArgument. The event
     * time returned is always 0.
     */
    @Override
    public long getEventTime(int index) {
        Diagnostics.checkArgument(index == 0);
        return 0L;
    }

    /**
     * Availability reports the same single segment whatever the value of now.
     */
    @Override
    public long getAvailableSegmentCount(long periodDuration, long now) {
        return 1L;
    }

    @Override
    public long getFirstAvailableSegmentNumber(long periodDuration, long now) {
        return 0L;
    }

    /**
     * Follows the same pattern as acquireLatestImage: it always returns null and calls the check
     * with false if an image arrives.
     */
    @Override
    public ImageFrame acquireNextImage() {
        if (((ImageReaderProxy) delegate).acquireNextImage() != null) {
            StateChecks.check("Pending request should not be null", false);
        }
        return null;
    }

    @Override
    public void reset() {
    }

    /**
     * client must be a RemoteClient and source a TaskSource. Sends delegate, a RequestOptions, as
     * transaction code 1 on the service's binder, then completes the task with null.
     */
    @Override
    public void transactRemote(Object client, Object source) {
        try {
            BaseGmsClient gmsClient = (RemoteClient) client;
            TaskSource taskSource = (TaskSource) source;
            BaseProxy proxy = (ServiceProxy) gmsClient.getService();
            Parcel parcel = Parcel.obtain();
            // The descriptor token is written before the payload, because Binder's interface check
            // on the receiving side reads it first.
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelCodec.writeTo(parcel, (RequestOptions) delegate);
            try {
                // One-way, so there is no reply parcel and the call does not wait for the remote
                // side.
                proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycled in finally, so the parcel is returned to the pool even if transact
                // throws.
                parcel.recycle();
            }
            // Reached only when transact returns normally. Any throw skips it, so the task is
            // completed only after the call has been sent.
            taskSource.task.setResult(null);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the leading throw lets the compiler see that this
            // path ends. Checked exceptions such as RemoteException pass out unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds AudioAttributes from the settings' content type, flags and usage, and stores the
     * built object as delegate with kind 2.
     */
    public TypedDelegate(AudioSettings settings) {
        kind = 2;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(settings.contentType);
        builder.setFlags(settings.flags);
        builder.setUsage(settings.usage);
        int sdkLevel = Platform.sdkInt;
        // The capture-policy and spatialization calls are guarded by API level because those
        // Builder methods exist only from 29 and 32 respectively. On older levels these settings
        // are not applied.
        if (sdkLevel >= 29) {
            AudioApi29.applyCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL);
        }
        if (sdkLevel >= 32) {
            AudioApi32.applySpatialization(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
        }
        this.delegate = builder.build();
    }

    /**
     * Stores the processor as delegate with kind 12.
     */
    public TypedDelegate(ScanProcessor processor, int first, int second) {
        kind = 12;
        delegate = processor;
    }

    /**
     * Stores any object with any kind, with no check that the two match. The barcode getters, for
     * example, need a BarcodeParcel with kind 14 or a BarcodeRecord with any other kind.
     */
    public TypedDelegate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
