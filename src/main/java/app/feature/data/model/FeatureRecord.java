package app.feature.data.model;

/**
 * A record read from the feature's data.
 */
public interface FeatureRecord {
    int getType();
}
