/*
 * Pairs a text value with an int count, both final and stored unchecked, so negative counts pass.
 */
package app.menu.result;

public class TaggedCount {

    public final String text;
    public final int count;

    public TaggedCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
