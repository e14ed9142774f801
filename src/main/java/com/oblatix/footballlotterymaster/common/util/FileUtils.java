package com.oblatix.footballlotterymaster.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Every method first checks that external storage is mounted. If it is not, the method does
 * nothing and returns false or 0, whatever path is given.
 */
public class FileUtils {

	/**
	 * 根据文件路径创建文件目录
	 * 
	 * @param path
	 * @return
	 */
	public static boolean createDirectory(String path) {
		// This stays false when the directory already exists, so false does not mean the directory
		// is missing.
		boolean result = false;
		if (isExternalStorageMounted() == true) {
			File file = new File(path);
			if (!file.exists()) {
				result = file.mkdirs();
			} else if (!file.isDirectory()) {
				// A plain file at the path is removed so that the directory can take its place.
				file.delete();
				result = file.mkdirs();
			}
		}
		return result;
	}

	/**
	 * 根据文件路径创建文件
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean createFile(String filePath) {
		boolean result = false;
		if (isExternalStorageMounted() == true) {
			try {
				File file = new File(filePath);
				// An existing file or directory at the path counts as success.
				if (!file.exists()) {
					result = file.createNewFile();
				} else {
					result = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 递归删除某个目录下所有文件
	 * 
	 * @param dir
	 */
	public static int deleteDirContents(File dir) {
		// Returns the number of files deleted. Subdirectories are emptied but the directories
		// themselves are kept.
		int result = 0;
		File[] files = null;
		if (isExternalStorageMounted() == true) {
			if (dir == null || !dir.isDirectory() || !dir.exists())
				return result;

			files = dir.listFiles();
			if (files == null)
				return result;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory())
					result += deleteDirContents(files[i]);
				else if (files[i].delete())
					result++;
			}
		}
		return result;
	}

	/**
	 * 删除文件
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		if (isExternalStorageMounted() == true) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 递归删除某个目录下所有文件
	 * 
	 * @param dir
	 */
	public static int deleteDirContents(File dir, boolean isAll) {
		int result = 0;
		File[] files = null;
		if (isExternalStorageMounted() == true) {
			if (dir == null || !dir.isDirectory() || !dir.exists())
				return result;

			files = dir.listFiles();
			if (files == null)
				return result;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory())
					result += deleteDirContents(files[i]);
				else if (files[i].delete())
					result++;
			}
		}
		return result;
	}

	/**
	 * Checks if external storage is available for read and write
	 * 
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if external storage is mounted read-only
	 * 
	 * @return
	 */
	public static boolean isExternalStorageReadOnly() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Skips exactly n bytes unless the end of the stream comes first, whereas InputStream.skip may
	 * stop early.
	 */
	public static class ForceSkipInputStream extends FilterInputStream {
		/**
		 * Constructs a <code>FilterInputStream</code> by assigning the
		 * argument <code>in</code> to the field <code>this.in</code> so as to
		 * remember it for later use.
		 * 
		 * @param in
		 *            the input stream to be assigned to the field
		 *            <code>this.in</code> for later use
		 */
		public ForceSkipInputStream(InputStream in) {
			super(in);
		}

		@Override
		public long skip(long n) throws IOException {
			long totalSkippedBytes = 0;
			// An n of zero or less returns 0.
			while (totalSkippedBytes < n) {
				long skippedBytes = this.in.skip(n - totalSkippedBytes);
				// When the underlying skip makes no progress, one byte is read to move on. Only
				// EOF ends the loop early. For n=10, skip might give 4, then 0 (so a read takes
				// 1), then 5, for a total of 10.
				if (skippedBytes == 0L) {
					int byteread = read();
					if (byteread < 0) {
						break; // we reached EOF
					} else {
						skippedBytes = 1; // we read one byte
					}
				}
				totalSkippedBytes += skippedBytes;
			}
			return totalSkippedBytes;

		}
	}
}
