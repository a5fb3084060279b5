/*
 * Reads and writes whole text files and saves multipart uploads to disk, optionally with scaled
 * thumbnails. upload gathers files from a request or an explicit array, builds a target folder
 * from the item's base and relative paths, picks a stored name per file, writes the bytes and,
 * when asked, passes the saved file to createThumbnail. It returns the relative folder, size
 * totals and one descriptor per file. createFolder and createThumbnail also work on their own.
 */
package evnotra.common.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import evnotra.common.util.item.MirFileItem;
import evnotra.common.util.item.MirFileMap;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

public class MirFileUtil {

	/**
	 * Returns the text with every line ending in \n, including the last; a missing path, a
	 * directory or a read error gives empty or partial text rather than an exception.
	 * Files.newBufferedReader decodes as UTF-8.
	 */
	public static String read(String fileUrl) {
		StringBuffer content = new StringBuffer();

		Path path = Paths.get(fileUrl);
		File file = new File(fileUrl);
		if (file.isFile()) {
			BufferedReader reader = null;
			try {
				String line = "";
				reader = Files.newBufferedReader(path);
				while ((line = reader.readLine()) != null) {
					content.append(line).append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return content.toString();
	}

	/**
	 * Writes content as one UTF-8 line, so a line separator is appended; the file is created or
	 * truncated, and I/O errors are only printed.
	 */
	public static void write(String fileUrl, String content) {
		List<String> contList = Arrays.asList(new String[] { content });

		Path path = Paths.get(fileUrl);
		try {
			Files.write(path, contList, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no file was supplied; otherwise a map with path, fileTolSize, fileMaxSize
	 * and file. Any failure while saving is rethrown as RuntimeException, and files already
	 * written stay on disk.
	 */
	public static Map<String, Object> upload(MirFileItem fileItem) {

		MultipartHttpServletRequest multipartHttpServletRequest = fileItem.getMultipartHttpServletRequest();
		MultipartFile[] multiFile = fileItem.getMultiFile();
		List<MultipartFile> multiFileList = new ArrayList<MultipartFile>();

		// 설정되는 경로
		String url = fileItem.getUrl();

		String relativeUrl = fileItem.getRelativeUrl();
		boolean thumbnail = fileItem.isThumbnail();

		boolean isCreateFolder = fileItem.isCreateFolder();
		boolean isFileReName = fileItem.isFileReName();

		Map<String, Object> map = null;
		List<Map<String, String>> fileList = new ArrayList<Map<String, String>>();
		MirFileMap fileMap = null;

		// 요청으로 파일을 받아왔을 경우.
		if (multipartHttpServletRequest != null) {
			// Files from every form field name are flattened into one list.
			Iterator<String> iterator = multipartHttpServletRequest.getFileNames();
			List<MultipartFile> multipartFileList = null;
			String fileName = "";

			while (iterator.hasNext()) {
				fileName = iterator.next();
				multipartFileList = multipartHttpServletRequest.getFiles(fileName);
				for (MultipartFile multipartFile : multipartFileList) {
					multiFileList.add(multipartFile);
				}
			}
		}

		// MultipartFile[]을 직접 설정했을 경우.
		if (multiFile != null && multiFile.length > 0) {
			// An explicit array replaces the files taken from the request rather than adding to
			// them.
			multiFileList = Arrays.asList(multiFile);
		}

		if (multiFileList.size() > 0) {
			map = new HashMap<String, Object>();

			// 업로드 폴더 : 설정에 따라 연/월 폴더 추가
			String uploadFolder = relativeUrl;

			if(isCreateFolder) {
				// e.g. relativeUrl /upload/ becomes /upload/ plus a four-digit year, a slash and a
				// two-digit month; replace collapses slashes doubled by joining.
				uploadFolder = uploadFolder + MirDateUtil.getToday("yyyy") + "/" + MirDateUtil.getToday("MM");
				uploadFolder = uploadFolder.replace("//", "/");
			}
			
			// The disk folder is base url plus relative folder; only the relative part is returned
			// as path.
			url = url+uploadFolder;
			url = url.replace("//", "/");
			
			// 상대경로
			map.put("path",uploadFolder);
			
			// 파일이 생성될 HDD경로 검사 및 폴더 생성
			File folders = new File(url);
			// mkdirs also creates missing parents; a folder that cannot be made surfaces later as
			// an exception when the file is opened.
			createFolder(folders);

			BufferedOutputStream bos = null;
			FileOutputStream fos = null;
			String uuid = "";
			String thumFileNm = "";
			File fileReName = null;
			int fileNameIdx = 0;
			long fileTolSize = 0;
			long fileMaxSize = 0;

			try {
				int fileLen = multiFileList.size();
				String fileNm = "";
				String ext = "";

				for (int i = 0; i < fileLen; i++) {
					// The default stored stem is a random UUID with hyphens turned to underscores,
					// so separate uploads do not clash.
					uuid = MirStringUtil.getUUID().replace("-", "_");
					fileMap = new MirFileMap();
					// getName drops any directory part a client puts in the original name.
					fileNm = new File(multiFileList.get(i).getOriginalFilename()).getName();
					// ext is the text after the last dot; with no dot, lastIndexOf is -1, so ext
					// is the whole name, e.g. readme gives ext readme.
					ext = fileNm.substring(fileNm.lastIndexOf(".") + 1);
					
					// 원본 이름 유지 시 중복 이름에 (번호) 붙이기
					if(!isFileReName) {
						String baseNm = fileNm.lastIndexOf(".") > -1 ? fileNm.substring(0, fileNm.lastIndexOf(".")) : fileNm;
						uuid = baseNm;
						fileReName = new File(url+"/"+uuid+"."+ext);
						fileNameIdx = 0;
						// Probes until a name is free: if a.png exists the file becomes a(0).png,
						// then a(1).png and so on.
						while(fileReName.isFile()) {
							uuid = baseNm + "(" + fileNameIdx++ + ")";
							fileReName = new File(url+"/"+uuid+"."+ext);
						}
					}

					// The thumbnail name prefixes s_ to the stem, e.g. s_a(0).png; the stem then
					// gains its extension to form the stored name.
					thumFileNm = new StringBuilder("s_").append(uuid).append(".").append(ext).toString();
					uuid = new StringBuilder(uuid).append(".").append(ext).toString();

					// Total and largest size in bytes across all files of this call.
					fileTolSize += multiFileList.get(i).getSize();
					if (fileMaxSize < multiFileList.get(i).getSize()) {
						fileMaxSize = multiFileList.get(i).getSize();
					}
					fileMap.setUuid(uuid);
					fileMap.setFullUrl(new StringBuilder(url).append("/").append(uuid).toString());
					fileMap.setName(fileNm);
					fileMap.setUrl(url);
					fileMap.setPath(uploadFolder);
					fileMap.setExt(ext);
					fileMap.setInputName(multiFileList.get(i).getName());
					fileMap.setSize(String.valueOf(multiFileList.get(i).getSize()));
					fileList.add(fileMap);

					// getBytes loads the whole upload into memory and it is written in one go;
					// closing bos also closes fos.
					fos = new FileOutputStream(new File(new StringBuilder(url).append("/").append(uuid).toString()));
					bos = new BufferedOutputStream(fos);
					bos.write(multiFileList.get(i).getBytes());
					bos.flush();
					bos.close();

					// Custom bounds need a size array with at least two entries, each parsed via
					// toString, so a non-number throws and aborts the upload; otherwise 300x200
					// applies with the same scaling rule.
					if (thumbnail) {
						
						// 지정된 파라미터가 있는경우 적용, 없는 경우 300x200 디폴트 값.
						if(fileItem.getThumbnailSize() != null && fileItem.getThumbnailSize().length > 1) {
							// Keeping the name makes the thumbnail target equal the saved file, so
							// the scaled image replaces the original upload.
							if(!fileItem.isThumbnailChangeNm()) {
								thumFileNm = uuid;
							}
							createThumbnail(
									new StringBuilder(url).append("/").append(uuid).toString()
									, new StringBuilder(url).append("/").append(thumFileNm).toString()
									, MirConvertUtil.ObjectToInt(fileItem.getThumbnailSize()[0])
									, MirConvertUtil.ObjectToInt(fileItem.getThumbnailSize()[1])
									, ext
							);
						} else {
							createThumbnail(
									new StringBuilder(url).append("/").append(uuid).toString()
									, new StringBuilder(url).append("/").append(thumFileNm).toString()
									, 300
									, 200
									, ext
							);
						}
					}

				}

				map.put("fileTolSize", fileTolSize);
				map.put("fileMaxSize", fileMaxSize);
				map.put("file", fileList);

			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				// Closes the streams of a file whose write failed; closing an already closed
				// stream has no effect.
				if (bos != null) {
					try {
						bos.close();
					} catch (Exception e) {
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}

		}

		return map;
	}

	/**
	 * Does nothing for an existing path, even if it is a regular file.
	 */
	public static void createFolder(File f) {
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	/**
	 * <p> 썸네일 생성 메소드 </p>
	 */
	public static boolean createThumbnail(String srcFilePath, String destFilePath,
		int maxDimWidth, int maxDimHeight, String ext) throws IOException {

		File destFile = new File(destFilePath);
		File orgFile = new File(srcFilePath);
		// ImageIO returns null for formats it cannot read; then nothing is written and false is
		// returned.
		Image srcImg = ImageIO.read(orgFile);
		if (srcImg == null) {
			return false;
		}

		int srcWidth = srcImg.getWidth(null);
		int srcHeight = srcImg.getHeight(null);
		int destWidth = -1, destHeight = -1;

		// Portrait images fix the width and scale the height; landscape or square images fix the
		// height. So 1000x2000 at 300x200 gives 300x600, and 1600x800 gives 400x200: only one
		// bound applies. A non-positive bound keeps the source size.
		if (srcWidth < srcHeight) {
			if (maxDimWidth <= 0) {
				destWidth = srcWidth;
				destHeight = srcHeight;
			} else {
				destWidth = maxDimWidth;
				destHeight = (int) (srcHeight * ((double) maxDimWidth / srcWidth));
			}

		} else {
			if (maxDimHeight <= 0) {
				destWidth = srcWidth;
				destHeight = srcHeight;
			} else {
				destHeight = maxDimHeight;
				destWidth = (int) (srcWidth * ((double) maxDimHeight / srcHeight));
			}
		}

		Image imgTarget = srcImg.getScaledInstance(destWidth, destHeight, Image.SCALE_SMOOTH);

		// PixelGrabber copies the scaled image as packed ARGB ints, row by row with stride
		// destWidth, into pixels.
		int pixels[] = new int[destWidth * destHeight];
		PixelGrabber pg = new PixelGrabber(imgTarget, 0, 0, destWidth, destHeight, pixels, 0, destWidth);

		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
			throw new IOException(e.getMessage());
		} catch (Exception e) {
			// Other grab failures are only printed, and any unfilled pixels stay zero.
			e.printStackTrace();
		}

		BufferedImage destImg = null;

		// PNG keeps the alpha channel; other formats get an opaque RGB image.
		if ("png".equals(ext.toLowerCase())) {
			destImg = new BufferedImage(destWidth, destHeight, BufferedImage.TYPE_INT_ARGB);
		} else {
			destImg = new BufferedImage(destWidth, destHeight, BufferedImage.TYPE_INT_RGB);
		}

		destImg.setRGB(0, 0, destWidth, destHeight, pixels, 0, destWidth);

		// ImageIO.write returns false when no writer exists for ext, and then no thumbnail file is
		// produced.
		return ImageIO.write(destImg, ext, destFile);
	}
}
