package suggestevent;

import smarturl.SuggestionData;

/**
 * A suggestion owner that a group is handed as its listener rather than as its data.
 */
public interface SuggestionListener extends SuggestionData {
}
