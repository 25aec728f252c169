/* Stand-in for kotlin-stdlib's property-delegate contract as the app's copy of ObservableProperty names it (its getValue/setValue are declared on the copy itself): a marker. */
package app.property;

public interface PropertyDelegate {}
