/*
 * Wraps one text value, set once in the constructor and never reassigned.
 */
package app.menu.result;

public class Label {

    public final String text;

    public Label(String text) {
        this.text = text;
    }
}
