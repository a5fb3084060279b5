/*
 * Exercises MirFileUtil's writing, reading and multipart upload inside a temporary folder. Each
 * upload takes a MirFileItem whose url is the disk root and whose relativeUrl is the folder prefix
 * reported back. Files land under relativeUrl plus year and month. The answer map holds path, the
 * total and largest sizes, and one MirFileMap per file under the key file. The tests cover
 * renaming, kept names with numbered duplicates, and thumbnails.
 */
package evnotra.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

import evnotra.common.util.item.MirFileItem;
import evnotra.common.util.item.MirFileMap;

class MirFileUtilTest {
	/**
	 * JUnit makes a new folder for each test, so files from one test never meet another's.
	 */
	@TempDir
	File dir;

	private MirFileItem item(MultipartFile... files) {
		MirFileItem fileItem = new MirFileItem();
		fileItem.setUrl(dir.getPath() + "/");
		fileItem.setRelativeUrl("upload/");
		fileItem.setMultiFile(files);
		return fileItem;
	}

	@SuppressWarnings("unchecked")
	private List<MirFileMap> files(Map<String, Object> result) {
		return (List<MirFileMap>) result.get("file");
	}

	@Test
	void writeThenRead() {
		String file = new File(dir, "a.txt").getPath();
		MirFileUtil.write(file, "한글\nline");
		// Read ends every line with a newline, so the text gains a trailing one; a missing file
		// reads as empty text instead of throwing.
		assertEquals("한글\nline\n", MirFileUtil.read(file));
		assertEquals("", MirFileUtil.read(new File(dir, "none.txt").getPath()));
	}

	@Test
	void uploadIntoDatedFolder() {
		String folder = "upload/" + MirDateUtil.getToday("yyyy") + "/" + MirDateUtil.getToday("MM");
		Map<String, Object> result = MirFileUtil.upload(item(new MockMultipartFile("doc", "a.txt", "text/plain", "abc".getBytes()),
				new MockMultipartFile("doc", "b.txt", "text/plain", "abcde".getBytes())));

		assertEquals(folder, result.get("path"));
		// 8 is 3 plus 5 bytes and 5 is the larger file; both come back as Long.
		assertEquals(8L, result.get("fileTolSize"));
		assertEquals(5L, result.get("fileMaxSize"));
		MirFileMap first = files(result).get(0);
		// A renamed file gets 36 characters of hex digits and underscores, followed by the
		// original extension.
		assertTrue(first.getUuid().matches("[0-9a-f_]{36}\\.txt"), first.getUuid());
		assertEquals("a.txt", first.getName());
		assertEquals("txt", first.getExt());
		assertEquals("doc", first.getInputName());
		// Size per file comes back as text, unlike the Long totals.
		assertEquals("3", first.getSize());
		// The stored bytes equal the upload; the newline is added by read.
		assertEquals("abc\n", MirFileUtil.read(first.getFullUrl()));
		assertTrue(new File(dir, folder + "/" + first.getUuid()).isFile());

		// An item with no files gives null rather than an empty map.
		assertNull(MirFileUtil.upload(item()));
		MirFileItem intoFile = item(new MockMultipartFile("doc", "a.txt", "text/plain", "abc".getBytes()));
		// Placing url beneath an existing file leaves no way to create the dated folder, and
		// upload throws RuntimeException.
		intoFile.setUrl(first.getFullUrl() + "/");
		assertThrows(RuntimeException.class, () -> MirFileUtil.upload(intoFile));
	}

	@Test
	void uploadKeepingNameNumbersDuplicates() {
		MockMultipartFile file = new MockMultipartFile("doc", "a.txt", "text/plain", "abc".getBytes());
		MirFileItem fileItem = item(file);
		// With renaming off the name is kept, and a second upload of the same name inserts (0)
		// before the extension instead of overwriting.
		fileItem.setFileReName(false);
		assertEquals("a.txt", files(MirFileUtil.upload(fileItem)).get(0).getUuid());
		assertEquals("a(0).txt", files(MirFileUtil.upload(fileItem)).get(0).getUuid());

		// The path part of ../b.txt is dropped so the file stays inside the folder, and a name
		// without a dot doubles as its own extension, giving README.README.
		fileItem.setMultiFile(new MultipartFile[] { new MockMultipartFile("doc", "../b.txt", "text/plain", "abc".getBytes()),
				new MockMultipartFile("doc", "README", "text/plain", "abc".getBytes()) });
		List<MirFileMap> kept = files(MirFileUtil.upload(fileItem));
		assertEquals("b.txt", kept.get(0).getUuid());
		assertTrue(new File(kept.get(0).getFullUrl()).isFile());
		assertEquals("README.README", kept.get(1).getUuid());
		assertEquals("README(0).README", files(MirFileUtil.upload(fileItem)).get(1).getUuid());
	}

	@Test
	void uploadMakesThumbnailOfGivenSize() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40 by 20 PNG is built in memory, so no image file is needed.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		MirFileItem fileItem = item(new MockMultipartFile("img", "p.png", "image/png", png.toByteArray()));
		fileItem.setThumbnail(true);
		fileItem.setThumbnailChangeNm(true);
		fileItem.setThumbnailSize(new String[] { "20", "10" });

		MirFileMap uploaded = files(MirFileUtil.upload(fileItem)).get(0);
		// The thumbnail sits next to the original with the prefix s_, sized 20 by 10 as width then
		// height, while the original keeps its 40-pixel width.
		BufferedImage thumb = ImageIO.read(new File(uploaded.getUrl(), "s_" + uploaded.getUuid()));
		assertEquals(20, thumb.getWidth());
		assertEquals(10, thumb.getHeight());
		assertEquals(40, ImageIO.read(new File(uploaded.getFullUrl())).getWidth());

		fileItem.setThumbnailSize(null);
		fileItem.setMultiFile(new MultipartFile[] { new MockMultipartFile("img", "p.png", "image/png", png.toByteArray()),
				new MockMultipartFile("doc", "a.txt", "text/plain", "abc".getBytes()) });
		List<MirFileMap> defaults = files(MirFileUtil.upload(fileItem));
		assertEquals(40, ImageIO.read(new File(defaults.get(0).getFullUrl())).getWidth());
		// With no size set, the thumbnail still comes out 200 pixels high, and the text file in
		// the same batch is stored as usual.
		assertEquals(200, ImageIO.read(new File(defaults.get(0).getUrl(), "s_" + defaults.get(0).getUuid())).getHeight());
		assertEquals("abc\n", MirFileUtil.read(defaults.get(1).getFullUrl()));
	}
}
