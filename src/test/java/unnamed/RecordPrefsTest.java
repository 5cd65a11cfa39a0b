/*
 * Reads and writes key-value preferences in the SMadsserver record store. A missing key reads as
 * an empty string, writing an existing key replaces its value, and a new key adds a record.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import com.dortavex.template.Emulator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RecordPrefsTest {

    @Test
    public void overwritesAppendsAndReadsEmptyForAMissingKey() throws Exception {
        // The MIDlet is started first so that the record store has a running MIDlet and its
        // in-memory RMS.
        Emulator.start();
        assertEquals("", RecordPrefs.readValue("sound"));
        RecordPrefs.writeValue("sound", "on");
        RecordPrefs.writeValue("language", "en");
        RecordPrefs.writeValue("sound", "off");
        assertEquals("off", RecordPrefs.readValue("sound"));
        assertEquals("en", RecordPrefs.readValue("language"));
        // Three writes to two keys leave two records, because the second write to sound replaced
        // the first.
        assertEquals(2, RecordStore.openRecordStore("SMadsserver", false).getNumRecords());
    }
}
