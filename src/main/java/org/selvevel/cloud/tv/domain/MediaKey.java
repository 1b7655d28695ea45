/*
 * Value key built from a path and a start and end position. equals and hashCode use the same three
 * fields, so equal keys hash alike in hash-based collections.
 */
package org.selvevel.cloud.tv.domain;

public final class MediaKey {
	public String path;
	public int startPos;
	public int endPos;

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + startPos;
		// A null path hashes as 0, and in equals it matches only another null path.
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + endPos;
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MediaKey other = (MediaKey) obj;
		if (startPos != other.startPos)
			return false;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (endPos != other.endPos)
			return false;
		return true;
	}
}
