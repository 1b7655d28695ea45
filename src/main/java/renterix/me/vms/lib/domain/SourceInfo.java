/*
 * Plain holder for a source's url, title and path, all null until assigned.
 */
package renterix.me.vms.lib.domain;

public final class SourceInfo {

	public String url;
	public String title;
	public String path;

}
