/*
 * A FeatureListener implementation with an empty body that adds no behaviour of its own.
 */
package app.model.parcel;

import app.feature.FeatureListener;

public final class NoopListener implements FeatureListener {
}
