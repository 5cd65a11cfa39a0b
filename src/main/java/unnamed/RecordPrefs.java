/*
 * A small key/value store kept in one record store. Each pair is a record of the text #key#value.
 * Every call opens the store, creating it if missing, scans or changes records, and closes it
 * again, sharing the static store field. Failures come back as an empty value on read, or as the
 * exception message on write.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordPrefs {

    private static String storeName = "SMadsserver";
    private static RecordStore store;

    public RecordPrefs() {
    }

    public static String readValue(String key) {
        String value = "";
        try {
            // true creates the store if it is missing.
            store = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String tkey = "#" + key + "#";
                String temp = "";
                int index = -1;
                byte[] str_byte = store.getRecord(i);
                // Later matches overwrite earlier ones, so the last matching record wins. For
                // example, with key Rated and the record #Rated#Yes, the marker is at 0 and the
                // substring from 7 gives Yes.
                if (new String(str_byte).indexOf(tkey) >= 0) {
                    temp = new String(str_byte);
                    index = temp.indexOf(tkey);
                    value = temp.substring(index + tkey.length());
                }
            }
            store.closeRecordStore();
            return value;
        } catch (RecordStoreException re) {
            return "";
        }
    }

    public static String writeValue(String key, String value) {
        try {

            String writer = "";

            store = RecordStore.openRecordStore(storeName, true);


            for (int i = 1; i <= store.getNumRecords(); i++) {

                String tkey = "#" + key + "#";
                byte[] str_byte = store.getRecord(i);
                // Every record holding the marker is rewritten, so duplicates all receive the new
                // value.
                if (new String(str_byte).indexOf(tkey) >= 0) {
                    writer = "#" + key + "#" + value;
                    store.setRecord(i, writer.getBytes(), 0, writer.getBytes().length);
                }
            }
            store.closeRecordStore();
            // writer keeps its initial empty literal unless a record was rewritten, and only then
            // is a new record appended. A success returns the empty string.
            if (writer == "") {
                return appendRecord(key, value);
            }
            return "";
        } catch (RecordStoreException re) {
            return re.getMessage();
        }
    }

    private static String appendRecord(String key, String value) {
        try {
            store = RecordStore.openRecordStore(storeName, true);
            String record = "#" + key + "#" + value;
            byte[] buf = record.getBytes();
            store.addRecord(buf, 0, buf.length);
            store.closeRecordStore();
            return "";
        } catch (RecordStoreException re) {
            return re.getMessage();
        }
    }
}
