/*
 * Serializable description of one file on a server: name, path, owning ServerInfo, int type and
 * flags, size total, time in milliseconds, directory flag, udxPath and sum.
 */
package renterix.me.vms.lib.domain;

import java.io.Serializable;

import renterix.me.server.model.ServerInfo;

public final class ServerFile implements Serializable {

	/**
	 * Written directly or through setIndex; toString leaves it out, as it does flags.
	 */
	public int index;

	private String name;
	private String path;
	private ServerInfo server;
	private int type;
	private int flags;
	private long total;
	private long timeInMillis;
	private boolean isDirectory;
	private String udxPath;
	private int sum;
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setServer(ServerInfo server) {
		this.server = server;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public String toString() {
		return "ServerFile [name=" + name + ", path=" + path
				+ ", isDirectory=" + isDirectory + ", server=" + server
				+ ", total=" + total + ", type=" + type + ", timeInMillis="
				+ timeInMillis + ", sum=" + sum + ", udxPath=" + udxPath
				+ "]";
	}

}
