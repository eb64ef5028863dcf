package s60;

import java.util.LinkedList;

/**
 * The last articles opened in the reader, newest last, with how each was opened; kept for the
 * reader's error reports.
 */
public class ReadHistoryStore {
    public final LinkedList<Record> records = new LinkedList<>();

    public static final class Holder {
        private static final ReadHistoryStore INSTANCE = new ReadHistoryStore();

        public static ReadHistoryStore getInstance() {
            return INSTANCE;
        }
    }

    /** One opened article: its id, how it was opened, the network and setting state then. */
    public class Record {
        public String articleId;
        public String type;
        public String networkAvailable;
        public String settingEnabled;
        public String source;
        public String sequence;
    }
}
