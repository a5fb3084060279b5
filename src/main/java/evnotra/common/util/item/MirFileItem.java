/*
 * Holds the options for one multipart upload: the target URL and relative URL, the uploaded files
 * or the request itself, and flags for thumbnails, root-folder creation and file renaming. The URL
 * getters and the thumbnail-size getters return "" or an empty array instead of null, so callers
 * can use them without null checks. The files and the request are returned exactly as stored, null
 * included. All flags are plain fields with defaults, so a caller sets only the ones that differ.
 */
package evnotra.common.util.item;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@SuppressWarnings("unused")
public class MirFileItem {
	private String url = "";
	private String relativeUrl = "";
	private MultipartFile[] multiFile = null;
	private MultipartHttpServletRequest multipartHttpServletRequest = null;

	private boolean thumbnail = false; // 썸네일 생성 여부
    private boolean thumbnailChangeNm = false; // 썸네일 파일 이름변경 여부
	private boolean isCreateFolder = true;  // 기본설정. 첨부파일의 Root폴더를 자동생성한다.
	/**
	 * Renaming is on by default, like folder creation.
	 */
	private boolean isFileReName = true;

	private String[] thumbnailSize = null;
	private String[] cutThumbnailSize = null;

	public String[] getThumbnailSize() {
		// A new empty array is returned on each call while nothing has been set.
		return thumbnailSize==null?new String[0]:thumbnailSize;
	}

	public void setThumbnailSize(String[] thumbnailSize) {
		this.thumbnailSize = thumbnailSize;
	}

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setThumbnailChangeNm(Boolean thumbnailChangeNm) {
        this.thumbnailChangeNm = thumbnailChangeNm;
    }
	public String[] getCutThumbnailSize() {
		return cutThumbnailSize==null?new String[0]:cutThumbnailSize;
	}

	public void setCutThumbnailSize(String[] cutThumbnailSize) {
		this.cutThumbnailSize = cutThumbnailSize;
	}

	public String getUrl() {
		return url==null?"":url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getRelativeUrl() {
       return relativeUrl==null?"":relativeUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

	public MultipartFile[] getMultiFile() {
		return multiFile;
	}

	public void setMultiFile(MultipartFile[] multiFile) {
		this.multiFile = multiFile;
	}

	public MultipartHttpServletRequest getMultipartHttpServletRequest() {
		return multipartHttpServletRequest;
	}

	public void setMultipartHttpServletRequest(MultipartHttpServletRequest multipartHttpServletRequest) {
		this.multipartHttpServletRequest = multipartHttpServletRequest;
	}

	public boolean isThumbnail() {
		return thumbnail;
	}
	
	public boolean isThumbnailChangeNm() {
        return thumbnailChangeNm;
    }

	public void setThumbnail(boolean thumbnail) {
		this.thumbnail = thumbnail;
	}

	public boolean isCreateFolder() {
		return isCreateFolder;
	}

	public void setCreateFolder(boolean isCreateFolder) {
		this.isCreateFolder = isCreateFolder;
	}

	public boolean isFileReName() {
		return isFileReName;
	}

	public void setFileReName(boolean isFileReName) {
		this.isFileReName = isFileReName;
	}
}
