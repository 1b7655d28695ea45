package org.selvevel.cloud.tv.settings;

/**
 * Holds nothing; its callers create one and never use it.
 */
public final class EmptyHolder {
}
