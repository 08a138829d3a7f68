/*
 * Builds string cache keys from files: the path alone, or the path plus ":" and the last-modified
 * time when includeLastModified is set, so a file changed in place gets a new key.
 */
package app.cache.key;

import java.io.File;

import u4.l_2;

public final class FileKeyFactory implements KeyFactory<File> {
	
	public final boolean includeLastModified;
	
	public FileKeyFactory(boolean includeLastModified) {
		this.includeLastModified = includeLastModified;
	}
	
	@Override
	public String createKey(File item, l_2 options) {
		// The options argument is ignored; for example /a/b.jpg with lastModified 1234 gives
		// "/a/b.jpg:1234", and a missing file gives lastModified 0, so its key ends in ":0".
		return includeLastModified ? item.getPath() + ":" + item.lastModified() : item.getPath();
	}
}
