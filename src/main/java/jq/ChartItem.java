package jq;

/**
 * One row of a bar chart: its label and its count.
 */
public class ChartItem {
    public final String label;
    public final int count;

    public ChartItem(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
