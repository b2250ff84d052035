/*
 * A StatusResultBase built with a null client, which can be constructed only within this package.
 */
package app.model.parcel;

public final class PlaceholderResult extends StatusResultBase {
    protected PlaceholderResult() {
        super(null, null);
    }
}
