/*
 * Mutable holder for a single media source URL string.
 */
package org.selvevel.cloud.tv.domain;

public final class MediaSource {

    public String url;
    
}
