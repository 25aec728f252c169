/* Stand-in for a bundled library's internal listener holder, named here app.io.ColorPickerBuilder (app.io.ColorPickerBuilder, not served here): only the members this app calls. */
package app.io;

public class ColorPickerBuilder {
    /** The listener (an app.io.RecordListener). */
    public Object listener;
}
