/*
 * Wraps one text value; the final field is assigned once, without checks, even when null.
 */
package app.menu.result;

public class Tag {

    public final String text;

    public Tag(String text) {
        this.text = text;
    }
}
