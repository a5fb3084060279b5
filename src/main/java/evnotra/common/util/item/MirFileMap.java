/*
 * Describes one stored file as a string map. Its typed getters and setters read and write fixed
 * keys such as "uuid", "path" and "size", so the same object also works as a plain Map<String,
 * String>.
 */
package evnotra.common.util.item;

import java.util.HashMap;

public class MirFileMap extends HashMap<String, String> {
	private static final long serialVersionUID = 5860597539868818336L;

	public String getUuid() {
		return get("uuid");
	}
	public void setUuid(String uuid) {
		put("uuid", uuid);
	}

	public String getFullUrl() {
		return get("fullUrl");
	}
	public void setFullUrl(String fullUrl) {
		put("fullUrl", fullUrl);
	}

	public String getName() {
		return get("name");
	}
	public void setName(String name) {
		put("name", name);
	}

	public String getUrl() {
		return get("url");
	}
	public void setUrl(String url) {
		put("url", url);
	}

	public String getPath() {
		return get("path");
	}
	public void setPath(String path) {
		put("path", path);
	}

	public String getExt() {
		return get("ext");
	}
	public void setExt(String ext) {
		put("ext", ext);
	}

	public String getInputName() {
		return get("inputName");
	}
	public void setInputName(String inputName) {
		put("inputName", inputName);
	}

	/**
	 * The size is kept as text, and like every getter here this returns null when the key was
	 * never set.
	 */
	public String getSize() {
		return get("size");
	}
	public void setSize(String size) {
		put("size", size);
	}

}
