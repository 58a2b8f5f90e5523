/*
 * Builds a barcode record with three corner points and a URL entry, wraps it in TypedDelegate, and
 * prints the bounding box, raw value and URL pair that it reports.
 */
package example;

import android.graphics.Point;

import app.delegate.TypedDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payload.TextPair;

import vision.BarcodeRecord;
import vision.UrlRecord;

@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        BarcodeRecord record = new BarcodeRecord();
        record.cornerPoints = new Point[] {new Point(2, 5), new Point(8, 1), new Point(4, 9)};
        record.rawValue = "https://example.org/menu";
        record.url = new UrlRecord();
        record.url.title = "Menu";
        record.url.url = "https://example.org/menu";

        // Unlike the tests, this only prints and checks nothing.
        TypedDelegate barcode = new TypedDelegate(record, 0);
        TextPair url = barcode.getUrl();
        System.out.println("box: " + barcode.getBoundingBox());
        System.out.println("raw value: " + barcode.getRawValue());
        System.out.println("url: " + url.first + " " + url.second);
    }
}
