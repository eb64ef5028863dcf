package contentinfo;

import entry.ContentEntry;

/** The host's entries of the pages the reader opens. */
public interface ContentProvider {
    ContentEntry createEntry(ContentInfo info);
}
