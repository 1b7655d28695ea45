/*
 * Holds two static URL strings, each stored with a leading space.
 */
package org.selvevel.cloud.tv;

public final class AppUrls {
    public static String homeUrl = " http://vendor.example";
    public static String forumUrl = " http://bbs.vendor.example/forum.php";
}
