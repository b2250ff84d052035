package app.feature;

/**
 * A listener for the feature's events. It declares no methods of its own.
 */
public interface FeatureListener {
}
